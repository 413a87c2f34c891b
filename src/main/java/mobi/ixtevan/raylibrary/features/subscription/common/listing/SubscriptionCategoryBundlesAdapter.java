/*
 * Shows a list of subscription bundles as clickable cards in a RecyclerView, each with a title, an
 * image loaded from the bundle's URI and, when the bundle reports a lowest model price, a price
 * line. The constructor chosen fixes the mode: the one taking maxBundles inflates the compact item
 * layout and caps the item count, while the other inflates the large layout and shows every
 * bundle. A tap on a card passes its bundle to the listener given at construction.
 */
package mobi.ixtevan.raylibrary.features.subscription.common.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionBundle;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionPrice;
import mobi.ixtevan.raylibrary.utils.media.ImageHandler;

public class SubscriptionCategoryBundlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnCallbackListener {
        void onBundleSelected(SubscriptionBundle bundle);
    }


    // data
    private ArrayList<SubscriptionBundle> arrayBundles;
    private Context context;
    private OnCallbackListener listener;
    private LayoutInflater inflater;
    /**
     * Only read when hasMax is true; the three-argument constructor leaves it at its default of
     * zero.
     */
    private int maxBundles;
    /**
     * Set once by the constructor and never changed afterwards, so the layout choice in
     * onCreateViewHolder and the cap in getItemCount always agree.
     */
    private boolean hasMax;

    public SubscriptionCategoryBundlesAdapter(Context context, ArrayList<SubscriptionBundle> arrayBundles, int maxBundles, OnCallbackListener listener) {
        this.arrayBundles = arrayBundles;
        this.maxBundles = maxBundles;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        hasMax = true;
    }

    public SubscriptionCategoryBundlesAdapter(Context context, ArrayList<SubscriptionBundle> arrayBundles, OnCallbackListener listener) {
        this.arrayBundles = arrayBundles;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        hasMax = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View view;
        // -->> according to maxBundles to select layout to be inflated
        if(hasMax)
            view = inflater.inflate(R.layout.item_subscription_bundle_mini, group, false);
        else
            view = inflater.inflate(R.layout.item_subscription_bundle_large, group, false);
        // Only one view type is produced, so viewType is not used to pick the layout.
        return new BundleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position){
        BundleViewHolder holder = (BundleViewHolder)genericHolder;
        SubscriptionBundle bundle = arrayBundles.get(position);
        // A null entry returns before any binding, so the holder keeps whatever texts, image and
        // click listener an earlier bind gave it.
        if(bundle == null)
            return;

        // price
        SubscriptionPrice modelPrice = bundle.getLowestModelPrice();
        if(modelPrice != null) {
            holder.llPrice.setVisibility(View.VISIBLE);
            // set model price
            String currency = modelPrice.getCurrency().toUpperCase(), value;
            // A zero value shows the localised free string in upper case instead of an amount;
            // otherwise the upper-cased currency and the value are joined by one space, so
            // currency usd becomes USD followed by the value.
            if(modelPrice.getValue() == 0)
                value = context.getString(R.string.free).toUpperCase();
            else
                value = currency + " " + modelPrice.getValue();
            holder.tvPrice.setText(value);
        }else
            holder.llPrice.setVisibility(View.GONE);

        // title
        holder.tvTitle.setText(bundle.getTitle());
        // image
        ImageHandler.loadImage(bundle.getImageUri(), R.drawable.place_holder, holder.ivImage);

        // listener
        holder.cvBundle.setOnClickListener(v -> {
            // The lambda captures this position's bundle, so each card reports the item it was
            // bound with; a null listener makes taps do nothing.
            if(listener != null)
                listener.onBundleSelected(bundle);
        });
    }

    @Override
    public int getItemCount() {
        // With a cap, the count is the smaller of list size and maxBundles, e.g. 7 bundles with
        // maxBundles 4 gives 4 items and 2 bundles gives 2; a null list gives 0 in both modes.
        if(hasMax)
            if (arrayBundles != null)
                return Math.min(arrayBundles.size(), maxBundles);
            else return 0;
        else if (arrayBundles != null)
            return arrayBundles.size();
        else return 0;

    }

    /**
     * Looks up the card, image, price container and two texts once per inflated item view, so
     * rebinding a recycled view reuses them without searching again.
     */
    static class BundleViewHolder extends RecyclerView.ViewHolder {
        private CardView cvBundle;
        private ImageView ivImage;
        private LinearLayout llPrice;
        private TextView tvTitle;
        private TextView tvPrice;

        BundleViewHolder(View itemView) {
            super(itemView);
            llPrice = (LinearLayout)itemView.findViewById(R.id.llPrice);
            cvBundle = (CardView)itemView.findViewById(R.id.cvBundle);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvTitle = (TextView)itemView.findViewById(R.id.tvTitle);
            tvPrice = (TextView)itemView.findViewById(R.id.tvPrice);
        }
    }



}
