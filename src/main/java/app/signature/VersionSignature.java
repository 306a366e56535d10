/*
 * A cache Key made of a version name, a version code and an extra int. It is equal only to another
 * VersionSignature of the same class with all three values equal, and it feeds all three into the
 * disk-cache digest.
 */
package app.signature;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import androidx.annotation.Nullable;
import app.cache.Key;

/**
 * A signature based on a provided app version and version number.
 */
public class VersionSignature implements Key {
	@NonNull
	public final String version;
	public final long versionCode;
	public final int extra;

	/**
	 * @param version     Version name.
	 * @param versionCode Version code.
	 * @param extra       Additional data included in the key.
	 */
	public VersionSignature(@Nullable String version, long versionCode, int extra) {
		// A null version is stored as "", so null and "" yield equal keys.
		this.version = (version == null) ? "" : version;
		this.versionCode = versionCode;
		this.extra = extra;
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		// 8 bytes for the long plus 4 for the int, giving 12 bytes.
		ByteBuffer buffer = ByteBuffer.allocate(
				Long.SIZE / Byte.SIZE
						+ Integer.SIZE / Byte.SIZE);
		buffer.putLong(versionCode).putInt(extra).array();
		// The digest receives the code and the extra in big-endian order (ByteBuffer's default),
		// then the version bytes.
		messageDigest.update(buffer.array());
		messageDigest.update(version.getBytes(CHARSET));
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		VersionSignature other = (VersionSignature) obj;
		if (versionCode != other.versionCode) {
			return false;
		}
		if (extra != other.extra) {
			return false;
		}
		return version.equals(other.version);
	}

	@Override
	public int hashCode() {
		int result = version.hashCode();
		// Folds the long's high half into its low half. For example, versionCode 1L<<32 folds to
		// 1.
		result = 31 * result + (int) (versionCode ^ (versionCode >>> 32));
		result = 31 * result + extra;
		return result;
	}
}
