/*
 * Shows a privacy-policy web page and waits for the user to accept it. setupViews finds the web
 * view and accept button, onRegisterListeners configures the web view and loads the page for the
 * app's language, and onInitObservers wires the button, whose click logs an event and calls
 * acceptTerms on the view model. The inner web client calls onStart2 when it is built and onStop2
 * when a page finishes or fails, so the two calls bracket each load.
 */
package com.bridenix.ui.tnc;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;

import app.flow2.LocaleUtils;

import app.terms.TermsViewModel;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

import androidx.annotation.Nullable;

public class TermsConditionActivity<VM extends TermsViewModel> extends BaseActivity<VM>{

    public WebView webView;
    public Button acceptButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_terms_condition;
    }

    @Override
    public void setupViews() {
        webView = findViewById(AppResources.Id.web_view);
        acceptButton = findViewById(AppResources.Id.btn_accept);
    }

    @Override
    public VM createViewModel() {
        // The provider returns a TermsViewModel, which is cast to the type parameter VM without a
        // runtime check.
        return (VM) new ViewModelProvider(this).get(TermsViewModel.class);
    }

    @Override
    public void onRegisterListeners() {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // The client's constructor calls onStart2, so building it here puts that call before
        // loadUrl below.
        webView.setWebViewClient(new TermsWebViewClient(webView));

        // Every language other than "ar" gets the English page.
        if(LocaleUtils.getLanguage(this).equals("ar")) {
            ViewUtils.trackLoadUrl(webView);
            webView.loadUrl("https://www.bank.example/ar-ae/privacy-policy");
        } else {
            ViewUtils.trackLoadUrl(webView);
            webView.loadUrl("https://www.bank.example/en-ae/privacy-policy");
        }
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(acceptButton, this::onAgreeClicked);
    }

    private void onAgreeClicked(View view) {
        logEvent2("user_agrees_privacy_policy", "flow_splash");
        viewModel.acceptTerms();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public String getScreenName() {
        return "privacy_policy_splash";
    }

    public class TermsWebViewClient extends WebViewClient{

        public TermsWebViewClient(WebView webView) {
            TermsConditionActivity.this.webView = webView;
            onStart2();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load each clicked link itself instead of passing
            // it to another app.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            onStop2();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            ViewUtils.trackPageFinished(this, view, url);
            onStop2();
            // Passing true also drops disk-cached files, so the next visit loads the page again.
            view.clearCache(true);
        }
    }
}
