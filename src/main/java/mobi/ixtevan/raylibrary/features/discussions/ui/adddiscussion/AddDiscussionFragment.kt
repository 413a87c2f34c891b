/*
 * Collects a topic, title, text and optional voice note, checks them, and passes them to the
 * presenter, which answers through setContentLoading, setLoadingComplete and onDiscussionSaved.
 * Injection in onAttach has to come before presenter.onViewAttached, and presenter.onViewStarted
 * is called only after the binding exists, because its first call shows the content views. The
 * picked topic is held in a field rather than only in the view, so a pick made while the view is
 * destroyed is not lost. Recording state such as existingAudio, recordedFilePath and
 * recordedDuration is inherited and not declared here.
 */
package mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.databinding.FragmentAddDiscussionBinding
import mobi.ixtevan.raylibrary.features.comments.ui.VoiceNoteFragment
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
class AddDiscussionFragment : VoiceNoteFragment(), AddDiscussionContract.View, DiscussionTopicsFragment.Callback {

    companion object {
        private const val ARG_DISCUSSION = "ARG_DISCUSSION"

        /**
         * Held statically like the other pickers' callbacks; set before opening the screen.
         */
        var callback: ((Discussion) -> Unit)? = null

        fun add() = AddDiscussionFragment()

        /**
         * The discussion travels in the arguments so that it is still there after the fragment is
         * recreated; onCreate reads it back, and only this path turns on edit mode.
         */
        fun edit(discussion: Discussion) = AddDiscussionFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_DISCUSSION, discussion) }
        }
    }

    @Inject
    lateinit var presenter: AddDiscussionContract.Presenter

    private var _binding: FragmentAddDiscussionBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, which is why onTopicSelected checks
     * _binding instead.
     */
    private val binding get() = _binding!!

    private var editedDiscussion: Discussion? = null
    private var selectedTopic: DiscussionTopic? = null

    /**
     * The inherited voice note handling works through these two views.
     */
    override val recordButton get() = binding.recordButton
    override val recordedAudioView get() = binding.recordedAudioView

    /**
     * Both titles depend on editedDiscussion, which onCreate fills from the arguments.
     */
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
        // A restored topic picker has lost its static callback.
        if (savedInstanceState != null) DiscussionTopicsFragment.callback = this
        editedDiscussion = arguments?.getParcelable(ARG_DISCUSSION)
        editedDiscussion?.let {
            selectedTopic = it.topic
            // Seeding existingAudio from the stored discussion means an update sends the old voice
            // note back unless the user removes or replaces it.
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
        // Skipped on restore, so the text the user typed is not overwritten by the stored values.
        if (discussion != null && savedInstanceState == null) {
            binding.titleEditText.setText(discussion.title)
            binding.bodyEditText.setText(discussion.body)
        }
        // The server keeps the title and topic of a discussion once it is started.
        binding.titleEditText.isEnabled = discussion == null
        binding.topicEditText.isEnabled = discussion == null
        // Not focusable, so a tap opens the picker instead of the keyboard; while disabled in edit
        // mode, the click listener does not fire.
        binding.topicEditText.isFocusable = false
        binding.topicEditText.setOnClickListener {
            // The picker gets this fragment as its callback and reports the choice through
            // onTopicSelected.
            addFragment(DiscussionTopicsFragment.newInstance(this))
        }
        showTopic()
        setupVoiceNote()
        binding.saveButton.setOnClickListener { save() }
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter clears its pending requests here, so a save that finishes later does not
        // reach the released binding.
        presenter.onViewStopped()
        _binding = null
    }

    override fun onTopicSelected(topic: DiscussionTopic) {
        selectedTopic = topic
        // A topic picked while this view is destroyed is kept, and showTopic in onViewCreated
        // displays it later.
        if (_binding != null) showTopic()
    }

    private fun showTopic() {
        binding.topicEditText.setText(selectedTopic?.name ?: "")
        if (selectedTopic != null) binding.topicInputLayout.error = null
    }

    private fun save() {
        // A recording still running is stopped before its path and duration are read below.
        stopRecording()
        val topic = selectedTopic
        val title = binding.titleEditText.text?.toString()?.trim().orEmpty()
        val body = binding.bodyEditText.text?.toString()?.trim().orEmpty()
        // All three errors are set before returning, so every missing field shows at once; input
        // of only spaces trims to empty and fails.
        binding.topicInputLayout.error = if (topic == null) getString(R.string.discussions__topic_required) else null
        binding.titleInputLayout.error = if (title.isEmpty()) getString(R.string.discussions__title_required) else null
        binding.bodyInputLayout.error = if (body.isEmpty()) getString(R.string.discussions__body_required) else null
        if (topic == null || title.isEmpty() || body.isEmpty()) return

        S.hideKeyboardNew(context, binding.bodyEditText)
        val discussion = editedDiscussion
        if (discussion == null) {
            presenter.addDiscussion(topic.id, title, body, recordedFilePath, recordedDuration)
        } else {
            // The title is not sent on update, and topic.id is the original topic because the
            // picker is disabled in edit mode.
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
        // Clearing the callback makes it fire only once and drops the reference the static field
        // holds.
        callback = null
        onBackPressed()
    }
}
