/*
 * Wraps a non-null object as a cache Key whose equality, hash and digest bytes all come from that
 * object.
 */
package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.cache.Key;
import com.bumptech.glide.util.Preconditions;
import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

public final class ObjectKey implements Key {
	public final Object object;

	public ObjectKey(@NonNull Object object) {
		// A null argument is rejected here, so the object field is never null.
		this.object = Preconditions.checkNotNull(object);
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		// The digest is fed the bytes of toString in CHARSET. Objects with equal strings therefore
		// produce the same disk key even when equals would tell them apart.
		messageDigest.update(object.toString().getBytes(CHARSET));
	}

	@Override
	public boolean equals(Object o) {
		// Equality is delegated to the wrapped object, which keeps it consistent with hashCode.
		if (o instanceof ObjectKey) {
			ObjectKey other = (ObjectKey) o;
			return object.equals(other.object);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return object.hashCode();
	}

	@Override
	public String toString() {
		return StringBuilderHelper.newBuilder("ObjectKey{object=")
				.append(object)
				.append('}')
				.toString();
	}
}
