package mobi.ixtevan.raylibrary.features.forms.myforms;

import mobi.ixtevan.http.FooPetition;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.base.PetitionListener;
import mobi.ixtevan.raylibrary.comm.Petition;

/**
 * Fetches one page of submitted forms for the attached view's feature and gives the response to
 * the view's setForms, along with the search text that produced it. onViewAttached must come
 * first, because every call goes through view. The feature id and name and the received flag are
 * read from the view each time a request is built, so a toggle switch changes the next request.
 */
public class MyFormsPresenterImpl implements MyFormsContract.Presenter {

    private MyFormsContract.View view;

    @Override
    public void onViewAttached(MyFormsContract.View view) {
        this.view = view;
    }

    @Override
    public void onViewStarted() {
    }

    @Override
    public void onViewStopped() {

    }

    public void getSubmittedList(final String valueSearch, int currentPage, Boolean isSilent) {
        // Without a feature no request is sent, so setForms is not called.
        if (view.getFeature() == null) {
            return;
        }
        FooPetition fooPetition = Petition.getSubmittedList(view.getActivity(),
                DomainManager.getActiveDomainId(),
                view.getFeature().getId(),
                view.getFeature().getName(),
                valueSearch,
                currentPage,
                view.isReceived(),
                false)
                .setPetitionListener(new PetitionListener(view.getActivity()) {
                    @Override
                    public void onSuccessful(Object result, boolean isFresh) {
                        // Passing back the captured search text lets the view compare it with
                        // lastSearchedValue to choose between appending and replacing.
                        view.setForms(result, valueSearch);

                    }
                });
        fooPetition.setSilent(isSilent);
        fooPetition.setShouldCache(false, false);
        fooPetition.run();
    }
}
