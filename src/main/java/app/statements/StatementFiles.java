/*
 * Names, writes and shares .xlsx statement files in the app's external cache directory. getFileUri
 * and getUriForName turn such a file into a FileProvider content URI whose authority is the
 * package name plus .fileprovider, while buildContentUri assembles a URI as plain text.
 */
package app.statements;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.text.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StatementFiles {

    public static File getCacheFile(Context context, String fileName) {
        // getExternalCacheDir can return null when shared storage is unavailable, and File then
        // treats the name as a relative path.
        File fileDir = context.getExternalCacheDir();
        return new File(fileDir, StringUtils.withSuffix(fileName, ".xlsx"));
    }

    public static String buildContentUri(Context context, String fileName){
        return ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("content://")
                .append(context.getPackageName())
                .append(".provider/")
                .append(fileName)
                .append(".xlsx")
                .toString();
    }

    public static Uri getFileUri(Context context, File tempFile) {

        Uri uri = null;
        try {
            // A file outside the provider's configured paths raises IllegalArgumentException,
            // which is turned into a null return.
            uri = FileProvider.getUriForFile(context, (context.getPackageName() + ".fileprovider"),
                    tempFile);
        } catch (IllegalArgumentException e) {
        }

        return uri;
    }

    public static Uri getUriForName(Context context, String filename) {
        File file = getCacheFile(context, filename);
        // Unlike getFileUri, this lets IllegalArgumentException reach the caller.
        return FileProvider.getUriForFile(context, (context.getPackageName() + ".fileprovider"), file);
    }

    /**
     * The file is written to the same path that getCacheFile gives for this name. An IOException
     * reaches the caller, so a failed write is not taken for a written file.
     */
    public static void writeExcelFile(Context context, String fileName, byte[] content) throws IOException {

        File fileDir = context.getExternalCacheDir();

        File file = new File(fileDir, StringUtils.withSuffix(fileName, ".xlsx"));
        try (FileOutputStream fos = new FileOutputStream(file.getAbsolutePath())) {
            fos.write(content);
            fos.flush();
            fos.close();
        }
    }
}
