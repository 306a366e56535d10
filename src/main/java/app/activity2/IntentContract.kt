/*
 * Abstract contract that builds an intent from a typed input and turns a result code plus an
 * optional intent into a typed output.
 */
package app.activity2

import android.content.Context
import android.content.Intent

abstract class IntentContract<I, O> {

    class SynchronousResult<T>(val value: T)

    abstract fun createIntent(
        context: Context,
        input: I
    ): Intent

    abstract fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): O

    /**
     * Returns null by default, meaning no synchronous result is offered.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null
}
