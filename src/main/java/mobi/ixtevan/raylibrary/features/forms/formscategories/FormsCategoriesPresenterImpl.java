package mobi.ixtevan.raylibrary.features.forms.formscategories;

import android.app.Activity;

import mobi.ixtevan.http.FooPetition;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.base.PetitionListener;
import mobi.ixtevan.raylibrary.comm.Petition;
import mobi.ixtevan.raylibrary.comm.handlers.CategoriesHandler;
import mobi.ixtevan.raylibrary.object.Feature;

/**
 * Asks for a feature's form categories in the active domain, filtered by a search text, and hands
 * the answer to the view together with the text it was asked for.
 */
public class FormsCategoriesPresenterImpl implements FormsCategoriesContract.Presenter {

    private FormsCategoriesContract.View view;

    @Override
    public void onViewAttached(FormsCategoriesContract.View view) {
        this.view = view;
    }

    @Override
    public void onViewStarted() {
    }

    @Override
    public void onViewStopped() {
    }

    @Override
    public void getFormsCategories(Feature feature, String valueSearch) {
        Activity activity = view.getActivity();
        // Without a feature or a host activity there is nothing to ask for or to show it in.
        if (feature == null || activity == null) {
            return;
        }
        FooPetition fooPetition = Petition.getFormsCategories(activity,
                DomainManager.getActiveDomainId(),
                feature.getId(),
                feature.getName(),
                valueSearch)
                .setPetitionListener(new PetitionListener(activity) {
                    @Override
                    public void onSuccessful(Object result, boolean isFresh) {
                        view.onCategoriesSuccess((CategoriesHandler) result, valueSearch);
                    }
                });
        fooPetition.setShouldCache(false, false);
        fooPetition.run();
    }
}
