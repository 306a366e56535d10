/*
 * A decoder that accepts every File, ignoring width, height and options. It returns the same File
 * wrapped in a FileDataFetcher resource.
 */
package app.fileloader;

import androidx.annotation.NonNull;

import app.cache.Options;
import app.cache.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileLoaderFactory implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<File> decode(@NonNull File source, int width, int height, @NonNull Options options) {
        return new FileDataFetcher(source);
    }
}
