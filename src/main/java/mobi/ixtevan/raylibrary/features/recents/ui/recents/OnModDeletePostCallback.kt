/*
 * Handles the reply to a moderator deleting a feed post. A successful reply ends loading,
 * broadcasts the deleted feed's id through PostsEvents and then switches the empty-list state to
 * match. A failed call shows a delete-failure message and ends loading.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.recents

import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.utils.PostsEvents

class OnModDeletePostCallback(
    private val presenter: RecentsPresenterImpl,
    private val feed: Feed,
    view: RecentsContract.View
) : SingleApiWrapper<EditDeleteResponse>(view as BaseApiView) {
    override fun onApiSuccess(response: EditDeleteResponse) {
        presenter.view.setFeedLoadingComplete()

        PostsEvents.notifyFeedDeleted(feed.id)
        // Checked after the delete event, so the empty state reflects any removal that event
        // causes.
        if (presenter.view.isFeedListEmpty()) {
            presenter.view.enableEmptyFeedState()
        } else {
            presenter.view.disableEmptyFeedState()
        }
    }

    override fun onApiError() {
        super.onApiError()
        presenter.view.showMessage(R.string.failed_to_delete_post)
        presenter.view.setFeedLoadingComplete()
    }
}
