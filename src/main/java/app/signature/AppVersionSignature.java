/*
 * Produces one cache Key per package name, derived from the installed version code, and memoizes
 * it in a process-wide concurrent map. getSignature looks the name up, builds a key through
 * createSignature on a miss, and keeps whichever key reached the map first. createSignature reads
 * PackageInfo and wraps either the version code as a string, or a random UUID when no info is
 * found, in an ObjectKey. clearCache empties the map so that the next lookup rebuilds the key.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import app.cache.Key;

public final class AppVersionSignature {
	public static final String VERSION_KEY = "AppVersionSignature";
	/**
	 * Keyed by package name and shared by all callers in the process.
	 */
	public static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

	private AppVersionSignature() {
	}

	@Nullable
	public static PackageInfo getPackageInfo2(@NonNull Context context) {
		PackageInfo packageInfo = null;
		try {
			// Flags 0 requests only the basic PackageInfo. An unknown package name leads to the
			// null return below.
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
					/*flags=*/ 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Unresolvable package: fall through and return null.
			context.getPackageName();
		}
		return packageInfo;
	}

	@NonNull
	public static String getVersionString(@Nullable PackageInfo packageInfo) {
		// versionCode 42 gives "42". A null info gives a random UUID, so that key matches no key
		// built in an earlier process.
		return packageInfo != null ? String.valueOf(packageInfo.versionCode)
				: UUID.randomUUID().toString();
	}

	/**
	 * Returns the cached key for the context's package, creating it from the app's version code
	 * (or a random UUID when the package info is unavailable) on first use.
	 */
	@NonNull
	public static Key getSignature(@NonNull Context context) {
		final String packageName = context.getPackageName();
		Key result = signatureCache.get(packageName);
		// If two threads both miss, both build a key, but putIfAbsent makes both of them return
		// whichever key was stored first.
		if (result == null) {
			result = createSignature(context);
			Key alreadyInserted = signatureCache.putIfAbsent(packageName, result);
			if (alreadyInserted != null) {
				result = alreadyInserted;
			}
		}

		return result;
	}

	@NonNull
	public static Key createSignature(@NonNull Context context) {
		PackageInfo packageInfo = getPackageInfo2(context);
		String versionString = getVersionString(packageInfo);
		return new ObjectKey(versionString);
	}

	@VisibleForTesting
	public static void clearCache() {
		signatureCache.clear();
	}
}
