/*
 * Shows features in a horizontal row of cards on the home screen. Each card shows the feature's
 * name and its icon URL, with a built-in icon as the fallback, and opens the feature through the
 * fragment's activity when tapped. A feature with a color gets that background and a white name
 * and icon. The card width is computed for each created holder from the screen width and the
 * number of features.
 */
package mobi.ixtevan.raylibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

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

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {

    private Context mContext;
    private List<Feature> features;
    private HomeFragment homeFragment;

    static class ViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        private FFTextView cardViewName;
        private CustomImageView cardViewImage;

        ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            cardViewName = itemView.findViewById(R.id.textView_card_view_name);
            cardViewImage = itemView.findViewById(R.id.imageView_card_view);
        }
    }

    public HorizontalAdapter(Context mContext, List<Feature> features, HomeFragment homeFragment) {
        this.mContext = mContext;
        this.features = features;
        this.homeFragment = homeFragment;
    }

    @Override
    public HorizontalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_home_horizontal, parent, false);

        // we calculate screen width
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        int cardWidthWithMargin;

        // Each card is half of the screen width minus a reserve that is larger when there are more
        // than two features. Example: on a 1080 px screen, two features give 492 px cards and
        // three give 470 px.
        if (features.size() <= 2) {
            cardWidthWithMargin = width - 95;

        } else {
            cardWidthWithMargin = width - 140;
        }

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                cardWidthWithMargin / 2, RecyclerView.LayoutParams.MATCH_PARENT);

        // The 30 px gap goes on the left in right-to-left layouts and on the right otherwise.
        if (LanguageHandler.isRtl()) {
            layoutParams.setMargins(30, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 30, 0);
        }

        view.setLayoutParams(layoutParams);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HorizontalAdapter.ViewHolder holder, int position) {
        Feature feature = features.get(position);
        holder.cardViewName.setText(feature.getDisplayName());
        holder.cardViewImage.setImageUrlOrFallback(feature.getIcon(), FeaturesHandler.getFeatureIcon(feature));
        holder.cardView.setOnClickListener(view -> {
            // The activity is fetched from homeFragment at click time rather than at bind time.
            FeatureActionHelper.openFeature(homeFragment.getLifecycleActivity(), feature);
        });
        setColor(feature.getColor(),holder.cardView,holder.cardViewName,holder.cardViewImage);
    }

    /**
     * An empty color keeps the layout's default look; the color must not be null. Otherwise the
     * hex digits get "#" prepended and are parsed, and Color.parseColor throws on text it cannot
     * read. Example: "FF0000" gives a red card with white text and a white-tinted icon.
     */
    private void setColor(String color,CardView cardView, FFTextView  cardViewName, CustomImageView cardViewImage){
        if (!color.equals("")) {
            int textColor = this.mContext.getResources().getColor(R.color.white);
            cardView.setCardBackgroundColor(Color.parseColor("#" + color));
            cardViewName.setTextColor(textColor);
            cardViewImage.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    /**
     * Using the position as the view type keeps holders from being shared between positions, so
     * colors set for one feature never carry over to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
