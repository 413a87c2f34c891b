package mobi.ixtevan.raylibrary.features.comments.utils

import android.content.Context
import android.media.MediaRecorder
import android.os.SystemClock
import java.io.File
import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioUtils

/**
 * Records one voice note into the voice-records directory, for at most
 * RecordedAudioUtils.MAX_RECORDING_DURATION_SECONDS. onStopped gets the file and its length in
 * whole seconds, also when the limit stops the recording.
 */
class VoiceNoteRecorder(
    private val context: Context,
    private val onStopped: (filePath: String, durationSeconds: Int) -> Unit
) {
    private var recorder: MediaRecorder? = null
    private var filePath: String? = null
    private var startedAt = 0L

    val isRecording get() = recorder != null

    /**
     * Throws if the microphone cannot be used; nothing is left recording then.
     */
    fun start() {
        RecordedAudioUtils.validateVoiceRecordsDir(context)
        val file = File(RecordedAudioUtils.getVoiceRecordsDirectory(context), "voice_note_${System.currentTimeMillis()}.m4a")
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.path)
            mediaRecorder.setMaxDuration((RecordedAudioUtils.MAX_RECORDING_DURATION_SECONDS * 1000).toInt())
            mediaRecorder.setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) stop()
            }
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            mediaRecorder.release()
            file.delete()
            throw e
        }
        recorder = mediaRecorder
        filePath = file.path
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        val mediaRecorder = recorder ?: return
        recorder = null
        val durationSeconds = ((SystemClock.elapsedRealtime() - startedAt) / 1000).toInt()
        try {
            mediaRecorder.stop()
        } catch (ignored: RuntimeException) {
            // Stopping right after starting leaves no usable audio; the file is still handed on.
        }
        mediaRecorder.release()
        filePath?.let { onStopped(it, durationSeconds) }
    }

    /**
     * Stops without handing the file on, and deletes it.
     */
    fun cancel() {
        val mediaRecorder = recorder ?: return
        recorder = null
        try {
            mediaRecorder.stop()
        } catch (ignored: RuntimeException) {
        }
        mediaRecorder.release()
        filePath?.let { File(it).delete() }
    }
}
