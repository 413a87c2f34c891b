package mobi.ixtevan.raylibrary.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.customviews.search.SearchBar;
import mobi.ixtevan.raylibrary.object.Category;
import mobi.ixtevan.rayui.FFTextView;

/**
 * Base of the screens that list a feature's items: a toolbar with search, an upper row (a link with
 * a count), category tabs over a pager, a plain list (recyclerView_main_list, hidden until a
 * subclass shows it) and a label for empty results. Subclasses fill the pager and the upper row.
 */
public abstract class RayCategoriesFragment extends RayBaseFragment implements SearchBar.Callback {

    protected TabLayout tabLayout;
    protected ViewPager2 viewPager;
    protected FFTextView labelTextView;
    protected FFTextView countTextView;
    protected View upperTabLayout;
    protected FFTextView upperTabTextView;
    protected ArrayList<Category> categories = new ArrayList<>();
    /**
     * The search text of the results shown ("" for all).
     */
    protected String lastSearchedValue = "";

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_ray_categories;
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        tabLayout = findViewById(R.id.tabLayout_categories);
        viewPager = findViewById(R.id.viewpager);
        labelTextView = findViewById(R.id.textView_label);
        countTextView = findViewById(R.id.textView_count);
        upperTabLayout = findViewById(R.id.layout_upper_tab);
        upperTabTextView = findViewById(R.id.textView_upper_tab);
        toolbar.setupSearchAsSecondaryButton(this);
        setUpperTabLayout();
        setupViewPager(viewPager);
    }

    /**
     * Fills the pager with one page per entry of categories (or hides it).
     */
    public abstract void setupViewPager(ViewPager2 viewPager);

    /**
     * Sets the text and the action of the upper row.
     */
    public abstract void setUpperTabLayout();
}
