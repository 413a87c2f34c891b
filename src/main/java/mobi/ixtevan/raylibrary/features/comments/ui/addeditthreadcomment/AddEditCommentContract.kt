package mobi.ixtevan.raylibrary.features.comments.ui.addeditthreadcomment

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.features.comments.model.Comment
import mobi.ixtevan.raylibrary.features.comments.model.PostAudio

interface AddEditCommentContract {

    interface View : BaseApiView {
        fun setContentLoading()
        fun setLoadingComplete()
        fun onCommentAdded(comment: Comment)
        fun onCommentEdited(comment: Comment)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * A comment on item itemId, replying to parentId when given: text, a voice note, or both.
         */
        fun addComment(itemId: Int, parentId: Int?, content: String?, audioFilePath: String?, audioDuration: Int?)

        /**
         * originalAudio is the voice note kept from before (null when removed or replaced).
         */
        fun editComment(itemId: Int, commentId: Int, content: String?, originalAudio: PostAudio?,
                        newAudioFilePath: String?, audioDuration: Int?)
    }
}
