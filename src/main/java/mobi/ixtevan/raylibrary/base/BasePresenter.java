package mobi.ixtevan.raylibrary.base;

/**
 * A screen's presenter: it is handed its view, then told when the view starts and stops.
 */
public interface BasePresenter<V> {

    void onViewAttached(V view);

    void onViewStarted();

    /**
     * Pending work is dropped here; the view must not be called afterwards.
     */
    void onViewStopped();
}
