package com.fenvabex.mnr.passport

import java.io.File
import java.security.KeyStore
import java.security.cert.X509Certificate
import util.AppLogger

/**
 * Loads the country signing (CSCA) certificates that verify a passport's document signer, from a
 * PKCS#12 or JKS key store file placed in the given directory.
 */
class KeyStoreLoader {

    /**
     * The first file named csca.* in the directory that opens as a key store (empty password), or
     * null when there is none.
     */
    fun loadKeyStore(directory: File): KeyStore? {
        val files = directory.listFiles { file -> file.isFile && file.name.startsWith(FILE_PREFIX) }
            ?: return null
        for (file in files) {
            for (type in TYPES) {
                try {
                    val keyStore = KeyStore.getInstance(type)
                    file.inputStream().use { keyStore.load(it, CharArray(0)) }
                    return keyStore
                } catch (e: Exception) {
                    AppLogger.logMessage("loadKeyStore-> ${file.name} is not a $type key store")
                }
            }
        }
        return null
    }

    fun extractCertificates(keyStore: KeyStore): List<X509Certificate> {
        return keyStore.aliases().toList().mapNotNull { keyStore.getCertificate(it) as? X509Certificate }
    }

    private companion object {
        const val FILE_PREFIX = "csca."
        val TYPES = listOf("PKCS12", "JKS", KeyStore.getDefaultType())
    }
}
