/*
 * Forwards image-plane copying, byte encryption, license checks and virtual-environment detection
 * to OzNativeStandIn. The calls that take keys or type codes stay private behind small public
 * wrappers. checkLicense decodes the license fields before handing them over. verifyToken builds
 * an RSA public key and checks a JWT signature with it. loadNativeLibrary loads the oz_native
 * library through System.loadLibrary.
 */
package com.calnevia.live.core

import android.content.res.AssetManager
import android.util.Base64
import app.util.decodeBase64
import app.util.decodePublicKey
import com.auth0.jwt.JWT
import com.auth0.jwt.JWTVerifier
import com.auth0.jwt.algorithms.Algorithm
import license.License
import org.tensorflow.lite.Interpreter
import java.io.File
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec

object NativeLibWrapper {
    /**
     * Each image helper passes its arguments through unchanged and returns the Boolean it gets
     * back, with no checks here on sizes, offsets or strides.
     */
    fun sampleNV12(
        to: ByteArray,
        from: ByteArray,
        width: Int,
        height: Int,
        sample: Int
    ): Boolean =
        OzNativeStandIn.sampleNV12(to, from, width, height, sample)

    fun putPairsSwapped(
        to: ByteBuffer,
        position: Int,
        from: ByteArray,
        offset: Int,
        count: Int
    ): Boolean =
        OzNativeStandIn.putPairsSwapped(to, position, from, offset, count)

    fun extractPlaneCropped(
        from: ByteBuffer,
        fromRowStride: Int,
        fromPixelStride: Int,
        fromLeft: Int,
        fromTop: Int,
        fromRight: Int,
        fromBottom: Int,
        to: ByteArray,
        toOffset: Int,
        toPixelStride: Int,
        toShift: Int,
    ): Boolean =
        OzNativeStandIn.extractPlaneCropped(from, fromRowStride, fromPixelStride, fromLeft, fromTop, fromRight, fromBottom, to, toOffset, toPixelStride, toShift)

    fun copyPlane(
        from: ByteArray,
        fromOffset: Int,
        fromRowStride: Int,
        fromPixelStride: Int,
        to: ByteBuffer,
        toRowStride: Int,
        toPixelStride: Int,
        width: Int,
        height: Int,
    ): Boolean =
        OzNativeStandIn.copyPlane(from, fromOffset, fromRowStride, fromPixelStride, to, toRowStride, toPixelStride, width, height)

    /**
     * Only the public wrappers in this object reach these private entry points.
     */
    private fun decryptAsset(assetManager: AssetManager, filename: String): Interpreter =
        OzNativeStandIn.decryptAsset(assetManager, filename)

    private fun decryptByteArray(data: ByteArray, type: Int): ByteArray =
        OzNativeStandIn.decryptByteArray(data, type)

    private fun encryptByteArray(data: ByteArray, type: Int): ByteArray =
        OzNativeStandIn.encryptByteArray(data, type)

    private fun isLicenseValid(
        jarray: ByteArray,
        message: ByteArray,
        sign: ByteArray
    ): Boolean =
        OzNativeStandIn.isLicenseValid(jarray, message, sign)

    private fun isVirtualEnvironmentDetected(filePath: String): Boolean =
        OzNativeStandIn.isVirtualEnvironmentDetected(filePath)

    private fun getJWTToken(): String =
        OzNativeStandIn.getJWTToken()

    @JvmStatic
    fun loadNativeLibrary() {
        System.loadLibrary("oz_native")
    }

    fun checkLicense(license: License): Boolean {
        // The public key goes over as the UTF-8 bytes of its encoded string, while the payload and
        // signature are Base64-decoded first.
        val key = license.encodedPublicKey.toByteArray()
        val payload = decodeBase64(license.payloadB64)
        val signature = decodeBase64(license.signature)
        val out = isLicenseValid(key, payload, signature)
        return out
    }

    /**
     * Each wrapper fixes the type code, and decryptData and encryptDataAlt pass the same one.
     */
    fun decryptData(data: ByteArray) = decryptByteArray(data, 0)

    fun encryptData(data: ByteArray) = encryptByteArray(data, 1)

    fun encryptDataAlt(data: ByteArray) = encryptByteArray(data, 0)

    fun isRunningInVirtualEnvironment(filesDir: File): Boolean {
        return isVirtualEnvironmentDetected(filesDir.absolutePath)
    }

    /**
     * Returns nothing and reports failure only by throwing, from Base64 decoding, key creation,
     * the RSAPublicKey cast or verify.
     */
    fun verifyToken(activationToken: String, token: String?) {
        // Falls back to the built-in key when no usable key is given
        val key = token?.let {
            // A non-null decodePublicKey result must be Base64 text of an X.509-encoded key,
            // because it goes through the same decoding as the built-in key.
            decodePublicKey(it) ?: getJWTToken()
        } ?: getJWTToken()
        val pubKey = Base64.decode(key, Base64.DEFAULT)
        val spec = X509EncodedKeySpec(pubKey)
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey = keyFactory.generatePublic(spec)
        // Passing a null private key gives an Algorithm that can only verify, not sign.
        val algorithm = Algorithm.RSA256(publicKey as RSAPublicKey, null)
        // ignoreIssuedAt skips the iat check, while the signature, and expiry when it is present,
        // are still checked.
        val verifier: JWTVerifier = JWT
            .require(algorithm)
            .ignoreIssuedAt()
            .build()
        verifier.verify(activationToken)
    }

    /**
     * Reads the named asset through the assets of the context returned by
     * PureLiveLivenessSDK.requireContext().
     */
    fun loadInterpreter(filename: String) =
        decryptAsset(PureLiveLivenessSDK.requireContext().assets, filename)
}
