/*
 * Works in two modes chosen by the arguments. add stores an item id and an optional parent id, and
 * edit also stores the comment id, text and voice note. The presence of ARG_COMMENT_ID is what
 * switches the title, the analytics name and the presenter call to edit. send checks the input,
 * then hands text and audio to the presenter, which later calls back onCommentAdded or
 * onCommentEdited. Those forward the comment to the static callback once and close the screen.
 */
package mobi.ixtevan.raylibrary.features.comments.ui.addeditthreadcomment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.databinding.FragmentAddEditCommentBinding
import mobi.ixtevan.raylibrary.features.comments.model.Comment
import mobi.ixtevan.raylibrary.features.comments.ui.CommentsActivity
import mobi.ixtevan.raylibrary.features.comments.ui.VoiceNoteFragment
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * Writes a comment (or a reply), or edits one: text and an optional voice note. The result goes to
 * the static callback, then the screen closes.
 */
class AddEditCommentFragment : VoiceNoteFragment(), AddEditCommentContract.View {

    interface Callback {
        fun onCommentAdded(comment: Comment, parentId: Int?)
        fun onCommentEdited(comment: Comment)
    }

    companion object {
        private const val ARG_ITEM_ID = "ARG_ITEM_ID"
        private const val ARG_PARENT_ID = "ARG_PARENT_ID"
        private const val ARG_COMMENT_ID = "ARG_COMMENT_ID"
        private const val ARG_CONTENT = "ARG_CONTENT"
        private const val ARG_AUDIO = "ARG_AUDIO"

        /**
         * Held statically like the other pickers' callbacks; set before opening the screen.
         */
        var callback: Callback? = null

        /**
         * The parent id is stored only when given, so containsKey later tells a reply from a
         * top-level comment.
         */
        fun add(itemId: Int, parentId: Int?) = AddEditCommentFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_ITEM_ID, itemId)
                parentId?.let { putInt(ARG_PARENT_ID, it) }
            }
        }

        /**
         * Storing ARG_COMMENT_ID is what makes isEditMode true. The comment's voice note, which
         * may be null, becomes existingAudio in onCreate.
         */
        fun edit(itemId: Int, comment: Comment) = AddEditCommentFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_ITEM_ID, itemId)
                putInt(ARG_COMMENT_ID, comment.id)
                putString(ARG_CONTENT, comment.content)
                putParcelable(ARG_AUDIO, comment.audio)
            }
        }
    }

    @Inject
    lateinit var presenter: AddEditCommentContract.Presenter

    private var _binding: FragmentAddEditCommentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Both are read through binding, so VoiceNoteFragment may only touch them while the view
     * exists.
     */
    override val recordButton get() = binding.recordButton
    override val recordedAudioView get() = binding.recordedAudioView

    private val itemId get() = requireArguments().getInt(ARG_ITEM_ID)
    private val isEditMode get() = requireArguments().containsKey(ARG_COMMENT_ID)

    override fun getGAName() = if (isEditMode) "Edit Comment Screen" else "Add Comment Screen"

    override fun toolbarConfig() = ToolbarConfig(
        if (isEditMode) R.string.comments__edit_comment else R.string.comments__add_comment, RayToolbar.Type.MAIN, true)

    /**
     * Injection happens before super.onAttach and needs CommentsActivity as host; under any other
     * activity the cast throws. The presenter gets its view only after it has been injected.
     */
    override fun onAttach(context: Context) {
        (requireActivity() as CommentsActivity).commentsComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In add mode the argument is absent and this stays null. In edit mode the comment's saved
        // voice note becomes the one that a new recording or a delete can replace.
        existingAudio = arguments?.getParcelable(ARG_AUDIO)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddEditCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a recreation the EditText restores what the user typed, so the original text is set
        // only the first time.
        if (savedInstanceState == null) {
            binding.commentEditText.setText(requireArguments().getString(ARG_CONTENT, ""))
        }
        // Must follow inflation, because setupVoiceNote reads recordButton and recordedAudioView
        // through binding.
        setupVoiceNote()
        binding.sendButton.setOnClickListener { send() }
        S.showDelayedSoftKeyboard(context, binding.commentEditText)
        // The presenter answers by showing the form and hiding the loader.
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        // The super call runs VoiceNoteFragment.onDestroyView, which still reads recordedAudioView
        // through binding. So _binding can only be cleared afterwards.
        super.onDestroyView()
        // The presenter clears its pending requests here, so a late response cannot reach a view
        // that is gone.
        presenter.onViewStopped()
        _binding = null
    }

    private fun send() {
        stopRecording()
        val content = binding.commentEditText.text?.toString()?.trim().orEmpty()
        // Text that is only spaces trims to empty. A comment is allowed with any text or any voice
        // note: "  " with no audio shows the error, while "  " with a recording is sent with null
        // content.
        if (content.isEmpty() && recordedFilePath == null && existingAudio == null) {
            binding.commentInputLayout.error = getString(R.string.comments__empty_comment)
            return
        }
        binding.commentInputLayout.error = null
        S.hideKeyboardNew(context, binding.commentEditText)
        if (isEditMode) {
            // existingAudio is whatever remains after a delete or a new recording, so null here
            // means the old voice note was removed or replaced.
            presenter.editComment(itemId, requireArguments().getInt(ARG_COMMENT_ID), content.ifEmpty { null },
                existingAudio, recordedFilePath, recordedDuration)
        } else {
            // Read the same way as in onCommentAdded: absent means a comment on the item itself.
            val parentId = if (requireArguments().containsKey(ARG_PARENT_ID)) requireArguments().getInt(ARG_PARENT_ID) else null
            presenter.addComment(itemId, parentId, content.ifEmpty { null }, recordedFilePath, recordedDuration)
        }
    }

    override fun setContentLoading() {
        binding.loader.visibility = View.VISIBLE
        binding.mainContainer.visibility = View.GONE
    }

    override fun setLoadingComplete() {
        binding.loader.visibility = View.GONE
        binding.mainContainer.visibility = View.VISIBLE
    }

    override fun onCommentAdded(comment: Comment) {
        val parentId = if (requireArguments().containsKey(ARG_PARENT_ID)) requireArguments().getInt(ARG_PARENT_ID) else null
        callback?.onCommentAdded(comment, parentId)
        // Cleared after one use, so a later screen opened without setting a callback cannot reach
        // this one's receiver.
        callback = null
        onBackPressed()
    }

    override fun onCommentEdited(comment: Comment) {
        callback?.onCommentEdited(comment)
        callback = null
        onBackPressed()
    }
}
