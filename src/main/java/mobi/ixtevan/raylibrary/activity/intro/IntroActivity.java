/*
 * Shows the tutorial in a ViewPager2 whose pages come from AppConfig.tutorialScreens, or from an
 * empty list when that is null. The Next button advances a page, or finishes on the last page. A
 * page-change callback relabels Next and hides Skip on the last page. Skip and the final Next both
 * go through finishIntro, which clears the show-intro flags and replaces this screen with
 * MainActivity.
 */
package mobi.ixtevan.raylibrary.activity.intro;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.appconfiguration.model.IntroImage;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.utils.ResourceUtils;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.media.ImageHandler;

/**
 * The tutorial shown once, before the main screen: the app config's tutorial screens, swiped
 * through; the full-screen style shows only the images. Skip, or Get started on the last screen,
 * records that it was shown and opens the main screen.
 */
public class IntroActivity extends RayBaseActivity {

    private ViewPager2 pager;
    /**
     * Read once in GUI and shared by the adapter and both listeners, so they agree on which page
     * is last.
     */
    private List<IntroImage> screens;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_intro;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        screens = AppConfig.tutorialScreens != null ? AppConfig.tutorialScreens : new ArrayList<>();

        pager = findViewById(R.id.intro_pager);
        pager.setAdapter(new ScreensAdapter());

        Button next = findViewById(R.id.intro_next);
        View skip = findViewById(R.id.intro_skip);
        skip.setOnClickListener(v -> finishIntro());
        next.setOnClickListener(v -> {
            int position = pager.getCurrentItem();
            // With 3 screens, position 2 is last, since 2 >= 3 - 1. With no screens the limit is
            // -1, so Next finishes at once.
            if (position >= screens.size() - 1) finishIntro();
            else pager.setCurrentItem(position + 1);
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // For example, with 3 screens, position 2 shows "Get started" and hides Skip.
                // INVISIBLE keeps Skip's space so the layout does not shift.
                boolean last = position >= screens.size() - 1;
                next.setText(last ? R.string.get_started : R.string.next_screen);
                skip.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @Override
    public String getGAName() {
        return "Intro Screen";
    }

    private void finishIntro() {
        // Both the stored preference and the in-memory config flag are cleared, so neither a
        // restart nor the current run shows the intro again.
        S.prefs.setShouldShowIntro(false);
        AppConfig.showTutorialScreen = false;
        startActivity(new Intent(this, MainActivity.class));
        // Finished after starting MainActivity so Back does not return to the intro.
        finish();
    }

    private class ScreensAdapter extends RecyclerView.Adapter<ScreensAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intro_screen, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            IntroImage screen = screens.get(position);
            String image = screen.getImage();
            // The image string is first tried as a drawable resource name. An empty string or an
            // unknown name gives 0, and the string then goes to ImageHandler.loadImage.
            int drawable = TextUtils.isEmpty(image) ? 0 : ResourceUtils.getDrawableResIdByName(image);
            if (drawable != 0) {
                holder.image.setImageResource(drawable);
            } else {
                ImageHandler.loadImage(image, 0, holder.image);
            }
            boolean fullScreen = AppConfig.isTutorialsFullScreenStyle();
            // Full-screen style crops the image to fill the page. Otherwise the whole image is
            // fitted inside it.
            holder.image.setScaleType(fullScreen ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            holder.title.setText(screen.getTitle());
            holder.description.setText(screen.getDescription());
            // Visibility is set on every bind because holders are recycled. A title or description
            // is shown only outside full-screen style and when non-empty.
            holder.title.setVisibility(fullScreen || TextUtils.isEmpty(screen.getTitle()) ? View.GONE : View.VISIBLE);
            holder.description.setVisibility(fullScreen || TextUtils.isEmpty(screen.getDescription()) ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return screens.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView title;
            final TextView description;

            Holder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.intro_image);
                title = itemView.findViewById(R.id.intro_title);
                description = itemView.findViewById(R.id.intro_description);
            }
        }
    }
}
