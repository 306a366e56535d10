package com.calnevia.live.core;

import android.content.res.AssetManager;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.tensorflow.lite.Interpreter;

/**
 * Stands in for the native library oz_native (the liveness SDK's JNI part), which NativeLibWrapper
 * calls. The plane copies are done here in plain JVM code. What needs the library's built-in keys
 * can't be had: encrypted model assets are refused, no built-in JWT key is given, and a licence is
 * never valid. The data encryption uses a key made for this process only.
 */
public final class OzNativeStandIn {

    private static final int IV_SIZE = 12;
    private static final SecretKey[] KEYS = new SecretKey[2];
    private static final SecureRandom RANDOM = new SecureRandom();

    private OzNativeStandIn() {
    }

    /** NV12 downsampling: every (1 << shift)-th pixel of the luma plane and of the chroma pairs. */
    public static boolean sampleNV12(byte[] to, byte[] from, int width, int height, int shift) {
        int step = 1 << shift;
        int outWidth = width >> shift;
        int outHeight = height >> shift;
        if (from.length < width * height * 3 / 2 || to.length < outWidth * outHeight * 3 / 2) {
            return false;
        }
        for (int y = 0; y < outHeight; y++) {
            for (int x = 0; x < outWidth; x++) {
                to[y * outWidth + x] = from[y * step * width + x * step];
            }
        }
        int chroma = width * height;
        int outChroma = outWidth * outHeight;
        for (int y = 0; y < outHeight / 2; y++) {
            for (int x = 0; x < outWidth / 2; x++) {
                int src = chroma + y * step * width + x * step * 2;
                int dst = outChroma + y * outWidth + x * 2;
                to[dst] = from[src];
                to[dst + 1] = from[src + 1];
            }
        }
        return true;
    }

    /** Writes count byte pairs of from, each pair with its two bytes swapped, at position of to. */
    public static boolean putPairsSwapped(ByteBuffer to, int position, byte[] from, int offset, int count) {
        if (from.length < offset + count * 2 || to.capacity() < position + count * 2) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            to.put(position + i * 2, from[offset + i * 2 + 1]);
            to.put(position + i * 2 + 1, from[offset + i * 2]);
        }
        return true;
    }

    /** Copies the crop of a plane, taking every (1 << toShift)-th pixel, to toPixelStride apart. */
    public static boolean extractPlaneCropped(ByteBuffer from, int fromRowStride, int fromPixelStride,
                                              int fromLeft, int fromTop, int fromRight, int fromBottom,
                                              byte[] to, int toOffset, int toPixelStride, int toShift) {
        int step = 1 << toShift;
        int outWidth = (fromRight - fromLeft) >> toShift;
        int outHeight = (fromBottom - fromTop) >> toShift;
        for (int y = 0; y < outHeight; y++) {
            for (int x = 0; x < outWidth; x++) {
                int src = (fromTop + y * step) * fromRowStride + (fromLeft + x * step) * fromPixelStride;
                int dst = toOffset + (y * outWidth + x) * toPixelStride;
                if (src >= from.capacity() || dst >= to.length) {
                    return false;
                }
                to[dst] = from.get(src);
            }
        }
        return true;
    }

    /** Copies a width x height plane from an array to a buffer, each side with its own strides. */
    public static boolean copyPlane(byte[] from, int fromOffset, int fromRowStride, int fromPixelStride,
                                    ByteBuffer to, int toRowStride, int toPixelStride, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int src = fromOffset + y * fromRowStride + x * fromPixelStride;
                int dst = y * toRowStride + x * toPixelStride;
                if (src >= from.length || dst >= to.capacity()) {
                    return false;
                }
                to.put(dst, from[src]);
            }
        }
        return true;
    }

    /** The model assets are encrypted with the library's key, which this stand-in does not have. */
    public static Interpreter decryptAsset(AssetManager assetManager, String filename) {
        throw new IllegalStateException("Model asset " + filename + " can't be decrypted without oz_native");
    }

    public static byte[] encryptByteArray(byte[] data, int type) {
        try {
            byte[] iv = new byte[IV_SIZE];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(type), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(data);
            byte[] out = Arrays.copyOf(iv, IV_SIZE + sealed.length);
            System.arraycopy(sealed, 0, out, IV_SIZE, sealed.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decryptByteArray(byte[] data, int type) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(type), new GCMParameterSpec(128, data, 0, IV_SIZE));
            return cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The licence signature can't be checked without the library: no licence is valid. */
    public static boolean isLicenseValid(byte[] key, byte[] message, byte[] signature) {
        return false;
    }

    /** App cloners run the app from a data folder that is not the system's own. */
    public static boolean isVirtualEnvironmentDetected(String filePath) {
        return filePath.contains("/virtual/") || filePath.contains("/parallel")
                || filePath.matches("/data/(data|user/\\d+)/[^/]+/.+/data/.*");
    }

    /** The built-in token key is the library's; with none, token verification fails. */
    public static String getJWTToken() {
        return "";
    }

    private static synchronized SecretKey key(int type) throws GeneralSecurityException {
        if (KEYS[type] == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            KEYS[type] = generator.generateKey();
        }
        return KEYS[type];
    }
}
