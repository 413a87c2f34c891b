/*
 * Shows the user's recents by subscribing the view to the repository's recents read and starting a
 * server refresh beside it. Both go into one CompositeDisposable, which each start and stop
 * clears, so a restarted screen never has two reads updating it.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.myrecents

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.features.recents.model.RecentsRepository
import mobi.ixtevan.raylibrary.features.recents.utils.RecentsUtils

/**
 * All recents, grouped by month. The cached list shows at once; the full list from the server
 * replaces the table and reaches the view through the same read.
 */
class MyRecentsPresenterImpl @Inject constructor(
    private val repo: RecentsRepository,
    private val disposable: CompositeDisposable
) : MyRecentsContract.Presenter {

    /**
     * Set by onViewAttached, which has to run before onViewStarted, or reading view throws.
     */
    private lateinit var view: MyRecentsContract.View

    override fun onViewAttached(view: MyRecentsContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        // Drops the previous start's read and refresh before new ones are added.
        disposable.clear()
        view.setContentLoading()
        disposable.add(repo.getAllRecents().subscribe(
            { recents ->
                if (recents.isEmpty()) {
                    // An empty list becomes a message instead of a blank screen.
                    view.setError(R.string.no_recent_activity)
                } else {
                    view.setRecents(RecentsUtils.sortRecentsByTime(recents))
                }
            },
            { view.setError(R.string.error_again) }))
        // Kept in the same container so onViewStopped also cancels a refresh still running.
        disposable.add(repo.updateAllRecentsFromApi())
    }

    override fun onViewStopped() {
        disposable.clear()
    }

    override fun updateLastOpenedRecent() {
        // -1 means no recent has been opened yet.
        if (RecentsUtils.lastOpenedRecentId != -1) {
            disposable.add(repo.updateRecentFromApi(RecentsUtils.lastOpenedRecentId))
        }
    }
}
