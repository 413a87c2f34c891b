package mobi.ixtevan.raylibrary.features.comments.ui.addeditthreadcomment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioView
import mobi.ixtevan.raylibrary.databinding.FragmentAddEditCommentBinding
import mobi.ixtevan.raylibrary.features.comments.model.Comment
import mobi.ixtevan.raylibrary.features.comments.model.PostAudio
import mobi.ixtevan.raylibrary.features.comments.ui.CommentsActivity
import mobi.ixtevan.raylibrary.features.comments.utils.VoiceNoteRecorder
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * Writes a comment (or a reply), or edits one: text and an optional voice note. The result goes to
 * the static callback, then the screen closes.
 */
class AddEditCommentFragment : BaseFragment(), AddEditCommentContract.View, RecordedAudioView.Callback {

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
        private const val REQUEST_RECORD_AUDIO = 412

        /**
         * Held statically like the other pickers' callbacks; set before opening the screen.
         */
        var callback: Callback? = null

        fun add(itemId: Int, parentId: Int?) = AddEditCommentFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_ITEM_ID, itemId)
                parentId?.let { putInt(ARG_PARENT_ID, it) }
            }
        }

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
    private val binding get() = _binding!!

    private var originalAudio: PostAudio? = null
    private var recordedFilePath: String? = null
    private var recordedDuration: Int? = null
    private var recorder: VoiceNoteRecorder? = null

    private val itemId get() = requireArguments().getInt(ARG_ITEM_ID)
    private val isEditMode get() = requireArguments().containsKey(ARG_COMMENT_ID)

    override fun getGAName() = if (isEditMode) "Edit Comment Screen" else "Add Comment Screen"

    override fun toolbarConfig() = ToolbarConfig(
        if (isEditMode) R.string.comments__edit_comment else R.string.comments__add_comment, RayToolbar.Type.MAIN, true)

    override fun onAttach(context: Context) {
        (requireActivity() as CommentsActivity).commentsComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originalAudio = arguments?.getParcelable(ARG_AUDIO)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddEditCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            binding.commentEditText.setText(requireArguments().getString(ARG_CONTENT, ""))
        }
        recorder = VoiceNoteRecorder(requireContext()) { path, seconds -> onRecordingStopped(path, seconds) }
        showAudio()
        binding.recordButton.setOnClickListener { onRecordClicked() }
        binding.sendButton.setOnClickListener { send() }
        S.showDelayedSoftKeyboard(context, binding.commentEditText)
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recorder?.cancel()
        recorder = null
        binding.recordedAudioView.release()
        presenter.onViewStopped()
        _binding = null
    }

    private fun showAudio() {
        val audio = recordedFilePath?.let { PostAudio(duration = recordedDuration, localFilePath = it) } ?: originalAudio
        if (audio == null) {
            binding.recordedAudioView.visibility = View.GONE
        } else {
            binding.recordedAudioView.visibility = View.VISIBLE
            binding.recordedAudioView.setupView(audio, this)
        }
        binding.recordButton.setText(R.string.comments__record_voice_note)
    }

    private fun onRecordClicked() {
        val recorder = recorder ?: return
        if (recorder.isRecording) {
            recorder.stop()
            return
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
            return
        }
        try {
            recorder.start()
            binding.recordButton.setText(R.string.comments__stop_recording)
        } catch (e: Exception) {
            showMessage(R.string.error_again)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_RECORD_AUDIO && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            onRecordClicked()
        }
    }

    /**
     * A new recording replaces any earlier voice note of the comment.
     */
    private fun onRecordingStopped(filePath: String, durationSeconds: Int) {
        recordedFilePath = filePath
        recordedDuration = durationSeconds
        originalAudio = null
        if (_binding != null) showAudio()
    }

    override fun onAudioDeleted() {
        recordedFilePath = null
        recordedDuration = null
        originalAudio = null
        binding.recordedAudioView.visibility = View.GONE
    }

    private fun send() {
        recorder?.stop()
        val content = binding.commentEditText.text?.toString()?.trim().orEmpty()
        if (content.isEmpty() && recordedFilePath == null && originalAudio == null) {
            binding.commentInputLayout.error = getString(R.string.comments__empty_comment)
            return
        }
        binding.commentInputLayout.error = null
        S.hideKeyboardNew(context, binding.commentEditText)
        if (isEditMode) {
            presenter.editComment(itemId, requireArguments().getInt(ARG_COMMENT_ID), content.ifEmpty { null },
                originalAudio, recordedFilePath, recordedDuration)
        } else {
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
        callback = null
        onBackPressed()
    }

    override fun onCommentEdited(comment: Comment) {
        callback?.onCommentEdited(comment)
        callback = null
        onBackPressed()
    }
}
