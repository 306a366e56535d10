/*
 * Content provider that serves read-only files from the app's cache directory; query, getType,
 * insert, delete and update do nothing and return null or 0.
 */
package com.bridenix.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import androidx.annotation.Nullable;

public class ShareFileProvider extends ContentProvider {

    /*
     * Override the method to allow files to be shared
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = uri.getPath();
        // Only the text after the last '/' is kept, so "/shared/report.pdf" opens report.pdf
        // directly inside the cache directory, and any folders named in the URI are dropped.
        String filename = path.substring(path.lastIndexOf("/") + 1);
        Context context = getContext();
        File     file    = new File (context.getCacheDir(), filename);
        // The mode argument is ignored and the file always opens read-only; a file that cannot be
        // opened ends in FileNotFoundException.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        // Nothing to do
        return false;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // No cursors returned
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        // No type returned
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // No inserts allowed
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // No deletes allowed
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // No updates allowed
        return 0;
    }
}
