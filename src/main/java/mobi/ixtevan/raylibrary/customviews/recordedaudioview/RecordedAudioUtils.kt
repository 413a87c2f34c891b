/*
 * Shared helpers for recorded audio: the app-private voice records directory, the single shared
 * slot for the presenter currently playing, and renaming or deleting record files. File names are
 * resolved against the directory with the same containment check the presenter uses, and any name
 * that resolves outside the directory is ignored.
 */
package mobi.ixtevan.raylibrary.customviews.recordedaudioview

import android.content.Context
import java.io.File
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.features.comments.model.Comment

object RecordedAudioUtils {
    const val MAX_RECORDING_DURATION_SECONDS = 60L

    /**
     * Holds at most one presenter. startPlayer sets it, and onDestroy clears it only when the
     * stored value is that presenter.
     */
    var currentPlayingPresenter: RecordedAudioContract.Presenter? = null

    /**
     * The trailing separator lets callers append a bare file name directly.
     */
    fun getVoiceRecordsDirectory(context: Context) = context.filesDir.absolutePath + "/VoiceRecords/"

    fun validateVoiceRecordsDir(context: Context) {
        val voiceRecordsDir = File(getVoiceRecordsDirectory(context))
        if (!voiceRecordsDir.exists()) {
            voiceRecordsDir.mkdirs()
        }
    }

    /**
     * Nothing happens if the server name resolves outside the directory or if the recorded file no
     * longer exists.
     */
    fun renameLocalAudioFileToFileNameFromServer(context: Context, localFilePath: String, nameFromServer: String) {
        val lastRecordedFile = File(localFilePath)
        val newAudioFile = resolveVoiceRecordFile(context, nameFromServer) ?: return
        if (lastRecordedFile.exists()) {
            lastRecordedFile.renameTo(newAudioFile)
        }
    }

    private fun resolveVoiceRecordFile(context: Context, fileName: String): File? {
        val baseDir = File(getVoiceRecordsDirectory(context)).canonicalFile
        val file = File(baseDir, fileName).canonicalFile
        return if (file.path.startsWith(baseDir.path + File.separator)) file else null
    }

    /**
     * Tries the server file name first, then localFilePath for a recording never renamed to it,
     * and deletes at most one file.
     */
    fun deleteAudioFromLocalStorageForComment(comment: Comment) {
        if (comment.audio == null) {
            return
        }
        if (!comment.audio?.fileName.isNullOrEmpty()) {
            val audioFile = resolveVoiceRecordFile(App.get(), comment.audio?.fileName ?: "")
            if (audioFile != null && audioFile.exists()) {
                audioFile.delete()
                return
            }
        }
        // check for localFilePath for the case when file has not been renamed
        if (!comment.audio?.localFilePath.isNullOrEmpty()) {
            val audioFile = File(comment.audio?.localFilePath ?: "")
            if (audioFile.exists()) {
                audioFile.delete()
                return
            }
        }
    }
}
