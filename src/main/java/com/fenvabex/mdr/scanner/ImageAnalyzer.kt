/*
 * Adapts a lambda to CameraX's ImageAnalysis.Analyzer, forwarding every frame and requesting
 * ScanConfig.previewSize as the default resolution.
 */
package com.fenvabex.mdr.scanner

import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

class ImageAnalyzer(private val callback: (ImageProxy) -> Unit) : ImageAnalysis.Analyzer {
    override fun getDefaultTargetResolution(): Size =
        Size(ScanConfig.previewSize[0], ScanConfig.previewSize[1])

    override fun analyze(image: ImageProxy) = callback(image)
}
