/*
 * Helpers for PDF files named <name>.pdf in the app's external cache directory: building the File,
 * saving bytes to it and getting a content URI for sharing it.
 */
package com.bridenix.ui;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import androidx.core.content.FileProvider;
import strings.StringConcat;

public class PdfFiles {

    public static File getPdfFile(Context context, String fileName) {
        return new File(context.getExternalCacheDir(), StringConcat.concat(fileName, ".pdf"));
    }

    public static String getPdfContentUri(Context context, String fileName) {
        // Built by hand with the .provider authority, unlike the FileProvider helpers below, which
        // use .fileprovider.
        return ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("content://")
                .append(context.getPackageName())
                .append(".provider/")
                .append(fileName)
                .append(".pdf")
                .toString();
    }

    public static Uri getFileUri(Context context, File file) {
        // Returns null when FileProvider throws IllegalArgumentException, such as for a file
        // outside its configured paths.
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException ex) {}
        return null;
    }

    public static Uri getPdfFileUri(Context context, String fileName) {
        // Unlike getFileUri, an IllegalArgumentException from FileProvider reaches the caller.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", getPdfFile(context, fileName));
    }

    public static void savePdf(Context context, String fileName, byte[] content) throws IOException {
        // Same path as getPdfFile, so any existing file is overwritten. An IOException reaches the
        // caller, so a failed write is not taken for a saved file.
        File file = new File(context.getExternalCacheDir(), StringConcat.concat(fileName, ".pdf"));

        try (FileOutputStream fs = new FileOutputStream(file.getAbsolutePath())) {
            fs.write(content);

            fs.flush();
            fs.close();
        }
    }
}
