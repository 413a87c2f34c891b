package mobi.ixtevan.raylibrary.base

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import mobi.ixtevan.framework.FooSession
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.Session
import mobi.ixtevan.raylibrary.analytics.Analytics
import mobi.ixtevan.raylibrary.data.system_permissions.RayDeniedPermission
import mobi.ixtevan.raylibrary.features.launcher.LauncherActivity
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * Base of the app's screens. GUI sets up the RayToolbar (id toolbar) from toolbarConfig(), a
 * "logout" broadcast (an invalid session) logs the user out, and denied runtime permissions are
 * reported to onPermissionsDenied.
 */
abstract class RayBaseActivity : BaseActivity() {

    /**
     * The layout's RayToolbar, or null when the layout has none.
     */
    @JvmField
    protected var toolbar: RayToolbar? = null

    @Suppress("DEPRECATION")
    private var progressDialog: ProgressDialog? = null

    /**
     * Null hides the toolbar.
     */
    protected abstract fun toolbarConfig(): ToolbarConfig?

    /**
     * The screen name sent to analytics when the screen is shown; none when null or empty.
     */
    open fun getGAName(): String? = null

    override fun GUI(savedInstanceState: Bundle?) {
        val header = findViewById<android.view.View>(R.id.toolbar)
        if (header is RayToolbar) {
            toolbar = header
            header.setupHeader(this, toolbarConfig())
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.sendScreen(this, getGAName())
    }

    override fun onDestroy() {
        hideProgressDialog()
        super.onDestroy()
    }

    override fun performLogout() {
        explicitLogout()
    }

    /**
     * Ends the session, wipes the stored data and restarts the app from the launcher (which then
     * shows the login), closing every open screen.
     */
    fun explicitLogout() {
        Session.get()?.logout(this)
        App.get().clearAllCacheAndDB()
        S.prefs.setLoggedIn(this, false)
        FooSession.setSession(null)

        val intent = Intent(this, LauncherActivity::class.java)
        intent.putExtra("isLogOut", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * A blocking progress dialog with the given message; a second call only changes the message.
     */
    @Suppress("DEPRECATION")
    fun showProgressDialog(message: Int) {
        if (isFinishing) return
        val dialog = progressDialog ?: ProgressDialog(this).also {
            it.isIndeterminate = true
            it.setCancelable(false)
            progressDialog = it
        }
        dialog.setMessage(getString(message))
        if (!dialog.isShowing) dialog.show()
    }

    fun hideProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        progressDialog = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val denied = ArrayList<RayDeniedPermission>()
        for (i in permissions.indices) {
            if (i >= grantResults.size || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(RayDeniedPermission(permissions[i], shouldShowRequestPermissionRationale(permissions[i])))
            }
        }
        if (denied.isNotEmpty()) {
            onPermissionsDenied(denied, requestCode)
        }
    }

    /**
     * Called with the permissions the user refused for a request; screens that asked for them
     * override it to explain what can't be done.
     */
    open fun onPermissionsDenied(list: @JvmSuppressWildcards List<RayDeniedPermission>, requestCode: Int) {
    }
}
