/*
 * Sets up a category page for deals: the "deals" argument key, the Deal type, the recycler and the
 * row layout. Each row is filled with the deal's image, title and description.
 */
package mobi.ixtevan.raylibrary.fragment;

import android.os.Bundle;
import android.view.View;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.object.Deal;
import mobi.ixtevan.rayui.FFTextView;

/**
 * One page of DealsCategoriesFragment: the deals of one category ("deals").
 */
public class DealsFragment extends CategoryPageFragment<Deal> {

    public DealsFragment() {
        // The argument has to be an ArrayList of Deal stored under "deals"; anything else shows no
        // rows.
        super("deals", Deal.class, R.id.recyclerView_deals, R.layout.item_deal);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_deals;
    }

    /**
     * setImageUrl receives the deal's URL together with the place_holder drawable.
     */
    @Override
    protected void bind(View row, Deal deal) {
        ((CustomImageView) row.findViewById(R.id.imageView_deal)).setImageUrl(deal.getImageUrl(), R.drawable.place_holder);
        ((FFTextView) row.findViewById(R.id.textView_title)).setText(deal.getTitle());
        ((FFTextView) row.findViewById(R.id.textView_description)).setText(deal.getDescription());
    }
}
