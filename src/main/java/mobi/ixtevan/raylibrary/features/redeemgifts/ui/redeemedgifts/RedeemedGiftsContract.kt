/*
 * Pairs the redeemed gifts screen with its presenter. The view takes whole or appended pages with
 * a hasMore flag, and shows loading, error and empty states. The presenter also hears scrolls to
 * the bottom.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts

import androidx.annotation.StringRes
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter

interface RedeemedGiftsContract {

    interface View : BaseApiView {
        fun setContentLoading()
        fun setError(@StringRes errorMessage: Int)
        /**
         * Replaces the list with the first page; addRedeemedGifts appends later pages.
         */
        fun setRedeemedGifts(redeemedGits: List<Any>, hasMore: Boolean)
        fun addRedeemedGifts(redeemedGits: List<Any>, hasMore: Boolean)
        fun setEmptyRedeemedGiftsState()
        fun hideEmptyRedeemedGiftsState()
    }

    interface Presenter : BasePresenter<View> {
        fun onScrolledToBottom()
    }
}
