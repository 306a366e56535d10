package app.util4

import com.calnevia.live.core.StatusListener
import com.calnevia.live.exceptions.PureLiveException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The body of a launched SDK task: runs the suspension, then tells the listener on the given
 * context its result, or the error the mapper makes of a failure. A cancelled task tells nothing.
 */
internal class ByteOrderDecoder<T>(
	private val suspension: suspend () -> T,
	private val context: CoroutineContext,
	private val listener: StatusListener<T>?,
	private val mapper: (Throwable) -> PureLiveException
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val result = try {
			Result.success(suspension())
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			Result.failure(e)
		}
		withContext(context) {
			result.fold(
				{ listener?.onSuccess(it) },
				{ listener?.onError(if (it is PureLiveException) it else mapper(it)) }
			)
		}
	}
}
