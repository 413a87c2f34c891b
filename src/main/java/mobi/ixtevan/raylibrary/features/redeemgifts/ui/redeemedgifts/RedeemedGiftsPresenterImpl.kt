package mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.redeemgifts.api.GetRedeemedGiftsResponse
import mobi.ixtevan.raylibrary.features.redeemgifts.model.RedeemGiftsRepository

/**
 * Pages through the gifts the user has redeemed.
 */
class RedeemedGiftsPresenterImpl @Inject constructor(
    private val repo: RedeemGiftsRepository,
    private val disposable: CompositeDisposable
) : RedeemedGiftsContract.Presenter {

    private lateinit var view: RedeemedGiftsContract.View

    private var currentPage = 1
    private var hasMore = false
    private var isLoading = false

    override fun onViewAttached(view: RedeemedGiftsContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        disposable.clear()
        currentPage = 1
        view.setContentLoading()
        loadPage()
    }

    override fun onViewStopped() {
        disposable.clear()
        isLoading = false
    }

    override fun onScrolledToBottom() {
        if (hasMore && !isLoading) {
            currentPage++
            loadPage()
        }
    }

    private fun loadPage() {
        isLoading = true
        val page = currentPage
        disposable.add(repo.getRedeemedGifts(page)
            .subscribeWith(object : SingleApiWrapper<GetRedeemedGiftsResponse>(view) {
                override fun onApiSuccess(response: GetRedeemedGiftsResponse) {
                    isLoading = false
                    hasMore = response.hasMore
                    val items = response.items.orEmpty()
                    if (page == 1) {
                        view.setRedeemedGifts(items, hasMore)
                    } else {
                        view.addRedeemedGifts(items, hasMore)
                    }
                }

                override fun onApiError() {
                    super.onApiError()
                    isLoading = false
                    if (page == 1) {
                        view.setError(R.string.error)
                    } else {
                        // The failed page is asked for again on the next scroll to the bottom.
                        currentPage--
                    }
                }
            }))
    }
}
