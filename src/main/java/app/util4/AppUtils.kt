/*
 * Groups shared helpers: launching a suspend request with Dispatchers.Main and exception mapping,
 * a shared Gson with custom PureLiveAbstractMedia handling, bracketed-value lookup, size swapping,
 * file hashing and a connectivity check. The only state kept between calls is the single Gson
 * instance.
 */
package app.util4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.util.Size
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.calnevia.live.core.StatusListener
import com.calnevia.live.core.model.PureLiveAbstractMedia
import com.calnevia.live.core.model.PureLiveAbstractMediaDeserializer
import com.calnevia.live.core.model.PureLiveAbstractMediaSerializer
import com.calnevia.live.network.NetworkResult
import com.calnevia.live.network.wrap
import java.io.File
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppUtils {

	/**
	 * The adapters cover PureLiveAbstractMedia and every subclass, with one adapter for writing
	 * JSON and one for reading it.
	 */
	private val GSON = GsonBuilder()
		.registerTypeHierarchyAdapter(
			PureLiveAbstractMedia::class.java,
			PureLiveAbstractMediaSerializer()
		)
		.registerTypeHierarchyAdapter(
			PureLiveAbstractMedia::class.java,
			PureLiveAbstractMediaDeserializer())
		.create()

	// Launches the request in the scope and wraps the started job into a NetworkResult
	fun <T> launchWithMapping(
		scope: CoroutineScope,
		suspension: suspend () -> T,
		listener: StatusListener<T>?
	): NetworkResult {
		// The handler receives the suspend call, Dispatchers.Main, the optional listener and
		// PureLiveExceptionMapper, and is itself the launched block.
		return Dispatchers.Main.let { context ->
			val handler = ByteOrderDecoder<T>(
				suspension,
				context,
				listener,
				PureLiveExceptionMapper
			)
			scope.launch(block = handler).wrap()
		}
	}

	// Returns the word in square brackets that directly follows the key
	fun extractBracketedValue(key: String, text: String): String? {
		// The key is inserted into the pattern unescaped, and \w+ accepts only letters, digits and
		// underscore; only the first match counts. Example: key "id" with text "a id[x_9] id[y]"
		// gives "x_9", while "id[a-b]" gives null.
		val regex = (key + "\\[(\\w+)\\]").toRegex()
		val matchResult = regex.find(text)
		return matchResult?.groupValues?.getOrNull(1)
	}

	fun swapSize(size: Size): Size {
		// Example: 1920x1080 becomes 1080x1920.
		return Size(size.height, size.width)
	}

	val gson: Gson get() = GSON

	fun fileMd5(file: File): String? {
		// MD5 produces 16 bytes, which are returned as a 32-character uppercase hex string.
		return computeFileDigest(file, algorithm = "MD5")
	}

	fun computeFileDigest(file: File, algorithm: String): String? {
		// Any failure, such as an unknown algorithm name or an unreadable file, yields null
		// instead of throwing.
		return runCatching {
			val md = MessageDigest.getInstance(algorithm)
			file.inputStream().use { input ->
				val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
				// Reads the file in DEFAULT_BUFFER_SIZE chunks and feeds only the bytes actually
				// read into the digest.
				generateSequence { input.read(buffer) }
					.takeWhile { it != -1 } // Stop when EOF is reached
					.forEach { blockSize ->
						md.update(buffer, 0, blockSize)
					}
			}
			// Convert byte array to hexadecimal format
			md.digest().joinToString("") { byte -> "%02X".format(Locale.ROOT, byte) }
		}.getOrNull() // Handle exceptions, e.g., FileNotFoundException
	}

	fun Context.isNetworkAvailable(): Boolean {
		val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		// The result is false if there is no active network or no capabilities; otherwise any one
		// of the four listed transports counts as available.
		val network = cm.activeNetwork ?: return false
		val caps = cm.getNetworkCapabilities(network) ?: return false

		return caps.hasTransport(TRANSPORT_WIFI) ||
				caps.hasTransport(TRANSPORT_CELLULAR) ||
				caps.hasTransport(TRANSPORT_ETHERNET) ||
				caps.hasTransport(TRANSPORT_BLUETOOTH)
	}

}
