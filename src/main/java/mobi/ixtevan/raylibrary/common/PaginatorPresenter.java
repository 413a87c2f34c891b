package mobi.ixtevan.raylibrary.common;

import mobi.ixtevan.raylibrary.base.RayApiPresenter;

/**
 * A presenter of a paged list: RecyclerWithLoaderView calls onScrollToBottom when the last row
 * comes into view, and the presenter loads the next page if there is one.
 */
public abstract class PaginatorPresenter extends RayApiPresenter {

    public abstract void onScrollToBottom();
}
