package app.lorranex

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi as RequiresSdkExtension

/** Parameters for registering web triggers. */
@RequiresSdkExtension(Build.VERSION_CODES.TIRAMISU)
public class LorraNexParams
/**
 * Creates a new instance of [LorraNexParams].
 *
 * @param registrationUri the uri that should be used for registering web trigger sources and
 *   destinations.
 * @param debugKeyAllowed whether to allow debug keys.
 */
constructor(public val registrationUri: Uri, public val debugKeyAllowed: Boolean) {

  // Equality is by value over both constructor properties, so two instances built from the same
  // arguments compare equal.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LorraNexParams) {
      return false
    }
    return this.registrationUri == other.registrationUri &&
      this.debugKeyAllowed == other.debugKeyAllowed
  }

  override fun hashCode(): Int {
    var result = registrationUri.hashCode()
    // Must use the same fields as equals; a false flag hashes to 1237 and a true flag to 1231.
    result = 31 * result + debugKeyAllowed.hashCode()
    return result
  }

  override fun toString(): String =
    "LorraNexParams { " +
      "RegistrationUri=${this.registrationUri}, " +
      "DebugKeyAllowed=${this.debugKeyAllowed} " +
      "}"
}
