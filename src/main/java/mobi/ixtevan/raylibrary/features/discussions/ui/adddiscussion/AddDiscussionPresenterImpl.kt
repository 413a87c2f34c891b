/*
 * Each request goes through the repository, which delivers its result on the main thread, into a
 * SavedObserver that is added to the injected CompositeDisposable. onViewStopped clears that
 * container, so a result arriving after the view is gone is dropped. The loader is shown before
 * every request and is hidden here only on error, because on success the view closes.
 */
package mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioUtils
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.comments.model.PostAudio
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion
import mobi.ixtevan.raylibrary.features.discussions.model.DiscussionsRepository

/**
 * Sends a new or edited discussion. A voice note recorded here is renamed to the server's file name
 * afterwards, so playing it needs no download.
 */
class AddDiscussionPresenterImpl @Inject constructor(
    private val repo: DiscussionsRepository,
    private val disposable: CompositeDisposable
) : AddDiscussionContract.Presenter {

    private lateinit var view: AddDiscussionContract.View

    override fun onViewAttached(view: AddDiscussionContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        view.setLoadingComplete()
    }

    override fun onViewStopped() {
        disposable.clear()
    }

    override fun addDiscussion(topicId: Int, title: String, body: String, audioFilePath: String?, audioDuration: Int?) {
        view.setContentLoading()
        disposable.add(repo.addDiscussion(topicId, title, body, audioFilePath, audioDuration)
            .subscribeWith(SavedObserver(audioFilePath)))
    }

    override fun updateDiscussion(topicId: Int, discussionId: Int, body: String, existingAudio: PostAudio?,
                                  newAudioFilePath: String?, audioDuration: Int?) {
        view.setContentLoading()
        disposable.add(repo.updateDiscussion(topicId, discussionId, body, existingAudio, newAudioFilePath, audioDuration)
            .subscribeWith(SavedObserver(newAudioFilePath)))
    }

    /**
     * Inner, so it can reach view; each request captures its own recorded file path.
     */
    private inner class SavedObserver(private val recordedFilePath: String?) : SingleApiWrapper<Discussion>(view) {
        override fun onApiSuccess(response: Discussion) {
            val serverFileName = response.audio?.fileName
            // Renames only when a local recording was sent and the server returned a file name.
            // For example, an edit that keeps the old voice note and records nothing passes null,
            // so nothing is renamed.
            if (!recordedFilePath.isNullOrEmpty() && !serverFileName.isNullOrEmpty()) {
                RecordedAudioUtils.renameLocalAudioFileToFileNameFromServer(App.get(), recordedFilePath, serverFileName)
            }
            view.onDiscussionSaved(response)
        }

        override fun onApiError() {
            // After the base error handling, the content is shown again so the user can retry.
            super.onApiError()
            view.setLoadingComplete()
        }
    }
}
