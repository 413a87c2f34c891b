/*
 * Binds a list of Feature items to square cards in a RecyclerView, sized so that two cards fit
 * across the screen. The constructor looks up an optional gradient drawable by name once, and that
 * single lookup decides the styling of every card the adapter binds. At bind time each card picks
 * its icon from a remote image, then a bundled resource, then a placeholder. A tap on a card opens
 * that feature through the activity of the owning HomeFragment.
 */
package mobi.ixtevan.raylibrary.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.fragment.HomeFragment;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.ResourceUtils;
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper;
import mobi.ixtevan.raylibrary.utils.features.FeaturesHandler;
import mobi.ixtevan.raylibrary.utils.language.LanguageHandler;
import mobi.ixtevan.raylibrary.utils.media.ImageHandler;
import mobi.ixtevan.rayui.FFTextView;

public class CollectionSquaresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<Feature> features;
    private Context context;
    private HomeFragment homeFragment;
    /**
     * Resource id of the optional card gradient; 0 means the lookup found nothing, and every card
     * then uses the plain white style.
     */
    private int customBackgroundResId;

    public CollectionSquaresAdapter(Context context, ArrayList<Feature> features, HomeFragment homeFragment) {
        this.context = context;
        this.homeFragment = homeFragment;
        this.features = features;
        inflater = LayoutInflater.from(context);
        customBackgroundResId = ResourceUtils.getDrawableResIdByName("home_collection_cards_gradient");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_collection_squares_features, parent, false);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Card width in pixels: the screen width minus 95 px, split into two columns with integer
        // division. For example, 1080 px gives (1080 - 95) / 2 = 985 / 2 = 492.
        int width = (metrics.widthPixels - 95) / 2;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT);
        // The 30 px gap is placed on the start side in right-to-left layouts and on the end side
        // otherwise. In both cases the gap sits between the two columns, and 30 px is also added
        // below each card.
        if (LanguageHandler.isRtl()) {
            params.setMargins(30, 0, 0, 30);
        } else {
            params.setMargins(0, 0, 30, 30);
        }

        view.setLayoutParams(params);
        return new CollectionSquaresViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions come from getItemCount, so they stay within the list while the list is not
        // null.
        Feature feature = features.get(position);

        ((CollectionSquaresViewHolder) holder).renderUiElements(feature);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is shown instead of the adapter throwing.
        return features != null ? features.size() : 0;
    }

    class CollectionSquaresViewHolder extends RecyclerView.ViewHolder {
        private CardView cvSquare;
        private FFTextView tvName;
        private ImageView ivImage;


        CollectionSquaresViewHolder(View itemView) {
            super(itemView);
            cvSquare = itemView.findViewById(R.id.cv_collection_square);
            tvName = itemView.findViewById(R.id.tv_title);
            ivImage = itemView.findViewById(R.id.iv_image);
        }

        /**
         * Resets every visible property on each bind because the holder is recycled. This keeps
         * text, icon, colours and click target from one feature out of another.
         */
        private void renderUiElements(final Feature feature) {
            tvName.setText(feature.getDisplayName());

            // Icon order: a non-empty remote icon is loaded with the placeholder as fallback.
            // Otherwise the feature's bundled icon is used, and the placeholder only when that
            // lookup returns 0.
            if (!TextUtils.isEmpty(feature.getIcon())) {
                ImageHandler.loadImage(feature.getIcon(), R.drawable.company_placeholder, ivImage);
            } else {
                int featureIcon = FeaturesHandler.getFeatureIcon(feature);
                if (featureIcon != 0) {
                    ivImage.setImageResource(featureIcon);
                } else {
                    ivImage.setImageResource(R.drawable.company_placeholder);
                }
            }

            // Both branches set background, icon tint and text colour together, so a recycled card
            // never mixes the two styles.
            if (customBackgroundResId != 0) {
                Drawable customBackground = ContextCompat.getDrawable(context, customBackgroundResId);
                cvSquare.setBackground(customBackground);

                ivImage.setColorFilter(getColor(R.color.home_collection_cards_custom_text_color));
                tvName.setTextColor(getColor(R.color.home_collection_cards_custom_text_color));
            } else {
                cvSquare.setBackgroundColor(getColor(R.color.white));

                ivImage.clearColorFilter();
                tvName.setTextColor(getColor(R.color.color_4a4a4a));
            }

            // The listener captures this bind's feature and is replaced on every bind. A reused
            // card therefore opens the feature it currently shows.
            cvSquare.setOnClickListener(v -> FeatureActionHelper.openFeature(homeFragment.getLifecycleActivity(), feature));
        }
        /**
         * Resolves a colour resource through the adapter's context, without applying a theme.
         */
        private int getColor(int color) {
            return context.getResources().getColor(color);
        }
    }
}
