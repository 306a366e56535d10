/*
 * Turns a content Uri into a Cursor; ThumbStreamOpener reads the file path from column 0.
 */
package thumbnail;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQuery {
    Cursor query(Uri uri);
}
