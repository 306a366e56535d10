package auth.model

/**
 * A counted use of the licence: how often it was used and may be used. incrementMode 0 means not
 * counted, 1 counted once per device.
 */
data class MeterAttribute(
    val name: String,
    val uses: Int,
    val allowedUses: Int,
    val incrementMode: Int,
)
