/*
 * Defines how the ID card screen and its presenter talk: the presenter's getIDCard asks for the
 * card, and the view offers calls to show loading, the card with its QR image, or an error.
 */
package mobi.ixtevan.raylibrary.features.idCard.ui;

import android.graphics.Bitmap;

import mobi.ixtevan.raylibrary.base.BaseApiView;
import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.features.idCard.model.Card;

public interface IDCardContract {

    interface View extends BaseApiView {
        void showCardData(Card idCard, Bitmap idQRImage);

        void setContentLoading();

        void setLoadingComplete();

        /**
         * code is a string resource id.
         */
        void setError(int code);
    }

    interface Presenter extends BasePresenter<View> {
        void getIDCard();
    }
}
