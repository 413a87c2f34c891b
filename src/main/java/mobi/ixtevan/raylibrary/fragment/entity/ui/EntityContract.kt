package mobi.ixtevan.raylibrary.fragment.entity.ui

import mobi.ixtevan.raylibrary.base.BasePresenter

/**
 * Links the entity screen (a directory entity or "about us") with its presenter.
 */
interface EntityContract {

    interface View

    interface Presenter : BasePresenter<View>
}
