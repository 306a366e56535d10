/*
 * Moves image data between Base64 strings and files in the app-private mdr_images directory. To
 * convert a Base64 TIFF, it saves the decoded TIFF, has TiffConverter write a JPEG beside it,
 * reads that JPEG back as Base64 and then empties the whole directory, which also removes any
 * other file saved there.
 */
package util

import android.content.Context
import android.content.ContextWrapper
import android.util.Base64
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import org.beyka.tiffbitmapfactory.TiffConverter

object TiffImageHelper {
    fun encodeFileToBase64(imagePath: String?): String? {
        var encImage: String? = null
        try {
            val chipFaceFile = File(imagePath)
            // The buffer is sized from the file length. A missing file makes FileInputStream throw
            // FileNotFoundException, an IOException, so the result is null.
            val buffer = ByteArray(chipFaceFile.length().toInt())
            val inputStream = FileInputStream(chipFaceFile)
            inputStream.use { it.read(buffer) }
            encImage = Base64.encodeToString(buffer, Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return encImage
    }

    fun convertTifToJpgBase64(tifBase64: String, context: Context): String? {
        AppLogger.logMessage("convertTifToJpg-> invoked")
        val tifpath =
            decodeAndSaveSignature(tifBase64, context, "chipSignature.tif") ?: return null
        // Derives the output path by swapping the extension, so chipSignature.tif becomes
        // chipSignature.jpg in the same directory.
        val jpgPath = tifpath.replace("tif", "jpg")
        val opts = TiffConverter.ConverterOptions()
        // Conversion errors are not thrown, so a failure shows up only when the JPEG is read back.
        opts.throwExceptions = false
        // Caps converter memory at 134217728 bytes, which is 128 MiB.
        opts.availableMemory = 134217728L
        opts.readTiffDirectory = 1
        TiffConverter.convertTiffJpg(tifpath, jpgPath, opts, null)
        val jpgBase64 = encodeFileToBase64(jpgPath)
        // Runs only after encoding, because it deletes both the TIFF and the JPEG.
        clearImageDir(context)
        return jpgBase64
    }

    fun saveImageFile(context: Context, decoded: ByteArray, fileName: String): String {
        var path = ""
        val cw = ContextWrapper(context)
        val directory = cw.getDir("mdr_images", Context.MODE_PRIVATE)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, fileName)
        // A file with the same name is replaced, and the returned path stays empty if writing
        // fails.
        if (file.exists()) {
            file.delete()
        }
        try {
            val fileOutputStream = FileOutputStream(file)
            fileOutputStream.use {
                val bos: OutputStream = BufferedOutputStream(fileOutputStream)
                bos.write(decoded)
                bos.close()
                fileOutputStream.flush()
                fileOutputStream.close()
            }
            path = file.path
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return path
    }

    fun clearImageDir(context: Context) {
        val cw = ContextWrapper(context)
        val directory = cw.getDir("mdr_images", Context.MODE_PRIVATE)
        if (directory.exists()) {
            if (directory.isDirectory) {
                val files = directory.listFiles()
                files?.forEach {
                    it.delete()
                }
            }
        }
    }

    fun decodeAndSaveSignature(signatureImg: String, context: Context, fileName: String): String? {
        // Input that decodes to zero bytes returns null and writes nothing; otherwise the function
        // returns the saved file's path.
        return Base64.decode(signatureImg, Base64.DEFAULT)?.takeIf { it.isNotEmpty() }
            ?.let { bytes ->
                saveImageFile(context, bytes, fileName)
            }
    }

}
