package app.cache;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * An interface for writing data to a file.
 *
 * @param <T> The type of the data that will be written.
 */
public interface FileEncoder<T> {
  /**
   * Writes the given data to the given file using the given {@link Options}.
   *
   * @param data The data to write.
   * @param file The file to write the data to.
   * @param options The options to apply when encoding.
   *
   * @return True if the write was successful.
   */
  boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
