/*
 * Upload retry settings; construction rejects counts outside 1..5 or a negative timeout.
 */
package brasalor

data class PureLiveUploadMediaSettings(
    val attemptsCount: Int,
    val attemptsTimeout: Long
) {
    init {
        if (attemptsTimeout < 0 || attemptsCount > 5 || attemptsCount < 1) {
            throw IllegalArgumentException()
        }
    }
}
