package mobi.ixtevan.raylibrary.fragment.entity.ui

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.fragment.entity.api.EntitiesService

/**
 * Presenter of the entity screen. It keeps the view between attach and stop; the screen shows
 * only what its caller hands it, so nothing is loaded.
 */
class EntityPresenterImpl @Inject constructor(
    private val service: EntitiesService,
    private val disposable: CompositeDisposable
) : EntityContract.Presenter {

    private var view: EntityContract.View? = null

    override fun onViewAttached(view: EntityContract.View) {
        this.view = view
    }

    override fun onViewStarted() = Unit

    override fun onViewStopped() {
        disposable.clear()
        view = null
    }
}
