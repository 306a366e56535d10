package app.net.stream;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads http and https {@link Uri}s through a loader for {@link GlideUrl}s.
 */
public class UriLoader implements ModelLoader<Uri, InputStream> {
  /**
   * Matching is exact and case-sensitive. A Uri without a scheme gives null, which this set never
   * contains, so handles is false.
   */
  public static final Set<String> SCHEMES = Collections.unmodifiableSet(
      new HashSet<>(Arrays.asList("http", "https")));

  public final ModelLoader<GlideUrl, InputStream> loader;

  /**
   * Constructor for a UriLoader that wraps a given loader for {@link GlideUrl}s.
   *
   * @param loader The url loader to use for fetching Urls.
   */
  public UriLoader(ModelLoader<GlideUrl, InputStream> loader) {
    this.loader = loader;
  }

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    // Only the Uri's string form is passed on; width, height and options reach the delegate
    // unchanged.
    return loader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return SCHEMES.contains(uri.getScheme());
  }

  /**
   * Factory for loading {@link InputStream}s from http/https {@link Uri}s.
   */
  public static class UriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(
        @NonNull MultiModelLoaderFactory multiFactory) {
      // The delegate is resolved once, when this loader is built, from whatever the multi factory
      // has registered for GlideUrl to InputStream.
      return new UriLoader(multiFactory.build(GlideUrl.class,
          InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
