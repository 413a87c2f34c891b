/*
 * Hosts the redeem-gift screens. It creates the feature component that its fragments inject from,
 * then shows RedeemGiftsFragment on first launch.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.ui

import android.os.Bundle

import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.RayBaseActivity
import mobi.ixtevan.raylibrary.features.redeemgifts.di.RedeemGiftsComponent
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemgifts.RedeemGiftsFragment

class RedeemGiftsActivity : RayBaseActivity() {

    lateinit var redeemGiftsComponent: RedeemGiftsComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, because fragments restored during super.onCreate
        // attach and read this lateinit field in onAttach.
        redeemGiftsComponent = App.getAppComponent().redeemGiftsComponent().create()
        super.onCreate(savedInstanceState)
        // This runs only on first creation; on recreation the restored fragments are kept.
        if (savedInstanceState == null) {
            replaceFragment(RedeemGiftsFragment(), false, false)
        }
    }


    /**
     * Uses the activity_referral layout.
     */
    override fun getContentView(savedInstanceState: Bundle?): Int = R.layout.activity_referral

    override fun toolbarConfig(): Nothing? = null

}
