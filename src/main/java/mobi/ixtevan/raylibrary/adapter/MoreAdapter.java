/*
 * Shows a list of Feature entries as cards inflated from the vertical home item layout, each with
 * a display name and an icon. A tap first records the feature through S.prefs.setUsabilityFeatures
 * and then opens it with the hosting HomeFragment's activity.
 */
package mobi.ixtevan.raylibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.fragment.HomeFragment;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper;
import mobi.ixtevan.raylibrary.utils.features.FeaturesHandler;
import mobi.ixtevan.rayui.FFTextView;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.ViewHolder> {

    private List<Feature> features;
    private HomeFragment homeFragment;
    /**
     * The list is kept by reference, not copied, so the caller must notify the adapter after
     * changing it.
     */
    public MoreAdapter(List<Feature> features, HomeFragment homeFragment) {
        this.features = features;
        this.homeFragment = homeFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_vertical_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        Feature feature = features.get(pos);
        holder.cardViewName.setText(feature.getDisplayName());
        // The icon is loaded from the feature's URL, with the icon FeaturesHandler picks for the
        // feature as the fallback.
        holder.cardViewImage.setImageUrlOrFallback(feature.getIcon(), FeaturesHandler.getFeatureIcon(feature));
        // The activity is looked up when the card is tapped, not when it is bound, so the listener
        // uses whatever activity the fragment has at that moment.
        holder.cardView.setOnClickListener(view -> {
            S.prefs.setUsabilityFeatures(feature);
            FeatureActionHelper.openFeature(homeFragment.getLifecycleActivity(), feature);
        });
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder from one position at another; onCreateViewHolder ignores the type and inflates the
     * same layout for all rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        private FFTextView cardViewName;
        private CustomImageView cardViewImage;
        ViewHolder(View itemView){
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            cardViewName = itemView.findViewById(R.id.textView_card_view_name);
            cardViewImage = itemView.findViewById(R.id.imageView_card_view);
        }
    }
}
