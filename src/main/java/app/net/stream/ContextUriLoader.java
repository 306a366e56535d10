/*
 * A Glide model loader for media store image Uris that serves only thumbnail-sized requests,
 * fetching them through ThumbFetcher's image fetcher. For larger sizes it returns null, which
 * leaves the Uri to other registered loaders. The factory passes its context to each loader it
 * builds, and the loader keeps only the application context.
 */
package app.net.stream;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads thumbnail {@link InputStream}s for media store image {@link Uri}s.
 */
public class ContextUriLoader implements ModelLoader<Uri, InputStream> {
  public final Context context;

  public ContextUriLoader(Context context) {
    // Keeping the application context means a loader never holds an Activity that was passed in.
    this.context = context.getApplicationContext();
  }

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    // isThumbnailSize needs both dimensions within the media store thumbnail bounds. An
    // original-size request fails this check.
    if (MediaStoreUtil.isThumbnailSize(width, height)) {
      // The source key is the Uri alone, so width and height play no part in it.
      return new LoadData<>(new ObjectKey(uri),
          ThumbFetcher.buildImageFetcher(context, uri));
    }
    return null;
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // This checks only the kind of Uri. buildLoadData can still decline the request by size.
    return MediaStoreUtil.isMediaStoreImageUri(uri);
  }

  /**
   * Factory for {@link ContextUriLoader}s.
   */
  public static class ContextUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public ContextUriLoaderFactory(Context context) {
      this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(
        @NonNull MultiModelLoaderFactory factories) {
      // Each build makes a new loader and they share nothing, so teardown has nothing to release.
      return new ContextUriLoader(context);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
