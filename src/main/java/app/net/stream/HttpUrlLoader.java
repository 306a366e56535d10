/*
 * Turns a GlideUrl into load data whose fetcher is an HttpUrlFetcher, with a timeout read from the
 * TIMEOUT option. When a ModelCache is present, equal GlideUrls map to the first instance seen, so
 * later loads reuse that object. The factory owns one cache of 500 entries and hands it to every
 * loader it builds, so all those loaders share it.
 */
package app.net.stream;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import androidx.annotation.Nullable;

/**
 * Loads {@link InputStream}s from {@link GlideUrl}s using an {@link HttpUrlFetcher}.
 */

public class HttpUrlLoader implements ModelLoader<GlideUrl, InputStream>{
  /**
   * An integer option holding the timeout in milliseconds handed to the fetcher. Defaults to 2500ms.
   */
  public static final Option<Integer> TIMEOUT = Option.memory(
      "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

  @Nullable
  public final ModelCache<GlideUrl, GlideUrl> modelCache;

  public HttpUrlLoader() {
    this(null);
  }

  public HttpUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
    this.modelCache = modelCache;
  }

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height,
      @NonNull Options options) {
    GlideUrl url = model;
    if (modelCache != null) {
      // Width and height are fixed at 0, so the lookup depends on the url alone.
      url = modelCache.get( url, 0, 0);
      if (url == null) {
        // On a miss the model is stored as its own value and becomes the instance returned for
        // later equal urls.
        modelCache.put( model, 0, 0, model);
        url = model;
      }
    }
    // Options.get falls back to the option's default of 2500 when the option is unset, so this
    // unboxing never meets a missing value.
    int timeout = options.get(TIMEOUT);
    // The same url serves as both the source key and the fetcher's target.
    return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
  }

  @Override
  public boolean handles(@NonNull GlideUrl model) {
    // Every GlideUrl is accepted; no scheme check happens here.
    return true;
  }

  /**
   * The default factory for {@link HttpUrlLoader}s.
   */
  public static class HttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
    /**
     * The factory creates this cache once, so it lives as long as the factory and spans all of its
     * loaders.
     */
    public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

    @NonNull
    @Override
    public ModelLoader<GlideUrl, InputStream> build(
        @NonNull MultiModelLoaderFactory multiFactory) {
      return new HttpUrlLoader(modelCache);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
