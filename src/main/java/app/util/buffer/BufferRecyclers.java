package app.util.buffer;

import java.lang.ref.SoftReference;

/**
 * Holds thread-local soft references to reusable buffers.
 */
public class BufferRecyclers {
	public final static String TRACK_PROPERTY = "com.fasterxml.jackson.core.util.BufferRecyclers.trackReusableBuffers";

	public final static BufferTracker TRACKER;

	static {
		boolean trackDefault = false;
		try {
			// Security managers may deny access to system properties
			trackDefault = "true".equals(System.getProperty(TRACK_PROPERTY));
		} catch (SecurityException e) { }
		// Read once at class load, and only the exact string "true" turns tracking on. Changing
		// the property later has no effect.
		TRACKER = trackDefault ? BufferTracker.Impl.INSTANCE : null;
	}

	public static final ThreadLocal<SoftReference<TextBuffer>> RECYCLER = new ThreadLocal<>();

	/**
	 * Each thread reuses one buffer, so repeated calls on a thread return the same instance until
	 * it is collected.
	 */
	public static TextBuffer acquireBuffer() {
		final ThreadLocal<SoftReference<TextBuffer>> recycler = RECYCLER;
		final SoftReference<TextBuffer> ref = recycler.get();
		// The soft reference can be cleared under memory pressure. A fresh buffer then replaces it
		// for this thread.
		TextBuffer buf = ref == null  ? null : ref.get();
		if (buf == null) {
			buf = new TextBuffer();
			if (TRACKER != null) {
				recycler.set(TRACKER.track(buf));
			} else {
				recycler.set(new SoftReference<>(buf));
			}
		}
		return buf;
	}

	/**
	 * Returns the number of tracked buffers, or -1 when tracking is off.
	 */
	public static int trackedBufferCount() {
		final BufferTracker t = TRACKER;
		if (t != null) {
			return t.trackedCount();
		}
		return -1;
	}
}
