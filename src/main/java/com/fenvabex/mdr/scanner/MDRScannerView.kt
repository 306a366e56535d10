package com.fenvabex.mdr.scanner

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fenvabex.mdr.DocumentReaderSDK
import com.fenvabex.mdr.enums.FeedbackStatus
import app.imageutil.DocLogger

/**
 * The container in the client's layout that shows the document scanner: startDocumentScan puts
 * the scanner fragment (DocumentScannerFragment, made by the activity's fragment factory) into
 * this view; removeView takes it out again. The view's id is the fragment's container id, so it
 * must have one.
 */
@Keep
class MDRScannerView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val fragmentManager
        get() = (context as AppCompatActivity).supportFragmentManager

    private val scannerPage: ScannerPage?
        get() = fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? ScannerPage

    /**
     * Shows a new scanner fragment in this view, replacing any earlier one.
     */
    fun startDocumentScan() {
        DocLogger.debug("invoked")
        try {
            val fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, SCANNER_FRAGMENT)
            fragmentManager.beginTransaction()
                .replace(id, fragment, FRAGMENT_TAG)
                .commit()
        } catch (e: Fragment.InstantiationException) {
            DocLogger.forceDebug("startDocumentScan-> scanner could not be created: ${e.message}")
            DocumentReaderSDK.notifyClient(FeedbackStatus.ERROR, null, "The document scanner could not be started.")
        } catch (e: IllegalArgumentException) {
            DocLogger.forceDebug("startDocumentScan-> exception=${e.message}")
            DocumentReaderSDK.notifyClient(FeedbackStatus.ERROR, null, "The document scanner could not be started.")
        }
    }

    /**
     * Takes the scanner fragment out of this view.
     */
    fun removeView() {
        DocLogger.debug("invoked")
        val fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG) ?: return
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    /** Starts scanning the current page. */
    fun go() {
        scannerPage?.startScanning()
    }

    /** Captures the current page by hand. */
    fun capture() {
        scannerPage?.captureDocumentImage()
    }

    /** The scanner's overlay layer, or null while no scanner is shown. */
    fun getOverlayView(): ViewGroup? = scannerPage?.getOverlayView()

    private companion object {
        const val FRAGMENT_TAG = "fragment_mdr_scanner"
        const val SCANNER_FRAGMENT = "com.fenvabex.mdr.scanner.DocumentScannerFragment"
    }
}
