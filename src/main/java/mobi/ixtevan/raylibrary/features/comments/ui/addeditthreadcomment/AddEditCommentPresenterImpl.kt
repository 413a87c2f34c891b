/*
 * Presents the add and edit form. Each request shows the loader, runs in the shared
 * CompositeDisposable and, on success, reports the comment to the view. On an error it puts the
 * form back so the user can retry. onViewAttached has to come first, since every other method uses
 * the view.
 */
package mobi.ixtevan.raylibrary.features.comments.ui.addeditthreadcomment

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioUtils
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.comments.model.Comment
import mobi.ixtevan.raylibrary.features.comments.model.CommentsRepository
import mobi.ixtevan.raylibrary.features.comments.model.PostAudio

/**
 * Sends a new or edited comment. A voice note recorded here is renamed to the server's file name
 * afterwards, so playing it needs no download.
 */
class AddEditCommentPresenterImpl @Inject constructor(
    private val repo: CommentsRepository,
    private val disposable: CompositeDisposable
) : AddEditCommentContract.Presenter {

    /**
     * Set only by onViewAttached; any call before it throws.
     */
    private lateinit var view: AddEditCommentContract.View

    override fun onViewAttached(view: AddEditCommentContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        view.setLoadingComplete()
    }

    override fun onViewStopped() {
        // clear disposes the running requests but leaves the container usable, so a later request
        // on the same presenter still works.
        disposable.clear()
    }

    override fun addComment(itemId: Int, parentId: Int?, content: String?, audioFilePath: String?, audioDuration: Int?) {
        view.setContentLoading()
        // A top-level comment is sent with parent id 0.
        disposable.add(repo.addComment(itemId, parentId ?: 0, content, audioFilePath, audioDuration)
            .subscribeWith(object : SingleApiWrapper<Comment>(view) {
                override fun onApiSuccess(response: Comment) {
                    // Renamed before the view is told, so the local file already has the server's
                    // name when the thread shows the comment.
                    keepRecordingAs(audioFilePath, response.audio)
                    view.onCommentAdded(response)
                }

                override fun onApiError() {
                    // The base handler runs first, then the loader is swapped back to the form.
                    super.onApiError()
                    view.setLoadingComplete()
                }
            }))
    }

    override fun editComment(itemId: Int, commentId: Int, content: String?, originalAudio: PostAudio?,
                             newAudioFilePath: String?, audioDuration: Int?) {
        view.setContentLoading()
        // The edit call takes the item id as a String, unlike addComment.
        disposable.add(repo.editComment(itemId.toString(), commentId, content, originalAudio, newAudioFilePath, audioDuration)
            .subscribeWith(object : SingleApiWrapper<Comment>(view) {
                override fun onApiSuccess(response: Comment) {
                    // When the old voice note was kept, no new file exists and the path is null,
                    // so nothing is renamed.
                    keepRecordingAs(newAudioFilePath, response.audio)
                    view.onCommentEdited(response)
                }

                override fun onApiError() {
                    super.onApiError()
                    view.setLoadingComplete()
                }
            }))
    }

    private fun keepRecordingAs(localFilePath: String?, audio: PostAudio?) {
        val serverFileName = audio?.fileName
        // Both names are needed. A comment sent with a recording but returned with no audio
        // fileName keeps its local name.
        if (!localFilePath.isNullOrEmpty() && !serverFileName.isNullOrEmpty()) {
            RecordedAudioUtils.renameLocalAudioFileToFileNameFromServer(App.get(), localFilePath, serverFileName)
        }
    }
}
