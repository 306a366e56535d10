/*
 * Adapts java.net.URL models to whichever GlideUrl loader the registry supplies. The factory asks
 * MultiModelLoaderFactory for a GlideUrl-to-InputStream loader. Each request wraps the URL in a
 * GlideUrl and delegates to that loader, passing the size and options unchanged.
 */
package app.net.stream;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads images from {@link URL}s using a given loader for {@link GlideUrl}s.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {

  public final ModelLoader<GlideUrl, InputStream> loader;

  public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
    this.loader = urlLoader;
  }

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull URL url, int width, int height,
      @NonNull Options options) {
    // Whatever the delegate returns is passed through, including null when it declines.
    return loader.buildLoadData(new GlideUrl(url), width, height, options);
  }

  @Override
  public boolean handles(@NonNull URL url) {
    // Every URL is claimed here; whether it actually loads is up to the delegate.
    return true;
  }

  /**
   * Factory for loading {@link InputStream}s from {@link URL}s.
   */
  public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
    @NonNull
    @Override
    public ModelLoader<URL, InputStream> build(
        @NonNull MultiModelLoaderFactory factories) {
      return new UrlLoader(factories.build(GlideUrl.class,
          InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
