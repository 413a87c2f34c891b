/*
 * Splits a recorded-audio player into a passive View, which only changes widgets, and a Presenter,
 * which receives the user's actions and drives the View through these methods.
 */
package mobi.ixtevan.raylibrary.customviews.recordedaudioview

import android.content.Context
import mobi.ixtevan.raylibrary.features.comments.model.PostAudio

interface RecordedAudioContract {

    interface View {
        fun showLoader()
        fun hideLoader()

        /**
         * Whole seconds, shown as m:ss.
         */
        fun setDurationText(seconds: Int)
        fun getContext(): Context
        fun setMainActionIcon(iconResId: Int)
        fun setSeekBarEnabled(enabled: Boolean)

        /**
         * Milliseconds, like the player's position and duration.
         */
        fun setSeekBarProgress(progress: Int)
        /**
         * This is the same millisecond unit as setSeekBarProgress, so the bar's fill is progress
         * divided by duration.
         */
        fun setSeekBarMaxDuration(duration: Int)
    }

    interface Presenter {
        /**
         * The callback may be null.
         */
        fun setupView(audio: PostAudio, callback: RecordedAudioView.Callback?)
        fun pausePlayer()
        fun onMainActionClicked()
        fun onDeleteClicked()
        fun onSeekBarChanged(progress: Int)
        fun getLocalFilePath(): String?
        fun getAudioDurationInSeconds(): Int?
        fun onDestroy()
    }
}
