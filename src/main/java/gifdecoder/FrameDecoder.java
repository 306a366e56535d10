package gifdecoder;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

import androidx.annotation.Nullable;

/** Decodes the frames of a GIF image. */
public interface FrameDecoder {
  /**
   * STATUS_UNKNOWN and STATUS_OK are both 0, so a status of 0 cannot tell them apart.
   */
  int STATUS_FORMAT_ERROR = 1;
  int STATUS_OPEN_ERROR = 2;
  int STATUS_PARTIAL_DECODE = 3;
  int STATUS_UNKNOWN = 0;
  int STATUS_OK = 0;

  /**
   * Source retention means the annotation is not kept in compiled classes, so it serves only
   * source-level checks.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface StatusFlag {}

  int getTotalBytes();

  /** Returns the width of the GIF frame. */
  int getWidth();

  /** Returns the height of the GIF frame. */
  int getHeight();

  int getFrameCount();

  @Deprecated
  int getFrameCountLegacy();

  int getCurrentFrameIndex();

  /** Move the animation frame counter forward. */
  void advance();

  /** Gets display duration for specified frame. */
  int getDelay(int n);

  /** Gets display duration for the upcoming frame. */
  int getNextDelay();

  int getLoopCount();

  int getDataSize();

  @NonNull
  ByteBuffer getData();

  /** Reads GIF image from a stream. */
  int read(@Nullable InputStream is, int contentLength);

  /** Reads GIF image from byte[]. */
  int read(@Nullable byte[] data);

  /**
   * Releases the data held by the decoder.
   */
  void clear();

  /** Sets the data to the given header and byte array. */
  void setDataFromBytes(@NonNull GifHeader header, @NonNull byte[] data);

  /** Sets the data to the given header and buffer. */
  void setDataFromBuffer(@NonNull GifHeader header, @NonNull ByteBuffer buffer);

  /** Sets the data to the given header and buffer, subsampled by {@code sampleSize}. */
  void setDataWithSampleSize(@NonNull GifHeader header, @NonNull ByteBuffer buffer, int sampleSize);

  void resetFrame();

  /**
   * Status of the most recent read or decode.
   */
  int getStatus();

  /** Sets preferred {@link android.graphics.Bitmap.Config} for frames. */
  void setDefaultBitmapConfig(@NonNull Bitmap.Config format);

  /**
   * May return null, so check the result before drawing.
   */
  @Nullable
  Bitmap getNextFrame();

  /**
   * Supplies reusable buffers. Each obtain call is paired with its matching release call once the
   * decoder no longer writes to the buffer.
   */
  interface BitmapProvider {
    /** Returns a {@link Bitmap} to put decoded frames into. */
    @NonNull
    Bitmap obtain(int width, int height, @NonNull Bitmap.Config config);

    /**
     * Releases a {@link Bitmap} that will no longer be written to.
     *
     * @param bitmap The {@link Bitmap} to be released.
     * @see #obtain(int, int, Bitmap.Config)
     */
    void release(@NonNull Bitmap bitmap);

    /** Returns a byte array used for decoding and populating the frame {@link Bitmap}. */
    @NonNull
    byte[] obtainByteArray(int size);

    /**
     * Release a byte array used by the decoder to decode frames.
     *
     * @see #obtainByteArray(int)
     */
    void releaseByteArray(@NonNull byte[] bytes);

    /** Returns an int array used for decoding/creating frames. */
    @NonNull
    int[] obtainIntArray(int size);

    /**
     * Releases the int array obtained for decoding frames.
     *
     * @see #obtainIntArray(int)
     */
    void releaseIntArray(@NonNull int[] array);
  }
}
