/*
 * Builds a DataStore corruption handler that answers a CorruptionException with replacement data
 * from a supplied function.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import java.io.IOException

class ProduceNewDataHandler<T>(val produceNewData: (CorruptionException) -> T) : CorruptionHandler<T> {
    /**
     * The function receives the exception, so it can choose the replacement value.
     */
    @Throws(IOException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T = produceNewData(ex)
}
