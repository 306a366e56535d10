/*
 * Holds a private key together with its certificate chain.
 */
package app.keystore

import java.security.PrivateKey
import java.security.cert.Certificate

class KeyMaterial(val privateKey: PrivateKey, val chain: Array<Certificate>)
