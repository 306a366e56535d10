/*
 * Opens image streams and reads image orientation for content Uris. open resolves a Uri to a file
 * path through the ContentQuery, checks through the FileHelper that the file exists and is
 * non-empty, and then opens it via the ContentResolver as a file Uri. getOrientation instead opens
 * the Uri directly and runs the Glide header parsers over the stream with the shared ArrayPool.
 */
package thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import androidx.annotation.Nullable;

/**
 * Opens {@link InputStream}s for Uris pointing at images.
 */
public class ThumbStreamOpener {
    public static final String TAG = "ThumbStreamOpener";
    /**
     * Shared by every instance built with the four-argument constructor.
     */
    public static final FileHelper DEFAULT_FILE_HELPER = new FileHelper();
    public final List<ImageHeaderParser> parsers;
    public final ContentResolver contentResolver;
    public final ArrayPool bitmapPool;
    public final ContentQuery contentQuery;
    public final FileHelper fileHelper;

    public ThumbStreamOpener(List<ImageHeaderParser> parsers, ContentQuery contentQuery, ArrayPool bitmapPool, ContentResolver contentResolver) {
        this(parsers, DEFAULT_FILE_HELPER, contentQuery, bitmapPool, contentResolver);
    }

    public ThumbStreamOpener(List<ImageHeaderParser> parsers, FileHelper fileHelper, ContentQuery contentQuery, ArrayPool bitmapPool, ContentResolver contentResolver) {
        this.fileHelper = fileHelper;
        this.contentQuery = contentQuery;
        this.bitmapPool = bitmapPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }

    /**
     * Returns -1 when opening or parsing throws IOException or NullPointerException; otherwise it
     * returns the value from the parsers. The stream is closed in finally, and a failure to close
     * is swallowed so it cannot replace the result.
     */
    public int getOrientation(Uri uri) {
        int result = -1;
        InputStream is = null;

        try {
            is = this.contentResolver.openInputStream(uri);
            result = ImageHeaderParserUtils.getOrientation(this.parsers, is, this.bitmapPool);
        } catch (IOException e) {
            if (Log.isLoggable("ThumbStreamOpener", 3)) {
                String uriString = String.valueOf(uri);
                
            }
        } catch (NullPointerException e) {
            if (Log.isLoggable("ThumbStreamOpener", 3)) {
                String uriString = String.valueOf(uri);
                
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                    ;
                }
            }

        }

        return result;
    }

    /**
     * Returns null rather than throwing when no path is found, the path is empty, or the file is
     * missing or zero bytes. A NullPointerException from the resolver is rethrown as
     * FileNotFoundException carrying both Uris and the original cause.
     */
    public InputStream open(Uri uri) throws FileNotFoundException {
        String filePath = this.queryFilePath(uri);
        if (TextUtils.isEmpty(filePath)) {
            return null;
        } else {
            File file = this.fileHelper.newFile(filePath);
            if (!this.isValidFile(file)) {
                return null;
            } else {
                Uri fileUri = Uri.fromFile(file);

                try {
                    return this.contentResolver.openInputStream(fileUri);
                } catch (NullPointerException e) {
                    throw (FileNotFoundException)(new FileNotFoundException("NPE opening uri: " + uri + " -> " + fileUri)).initCause(e);
                }
            }
        }
    }

    /**
     * Takes the string in column 0 of the first row. A null or empty cursor yields null, and the
     * cursor is closed even if reading throws.
     */
    @Nullable
    public final String queryFilePath(@NonNull Uri uri) {
        String path = null;
        Cursor cursor = this.contentQuery.query(uri);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return path;
    }

    /**
     * Requires both existence and a length above zero, so an existing 0-byte file is rejected.
     */
    public final boolean isValidFile(File file) {
        return this.fileHelper.fileExists(file) && 0L < this.fileHelper.fileLength(file);
    }
}
