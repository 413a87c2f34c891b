/*
 * A RelativeLayout that inflates ray_toolbar_new and gives the hosting screen access to its
 * titles, back icon, right and extra image buttons, two right text buttons, domain logo and search
 * bar. Callers normally call setupHeader first with an Activity and a ToolbarConfig. It stores the
 * activity, which the back button and search filter use later, then chooses the big or small title
 * by type. It also applies white tints, hides the separator and may show the domain logo. The
 * remaining setters each show and wire one control; many check the view for null first, so a
 * layout lacking that id leaves the control untouched.
 */
package mobi.ixtevan.raylibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.util.Map;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.CommunitySwitcherActivity;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.common.searchfilter.model.SearchFilter;
import mobi.ixtevan.raylibrary.common.searchfilter.ui.SearchFilterCallback;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.customviews.search.SearchBar;
import mobi.ixtevan.raylibrary.utils.ResourceUtils;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.rayui.FFButton;
import mobi.ixtevan.rayui.FFTextView;

public class RayToolbar extends RelativeLayout {
    private FFTextView mTitleBig, mTitleSmall;
    private View mSeparator;
    private CustomImageView mBtnRight, mBtnExtra;
    protected CustomImageView mBtnDomain;
    private FFButton textRight,textRightToolbar;
    private AppCompatImageView mImageBack;
    private SearchBar searchBar;
    protected RoundedImageView leftDomainImage;
    /**
     * Only setupHeader assigns this, so enableBackButton's click handler and setupSearchFilter
     * need setupHeader to have run with a non-null activity.
     */
    private Activity mActivity;

    public RayToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor inflates the layout, so child views exist as soon as the view is
        // built.
        init();
    }

    public RayToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RayToolbar(Context context) {
        super(context);
        init();
    }
    public void setSeparatorVisibility(int visibility){
        if(mSeparator != null){
            mSeparator.setVisibility(visibility);
        }
    }
    public void hideExtraButton(){
        mBtnExtra.setVisibility(GONE);
    }
    public void hideExtraRightText() { textRightToolbar.setVisibility(GONE);}
    public View getRightText() {
        return textRightToolbar;
    }
    private void init() {
        // Passing this as the root attaches the inflated children directly to the toolbar, which
        // is what lets findViewById below locate them.
        inflate(getContext(), R.layout.ray_toolbar_new, this);
        mTitleBig = (FFTextView) findViewById(R.id.label_title_big);
        mTitleSmall = (FFTextView) findViewById(R.id.label_title_small);
        mSeparator = findViewById(R.id.separator);
        mImageBack = (AppCompatImageView) findViewById(R.id.back_icon);
        mBtnRight = (CustomImageView) findViewById(R.id.button_right);
        mBtnDomain = (CustomImageView) findViewById(R.id.button_right_domain);
        mBtnExtra = (CustomImageView) findViewById(R.id.button_extra);
        textRight = (FFButton) findViewById(R.id.textView_right);
        textRightToolbar = (FFButton) findViewById(R.id.right_text);
        searchBar = (SearchBar) findViewById(R.id.searchBar);
        leftDomainImage = (RoundedImageView) findViewById(R.id.left_domain_image);
    }

    /**
     * A null config hides the whole toolbar and returns before the back button, tints and logo are
     * touched, though the activity is still stored.
     */
    public void setupHeader(Activity activity, ToolbarConfig config) {
        this.mActivity = activity;
        if (config == null) {
            setVisibility(GONE);
            return;
        }

        switch (config.type) {
            case MAIN:
                if (mTitleBig != null) {
                    mTitleBig.setVisibility(VISIBLE);
                    mTitleBig.setText(config.title);
                    if(AppConfig.isGradient){
                        setSeparatorVisibility(GONE);
                    }
                }

                break;
            case SUB:
                if (mTitleSmall != null) {
                    mTitleSmall.setVisibility(VISIBLE);
                    mTitleSmall.setText(config.title);
                }
                if (mSeparator != null) {
                    mSeparator.setVisibility(VISIBLE);
                }
                break;
        }

        if (config.backEnabled) {
            enableBackButton();
        }

        // setLayout runs for every non-null config and finishes by hiding the separator.
        setLayout();

        // The logo is only set up when the config says the screen is shown inside a bottom tab.
        setupLogoIcon(config);
    }

    /**
     * Selects which title view setupHeader fills and getTitle returns: MAIN is the big title, SUB
     * the small one.
     */
    public enum Type {MAIN, SUB}
    private void setupLogoIcon(ToolbarConfig config) {
        if(!config.isFragmentDisplayedInBottomTab){
           return;
        }

        // A non-zero left-corner logo resource takes priority: it is shown in leftDomainImage and
        // the domain button is skipped entirely.
        int logoCornerResId = ResourceUtils.getStaticLogoCornerLeftResId();
        if(0 != logoCornerResId) {
            leftDomainImage.setVisibility(VISIBLE);
            leftDomainImage.setImageResource(logoCornerResId);
            return;
        }

        mBtnDomain.setVisibility(VISIBLE);

        // The community switcher is only wired up when more than one domain exists; with a single
        // domain the button shows but gets no click listener here.
        if (DomainManager.getDomains().size() > 1) {
            mBtnDomain.setOnClickListener(view -> getContext().startActivity(new Intent(getContext(), CommunitySwitcherActivity.class)));
        }
        // A non-zero static corner resource overrides the active domain's small image URL.
        int staticLogoCornerResId = ResourceUtils.getStaticLogoCornerResId();
        if (0 != staticLogoCornerResId) {
            mBtnDomain.setImageResource(staticLogoCornerResId);
        } else {
            mBtnDomain.setImageUrl(DomainManager.getActiveDomain().getImgSmURL());

        }
    }

    public void setLayout() {
        // White is applied as a SRC_ATOP filter to the extra and right buttons, so their icons
        // render in white until a tint argument replaces it.
        int color = ContextCompat.getColor(App.get(), R.color.white);

        if (mBtnExtra != null) {
            mBtnExtra.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (mBtnRight != null) {
            mBtnRight.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        setSeparatorVisibility(GONE);
    }

    /**
     * Only one title is hidden: the small one when it exists, otherwise the big one.
     */
    public void hideTitle() {
        if (mTitleSmall != null) {
            mTitleSmall.setVisibility(GONE);
        } else if (mTitleBig != null) {
            mTitleBig.setVisibility(GONE);
        }
    }

    public void enableBackButton() {
        // Clicking calls onBackPressed on the stored activity and then hides the soft keyboard for
        // it.
        mImageBack.setVisibility(VISIBLE);
        mImageBack.setOnClickListener(view -> {
            mActivity.onBackPressed();
            S.hideKeyboard(mActivity);
        });
    }

    public void disableBackButton() {
        mImageBack.setVisibility(GONE);
    }


    public View getRightButton(){
        return mBtnRight;
    }
    /**
     * Despite the name, this fills the domain button rather than mBtnRight, following the same
     * rules as setupLogoIcon but with a caller-supplied URL.
     */
    public void setRightButton(String imgURL) {
        mBtnDomain.setVisibility(VISIBLE);

        if (DomainManager.getDomains().size() > 1) {
            mBtnDomain.setOnClickListener(view -> getContext().startActivity(new Intent(getContext(), CommunitySwitcherActivity.class)));
        }
        int staticLogoCornerResId = ResourceUtils.getStaticLogoCornerResId();
        if (0 != staticLogoCornerResId) {
            mBtnDomain.setImageResource(staticLogoCornerResId);
        } else {
            mBtnDomain.setImageUrl(imgURL);

        }
    }
    public void setRightButton(int resId, OnClickListener listener) {
        // -1 means no tint.
        this.setRightButton(resId, -1, listener);
    }

    public void setRightButton(int resId, int colorTint, OnClickListener listener) {
        if (mBtnRight != null) {
            mBtnRight.setVisibility(VISIBLE);
            mBtnRight.setOnClickListener(listener);
            mBtnRight.setImageResource(resId);
            // colorTint is a colour resource id. With -1 no new filter is set, so any earlier
            // filter, such as the white from setLayout, stays.
            if (colorTint != -1) {
                mBtnRight.setColorFilter(ContextCompat.getColor(App.get(), colorTint), PorterDuff.Mode.SRC_ATOP);
            }

        }
    }
    public void setRightText(String text, boolean transparent) {
        this.setRightText(text, transparent,null);
    }
    /**
     * transparent selects textRight, otherwise textRightToolbar. The button is enabled only when a
     * listener is given, and a null listener disables it without removing any listener set
     * earlier.
     */
    public void setRightText(String text, boolean transparent,View.OnClickListener clickListener) {
      if(transparent){
          if(textRight != null){
              textRight.setVisibility(VISIBLE);
              textRight.setText(text);
              if(clickListener != null){
                  textRight.setOnClickListener(clickListener);
              }
              textRight.setEnabled(clickListener != null);
          }

      }else{
          if(textRightToolbar != null){
              textRightToolbar.setVisibility(VISIBLE);
              textRightToolbar.setText(text);
              if(clickListener != null){
                  textRightToolbar.setOnClickListener(clickListener);
              }
              textRightToolbar.setEnabled(clickListener != null);
          }
      }
    }
    /**
     * color is an ARGB colour value (not a resource id), passed straight to setTextColor.
     */
    public void setRightText(int color, String mTitle,boolean transparent, OnClickListener listener) {
        if (transparent) {
            if (textRight != null) {
                textRight.setTextColor(color);
            }
        } else {
            if (textRightToolbar != null) {
                textRightToolbar.setTextColor(color);
                // Only the non-transparent branch forces visibility here; both branches are made
                // visible by the delegated call below, which also sets the text.
                textRightToolbar.setVisibility(VISIBLE);
            }
        }
        setRightText(mTitle,transparent, listener);
    }
    public void setExtraButton(int resId, OnClickListener listener) {
        this.setExtraButton(resId, -1, listener);
    }

    public void setExtraButton(int resId, int colorTint, OnClickListener listener) {
        if (mBtnExtra != null) {
            mBtnExtra.setVisibility(VISIBLE);
            mBtnExtra.setOnClickListener(listener);
            mBtnExtra.setImageResource(resId);
            if (colorTint != -1) {
                mBtnExtra.setColorFilter(ContextCompat.getColor(App.get(), colorTint), PorterDuff.Mode.SRC_ATOP);
            }

        }
    }

    public void setmTitleBig(String title) {
        mTitleBig.setVisibility(VISIBLE);
        // mTitleSmall is used without a null check, unlike in setmTitleSmall.
        mTitleSmall.setVisibility(GONE);
        mTitleBig.setText(title);
    }

    public void setmTitleSmall(String title) {
        mTitleSmall.setVisibility(VISIBLE);
        if (mTitleBig != null) {
            mTitleBig.setVisibility(GONE);
        }

        mTitleSmall.setText(title);
    }

    public void setupSearchAsPrimaryButton(SearchBar.Callback callback) {
        setupSearchAsPrimaryButton(callback, false);
    }

    public void setupSearchAsPrimaryButton(SearchBar.Callback callback, boolean searchOnEachTextChange) {
        // The search icon takes the right image button, and clicking it shows the search bar.
        setRightButton(R.drawable.search, v -> searchBar.show());
        searchBar.setCallback(callback);
        if (searchOnEachTextChange) {
            // With this flag the search bar runs a search on every text change instead of only on
            // submit.
            searchBar.triggerSearchOnTextChanges();
        }
    }

    public void setupSearchAsSecondaryButton(SearchBar.Callback callback) {
        setupSearchAsSecondaryButton(callback, false);
    }

    public void setupSearchAsSecondaryButton(SearchBar.Callback callback, boolean searchOnEachTextChange) {
        // Same as the primary setup, but the search icon uses the extra button, leaving the right
        // button free.
        setExtraButton(R.drawable.search, v -> searchBar.show());
        searchBar.setCallback(callback);
        if (searchOnEachTextChange) {
            searchBar.triggerSearchOnTextChanges();
        }
    }

    public void setupSearchFilter(Map<String, SearchFilter> searchFilters, SearchFilterCallback searchFilterCallback) {
        // mActivity is cast to RayBaseActivity, so setupHeader must have been called with an
        // activity of that type.
        searchBar.setupSearchFilter((RayBaseActivity) mActivity, searchFilters, searchFilterCallback);
    }

    public SearchBar getSearchBar() {
        return searchBar;
    }

    public void setBackIcon(int backIconResId) {
        mImageBack.setImageResource(backIconResId);
    }

    public View getTitle(Type headerType) {
        switch (headerType) {
            case MAIN:
                // Returns the matching title view, or null when the layout lacks it.
                return mTitleBig != null ? mTitleBig : null;
            case SUB:
                return mTitleSmall != null ? mTitleSmall : null;
        }
        return null;
    }


}
