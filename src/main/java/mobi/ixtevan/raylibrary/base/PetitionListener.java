/*
 * Adapts FooPetitionListener for this library. It keeps its own silent flag, which suppresses the
 * RayLoader overlay and the connection error message. It also intercepts failed responses that
 * mention an incomplete registration.
 */
package mobi.ixtevan.raylibrary.base;

import android.app.Activity;

import mobi.ixtevan.framework.Foo;
import mobi.ixtevan.http.Inquiry;
import mobi.ixtevan.http.TalabParser;
import mobi.ixtevan.http.handler.BaseHandler;
import mobi.ixtevan.http.listener.FooPetitionListener;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity;
import mobi.ixtevan.raylibrary.utils.RayLoader;
import mobi.ixtevan.raylibrary.utils.S;

public abstract class PetitionListener extends FooPetitionListener {
    public PetitionListener(Activity activity) {
        super(activity, true);
    }
    /**
     * Starts false, so the loader and the connection error are shown until setSilent(true) is
     * called.
     */
    private boolean silent;

    @Override
    public abstract void onSuccessful(Object o, boolean b);

    @Override
    public void onFailed() {

    }

    @Override
    public FooPetitionListener setSilent(boolean silent) {
        // Stored before delegating so the overrides below see the same value; the superclass's
        // return value is passed through.
        this.silent = silent;
        return super.setSilent(silent);
    }
    @Override
    public void showLoader() {
        if (!silent) ((RayLoader) Foo.get(R.id.ray_loader)).showOverlay(getActivity());
    }

    @Override
    public void hideLoader() {
        if (!silent) ((RayLoader) Foo.get(R.id.ray_loader)).hideOverlay(getActivity());
    }

    @Override
    public void onConnectionNotAvailable(Inquiry<String> i) {
        if (!silent) S.showConnectionError(getActivity());
    }

    @Override
    public void onRequestError(Inquiry<String> i) {
        super.onRequestError(i);
    }

    @Override
    public void onRequestDone(Inquiry<String> i, TalabParser<String> handler, boolean isUrlValid) {
        // Fires only when the URL is valid, the handler reports failure and the response text
        // contains "Incomplete Registration". The loader is hidden first, and returning skips the
        // superclass handling. The casts throw ClassCastException for handlers that are not
        // BaseHandler.
        if (isUrlValid && !((BaseHandler) handler).isSuccess() && ((BaseHandler) handler).getResponse().contains(
                "Incomplete Registration"))
        {
            hideLoader();
            AuthenticationActivity.showIncompleteRegistrationDialog(getActivity(), false);
            return;
        }
        super.onRequestDone(i, handler, isUrlValid);
    }

    @Override
    protected boolean handleException(String inquiryTag, BaseHandler handler) {
        return true;
    }
}
