/*
 * Binds one PostAudio to a recorded-audio view and drives download, playback, seeking and deletion
 * for it. setupView resets all state and picks a mode: if a local file is found it prepares a
 * MediaPlayer, otherwise the main button downloads the file first, and a successful download then
 * prepares the player. The two flags isAudioFileDownloaded and isAudioPlaying decide what the main
 * button does. A 15 ms timer feeds the player position to the seek bar while playing. A single
 * shared slot in RecordedAudioUtils ensures that starting this presenter pauses any other one that
 * was playing.
 */
package mobi.ixtevan.raylibrary.customviews.recordedaudioview

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.FileDownloadWrapper
import mobi.ixtevan.raylibrary.features.comments.model.PostAudio
import mobi.ixtevan.raylibrary.features.recents.model.RecentsRepository

class RecordedAudioPresenterImpl(val view: RecordedAudioContract.View): RecordedAudioContract.Presenter {

    private val disposable: CompositeDisposable = CompositeDisposable()
    private var audio: PostAudio? = null
    private var player: MediaPlayer? = null
    private var isAudioPlaying = false
    private var isAudioFileDownloaded = false
    private var callback: RecordedAudioView.Callback? = null

    @Inject lateinit var repo: RecentsRepository

    init {
        App.get().recentsComponent.inject(this)
    }

    /**
     * Everything from the previous binding is torn down before the new audio is used: the old
     * player, its subscriptions and both flags. This lets the same presenter be rebound without a
     * stale player or timer touching the new audio.
     */
    override fun setupView(audio: PostAudio, callback: RecordedAudioView.Callback?) {
        this.audio = audio
        this.callback = callback
        player?.release()
        player = null
        disposable.clear()
        isAudioPlaying = false
        isAudioFileDownloaded = false
        view.hideLoader()
        // Shows the server-provided duration until the prepared player reports the real one.
        audio.duration?.run {
            view.setDurationText(this)
        }
        RecordedAudioUtils.validateVoiceRecordsDir(view.getContext())
        if (checkAndValidateAudioFileDownloaded()) {
            isAudioFileDownloaded = true
            setupPlayer()
        } else {
            view.setMainActionIcon(R.drawable.ic_download)
            view.setSeekBarEnabled(false)
        }
    }

    /**
     * Checks the stored localFilePath first. If that file is gone, it falls back to the file name
     * inside the voice records directory and, when that file exists, writes its path back into
     * localFilePath.
     */
    private fun checkAndValidateAudioFileDownloaded(): Boolean {
        audio?.localFilePath?.run {
            if (File(this).exists()) {
                return true
            }
        }
        audio?.fileName?.run {
            val audioFile = resolveVoiceRecordFile(this) ?: return false
            if (audioFile.exists()) {
                audio?.localFilePath = audioFile.path
                return true
            } else {
                return false
            }
        }
        return false
    }

    /**
     * Both paths are canonicalized, so a name such as "../x" resolves outside baseDir, fails the
     * prefix check and yields null. The separator suffix also rejects a sibling directory whose
     * name merely starts with the same text.
     */
    private fun resolveVoiceRecordFile(fileName: String): File? {
        val baseDir = File(RecordedAudioUtils.getVoiceRecordsDirectory(view.getContext())).canonicalFile
        val file = File(baseDir, fileName).canonicalFile
        return if (file.path.startsWith(baseDir.path + File.separator)) file else null
    }

    /**
     * Enables the controls at once, but creates and prepares the player in a posted runnable on
     * the main thread.
     */
    private fun setupPlayer() {
        view.setSeekBarEnabled(true)
        view.setSeekBarProgress(0)
        view.setMainActionIcon(R.drawable.ic_play)
        // deferred through the main thread's message queue
        val target = audio
        Handler(Looper.getMainLooper()).post {
            // The audio is captured before posting. If setupView rebinds a different audio or
            // onDestroy clears it before the runnable runs, the runnable does nothing.
            if (target == null || audio !== target) return@post
            player?.release()
            player = MediaPlayer()
            try {
                player?.setDataSource(audio?.localFilePath)
                player?.prepare()
                view.hideLoader()
            } catch (e: Exception) {
                showGeneralError()
                view.hideLoader()
                player?.release()
                player = null
                isAudioFileDownloaded = false
                view.setMainActionIcon(R.drawable.ic_download)
                view.setSeekBarEnabled(false)
                return@post
            }
            view.setSeekBarMaxDuration(player?.duration ?: 0)
            // The duration text is in whole seconds: for example, 65400 ms / 1000 gives 65.
            view.setDurationText((player?.duration?.div(1000)) ?: 0)
            player?.setOnCompletionListener {
                isAudioPlaying = false
                view.setSeekBarProgress(0)
                view.setMainActionIcon(R.drawable.ic_play)
                stopTimer()
            }
        }
    }

    /**
     * Starts playback and the timer, then pauses whichever other presenter holds the shared slot
     * and claims the slot for itself.
     */
    private fun startPlayer() {
        try {
            player?.start()
            isAudioPlaying = true
            view.setMainActionIcon(R.drawable.ic_pause)
            startTimer()

            if (RecordedAudioUtils.currentPlayingPresenter != null && RecordedAudioUtils.currentPlayingPresenter != this) {
                RecordedAudioUtils.currentPlayingPresenter?.pausePlayer()
            }
            RecordedAudioUtils.currentPlayingPresenter = this
        } catch (e: Exception) {
            isAudioPlaying = false
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.error_playing_audio), Toast.LENGTH_LONG).show()
        }
    }

    override fun pausePlayer() {
        player?.pause()
        stopTimer()
        isAudioPlaying = false
        view.setMainActionIcon(R.drawable.ic_play)
    }

    /**
     * Each tick is delivered on the main thread and pushes the position in milliseconds to the
     * seek bar and in seconds to the text.
     */
    private fun startTimer() = disposable.add(
            Observable.interval(15L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        player?.run {
                            view.setSeekBarProgress(this.currentPosition)
                            view.setDurationText(this.currentPosition / 1000)
                        }
                    })

    /**
     * Clearing the composite disposes every subscription it holds, including a download still in
     * progress, not only the timer.
     */
    private fun stopTimer() {
        disposable.clear()
    }

    private fun downloadAudio() {
        val fileName = audio?.fileName ?: ""
        // A missing name, or one that resolves outside the records directory, stops the download
        // before any request is made.
        if (fileName.isEmpty() || resolveVoiceRecordFile(fileName) == null) {
            showGeneralError()
        } else {
            view.showLoader()
            disposable.add(
                    repo.getFeedAudioFile(fileName, audio?.itemId, audio?.threadCommentId)
                            .subscribeWith(object: FileDownloadWrapper(null, fileName, RecordedAudioUtils.getVoiceRecordsDirectory(view.getContext())) {
                                // Setting the flag before setupPlayer means the next main-button
                                // click plays instead of downloading again.
                                override fun onApiSuccess(downloadedFile: File) {
                                    audio?.localFilePath = downloadedFile.path
                                    isAudioFileDownloaded = true
                                    setupPlayer()
                                    view.setMainActionIcon(R.drawable.ic_play)
                                }

                                override fun onApiError() {
                                    super.onApiError()
                                    view.hideLoader()
                                    showGeneralError()
                                }
                            })
            )
        }
    }

    private fun showGeneralError() {
        Toast.makeText(view.getContext(), view.getContext().getString(R.string.error_again), Toast.LENGTH_LONG).show()
    }

    /**
     * Without a local file the button downloads; with one, it toggles between play and pause.
     */
    override fun onMainActionClicked() {
        if (isAudioFileDownloaded) {
            if (isAudioPlaying) {
                pausePlayer()
            } else {
               startPlayer()
            }
        } else {
            downloadAudio()
        }
    }

    /**
     * After the file is removed, the callback is notified and the presenter releases its player
     * and clears its audio. If the file is not there, only an error toast is shown.
     */
    override fun onDeleteClicked() {
        val filePath = audio?.localFilePath ?: ""
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
            callback?.onAudioDeleted()
            onDestroy()
        } else {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.error_again), Toast.LENGTH_LONG).show()
        }
    }

    override fun onSeekBarChanged(progress: Int) {
            player?.seekTo(progress)
    }

    override fun getLocalFilePath() = audio?.localFilePath

    /**
     * Null until a player has been prepared.
     */
    override fun getAudioDurationInSeconds() = player?.duration?.div(1000)

    /**
     * Clears the shared playing slot only if this presenter holds it, so another presenter's claim
     * is kept.
     */
    override fun onDestroy() {
        player?.release()
        player = null
        disposable.clear()
        audio = null
        if (RecordedAudioUtils.currentPlayingPresenter == this) {
            RecordedAudioUtils.currentPlayingPresenter = null
        }
    }
}
