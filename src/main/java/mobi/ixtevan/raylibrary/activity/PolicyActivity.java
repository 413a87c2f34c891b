package mobi.ixtevan.raylibrary.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Shows the terms and conditions page: extra "url", else AppConfig.policyUrl.
 */
public class PolicyActivity extends RayBaseActivity {

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_policy;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(R.string.terms_and_conditions, RayToolbar.Type.SUB, true);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        WebView webView = findViewById(R.id.webView_policy);
        // Links inside the page open here too, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(TextUtils.isEmpty(url) ? AppConfig.policyUrl : url);
    }
}
