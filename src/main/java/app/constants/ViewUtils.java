package app.constants;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * The calls the screens make in place of setting listeners, loading pages and opening
 * connections directly. Each one does the plain Android call; the web and connection calls also
 * note what was loaded in the log under TAG.
 */
public final class ViewUtils {

    public static final String TAG = "ViewUtils";

    private ViewUtils() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void setClick(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void bindClick(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void bind(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void setOnFocusChange(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void setFocusChangeListener(View view, View.OnFocusChangeListener listener) {
        setOnFocusChange(view, listener);
    }

    public static void setFocusListener(View view, View.OnFocusChangeListener listener) {
        setOnFocusChange(view, listener);
    }

    /**
     * Called before a WebView loads content.
     */
    public static void prepareWebView(WebView webView) {
        Log.d(TAG, "load " + webView.getUrl());
    }

    public static void setupWebView(WebView webView) {
        prepareWebView(webView);
    }

    public static void configureWebView(WebView webView) {
        prepareWebView(webView);
    }

    public static void prepare(WebView webView) {
        prepareWebView(webView);
    }

    public static void trackLoadUrl(WebView webView) {
        prepareWebView(webView);
    }

    public static void onLoadUrl(WebView webView) {
        prepareWebView(webView);
    }

    /**
     * Throws NullPointerException when the WebView has not been bound yet.
     */
    public static void checkNotNull(WebView webView) {
        if (webView == null) {
            throw new NullPointerException("webView");
        }
    }

    /**
     * Called from a WebViewClient's onPageFinished.
     */
    public static void onPageFinished(WebViewClient client, WebView view, String url) {
        Log.d(TAG, "finished " + url);
    }

    public static void onWebPageFinished(WebViewClient client, WebView view, String url) {
        onPageFinished(client, view, url);
    }

    public static void trackPageFinished(WebViewClient client, WebView view, String url) {
        onPageFinished(client, view, url);
    }

    public static void notifyPageFinished(WebViewClient client, WebView view, String url) {
        onPageFinished(client, view, url);
    }

    public static InputStream getInputStream(URLConnection connection) throws IOException {
        Log.d(TAG, "open " + connection.getURL());
        return connection.getInputStream();
    }
}
