/*
 * Handles the reply to a request that sends a trending notification for a feed post. It follows
 * the same flow as the blur and lock callbacks: the feed's flag changes only on success, the
 * change is broadcast through PostsEvents, and every outcome ends feed loading.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.recents

import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.utils.PostsEvents

class SendTrendingNotificationCallback(private val feed: Feed,
                                       private val presenter: RecentsPresenterImpl,
                                       view: RecentsContract.View) : SingleApiWrapper<EditDeleteResponse>(view as BaseApiView) {

    /**
     * Only a true success flag marks the notification as sent; a false flag shows a retry
     * message and ends feed loading.
     */
    override fun onApiSuccess(response: EditDeleteResponse) {
        if (response.success) {
            feed.isTrendingNotificationSent = true
            // Broadcast after the flag is set so listeners see isTrendingNotificationSent as true.
            PostsEvents.notifyFeedUpdated(feed)
            presenter.view.setFeedLoadingComplete()
        } else {
            presenter.view.showMessage(R.string.error_again)
            presenter.view.setFeedLoadingComplete()
        }
    }

    override fun onApiError() {
        // A failed call gets the same retry message as a false success flag.
        super.onApiError()

        presenter.view.showMessage(R.string.error_again)
        presenter.view.setFeedLoadingComplete()
    }

}
