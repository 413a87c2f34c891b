/*
 * Handles the reply to a moderator locking a feed post. Only a true success flag sets isLocked and
 * broadcasts the updated feed. A false flag or a failed call shows the same lock-failure message.
 * Every outcome ends with setFeedLoadingComplete.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.recents

import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.utils.PostsEvents

class OnModLockPostCallback(private val feed: Feed,
                            private val presenter: RecentsPresenterImpl,
                            view: RecentsContract.View) : SingleApiWrapper<EditDeleteResponse>(view as BaseApiView) {

    override fun onApiSuccess(response: EditDeleteResponse) {
        if (response.success) {
            feed.isLocked = true
            // Set before broadcasting so listeners receive the feed already marked locked.
            PostsEvents.notifyFeedUpdated(feed)
            presenter.view.setFeedLoadingComplete()
        } else {
            presenter.view.showMessage(R.string.feed__failed_to_lock_post)
            presenter.view.setFeedLoadingComplete()
        }
    }

    override fun onApiError() {
        super.onApiError()

        presenter.view.showMessage(R.string.feed__failed_to_lock_post)
        presenter.view.setFeedLoadingComplete()
    }

}
