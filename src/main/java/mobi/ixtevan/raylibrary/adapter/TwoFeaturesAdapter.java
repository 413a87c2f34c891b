/*
 * Lays out home features as cards in a horizontal row, sizing each card from the screen width so
 * that up to three fill the width and more can be scrolled. Binding sets the name and an icon URL
 * with a FeaturesHandler fallback, and a tap opens the feature with the HomeFragment's activity.
 */
package mobi.ixtevan.raylibrary.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.fragment.HomeFragment;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper;
import mobi.ixtevan.raylibrary.utils.features.FeaturesHandler;
import mobi.ixtevan.raylibrary.utils.language.LanguageHandler;
import mobi.ixtevan.rayui.FFTextView;

public class TwoFeaturesAdapter extends RecyclerView.Adapter<TwoFeaturesAdapter.ViewHolder> {

    private final List<Feature> features;
    private final HomeFragment homeFragment;

    public TwoFeaturesAdapter(List<Feature> features, HomeFragment homeFragment) {
        this.features = features;
        this.homeFragment = homeFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        Context context = viewGroup.getContext();
        View featureView = LayoutInflater.from(context).inflate(R.layout.item_home_two_features, viewGroup, false);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        RecyclerView.LayoutParams layoutParams;
        // Widths are in raw pixels. For n of three or fewer, each card is (width - 30 - 30n) / n
        // wide, so on a 1080-pixel screen two cards are (1080 - 90) / 2 = 495. Above three, each
        // card is (1080 - 120) / 3 = 320, so three are fully visible. An empty list creates no
        // holders, so n is never zero here.
        if (features.size() <= 3) {
            layoutParams = new RecyclerView.LayoutParams((displayMetrics.widthPixels - (30 + features.size() * 30)) / features.size(), ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new RecyclerView.LayoutParams((displayMetrics.widthPixels - 120) / 3, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The 30-pixel gap goes on the trailing side of each card: the left in right-to-left
        // layouts, the right otherwise.
        if (LanguageHandler.isRtl()) {
            layoutParams.setMargins(30, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 30, 0);
        }
        featureView.setLayoutParams(layoutParams);
        return new ViewHolder(featureView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder featureViewHolder, int position) {
        Feature feature = features.get(position);
        featureViewHolder.cardViewName.setText(feature.getDisplayName());
        featureViewHolder.cardViewImage.setImageUrlOrFallback(feature.getIcon(), FeaturesHandler.getFeatureIcon(feature));
        featureViewHolder.cardView.setOnClickListener(view ->
                FeatureActionHelper.openFeature(homeFragment.getLifecycleActivity(), feature));
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    /**
     * A distinct type per position gives each card its own holder, so a holder is never recycled
     * into another slot.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final CardView cardView;
        private final FFTextView cardViewName;
        private final CustomImageView cardViewImage;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            cardViewName = itemView.findViewById(R.id.textView_card_view_name);
            cardViewImage = itemView.findViewById(R.id.imageView_card_view);
        }
    }
}
