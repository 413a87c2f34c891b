/*
 * Adds voice-note recording to a form fragment. A subclass supplies the two views and calls
 * setupVoiceNote once its view exists; it then reads existingAudio, recordedFilePath and
 * recordedDuration when sending. A tap either stops a running recording, asks for the microphone
 * permission, or starts recording. The finished file then takes the place of any earlier voice
 * note. The recorder lives only as long as the view, but the recorded path and duration are
 * fragment fields, so they survive a view being rebuilt.
 */
package mobi.ixtevan.raylibrary.features.comments.ui

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioView
import mobi.ixtevan.raylibrary.features.comments.model.PostAudio
import mobi.ixtevan.raylibrary.features.comments.utils.VoiceNoteRecorder

/**
 * A form with an optional voice note: the record button records one (asking for the microphone
 * first), a new recording replaces the earlier voice note (existingAudio), and the voice note
 * shown can be deleted.
 */
abstract class VoiceNoteFragment : BaseFragment(), RecordedAudioView.Callback {

    companion object {
        /**
         * Matched in onRequestPermissionsResult to tell this request apart from others made by the
         * fragment.
         */
        private const val REQUEST_RECORD_AUDIO = 412
    }

    protected var existingAudio: PostAudio? = null
    protected var recordedFilePath: String? = null
    protected var recordedDuration: Int? = null
    /**
     * Null before setupVoiceNote and after onDestroyView; onRecordClicked does nothing in those
     * windows.
     */
    private var recorder: VoiceNoteRecorder? = null

    protected abstract val recordButton: Button
    protected abstract val recordedAudioView: RecordedAudioView

    /**
     * Called from onViewCreated, once the views are there.
     */
    protected fun setupVoiceNote() {
        recorder = VoiceNoteRecorder(requireContext()) { path, seconds -> onRecordingStopped(path, seconds) }
        showAudio()
        recordButton.setOnClickListener { onRecordClicked() }
    }

    /**
     * Ends a recording still running, so the form is sent with it.
     */
    protected fun stopRecording() {
        recorder?.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a recording still in progress, so it does not keep running with no view to show
        // it.
        recorder?.cancel()
        recorder = null
        recordedAudioView.release()
    }

    private fun showAudio() {
        // A fresh recording takes priority over existingAudio. With recordedFilePath set, the view
        // shows the local file even if existingAudio is still non-null.
        val audio = recordedFilePath?.let { PostAudio(duration = recordedDuration, localFilePath = it) } ?: existingAudio
        if (audio == null) {
            recordedAudioView.visibility = View.GONE
        } else {
            recordedAudioView.visibility = View.VISIBLE
            recordedAudioView.setupView(audio, this)
        }
        // Resets the label to "record" whenever the shown audio is refreshed, including after a
        // recording stops.
        recordButton.setText(R.string.comments__record_voice_note)
    }

    private fun onRecordClicked() {
        val recorder = recorder ?: return
        // The same button stops a recording in progress, so a tap while recording never starts a
        // second one.
        if (recorder.isRecording) {
            recorder.stop()
            return
        }
        // Without the permission the tap only raises the system request. The result handler calls
        // this method again when access is granted, which starts the recording.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
            return
        }
        try {
            recorder.start()
            recordButton.setText(R.string.comments__stop_recording)
        } catch (e: Exception) {
            showMessage(R.string.error_again)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull treats an empty result, as given when the request is interrupted, the same
        // as a refusal.
        if (requestCode == REQUEST_RECORD_AUDIO && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            onRecordClicked()
        }
    }

    /**
     * A new recording replaces the earlier voice note.
     */
    private fun onRecordingStopped(filePath: String, durationSeconds: Int) {
        recordedFilePath = filePath
        recordedDuration = durationSeconds
        existingAudio = null
        // The recorder callback can arrive while there is no view. The values are still kept, and
        // the next setupVoiceNote shows them.
        if (view != null) showAudio()
    }

    /**
     * Clears both sources, so a subclass checking for audio on send sees none.
     */
    override fun onAudioDeleted() {
        recordedFilePath = null
        recordedDuration = null
        existingAudio = null
        // The view is hidden directly, since showAudio would find no audio anyway.
        recordedAudioView.visibility = View.GONE
    }
}
