/*
 * Puts the toolkit files on device storage before the toolkit is started. initialize resolves a
 * private app directory, stores its path in NFCReaderSDK.mnrToolKitPath, copies the files under
 * the ToolkitDir asset folder into it and then hands off to ConnectionController. copyAssets reads
 * that shared path, so the field must be set before it runs. copyStream does the byte copying for
 * each file.
 */
package com.fenvabex.mnr.eida

import android.content.Context
import android.content.ContextWrapper
import com.fenvabex.mnr.NFCReaderSDK
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import util.AppLogger

class ToolkitInstaller {

    /**
     * Copies each file listed under the ToolkitDir asset folder into the directory at
     * NFCReaderSDK.mnrToolKitPath. A failure on one file is logged and the loop moves on to the
     * next. When isOverWrite is false, files already present are left as they are.
     */
    fun copyAssets(context: Context, isOverWrite: Boolean) {
        AppLogger.logMessage("invoked")
        val assetManager = context.assets
        var files: Array<String>? = null
        try {
            // If listing fails, files stays null and nothing is copied, but the output directory
            // below is still created.
            files = assetManager.list("ToolkitDir")
        } catch (e: IOException) {
            AppLogger.logMessageAlways("configure-> Failed to get asset file list: " + e.localizedMessage)
        }


        val outDir = File(NFCReaderSDK.mnrToolKitPath)
        if (!outDir.exists()) {
            outDir.mkdirs()
        }


        if (files != null) for (filename in files) {
            var `in`: InputStream? = null
            var out: OutputStream? = null
            try {
                `in` = assetManager.open("ToolkitDir/$filename")

                val outFile = File(outDir.absolutePath + "/" + filename)

                // file is present, do not copy
                if (!isOverWrite && outFile.exists()) {
                    // continue still runs the finally block, so the asset stream opened above is
                    // closed even when the file is skipped.
                    continue
                } else {
                    out = FileOutputStream(outFile)
                    copyStream(`in`, out)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                AppLogger.logMessageAlways("configure-> Failed to copy asset file: $filename" + e.localizedMessage)
            } finally {
                // Each stream is closed in its own try, so a failure closing the input does not
                // stop the output from being closed.
                if (`in` != null) {
                    try {
                        `in`.close()
                    } catch (e: IOException) {
                        AppLogger.logMessageAlways("configure-> Failed to copy asset file: $filename" + e.localizedMessage)
                    }
                }
                if (out != null) {
                    try {
                        out.close()
                    } catch (e: IOException) {
                        AppLogger.logMessageAlways("configure-> Failed to copy asset file: $filename" + e.localizedMessage)
                    }
                }
            }
        }
    }

    /**
     * Copy from a source to a destination.
     * @param inputStream is Input Stream
     * @param out is Output Stream
     */
    fun copyStream(inputStream: InputStream, out: OutputStream): Boolean {
        // Copies in 1024-byte chunks and writes only the count actually read, so a 2500-byte file
        // is written as 1024, 1024 and then 452 bytes.
        val buffer = ByteArray(1024)
        var read: Int
        while (true) {
            read = inputStream.read(buffer)
            if (read == -1) break
            out.write(buffer, 0, read)
        }

        // Read and write errors are thrown rather than returned, so the result is always true once
        // the input reaches end of stream.
        return true
    }

    /**
     * getDir creates the private directory when it is missing. The null check and the fallback to
     * filesDir cover the case where it still does not exist.
     */
    fun getOutputDirectory(context: Context): File {
        val contextWrapper = ContextWrapper(context.applicationContext)
        var file = contextWrapper.getDir("toolkitDir", Context.MODE_PRIVATE)
        // Create the storage directory if it does not exist
        file?.mkdirs()
        if (file == null || !file.exists()) file = context.applicationContext.filesDir
        return file
    }

    /**
     * The order of steps matters. The loading result is sent first, then the toolkit path is set
     * before copyAssets reads it, and every asset is overwritten on each call. Only then does
     * ConnectionController.initializeToolkit receive the IO scope and the same callback.
     */
    fun initialize(context: Context, callback: (result: EIDAResult<Boolean>) -> Unit) {
        AppLogger.logMessage("invoked")
        val scope = CoroutineScope(Dispatchers.IO)
        callback.invoke(EIDAResult.loading())
        NFCReaderSDK.mnrToolKitPath = getOutputDirectory(context).absolutePath
        val myDir = File(NFCReaderSDK.mnrToolKitPath)
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        // Copy files from assets
        copyAssets(context, true)
        ConnectionController.initializeToolkit(context, scope, callback)
    }
}
