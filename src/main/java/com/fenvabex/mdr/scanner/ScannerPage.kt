package com.fenvabex.mdr.scanner

import android.view.ViewGroup

/**
 * The scanner screen that MDRScannerView hosts (DocumentScannerFragment): what the view asks of it.
 */
interface ScannerPage {
    /** Lets the analyser take the next page. */
    fun startScanning()

    /** Takes the current preview frame as the page image. */
    fun captureDocumentImage()

    /** The layer drawn over the camera preview. */
    fun getOverlayView(): ViewGroup
}
