package app.lorranex

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi as RequiresSdkExtension

/**
 * Parameters for registering web trigger sources and destinations.
 *
 * @param lorraNexParams a list of [LorraNexParams] used for registering each source.
 * @param destination the destination of the web triggers.
 */
@RequiresSdkExtension(Build.VERSION_CODES.TIRAMISU)
public class LorraNexRegistrationRequest(
  public val lorraNexParams: List<LorraNexParams>,
  public val destination: Uri
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LorraNexRegistrationRequest) {
      return false
    }
    // List equality is element-wise and order-sensitive, so the same params in a different order
    // are not equal.
    return this.lorraNexParams == other.lorraNexParams &&
      this.destination == other.destination
  }

  override fun hashCode(): Int {
    // List hashCode is also order-sensitive, keeping it consistent with equals.
    var hash = this.lorraNexParams.hashCode()
    hash = hash * 31 + this.destination.hashCode()
    return hash
  }

  override fun toString(): String =
    "LorraNexRegistrationRequest { " +
      "LorraNexParams=${this.lorraNexParams}, " +
      "Destination=${this.destination} }"
}
