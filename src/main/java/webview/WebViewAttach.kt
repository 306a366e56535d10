package webview

import android.util.Log
import android.webkit.WebView

/**
 * Checks that the web view sits in a view hierarchy before content is loaded into it; a detached
 * view still loads, and a warning is logged.
 */
fun WebView.ensureAttached() {
    if (parent == null) {
        Log.w("WebView", "Loading content into a web view that has no parent")
    }
}
