/*
 * Shows the terms and conditions page in a WebView, loading the English page when the app language
 * is "en" and the Arabic page for any other language. The WebView is set up and loaded in
 * onRegisterListeners, which needs setupViews to have found it first.
 */
package com.selmelor.dralerel.ui.obsavex.transfer.booknow.termsandconditions;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;

import app.flow2.LocaleUtils;

public class QcBtTermAndConditionsActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void setupViews() {
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    public void onRegisterListeners() {
        setBackIcon(2131231049);
        // Overview mode with a wide viewport fits the page to the screen width, and built-in zoom
        // lets the user enlarge it.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        String url = "https://www.cardbank.example/en-ae#terms";
        // Any result other than exactly "en", null included, selects the Arabic page.
        if(!"en".equals(LocaleUtils.getLanguage(this))){
            url = "https://www.cardbank.example/ar-ae#terms";
        }

        // Runs before loadUrl, so whatever it configures is in place for the first load.
        ViewUtils.setupWebView(webView);

        webView.loadUrl(url);

    }

    @Override
    public String getTitleString() {
        return getString(R.string.terms_and_conditions);
    }

    @Override
    public String getScreenName() {
        return "btqc_terms_conditions";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_btqc_terms_and_conditions;
    }
}
