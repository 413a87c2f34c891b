/*
 * Fills in the hooks of a generic paging presenter for redeemed gifts. They say how loading is
 * shown, which request fetches a page, whether more pages follow, where a loaded page goes and
 * what a failed first page shows.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.common.pagination.PagingPresenter
import mobi.ixtevan.raylibrary.features.redeemgifts.api.GetRedeemedGiftsResponse
import mobi.ixtevan.raylibrary.features.redeemgifts.model.RedeemGiftsRepository

/**
 * Pages through the gifts the user has redeemed.
 */
class RedeemedGiftsPresenterImpl @Inject constructor(
    private val repo: RedeemGiftsRepository,
    disposable: CompositeDisposable
) : PagingPresenter<RedeemedGiftsContract.View, GetRedeemedGiftsResponse>(disposable), RedeemedGiftsContract.Presenter {

    override fun showContentLoading() = view.setContentLoading()

    override fun requestPage(page: Int) = repo.getRedeemedGifts(page)

    override fun hasMoreAfter(response: GetRedeemedGiftsResponse) = response.hasMore

    override fun onPageLoaded(page: Int, response: GetRedeemedGiftsResponse) {
        // A null item list becomes empty, so the view never gets null.
        val items = response.items.orEmpty()
        // Page 1 replaces whatever is shown; any later page is appended.
        if (page == 1) {
            view.setRedeemedGifts(items, hasMore)
        } else {
            view.addRedeemedGifts(items, hasMore)
        }
    }

    /**
     * A failed first page leaves the screen showing a generic error message.
     */
    override fun onFirstPageFailed() = view.setError(R.string.error)
}
