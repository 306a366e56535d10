/*
 * Manages app-private storage for logs, videos and captured images. getLogFile keeps a single log
 * file and recreates it once it grows past a size limit. getVideoFile and saveBitmap create files
 * under their own directories, and clearVideoCache and clearMediaCache wipe those directories
 * whole. zipBitmaps packs frames as JPEG entries into a fresh zip, and saveMedia runs
 * MediaCompressor on the IO dispatcher.
 */
package app.support

import android.content.Context
import android.graphics.Bitmap
import app.media.MediaCompressor
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.model.PureLiveAbstractMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal object MediaFiles {

	fun getLogFile() = PureLiveLivenessSDK.requireContext()
		.getDir("logs", Context.MODE_APPEND)
		.also { if (!it.exists()) it.mkdir() }
		.let { File(it, "default.log.txt") }
		.apply {
			// Deleting and then recreating the file resets an oversized log to empty rather than
			// trimming it.
			if (length() > 20_000_000_000) delete()
			if (!exists()) createNewFile()
		}

	fun getVideoFile(context: Context, fileName: String): File = context.run {
			getDir("oz_video", Context.MODE_PRIVATE)
				.also { if (!it.exists()) it.mkdir() }
				.let { File(it, fileName) }
			}
			.apply {
				if (!exists()) createNewFile()
				deleteOnExit()
			}

	/**
	 * Any exception yields null, and a partly written zip stays in the media directory.
	 */
	fun zipBitmaps(context: Context, bitmaps: List<Bitmap>): File? = try {
			File(context.getDir("media", Context.MODE_PRIVATE), "${UUID.randomUUID()}.zip")
				.also {
					ZipOutputStream(it.outputStream().buffered()).use { zipStream ->
						val buffer = ByteArray(size = 8192)

						// Each bitmap is compressed into memory at quality 100, then copied into
						// its own randomly named entry through the shared 8192-byte buffer.
						fun ZipOutputStream.write(bitmap: Bitmap) = ByteArrayOutputStream().use { outputStream ->
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
							putNextEntry(ZipEntry("${UUID.randomUUID()}.jpg"))
							var len: Int
							outputStream.toByteArray().inputStream().buffered().use { inputStream ->
								while (inputStream.read(buffer).also { len = it } != -1) {
									write(buffer, 0, len)
								}
							}
						}

						bitmaps.forEach { zipStream.write(it) }
					}
				}
		}
		catch (ignore: Exception) {
			null
		}

	suspend fun saveMedia(media: PureLiveAbstractMedia) = withContext(Dispatchers.IO) { MediaCompressor(media) }

	/**
	 * A file of length zero, for example when compression wrote nothing, yields null instead of a
	 * path.
	 */
	fun saveBitmap(context: Context, bitmap: Bitmap): String? = context.getDir("oz_media", Context.MODE_PRIVATE)
		.let { File(it, "${UUID.randomUUID()}.jpg") }
		.apply {
			FileOutputStream(this).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
		}
		.takeIf { it.length() > 0 }
		?.absolutePath

	fun clearMediaCache(context: Context) {
		runCatching {
			context.getDir("oz_media", Context.MODE_PRIVATE).also {
				if (it.exists() && it.isDirectory) it.deleteRecursively()
			}
		}
	}

	fun clearVideoCache(context: Context) {
		runCatching {
			context.getDir("oz_video", Context.MODE_PRIVATE).also {
				if (it.exists() && it.isDirectory) it.deleteRecursively()
			}
		}
	}
}
