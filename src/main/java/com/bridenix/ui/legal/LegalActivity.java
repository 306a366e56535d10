/*
 * Shows HTML text from the view model in a WebView, reloading it each time the view model's legal
 * text emits. A WebViewClient hides the view model's loading state when a page finishes.
 * setupViews must find the WebView before the observer from onInitData or the setup in
 * onInitObservers use it.
 */
package com.bridenix.ui.legal;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;

import legal.LegalViewModel;

/**
 * Legal Activity class
 */
public class LegalActivity extends BaseActivity<LegalViewModel> {

    public static final String EXTRA_TYPE = "type";

    public static final String TYPE_ABOUT_US = "about.us";
    public static final String TYPE_APP_TNC = "app.tnc";
    public static final String TYPE_BIOMETRIC_TNC = "biometric.tnc";
    public static final String TYPE_PRIVACY_POLICY = "privacy.policy";

    public WebView legalWebView;

    /**
     * Configures the WebView on every call, then loads the string as UTF-8 HTML with no base URL
     * or history URL, so the content is rendered inline rather than fetched.
     */
    private void loadHtml(String html) {
        final WebView wv = legalWebView;
        ViewUtils.configureWebView(wv);
        wv.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_legal;
    }

    @Override
    public void setupViews() {
        legalWebView = findViewById(AppResources.Id.legal_web_view);
    }

    @Override
    public void onInitData() {
        viewModel.getLegalText().observe(this, this::loadHtml);
    }

    @Override
    public void onInitObservers() {
        // onPageFinished runs for each completed load, so every new HTML emission ends with
        // ViewUtils being notified and the loading state being hidden.
        final WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ViewUtils.notifyPageFinished(this, view, url);
                viewModel.hideLoading();
            }
        };
        // hide the loading state once the page has finished loading
        legalWebView.setWebViewClient(webViewClient);
    }

    @Override
    public LegalViewModel createViewModel() {
        final ViewModelProvider provider = new ViewModelProvider(this);
        return provider.get(LegalViewModel.class);
    }

}
