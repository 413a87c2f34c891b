/*
 * Backs a classic ViewPager with one inflated banner page per deal, showing the deal's image URL
 * and title. Pages are added to the container in instantiateItem and removed in destroyItem. The
 * page view itself is the key object, so isViewFromObject compares by identity. The deals list is
 * held by reference, so getCount follows later changes to it once the pager is notified.
 */
package mobi.ixtevan.raylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.object.Deal;
import mobi.ixtevan.raylibrary.utils.language.LanguageHandler;
import mobi.ixtevan.rayui.FFTextView;

/**
 * The banner of deals at the top of the deals screen: one page per deal, its image and title.
 */
public class DealsBannerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<Deal> deals;
    private final ViewPager viewPager;

    public DealsBannerAdapter(Context context, ArrayList<Deal> deals, ViewPager viewPager) {
        this.context = context;
        this.deals = deals;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return deals.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Deal deal = deals.get(position);
        // The ViewPager is passed only for layout parameters, with attach set to false. The page
        // is added to the container below.
        View page = LayoutInflater.from(context).inflate(R.layout.item_deal_banner, viewPager, false);
        CustomImageView image = page.findViewById(R.id.imageView_deal);
        FFTextView title = page.findViewById(R.id.textView_title);
        image.setImageUrl(deal.getImageUrl());
        title.setText(deal.getTitle());
        if (LanguageHandler.isRtl()) {
            // The deals screen mirrors the whole header in RTL; mirroring the page again keeps
            // its image and text readable.
            page.setRotationY(180);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page view returned by instantiateItem, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
