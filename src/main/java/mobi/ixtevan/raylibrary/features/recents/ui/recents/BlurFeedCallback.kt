/*
 * Handles the reply to a request that blurs a feed post on the recents screen. Only a true success
 * flag marks the feed blurred and broadcasts it through PostsEvents. A failed call shows a retry
 * message. Every path ends with setFeedLoadingComplete, so the view's loading state is always
 * cleared.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.recents

import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.utils.PostsEvents

class BlurFeedCallback(private val feed: Feed,
                           private val presenter: RecentsPresenterImpl,
                           view: RecentsContract.View) : SingleApiWrapper<EditDeleteResponse>(view as BaseApiView) {

    /**
     * A false success flag leaves the feed untouched, shows a message and ends loading.
     */
    override fun onApiSuccess(response: EditDeleteResponse) {
        if (response.success) {
            feed.isBlurred = true
            // The flag is set before the broadcast so listeners of the update see the feed already
            // blurred.
            PostsEvents.notifyFeedUpdated(feed)
            presenter.view.setFeedLoadingComplete()
        } else {
            presenter.view.showMessage(R.string.error_again)
            presenter.view.setFeedLoadingComplete()
        }
    }

    override fun onApiError() {
        super.onApiError()

        presenter.view.showMessage(R.string.error_again)
        presenter.view.setFeedLoadingComplete()
    }

}
