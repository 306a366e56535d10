package security

import android.util.Base64

import java.security.SecureRandom

object RandomTokenGenerator {
  private val random = SecureRandom()

  /**
   * Generates a random 40-byte token, Base64-encoded without line wraps.
   */
  fun generateToken(): String {
    val byteArray = ByteArray(40)
    random.nextBytes(byteArray)
    // 40 bytes encode to 56 characters, ending in two '=' padding characters.
    return Base64.encodeToString(byteArray, Base64.NO_WRAP)
  }
}
