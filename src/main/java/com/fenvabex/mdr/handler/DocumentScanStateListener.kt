package com.fenvabex.mdr.handler

import android.graphics.Bitmap
import androidx.annotation.Keep
import com.fenvabex.mdr.enums.DocumentType

/**
 * Told on the main thread while a scan runs: the page being scanned, feedback for the user and
 * each captured page.
 */
@Keep
interface DocumentScanStateListener {
    fun onStateChange(documentType: DocumentType, pageIndex: Int)

    fun feedbackMessage(message: String)

    fun onImageCaptured(image: Bitmap, documentType: DocumentType, pageIndex: Int)
}
