/*
 * Fetches the user's ID card and moves the view through its loading, data and error states. The
 * view must be attached through onViewAttached before getIDCard, which uses it at once. Each
 * request's subscription is added to a CompositeDisposable that onViewStopped clears, which
 * cancels requests still running.
 */
package mobi.ixtevan.raylibrary.features.idCard.ui;

import android.graphics.Bitmap;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper;
import mobi.ixtevan.raylibrary.features.idCard.api.IDCardResponse;
import mobi.ixtevan.raylibrary.features.idCard.model.IDCardRepository;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.qrcode.QrCodeHandler;

public class IDCardPresenterImpl implements IDCardContract.Presenter {

    private IDCardContract.View view;
    private CompositeDisposable disposable = new CompositeDisposable();
    private IDCardRepository repository;

    @Inject
    public IDCardPresenterImpl(IDCardRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onViewAttached(IDCardContract.View view) {
        this.view = view;
    }

    @Override
    public void onViewStopped() {
        // clear(), not dispose(): the presenter is kept when the view is built again, and a
        // disposed CompositeDisposable would cancel every later request at once.
        disposable.clear();
    }

    @Override
    public void getIDCard() {
        view.setContentLoading();
        // IDCardRepository delivers results on the main thread, so the callbacks below update the
        // view directly.
        disposable.add(
                repository.getIDCard(S.prefs.getUserID())
                        .subscribeWith(new SingleApiWrapper<IDCardResponse>(view) {
                            @Override
                            protected void onApiSuccess(IDCardResponse idCardResponse) {
                                IDCardPresenterImpl.this.view.setLoadingComplete();
                                if (idCardResponse.getCard() != null) {
                                    // The card id is encoded into a QR bitmap with size 500; a
                                    // null result means generation failed and is shown as the
                                    // generic error.
                                    Bitmap qrImage = QrCodeHandler.generateQrCodeImage(idCardResponse.getCard().getCardId(), 500);
                                    if (qrImage != null) {
                                        IDCardPresenterImpl.this.view.showCardData(idCardResponse.getCard(), qrImage);
                                    } else {
                                        IDCardPresenterImpl.this.view.setError(R.string.error);
                                    }
                                } else {
                                    // A successful response with no card shows the "not available"
                                    // message instead of the generic error.
                                    IDCardPresenterImpl.this.view.setError(R.string.id_card_is_not_available);
                                }
                            }

                            @Override
                            protected void onApiError() {
                                // The wrapper's own error handling runs first; then the loader is
                                // hidden and the generic error is shown.
                                super.onApiError();
                                IDCardPresenterImpl.this.view.setLoadingComplete();
                                IDCardPresenterImpl.this.view.setError(R.string.error);
                            }
                        })
        );
    }

    @Override
    public void onViewStarted() { }
}
