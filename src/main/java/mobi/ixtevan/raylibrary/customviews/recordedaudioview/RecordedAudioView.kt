/*
 * Inflates the voice-note layout and forwards button clicks and user seek-bar moves to the
 * presenter, which answers through the RecordedAudioContract.View methods below. The presenter is
 * built lazily with this view, so it first exists on the first click or setupView. Detaching from
 * the window only pauses playback; release frees the player.
 */
package mobi.ixtevan.raylibrary.customviews.recordedaudioview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import mobi.ixtevan.raylibrary.databinding.ViewRecordedAudioBinding
import mobi.ixtevan.raylibrary.features.comments.model.PostAudio

/**
 * A voice note: download-or-play button, seek bar, time, and a delete button for the author's own
 * recording. The work is done by RecordedAudioPresenterImpl.
 */
class RecordedAudioView : LinearLayout, RecordedAudioContract.View {

    interface Callback {
        fun onAudioDeleted()
    }

    private lateinit var binding: ViewRecordedAudioBinding
    /**
     * Because the presenter is lazy, init can register the click lambdas before any presenter
     * exists.
     */
    private val presenter: RecordedAudioContract.Presenter by lazy { RecordedAudioPresenterImpl(this) }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // attachToRoot is true, so the inflated widgets become children of this LinearLayout.
        binding = ViewRecordedAudioBinding.inflate(LayoutInflater.from(context), this, true)
        binding.mainAction.setOnClickListener { presenter.onMainActionClicked() }
        binding.deleteButton.setOnClickListener { presenter.onDeleteClicked() }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // setSeekBarProgress also triggers onProgressChanged. Without the fromUser check,
                // every playback update would be sent back to the presenter as a seek.
                if (fromUser) presenter.onSeekBarChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }

    fun setupView(audio: PostAudio, callback: Callback? = null) {
        // Every setupView makes the delete button visible again. To hide it on a reused view, call
        // hideDeleteButton after setupView.
        binding.deleteButton.visibility = View.VISIBLE
        presenter.setupView(audio, callback)
    }

    fun hideDeleteButton() {
        binding.deleteButton.visibility = View.GONE
    }

    fun getLocalFilePath() = presenter.getLocalFilePath()

    fun getAudioDurationInSeconds() = presenter.getAudioDurationInSeconds()

    /**
     * Releases the player; the view can be set up again afterwards.
     */
    fun release() = presenter.onDestroy()

    override fun onDetachedFromWindow() {
        // Playback pauses when the view leaves the window, for example when it is scrolled out of
        // a list, but the player is kept.
        presenter.pausePlayer()
        super.onDetachedFromWindow()
    }

    override fun showLoader() {
        binding.loader.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the button's space, so showing the loader doesn't shift
        // the layout.
        binding.mainAction.visibility = View.INVISIBLE
    }

    override fun hideLoader() {
        binding.loader.visibility = View.GONE
        binding.mainAction.visibility = View.VISIBLE
    }

    override fun setDurationText(seconds: Int) {
        // For example, 125 seconds gives "2:05" and 59 seconds gives "0:59".
        binding.durationText.text = String.format("%d:%02d", seconds / 60, seconds % 60)
    }

    override fun setMainActionIcon(iconResId: Int) = binding.mainAction.setImageResource(iconResId)

    override fun setSeekBarEnabled(enabled: Boolean) {
        binding.seekBar.isEnabled = enabled
    }

    override fun setSeekBarProgress(progress: Int) {
        binding.seekBar.progress = progress
    }

    override fun setSeekBarMaxDuration(duration: Int) {
        binding.seekBar.max = duration
    }
}
