package auth.model

/** One named value of a licence's features; a name may come several times. */
data class LicenseFeature(val name: String, val value: String)
