package app.glide.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.Nullable;
import app.cache.Options;

/**
 * Interface for providing transcode logic converting from a type Z to a type R.
 *
 * @param <Z> The class of the resource that will be transcoded.
 * @param <R> The class of the resource that the input resource will be transcoded to.
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * Transcodes the given resource from Z to R, or returns null.
     *
     * @param resource The resource to transcode.
     * @param options  The set of options to apply during the transcode.
     */
    @Nullable
    Resource<R> transcode(@NonNull Resource<Z> resource, @NonNull Options options);
}
