package app.glide.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries are kept in registration order and lookups return the first match. Earlier registrations
 * therefore win over overlapping later ones. All access is synchronized on the registry.
 */
public class TranscoderRegistry {
  public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

  /**
   * Return a non-null {@link ResourceTranscoder} for the given decoded and
   * transcoded classes, or {@link IdentityTranscoder}.
   *
   * @param decodedClass     The resource class decoded from source data.
   * @param transcodedClass The resource class that will be returned after transcoding.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public synchronized <Z, R> ResourceTranscoder<Z, R> get(
      @NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass) {
    // When the decoded type is already the target type or a subtype, identity is returned before
    // any entry is checked. Registered transcoders for such pairs are never used.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      return (ResourceTranscoder<Z, R>) IdentityTranscoder.identity();
    }
    for (TranscoderEntry<?, ?> entry : transcoders) {
      if (entry.matches(decodedClass, transcodedClass)) {
        return (ResourceTranscoder<Z, R>) entry.transcoder;
      }
    }
    // Never returns null; an unmatched pair fails here.
    throw new IllegalArgumentException("No transcoder registered to transcode from "
        + decodedClass + " to " + transcodedClass);
  }

  /**
   * Returns a non-null list of classes that the given class can be transcoded to.
   *
   * @param resourceClass  The class of the data loaded into memory.
   * @param transcodeClass The class of the data that will be transcoded.
   * @param <Z>            The original data type to decode into.
   * @param <R>            The transcoded data type.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
      @NonNull Class<Z> resourceClass, @NonNull Class<R> transcodeClass) {
    List<Class<R>> transcodeClasses = new ArrayList<>();
    // Same identity short cut as get, giving a single-element list.
    if (transcodeClass.isAssignableFrom(resourceClass)) {
      transcodeClasses.add(transcodeClass);
      return transcodeClasses;
    }

    for (TranscoderEntry<?, ?> entry : transcoders) {
      if (entry.matches(resourceClass, transcodeClass)) {
        // Adds the class once per matching entry, so the list can hold duplicates. An empty list
        // means no conversion exists.
        transcodeClasses.add(transcodeClass);
      }
    }
    return transcodeClasses;
  }

  public synchronized <Z, R> void register(@NonNull Class<Z> decodedClass,
                                           @NonNull Class<R> transcodedClass,
                                           @NonNull ResourceTranscoder<Z, R> transcoder) {
    transcoders.add(new TranscoderEntry<>(decodedClass, transcodedClass, transcoder));
  }

  public static final class TranscoderEntry<Z, R> {
    public final Class<Z> fromClass;
    public final Class<R> toClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public TranscoderEntry(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass,
                    @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.fromClass = fromClass;
      this.toClass = toClass;
      this.transcoder = transcoder;
    }

    /**
     * The entry's source must be the requested source or a supertype, and its output the requested
     * target or a subtype. For example, Bitmap→BitmapDrawable matches a request for
     * Bitmap→Drawable.
     */
    public boolean matches(@NonNull Class<?> fromClass, @NonNull Class<?> toClass) {
      return this.fromClass.isAssignableFrom(fromClass)
          && toClass.isAssignableFrom(this.toClass);
    }
  }
}
