/*
 * Models the results a processing step can report as a sealed hierarchy, so a when over Outcome
 * can be exhaustive. Hint, Failure, Restart and OneShotSuccess carry data, while the remaining
 * cases are stateless singleton objects and Restart's rule defaults to null.
 */
package app.stage

import brasalor.Icon
import android.graphics.Bitmap
import androidx.annotation.StringRes

sealed class Outcome {
    data class Hint(
        @StringRes val messageResId: Int,
        val icon: Icon? = null,
    ) : Outcome()

    data class Failure(val throwable: Throwable) : Outcome()

    data class Restart(val rule: Rule? = null) : Outcome()

    data class OneShotSuccess(val bitmap: Bitmap) : Outcome()

    object Loading : Outcome()

    object Processing : Outcome()

    object Finished : Outcome()

    object Cancelled : Outcome()

    object Timeout : Outcome()

    object Started : Outcome()

    object Idle : Outcome()

    object FrameSkipped : Outcome()

}
