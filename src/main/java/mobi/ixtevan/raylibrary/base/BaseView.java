package mobi.ixtevan.raylibrary.base;

/**
 * A screen driven by a presenter; the presenter hands itself over through setPresenter.
 */
public interface BaseView<P> {

    void setPresenter(P presenter);
}
