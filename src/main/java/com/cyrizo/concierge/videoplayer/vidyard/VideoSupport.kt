/*
 * Builds the player page from a bundled HTML template with the video uuid filled in, and prepares
 * a WebView to run it with JavaScript enabled and a bridge object exposed to page scripts as
 * VidYardAccess.
 */
package com.cyrizo.concierge.videoplayer.vidyard

import android.content.Context
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import java.io.BufferedReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal const val CYRIZO_VIDYARD_HTML_CONTENT_FILE_NAME = "cyrizo_vidyard_content"
internal const val CYRIZO_VIDYARD_HTML_CONTENT_FILE_EXTENTION = ".html"
internal const val CYRIZO_VIDYARD_HTML_CONTENT_FILE = "$CYRIZO_VIDYARD_HTML_CONTENT_FILE_NAME$CYRIZO_VIDYARD_HTML_CONTENT_FILE_EXTENTION"

// Reads the bundled HTML template and fills in the video uuid
internal suspend fun updateHtmlContent(context: Context, uuid: String): String? =
    withContext(Dispatchers.IO) {
        // Reading an asset blocks, so it runs on the IO dispatcher; use closes the reader even if
        // reading throws.
        context.assets.open(CYRIZO_VIDYARD_HTML_CONTENT_FILE).bufferedReader()
            .use<BufferedReader, String?> {
                // Replaces every <uuid> placeholder; htmlEncode escapes characters like quotes and
                // angle brackets so the value stays plain text in the markup.
                it.readText().replace("<uuid>", TextUtils.htmlEncode(uuid))
            }
    }

internal fun setWebSettingsOnWebView(webView: WebView, vidyardPlayer: VidYardPlayer) {
    webView.addJavascriptInterface(VidYardJavaScriptInterface(vidyardPlayer), "VidYardAccess")
    webView.settings.run {
        javaScriptEnabled = true
        cacheMode = WebSettings.LOAD_NO_CACHE
        allowUniversalAccessFromFileURLs = false
        allowFileAccess = false
        loadWithOverviewMode = true
    }
}
