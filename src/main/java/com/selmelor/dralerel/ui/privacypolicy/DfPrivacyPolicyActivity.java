/*
 * Loads the privacy policy page for the app language into a WebView, fitted to the screen width
 * and with zoom controls. The custom client starts the loading indicator when it is created. It
 * stops the indicator when a page finishes or when an error is reported.
 */
package com.selmelor.dralerel.ui.privacypolicy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.flow2.LocaleUtils;
import app.constants.ViewUtils;

public class DfPrivacyPolicyActivity extends BaseActivity  {

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void setupViews() {
        webView = findViewById(R.id.pdf_view);
    }

    public WebView webView;

    @Override
    public void onRegisterListeners() {

        // Overview mode together with a wide viewport shows the whole page width at first.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        PolicyWebViewClient policyWebViewClient = new PolicyWebViewClient(webView);
        webView.setWebViewClient(policyWebViewClient);

        if(LocaleUtils.getLanguage(this).equals("en")) {
            ViewUtils.prepareWebView(webView);
            webView.loadUrl("https://www.bank.example/en-ae/privacy-policy");

        } else {
            ViewUtils.prepareWebView(webView);
            webView.loadUrl("https://www.bank.example/ar-ae/privacy-policy");

        }
    }

    public class PolicyWebViewClient extends WebViewClient {

        public PolicyWebViewClient(WebView pdfView) {
            // Writes the outer activity's webView field; the class has no field of its own.
            webView = pdfView;
            onStart2();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every link loading inside this WebView.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            ViewUtils.onWebPageFinished(this, view, url);
            onStop2();
            // The cache is cleared after each finished page.
            view.clearCache(true);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            onStop2();

        }
    }
}
