package mobi.ixtevan.raylibrary.features.forms.formscategories;

import android.app.Activity;

import androidx.viewpager2.widget.ViewPager2;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.comm.handlers.CategoriesHandler;
import mobi.ixtevan.raylibrary.object.Feature;

/**
 * MVP contract between FormsCategoriesFragment and FormsCategoriesPresenterImpl.
 */
public interface FormsCategoriesContract {

    interface View {

        /**
         * The host activity that runs the requests; null once the screen is detached.
         */
        Activity getActivity();

        void setupViewPager(ViewPager2 viewPager);

        void setUpperTabLayout();

        /**
         * The categories found for searchValue ("" for all of them).
         */
        void onCategoriesSuccess(CategoriesHandler categoriesHandler, String searchValue);
    }

    interface Presenter extends BasePresenter<View> {

        void getFormsCategories(Feature feature, String valueSearch);
    }
}
