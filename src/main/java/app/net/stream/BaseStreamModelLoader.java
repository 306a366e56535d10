package app.net.stream;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;

import androidx.annotation.Nullable;

/**
 * A base loader for models that can be converted to urls and loaded by a {@link GlideUrl} loader
 * such as {@link HttpUrlLoader}.
 *
 * @param <Model> The type of model that will be translated to a url string.
 */
public abstract class BaseStreamModelLoader<Model> implements ModelLoader<Model, InputStream>{
  public final ModelLoader<GlideUrl, InputStream> modelLoader;
  @Nullable
  public final ModelCache<Model, GlideUrl> modelCache;

  public BaseStreamModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
    this(urlLoader, null);
  }

  public BaseStreamModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader,
      @Nullable ModelCache<Model, GlideUrl> urlCache) {
    this.modelLoader = urlLoader;
    this.modelCache = urlCache;
  }

  @Nullable
  @Override
  public LoadData<InputStream> buildLoadData(@NonNull Model model, int width, int height,
      @NonNull Options options) {
    // Reuse a cached url for this model and size before building a new one.
    GlideUrl url = modelCache != null ? modelCache.get(model, width, height) : null;
    // On a miss, or with no cache, the url is built from the subclass and then cached under this
    // model, width and height.
    if (url == null) {
      String stringUrl = getUrl(model, width, height, options);
      // TextUtils.isEmpty is true for both null and "", so either result returns null before
      // getHeaders is called and before anything is cached.
      if (TextUtils.isEmpty(stringUrl)) {
        return null;
      }
      url = new GlideUrl(stringUrl, getHeaders(
          model, width, height, options));
      if (modelCache != null) {
        modelCache.put(model, width, height, url);
      }
    }

    // Only the primary url is cached, so alternates are requested again on every call, including
    // cache hits.
    List<String> alternateUrls = getAdditionalUrls(model, width, height, options);

    LoadData<InputStream> result = modelLoader.buildLoadData(url, width, height, options);
    // A null result from the delegate is returned as is. Otherwise alternates replace only the
    // alternate keys, and the source key and fetcher come from the delegate.
    if (result != null && !alternateUrls.isEmpty()) {
      return new LoadData<InputStream>(result.sourceKey, toGlideUrls(
              alternateUrls), result.fetcher);
    }
    return result;
  }

  /**
   * Returns a URL, in String form, representing the given model and with the given width and height
   * and any additional options that may alter the url.
   *
   * @param model The model whose url we want to load
   * @param width The width in pixels of the view or target the image will be loaded into
   * @param height The height in pixels of the view or target the image will be loaded into
   * @param options The hints that can be used to further alter the url fetched
   */
  public abstract String getUrl(Model model, int width, int height, Options options);

  /**
   * Returns additional urls for the given model that can be used to retrieve an equivalent or
   * nearly equivalent image.
   *
   * @param model The model whose url we want to load
   * @param width The width in pixels of the view or target the image will be loaded into
   * @param height The height in pixels of the view or target the image will be loaded into
   * @param options The hints that can be used to further alter the url fetched
   * @return An empty list if no additional urls can be tried.
   */
  public List<String> getAdditionalUrls(Model model, int width, int height,
      Options options) {
    return Collections.emptyList();
  }

  /**
   * Returns headers to be attached to the request for an image.
   *
   * <p> Will not be called if {@link #getUrl} returns null or an empty string
   *
   * @param model The model whose url we want to load
   * @param width The width in pixels of the view or target the image will be loaded into
   * @param height The height in pixels of the view or target the image will be loaded into
   * @param options The hints that can be used to further alter the url fetched
   * @see Headers
   * @see Options
   */
  @Nullable
  public Headers getHeaders(Model model, int width, int height,
      Options options) {
    return Headers.DEFAULT;
  }

  /**
   * Each string is wrapped with the one-argument constructor, so getHeaders is never applied to
   * alternates. Order and duplicates are kept as given.
   */
  @NonNull
  public static List<Key> toGlideUrls(
      @NonNull Collection<String> stringUrls) {
    List<Key> glideUrls = new ArrayList<>(stringUrls.size());
    for (String stringUrl : stringUrls) {
      glideUrls.add(new GlideUrl(stringUrl));
    }
    return glideUrls;
  }
}
