package auth.model

/**
 * The payload of the activation token: the activation's state and times (epoch seconds), and the
 * licence's features and meter attributes, each as JSON text.
 */
data class VerificationResult(
    val activationId: String,
    val isSuspended: Boolean,
    val issuedAt: Long,
    val expiresAt: Long,
    val features: String?,
    val meterAttributes: String?,
)
