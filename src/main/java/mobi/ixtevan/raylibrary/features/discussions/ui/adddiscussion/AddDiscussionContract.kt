package mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.features.comments.model.PostAudio
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion

interface AddDiscussionContract {

    interface View : BaseApiView {
        fun setContentLoading()
        fun setLoadingComplete()

        /**
         * The created or updated discussion, as the server returned it.
         */
        fun onDiscussionSaved(discussion: Discussion)
    }

    interface Presenter : BasePresenter<View> {
        fun addDiscussion(topicId: Int, title: String, body: String, audioFilePath: String?, audioDuration: Int?)

        /**
         * existingAudio is the voice note kept from before, null when removed or replaced.
         */
        fun updateDiscussion(topicId: Int, discussionId: Int, body: String, existingAudio: PostAudio?,
                             newAudioFilePath: String?, audioDuration: Int?)
    }
}
