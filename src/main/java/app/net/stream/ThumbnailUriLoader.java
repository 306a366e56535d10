/*
 * A Glide loader for media store video Uris that answers only thumbnail-sized requests whose
 * VideoDecoder.TARGET_FRAME option equals -1, fetching them through ThumbFetcher's video fetcher.
 * Any other request gets null, which leaves it to other loaders. The factory passes its context
 * on, and each loader keeps the application context.
 */
package app.net.stream;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;

import androidx.annotation.Nullable;

/**
 * Loads thumbnail {@link InputStream}s for media store video {@link Uri}s when the requested
 * target frame marks a thumbnail request.
 */
public class ThumbnailUriLoader implements ModelLoader<Uri, InputStream> {
  public final Context context;

  public ThumbnailUriLoader(Context context) {
    // Holding the application context keeps an Activity that was passed in from being retained.
    this.context = context.getApplicationContext();
  }

  @Nullable
  @Override
  public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    // Both checks must pass. A thumbnail-sized request asking for frame 5 yields null, and so does
    // a large request for frame -1.
    if (MediaStoreUtil.isThumbnailSize(width, height) && isThumbnailRequest(options)) {
      return new LoadData<>(new ObjectKey(uri),
          ThumbFetcher.buildVideoFetcher(context, uri));
    }
    return null;
  }

  @Override
  public boolean handles(@NonNull Uri model) {
    // This checks only that the Uri is a video Uri; size and frame are tested later, in
    // buildLoadData.
    return MediaStoreUtil.isMediaStoreVideoUri(model);
  }

  // A target frame of -1 requests the default thumbnail.
  public final boolean isThumbnailRequest(Options options) {
    Long frame = options.get(VideoDecoder.TARGET_FRAME);
    // The null check guards the unboxing, and the comparison is by value: a frame of -1 gives true
    // and a frame of 5 gives false.
    return frame != null && frame == -1;
  }

  public static class ThumbnailUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public ThumbnailUriLoaderFactory(Context context) {
      this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(
        @NonNull MultiModelLoaderFactory factories) {
      // A new loader per build with no shared state, so teardown has nothing to release.
      return new ThumbnailUriLoader(context);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
