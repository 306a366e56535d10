/*
 * Hosts a WebView that loads a payment page whose URL arrives from the view model as an event. The
 * header shows a menu button that reports taps to the view model and hides the back button, and
 * the hardware back press does nothing. The WebView is configured once in onRegisterListeners,
 * with JavaScript on and DOM storage off, before any URL is loaded.
 */
package com.bridenix.ui.webpayment;

import webpayment.WebPaymentViewModel;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

public class WebPaymentActivity extends BaseActivity<WebPaymentViewModel> {


    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onRegisterListeners() {
        menuButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        setMenuIcon(AppResources.drawable.ic_menu_action);

        // webView must already be bound by setupViews, because the settings are read from it here.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        // setInitialScale takes a percentage, so the page first renders at 10 percent; with a wide
        // viewport and the built-in zoom controls, the user can zoom in from there.
        webView.setInitialScale(10);
        webView.requestFocus(View.FOCUS_DOWN);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URLs to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.setBackgroundColor(Color.WHITE);
    }


    @Override
    public void onInitData() {
        // Each URL event from the view model goes to loadPage, and each one replaces the current
        // page.
        viewModel.getPaymentUrl().observeEvent(this, this::loadPage);
    }

    @Override
    public void onMenuAction() {
        viewModel.onMenuPressed();
    }

    @Override
    public WebPaymentViewModel createViewModel() {
        return new ViewModelProvider(this).get(WebPaymentViewModel.class);
    }

    private void loadPage(String link) {
        // Checks that setupViews has bound the WebView before a URL is loaded into it.
        ViewUtils.checkNotNull(webView);
        webView.loadUrl(link);
    }

    @Override
    public void onBackPressed() {
        /* Back navigation is disabled on this screen. */
    }

    @Override
    public int getLayoutId() {
        return AppResources.layout.activity_web_payment;
    }

    @Override
    public void setupViews() {
        webView = findViewById(AppResources.id.web_view);
    }
}
