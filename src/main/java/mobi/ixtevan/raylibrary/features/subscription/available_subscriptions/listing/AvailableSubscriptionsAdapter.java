/*
 * Lists subscription categories as vertical rows, each with a title, a horizontal strip of that
 * category's bundles and an optional more link. Each bind builds a fresh inner bundles adapter
 * capped at MAX_CATEGORY_BUNDLES. Taps are routed through OnCallbackListener with the category
 * name or the category attached. updateList replaces the adapter's own list and redraws every row.
 */
package mobi.ixtevan.raylibrary.features.subscription.available_subscriptions.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionBundle;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionCategory;
import mobi.ixtevan.raylibrary.features.subscription.common.listing.SubscriptionCategoryBundlesAdapter;

public class AvailableSubscriptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Cap handed to the inner bundles adapter. The more link appears only when a category has more
     * bundles than this, so 6 or more.
     */
    private static final int MAX_CATEGORY_BUNDLES = 5;
    private final Context context;
    private final LayoutInflater inflater;
    private final OnCallbackListener listener;
    private final ArrayList<SubscriptionCategory> subscriptionCategories;

    public AvailableSubscriptionsAdapter(Context context, @NonNull OnCallbackListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        subscriptionCategories = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return subscriptionCategories.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AvailableSubscriptionsAdapter.CategoryViewHolder(inflater.inflate(R.layout.item_subscription_category_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, int position) {
        // Only CategoryViewHolder is ever created, so this cast holds for every position.
        CategoryViewHolder holder = (CategoryViewHolder) parent;
        SubscriptionCategory subscriptionCategory = subscriptionCategories.get(position);
        ArrayList<SubscriptionBundle> bundles = subscriptionCategory.getBundles();

        // A category with null bundles still takes a row but is blanked. Every view is reset
        // because holders are recycled and may carry the previous row's adapter and click
        // listener.
        if(bundles != null) {
            String categoryName = subscriptionCategory.getName();
            // A null name is shown as empty text. The same, possibly null, categoryName is
            // captured by the tap callback below.
            holder.tvCategory.setText(categoryName != null? categoryName: "");

            // A new layout manager and inner adapter are made on every bind, so a recycled row
            // never keeps another category's bundles.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.rvBundles.setLayoutManager(linearLayoutManager);

            SubscriptionCategoryBundlesAdapter adapter = new SubscriptionCategoryBundlesAdapter(
                    context,
                    bundles,
                    MAX_CATEGORY_BUNDLES,
                    subscriptionBundle -> {
                        if(listener != null)listener.onBundleSelected(subscriptionBundle, categoryName);
                    });

            holder.rvBundles.setAdapter(adapter);

            // Example: 7 bundles gives 7 > 5, so more is shown and opens the full category.
            // Exactly 5 bundles hides it and clears its listener.
            if(bundles.size() > MAX_CATEGORY_BUNDLES) {
                holder.tvMore.setVisibility(View.VISIBLE);
                holder.tvMore.setOnClickListener(v -> {
                    if(listener != null) listener.onShowAllBundlesSelected(subscriptionCategory);
                });
            } else {
                holder.tvMore.setVisibility(View.GONE);
                holder.tvMore.setOnClickListener(null);
            }
        } else {
            holder.tvCategory.setText("");
            holder.rvBundles.setAdapter(null);
            holder.tvMore.setVisibility(View.GONE);
            holder.tvMore.setOnClickListener(null);
        }
    }

    public void updateList(@NonNull ArrayList<SubscriptionCategory> subscriptionCategories) {
        // Copies into the adapter's own list, so later changes to the caller's list do not show
        // until updateList is called again.
        this.subscriptionCategories.clear();
        this.subscriptionCategories.addAll(subscriptionCategories);
        // Rebinds every row, which also rebuilds each row's inner bundles adapter.
        notifyDataSetChanged();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvMore;
        private final RecyclerView rvBundles;
        private final TextView tvCategory;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMore = itemView.findViewById(R.id.tvMore);
            rvBundles = itemView.findViewById(R.id.rvBundles);
            tvCategory = itemView.findViewById(R.id.tvCategory);
        }
    }

    public interface OnCallbackListener {
        void onBundleSelected(SubscriptionBundle bundle, String categoryName);
        void onShowAllBundlesSelected(SubscriptionCategory category);
    }
}
