package com.calnevia.live.core

import android.content.res.AssetManager
import android.util.Base64
import app.util.DisplayUtils
import com.auth0.jwt.JWT
import com.auth0.jwt.JWTVerifier
import license.License2
import org.tensorflow.lite.Interpreter
import java.io.File
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec

object NativeLibWrapper {
    external fun sampleNV12(
        to: ByteArray,
        from: ByteArray,
        width: Int,
        height: Int,
        sample: Int
    ): Boolean

    external fun putPairsSwapped(
        to: ByteBuffer,
        position: Int,
        from: ByteArray,
        offset: Int,
        count: Int
    ): Boolean

    external fun extractPlaneCropped(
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
    ): Boolean

    external fun copyPlane(
        from: ByteArray,
        fromOffset: Int,
        fromRowStride: Int,
        fromPixelStride: Int,
        to: ByteBuffer,
        toRowStride: Int,
        toPixelStride: Int,
        width: Int,
        height: Int,
    ): Boolean

    private external fun decryptAsset(assetManager: AssetManager, filename: String): Interpreter

    private external fun decryptByteArray(data: ByteArray, type: Int): ByteArray

    private external fun encryptByteArray(data: ByteArray, type: Int): ByteArray

    private external fun isLicenseValid(
        jarray: ByteArray,
        message: ByteArray,
        sign: ByteArray
    ): Boolean

    private external fun isVirtualEnvironmentDetected(filePath: String): Boolean

    private external fun getJWTToken(): String

    @JvmStatic
    fun loadNativeLibrary() {
        // Must run before any external function here is called, or those calls throw
        // UnsatisfiedLinkError.
        System.loadLibrary("oz_native")
    }

    fun checkLicense(license: License2): Boolean {
        // The key goes in as the UTF-8 bytes of its encoded string, while payload and signature
        // are Base64-decoded first.
        val key = license.encodedPublicKey.toByteArray()
        val payload = DisplayUtils.decodeBase64(license.payloadB64)
        val signature = DisplayUtils.decodeBase64(license.signature)
        val out = isLicenseValid(key, payload, signature)
        return out
    }

    /**
     * decryptData passes type 0, the same type encryptDataAlt passes; encryptData passes 1.
     */
    fun decryptData(data: ByteArray) = decryptByteArray(data, 0)

    fun encryptData(data: ByteArray) = encryptByteArray(data, 1)

    fun encryptDataAlt(data: ByteArray) = encryptByteArray(data, 0)

    fun isRunningInVirtualEnvironment(filesDir: File): Boolean {
        return isVirtualEnvironmentDetected(filesDir.absolutePath)
    }

    fun verifyToken(activationToken: String, token: String?) {
        // Falls back to the built-in key when no usable key is given
        val key = token?.let {
            DisplayUtils.decodePublicKey(it) ?: getJWTToken()
        } ?: getJWTToken()
        // The chosen key must be Base64 X.509 key text, or decoding or generatePublic throws.
        val pubKey = Base64.decode(key, Base64.DEFAULT)
        val spec = X509EncodedKeySpec(pubKey)
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey = keyFactory.generatePublic(spec)
        val algorithm = nb.a_2.s(publicKey as RSAPublicKey, null)
        // The iat claim is skipped; the signature and the other time claims are still checked.
        val verifier: JWTVerifier = JWT
            .require(algorithm)
            .ignoreIssuedAt()
            .build()
        // Returns nothing on success, so a rejected token shows up only as an exception from
        // verify.
        verifier.verify(activationToken)
    }

    fun loadInterpreter(filename: String) =
        decryptAsset(PureLiveLivenessSDK.requireContext.assets, filename)
}
