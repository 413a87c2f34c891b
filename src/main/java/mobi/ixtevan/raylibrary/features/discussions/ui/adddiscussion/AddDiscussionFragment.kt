package mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioView
import mobi.ixtevan.raylibrary.databinding.FragmentAddDiscussionBinding
import mobi.ixtevan.raylibrary.features.comments.model.PostAudio
import mobi.ixtevan.raylibrary.features.comments.utils.VoiceNoteRecorder
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion
import mobi.ixtevan.raylibrary.features.discussions.model.DiscussionTopic
import mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics.DiscussionTopicsFragment
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * Starts a discussion (topic, title, text, optional voice note) or edits one's text and voice
 * note. The saved discussion goes to the static callback, then the screen closes.
 */
class AddDiscussionFragment : BaseFragment(), AddDiscussionContract.View, RecordedAudioView.Callback,
    DiscussionTopicsFragment.Callback {

    companion object {
        private const val ARG_DISCUSSION = "ARG_DISCUSSION"
        private const val REQUEST_RECORD_AUDIO = 413

        /**
         * Held statically like the other pickers' callbacks; set before opening the screen.
         */
        var callback: ((Discussion) -> Unit)? = null

        fun add() = AddDiscussionFragment()

        fun edit(discussion: Discussion) = AddDiscussionFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_DISCUSSION, discussion) }
        }
    }

    @Inject
    lateinit var presenter: AddDiscussionContract.Presenter

    private var _binding: FragmentAddDiscussionBinding? = null
    private val binding get() = _binding!!

    private var editedDiscussion: Discussion? = null
    private var selectedTopic: DiscussionTopic? = null
    private var existingAudio: PostAudio? = null
    private var recordedFilePath: String? = null
    private var recordedDuration: Int? = null
    private var recorder: VoiceNoteRecorder? = null

    override fun getGAName() = if (editedDiscussion != null) "Edit Discussion Screen" else "Add Discussion Screen"

    override fun toolbarConfig() = ToolbarConfig(
        if (editedDiscussion != null) R.string.discussions__edit_discussion else R.string.discussions__add_discussion,
        RayToolbar.Type.MAIN, true)

    override fun onAttach(context: Context) {
        App.get().getDiscussionsComponent().inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editedDiscussion = arguments?.getParcelable(ARG_DISCUSSION)
        editedDiscussion?.let {
            selectedTopic = it.topic
            existingAudio = it.audio
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddDiscussionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val discussion = editedDiscussion
        if (discussion != null && savedInstanceState == null) {
            binding.titleEditText.setText(discussion.title)
            binding.bodyEditText.setText(discussion.body)
        }
        // The server keeps the title and topic of a discussion once it is started.
        binding.titleEditText.isEnabled = discussion == null
        binding.topicEditText.isEnabled = discussion == null
        binding.topicEditText.isFocusable = false
        binding.topicEditText.setOnClickListener {
            addFragment(DiscussionTopicsFragment.newInstance(this))
        }
        showTopic()
        recorder = VoiceNoteRecorder(requireContext()) { path, seconds -> onRecordingStopped(path, seconds) }
        showAudio()
        binding.recordButton.setOnClickListener { onRecordClicked() }
        binding.saveButton.setOnClickListener { save() }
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

    override fun onTopicSelected(topic: DiscussionTopic) {
        selectedTopic = topic
        if (_binding != null) showTopic()
    }

    private fun showTopic() {
        binding.topicEditText.setText(selectedTopic?.name ?: "")
        if (selectedTopic != null) binding.topicInputLayout.error = null
    }

    private fun showAudio() {
        val audio = recordedFilePath?.let { PostAudio(duration = recordedDuration, localFilePath = it) } ?: existingAudio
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
     * A new recording replaces the discussion's earlier voice note.
     */
    private fun onRecordingStopped(filePath: String, durationSeconds: Int) {
        recordedFilePath = filePath
        recordedDuration = durationSeconds
        existingAudio = null
        if (_binding != null) showAudio()
    }

    override fun onAudioDeleted() {
        recordedFilePath = null
        recordedDuration = null
        existingAudio = null
        binding.recordedAudioView.visibility = View.GONE
    }

    private fun save() {
        recorder?.stop()
        val topic = selectedTopic
        val title = binding.titleEditText.text?.toString()?.trim().orEmpty()
        val body = binding.bodyEditText.text?.toString()?.trim().orEmpty()
        binding.topicInputLayout.error = if (topic == null) getString(R.string.discussions__topic_required) else null
        binding.titleInputLayout.error = if (title.isEmpty()) getString(R.string.discussions__title_required) else null
        binding.bodyInputLayout.error = if (body.isEmpty()) getString(R.string.discussions__body_required) else null
        if (topic == null || title.isEmpty() || body.isEmpty()) return

        S.hideKeyboardNew(context, binding.bodyEditText)
        val discussion = editedDiscussion
        if (discussion == null) {
            presenter.addDiscussion(topic.id, title, body, recordedFilePath, recordedDuration)
        } else {
            presenter.updateDiscussion(topic.id, discussion.id, body, existingAudio, recordedFilePath, recordedDuration)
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

    override fun onDiscussionSaved(discussion: Discussion) {
        callback?.invoke(discussion)
        callback = null
        onBackPressed()
    }
}
