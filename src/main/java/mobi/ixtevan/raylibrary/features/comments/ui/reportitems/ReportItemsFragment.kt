/*
 * Shows a form for reporting a comment, a discussion or a feed post, builds a radio button for
 * each entry of the report reasons array, and sends the chosen or typed reason to the injected
 * presenter. The target kind comes from the arguments set by report(): a comment id wins over a
 * feed id, which wins over a discussion id, and that choice picks the toolbar, button and title
 * strings. Lifecycle order matters: onAttach injects and attaches the presenter, onViewCreated
 * wires the views and then calls onViewStarted, and onDestroyView drops the binding and stops the
 * presenter.
 */
package mobi.ixtevan.raylibrary.features.comments.ui.reportitems

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.databinding.FragmentReportItemsBinding
import mobi.ixtevan.raylibrary.features.comments.ui.CommentsActivity
import mobi.ixtevan.raylibrary.utils.DialogUtils
import mobi.ixtevan.raylibrary.utils.PostsEvents
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

class ReportItemsFragment : BaseFragment(), ReportItemsContract.View, CompoundButton.OnCheckedChangeListener {

    private var _binding: FragmentReportItemsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: ReportItemsContract.Presenter
    /**
     * Null means no comment is targeted; discussionId and feedId use -1 for the same meaning.
     */
    private var commentId: Int? = null
    private var discussionId: Int = -1
    private var feedId: Int = -1

    private val disposable = CompositeDisposable()


    override fun toolbarConfig(): ToolbarConfig {
        // Checked in this order, so report(discussionId = 5, commentId = 9) titles the screen as a
        // comment report.
        val res = when {
            commentId != null -> R.string.report_comment
            feedId != -1 -> R.string.feed__report_post_reason
            else -> R.string.report_discussion
        }
        return ToolbarConfig(res, RayToolbar.Type.MAIN, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            discussionId = requireArguments().getInt(ARG_DISCUSSION_ID, -1)
            feedId = requireArguments().getInt(ARG_FEED_ID, -1)
            // A missing comment id is read back as 0
            commentId = requireArguments().getInt(ARG_COMMENT_ID)
            // Turning the 0 default into null makes the later checks treat the screen as a
            // discussion or feed report.
            if (commentId == 0) commentId = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The report button stays disabled until the reason field has text, whether typed or
        // copied in by onCheckedChanged.
        disposable.add(RxTextView.textChanges(binding.reasonEditText).subscribe {
            binding.buttonReport.isEnabled = !it.isNullOrEmpty()
        })
        binding.buttonReport.setOnClickListener {
            S.hideKeyboardNew(context, binding.reasonEditText)
            // The discussion id is sent when present, otherwise the feed id; the comment id,
            // possibly null, is passed as is.
            presenter.submitReport(
                if (discussionId == -1) feedId else discussionId,
                commentId,
                binding.reasonEditText.text.toString()
            )
        }
        binding.buttonReport.setText(
            when {
                commentId != null -> R.string.report_comment
                feedId != -1 -> R.string.feed__report_post_reason
                else -> R.string.report_discussion
            }
        )
        binding.reportTitle.setText(
            when {
                commentId != null -> R.string.report_comment__reason
                feedId != -1 -> R.string.feed__report_post_reason
                else -> R.string.report_discussion__reason
            }
        )
        val oneDpInPixels = S.utils.dipToPixels(8f)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, oneDpInPixels, 0, 0)
        binding.reasonsContainer.removeAllViews();
        requireContext().resources.getStringArray(R.array.report_reasons)
            .forEach {
                val radioButton = RadioButton(context)
                radioButton.layoutParams = layoutParams
                radioButton.text = it
                // Every button shares the one layoutParams instance and routes its check changes
                // to onCheckedChanged.
                radioButton.setOnCheckedChangeListener(this)
                binding.reasonsContainer.addView(radioButton)
            }
        presenter.onViewStarted()
    }

    override fun onAttach(context: Context) {
        (requireActivity() as CommentsActivity).commentsComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // clear() ends the text-change subscription but leaves the CompositeDisposable usable for
        // the next onViewCreated.
        disposable.clear()
        presenter.onViewStopped()
    }

    override fun setContentLoading() {
        binding.mainContainer.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
    }

    override fun setLoadingComplete() {
        binding.mainContainer.visibility = View.VISIBLE
        binding.loader.visibility = View.GONE
    }

    override fun onReportSuccessful() {
        // Only a post or discussion report, never a comment report, broadcasts the reported item
        // as deleted.
        if (commentId == null && feedId != -1) PostsEvents.notifyFeedDeleted(feedId)
        if (commentId == null && discussionId != -1) PostsEvents.notifyDiscussionDeleted(discussionId)
        DialogUtils.showConfirmationDialog(
            context,
            "",
            getString(R.string.successfully_submitted),
            {
                // Leaves the screen once the user confirms the dialog.
                onBackPressed()
            }
        )
    }


    override fun onCheckedChanged(radioButton: CompoundButton?, isChecked: Boolean) {
        if (isChecked && radioButton != null) {
            // Compared ignoring case with the something_else string: that choice clears and shows
            // the free-text field; any other choice hides it and copies the button label in as the
            // reason.
            if (radioButton.text.toString().equals(getString(R.string.something_else), true)) {
                binding.reasonEditText.setText("")
                binding.reasonEditTextContainer.visibility = View.VISIBLE
                S.showDelayedSoftKeyboard(context, binding.reasonEditText)
            } else {
                binding.reasonEditTextContainer.visibility = View.GONE
                S.hideKeyboardNew(context, binding.reasonEditText)
                binding.reasonEditText.setText(radioButton.text)
            }
        }
    }

    override fun getGAName(): String = "Report Discussion Screen"

    companion object {

        private const val ARG_DISCUSSION_ID = "ARG_DISCUSSION_ID"
        private const val ARG_COMMENT_ID = "ARG_COMMENT_ID"
        private const val ARG_FEED_ID = "ARG_FEED_ID"

        /**
         * Only non-null ids are stored, so an omitted discussion or feed id reads back as -1 and
         * an omitted comment id as 0 in onCreate.
         */
        fun report(
            discussionId: Int? = null,
            commentId: Int? = null,
            feedId: Int? = null
        ) = ReportItemsFragment().apply {
            val args = Bundle()
            discussionId?.let { args.putInt(ARG_DISCUSSION_ID, it) }
            commentId?.let { args.putInt(ARG_COMMENT_ID, it) }
            feedId?.let { args.putInt(ARG_FEED_ID, it) }
            arguments = args
        }
    }
}
