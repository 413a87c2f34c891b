package mobi.ixtevan.raylibrary.features.payment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.RayBaseActivity
import mobi.ixtevan.raylibrary.utils.RayUrlServer
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * Shows the card issuer's 3DS page that AuthenticateWith3DS returned. When the page has finished
 * the check it loads the payment server's completion address (a path ending in
 * THREE_DS_COMPLETE_PATH); the screen then reports the check as verified and closes. Leaving the
 * screen before that reports nothing.
 */
class Payment3DSWebViewActivity : RayBaseActivity() {

    companion object {
        private const val ARG_HTML_BODY_CONTENT = "ARG_HTML_BODY_CONTENT"

        /**
         * The path the 3DS page finishes on.
         */
        const val THREE_DS_COMPLETE_PATH = "/Payments/ThreeDSComplete"

        /**
         * Only one 3DS check runs at a time; the next launch replaces it.
         */
        private var onVerified: (() -> Unit)? = null

        fun launch(context: Context, htmlBodyContent: String, onVerified: () -> Unit) {
            this.onVerified = onVerified
            val intent = Intent(context, Payment3DSWebViewActivity::class.java)
            intent.putExtra(ARG_HTML_BODY_CONTENT, htmlBodyContent)
            context.startActivity(intent)
        }
    }

    override fun getContentView(savedInstance: Bundle?): Int = R.layout.activity_payment_3ds_web_view

    override fun toolbarConfig(): ToolbarConfig = ToolbarConfig(getString(R.string.card_verification), RayToolbar.Type.SUB, true)

    override fun onDestroy() {
        if (isFinishing) {
            onVerified = null
        }
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun GUI(savedInstanceState: Bundle?) {
        super.GUI(savedInstanceState)
        val webView: WebView = requireNotNull(findViewById(R.id.webView))
        // Issuer pages run scripts and submit forms on their own.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: android.graphics.Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (android.net.Uri.parse(url).path?.endsWith(THREE_DS_COMPLETE_PATH) == true) {
                    val callback = onVerified
                    onVerified = null
                    callback?.invoke()
                    finish()
                }
            }
        }
        // Relative addresses in the page resolve against the payment server.
        webView.loadDataWithBaseURL(
            RayUrlServer.getMainUrlRaw() + "/",
            intent.getStringExtra(ARG_HTML_BODY_CONTENT).orEmpty(),
            "text/html",
            "utf-8",
            null
        )
    }
}
