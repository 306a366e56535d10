/*
 * Shows either plain text or a web page, depending on the arguments set by newInstance and on any
 * saved state. onViewCreated picks the path: text goes into a scroll view, a valid URL goes to
 * loadWebView, and saved state goes to restoreWebView. loadWebView shows a progress bar and hides
 * the WebView. Its client's onPageFinished then reveals the page and schedules a delayed check
 * that swaps in an error panel if the page has no measured height. onSaveInstanceState writes the
 * loading and errorPresent flags and the URL, so restoreWebView can either reload or restore the
 * WebView and its error panel, and onDestroyView cancels any pending check.
 */
package com.cyrizo.concierge.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.constants.ViewUtils
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This is the delay in milliseconds (15 seconds) between onPageFinished and the empty-page check.
 */
private const val URL_LOADING_MS = 15000L

/**
 * Generic document viewer
 */
class DocumentFragment : Fragment() {
    /**
     * Set from the arguments in onViewCreated, or from the bundle in restoreWebView.
     */
    private var url: String = ""
    private var text: String? = null
    /**
     * True from the start of loadWebView until onPageFinished. It blocks a second load and is
     * saved so that a restore can restart an unfinished load.
     */
    private var loading = false
    /**
     * Set when the delayed check finds a page with no height, then saved and read back so the
     * error panel can be shown again after a restore.
     */
    internal var errorPresent = false
    /**
     * Holds the pending empty-page check, which is replaced on each page finish and cancelled in
     * onDestroyView.
     */
    private var emptyCheckJob: Job? = null

    private fun loadWebView(url: String) {
        // A call made while a load is pending returns without effect, and only onPageFinished
        // clears the flag.
        if (loading) return
        loading = true
        errorPresent = false

        requireView().findViewById<WebView>(R.id.cyrizo_con_fragment_document_webBody)?.let {
            ViewUtils.onLoadUrl(it)
            it.loadUrl(url)
        }

        requireView().findViewById<ProgressBar>(R.id.cyrizo_con_document_fragment_prgLoading)?.visibility = View.VISIBLE

        // The WebView stays hidden until onPageFinished, so only the progress bar shows during the
        // load.
        requireView().findViewById<WebView>(R.id.cyrizo_con_fragment_document_webBody)?.visibility = View.GONE
        with(requireView().findViewById<WebView>(R.id.cyrizo_con_fragment_document_webBody).settings) {
            // Don't cache
            cacheMode = WebSettings.LOAD_NO_CACHE

            javaScriptEnabled = true
            domStorageEnabled = true
        }
        requireView().findViewById<WebView>(R.id.cyrizo_con_fragment_document_webBody)?.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                ViewUtils.onPageFinished(this, view, url)
                // Clearing the flag here lets a later loadWebView call go ahead.
                loading = false
                requireView().findViewById<ProgressBar>(R.id.cyrizo_con_document_fragment_prgLoading)?.visibility = View.GONE

                // Show an error if the page still has no height after the timeout
                emptyCheckJob?.cancel()
                // Runs on Dispatchers.Main because it changes views. This scope is not tied to the
                // fragment, so only the next page finish or onDestroyView cancels the job.
                emptyCheckJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(URL_LOADING_MS)
                    // A measured height-and-state value of 0 or less after 15 seconds counts as a
                    // failed load, while any positive value leaves the page shown.
                    if (view.measuredHeightAndState <= 0) {
                        errorPresent = true

                        requireView().findViewById<WebView>(R.id.cyrizo_con_fragment_document_webBody)?.visibility =
                                View.GONE
                        requireView().findViewById<View>(R.id.cyrizo_con_fragment_document_error_holder)?.visibility =
                                View.VISIBLE
                        requireView().findViewById<TextView>(R.id.offline_fragment_errText)?.text = resources.getString(R.string.cyrizo_streamline_invalid_url)
                        requireView().findViewById<Button>(R.id.offline_fragment_retry_button)?.visibility = View.GONE
                    }
                }
                // This runs at once, before the delayed check, so the page shows first and is
                // replaced by the error panel only if the check fails 15 seconds later.
                requireView().findViewById<View>(R.id.cyrizo_con_fragment_document_error_holder)?.visibility = View.GONE
                requireView().findViewById<WebView>(R.id.cyrizo_con_fragment_document_webBody)?.visibility =
                        View.VISIBLE

                super.onPageFinished(view, url)
            }
        }
    }

    /**
     * Called only from onViewCreated, when saved state exists and no text argument was given.
     */
    private fun restoreWebView(savedInstanceState: Bundle) {
        loading = savedInstanceState.getBoolean("cyrizo_con_loading")
        url = savedInstanceState.getString("cyrizo_con_url") ?: ""
        if (loading) {
            // Reset so that loadWebView does not return early
            loading = false
            loadWebView(url)
        } else {
            // A finished load restores the WebView from the bundle rather than fetching the URL
            // again.
            requireView().findViewById<WebView>(R.id.cyrizo_con_fragment_document_webBody)?.restoreState(savedInstanceState)
            // The saved flag decides whether the error panel or the WebView is made visible.
            errorPresent = savedInstanceState.getBoolean("cyrizo_con_error_present")
            if (errorPresent) {
                requireView().findViewById<View>(R.id.cyrizo_con_fragment_document_error_holder)?.visibility =
                        View.VISIBLE
                requireView().findViewById<WebView>(R.id.cyrizo_con_fragment_document_webBody)?.visibility =
                        View.GONE
                requireView().findViewById<TextView>(R.id.offline_fragment_errText)?.text = resources.getString(R.string.cyrizo_streamline_invalid_url)
                // The retry button stays hidden, as it does in the delayed check in loadWebView.
                requireView().findViewById<Button>(R.id.offline_fragment_retry_button)?.visibility = View.GONE

            } else {
                requireView().findViewById<View>(R.id.cyrizo_con_fragment_document_error_holder)?.visibility =
                        View.GONE
                requireView().findViewById<WebView>(R.id.cyrizo_con_fragment_document_webBody)?.visibility =
                        View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.cyrizo_con_fragment_document,
            container,
            false
        )
    }

    override fun onDestroyView() {
        // Cancelling stops the delayed check from calling requireView after the view is gone,
        // which would throw an IllegalStateException.
        emptyCheckJob?.cancel()
        emptyCheckJob = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // WebView state and the cyrizo_con_ flags share one bundle, which restoreWebView reads
        // back.
        requireView().findViewById<WebView>(R.id.cyrizo_con_fragment_document_webBody)?.saveState(outState)
        outState.putBoolean("cyrizo_con_loading", loading)
        outState.putBoolean("cyrizo_con_error_present", errorPresent)
        // The URL is saved because a restore with loading true reloads it instead of calling
        // restoreState.
        outState.putString("cyrizo_con_url", url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        url = arguments?.getString(EXTRA_URL) ?: ""

        text = arguments?.getString(EXTRA_TEXT)
        // Non-empty text takes precedence over saved state and the URL; otherwise saved state
        // takes precedence over arguments.
        if (savedInstanceState != null && text.isNullOrEmpty()) {
            restoreWebView(savedInstanceState)
        } else if (!text.isNullOrEmpty()) {
            requireView().findViewById<ProgressBar>(R.id.cyrizo_con_document_fragment_prgLoading)?.visibility =
                View.GONE
            requireView().findViewById<WebView>(R.id.cyrizo_con_fragment_document_webBody)?.visibility =
                View.GONE

            requireView().findViewById<ScrollView>(R.id.cyrizo_con_fragment_document_scrollview)?.visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.cyrizo_con_fragment_document_text)?.text =
                text
        } else {
            // An invalid URL only logs an error, and no load is started.
            if (URLUtil.isValidUrl(url)) {
                requireView().findViewById<ScrollView>(R.id.cyrizo_con_fragment_document_scrollview)?.visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.cyrizo_con_fragment_document_text)?.visibility =
                    View.GONE
                // The text views are hidden first, so that only the progress bar and later the
                // WebView are visible.
                loadWebView(url)
            } else {
                Logger.e("DocumentFragment: Invalid URL provided")
            }
        }
    }

    companion object {
        const val EXTRA_TEXT = "cyrizo_con_extra_document_text"
        const val EXTRA_URL = "cyrizo_con_extra_document_url"

        /**
         * Puts both values into the fragment's arguments. In onViewCreated a non-empty text wins
         * over the URL, and a null or empty text leads to the saved-state or URL path.
         */
        fun newInstance(
            url: String,
            text: String?
        ) = DocumentFragment()
            .also {
                val args = Bundle()
                args.putString(EXTRA_URL, url)
                args.putString(EXTRA_TEXT, text)
                it.arguments = args
            }
    }
}
