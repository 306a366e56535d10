package app.paymentweb;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class PaymentJsBridge {
    public Context context;
    public String paymentConfig;
    public PaymentCallback callback;

    public PaymentJsBridge(Context context, String paymentConfig, PaymentCallback callback) {
        this.context = context;
        this.paymentConfig = paymentConfig;
        this.callback = callback;
    }

    @JavascriptInterface
    public String getPaymentConfig() {
        // Hands the payment config data to the web page.
        return paymentConfig;
    }

    /**
     * These methods run on the WebView's JavaScript thread, so callbacks arrive off the main
     * thread.
     */
    @JavascriptInterface
    public void completeCallback() {
        // Tells the app that the payment completed successfully.
        callback.onComplete();
    }

    @JavascriptInterface
    public void cancelCallback() {
        // Tells the app that the payment was canceled by the user.
        callback.onCancel();
    }

    @JavascriptInterface
    public void timeoutCallback() {
        // Tells the app that the time has expired.
        callback.onTimeout();
    }

    @JavascriptInterface
    public void errorCallback(String error) {
        // Tells the app that the payment completed with an error.
        callback.onError(error);
    }

    /**
     * Receives the payment outcome from the page. onError gets the error string exactly as the
     * page passed it.
     */
    public interface PaymentCallback {
        void onComplete();

        void onCancel();

        void onTimeout();

        void onError(String error);
    }
}
