/*
 * Hosts the blocked-users screen: it creates the feature component, then shows
 * BlockedUsersFragment as its content.
 */
package mobi.ixtevan.raylibrary.features.blockedusers.ui

import android.os.Bundle
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.RayBaseActivity
import mobi.ixtevan.raylibrary.features.blockedusers.di.BlockUsersComponent

class BlockedUsersActivity : RayBaseActivity() {
    lateinit var blockUsersComponent: BlockUsersComponent

    override fun getContentView(bundle: Bundle?): Int = R.layout.activity_blocked_users

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate so the component exists before any restored fragment
        // attaches and calls inject through this activity.
        blockUsersComponent = App.getAppComponent().blockUsersComponent().create()
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) replaceFragment(BlockedUsersFragment(), false, false)
    }

    override fun toolbarConfig(): Nothing? = null
}
