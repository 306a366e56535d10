/*
 * A single shared Key that adds no bytes to a disk-cache digest. Because equals is not overridden
 * and only INSTANCE exists, every reference to it compares equal.
 */
package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.cache.Key;

public final class EmptySignature implements Key {
	public static final EmptySignature INSTANCE = new EmptySignature();

	private EmptySignature() {
		// Private constructor.
	}

	@NonNull
	public static EmptySignature getInstance() {
		return INSTANCE;
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		// Do nothing.
	}

	@Override
	public String toString() {
		return "EmptySignature";
	}
}
