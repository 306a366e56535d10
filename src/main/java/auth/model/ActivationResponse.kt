package auth.model

/**
 * The licence server's answer to an activation: a signed JWT whose payload is a VerificationResult.
 */
data class ActivationResponse(val token: String?)
