package config

import java.security.cert.X509Certificate

/**
 * The trust anchors a chip read checks the document signer against. With none, the signer is not
 * checked.
 */
class CardConfig {

    val certificates: MutableList<X509Certificate> = ArrayList()

    fun addCertificates(certificates: List<X509Certificate>) {
        this.certificates.addAll(certificates)
    }
}
