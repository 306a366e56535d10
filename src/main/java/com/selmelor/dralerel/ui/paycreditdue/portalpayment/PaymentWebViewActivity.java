/*
 * Shows a card-payment page in a WebView and decides when to ask the view model for the payment
 * status. Each HTML value from the view model is loaded directly, and each load restarts a
 * ten-minute timer that ends in a status check. The web client calls onStart2 when any page starts
 * and onStop2 when a page fails or hits an SSL error, or when it finishes on any URL other than
 * the payment reference. When the finished URL is the payment reference, onStop2 and the status
 * check run three seconds later instead.
 */
package com.selmelor.dralerel.ui.paycreditdue.portalpayment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.paymentweb.PaymentWebViewModel;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

public class PaymentWebViewActivity extends BaseActivity<PaymentWebViewModel>  {
    /**
     * 10 * 60 * 1000 = 600000 milliseconds, used only as the delay for timeoutRunnable in
     * loadHtml.
     */
    public static final long TIMEOUT_MS = 10 * 60 * 1000; // 10 minutes

    public WebView webView;

    /**
     * Runs the timeout on the main thread; loadHtml and onDestroy pass this same handler and
     * runnable to removeCallbacks, which is how an earlier post gets cancelled.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = this::onPaymentTimeout;

    //region activity config

    @Override
    public String getTitleString() {
        return getString(R.string.card_payment);
    }

    @Override
    public PaymentWebViewModel createViewModel() {
        return new ViewModelProvider(this).get(PaymentWebViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }
    //endregion

    //region abstract

    @Override
    public String getScreenName() {
        return "credit_card_payment_webview";
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so the default back action of finishing the activity does not
        // run here; the press is only logged and passed to the view model.
        logEvent2("user_pays_canceled", "flow_credit_card_payment");
        viewModel.cancelPending();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onRegisterListeners() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        // The value is a percentage, so pages open at 10 percent; the built-in zoom controls let
        // the user enlarge them.
        webView.setInitialScale(10);
        webView.requestFocus(View.FOCUS_DOWN);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks every console message as handled, so the WebView does not
                // log page console output.
                return true;
            }
        });


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                ViewUtils.trackPageFinished(this, view, url);
                super.onPageFinished(view, url);
                // The URL must equal the reference as a whole, ignoring case only; a finished URL
                // with an extra query string does not match and takes the else branch.
                if (url.equalsIgnoreCase(viewModel.getPaymentReference())) {
                    // The check runs 3000 ms after the page finishes; this post uses its own
                    // handler, so onDestroy's removeCallbacks on timeoutHandler does not reach it.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> checkPaymentStatus(), 3000);
                } else {
                    onStop2();
                }
            }

            @Override
            public void onPageStarted(WebView view, String appUrl, Bitmap bitmap) {
                super.onPageStarted(view, appUrl, bitmap);
                onStart2();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the load, so a page with a certificate error is
                // not shown; onStop2 then pairs with the onStart2 from onPageStarted.
                super.onReceivedSslError(view, handler, error);
                onStop2();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                onStop2();
            }

            private void checkPaymentStatus() {
                onStop2();
                viewModel.checkStatus();
            }
        });
        // This static call applies to every WebView in the process, not just this one, and turns
        // off remote inspection of their contents.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    @Override
    public void onInitData() {
        // səhifə yüklənəndə timeout başlasın
        viewModel.getHtmlData().observeNonNull(this, this::loadHtml);
    }
    //endregion

    //region activity config

    @Override
    public void setupViews() {
        webView = findViewById(R.id.pdf_view);
    }
    //endregion

    //region utils

    private void loadHtml(String html) {
        // With a null base URL the markup loads as about:blank, so relative links in it have no
        // origin to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // Each call replaces any pending timeout and schedules checkStatus TIMEOUT_MS after loading
        // is requested, whatever the page does afterwards.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.postDelayed(timeoutRunnable, TIMEOUT_MS);
    }

    @Override
    public void onDestroy() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }

    private void onPaymentTimeout() {
        viewModel.checkStatus();
    }
    //endregion
}
