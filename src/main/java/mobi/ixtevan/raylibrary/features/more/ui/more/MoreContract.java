/*
 * View setters for the More tab's user name, image, QR card and sections, plus a presenter whose
 * getUserQr starts loading the QR.
 */
package mobi.ixtevan.raylibrary.features.more.ui.more;

import android.content.Context;
import android.graphics.Bitmap;

import mobi.ixtevan.raylibrary.base.BaseApiView;
import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsViewContent;
import mobi.ixtevan.raylibrary.features.idCard.model.Card;

/**
 * Written in Java so the presenter can read baseActivity and context as properties.
 */
public interface MoreContract {

    interface View extends BaseApiView {
        void setUserName(String userName);

        void setUserImage(String userImageUrl);

        void setUserQrCard(Bitmap userQrImage, Card card);

        /**
         * Takes a drawable resource id shown instead of the QR, such as the placeholder
         * UserQrObserver passes when there is no card or image.
         */
        void setUserQrError(int onErrorPlaceholder);

        /**
         * The entity and feedback sections can be hidden instead of filled, unlike the
         * manage-account section, which has only a setter.
         */
        void hideEntitySection();

        void setEntitySectionContent(TitleWithActionsViewContent content);

        void hideFeedbackSection();

        void setFeedbackSectionContent(TitleWithActionsViewContent content);

        void setManageAccountSectionContent(TitleWithActionsViewContent content);

        RayBaseActivity getBaseActivity();

        Context getContext();
    }

    interface Presenter extends BasePresenter<View> {
        void getUserQr();
    }
}
