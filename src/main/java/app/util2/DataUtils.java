/*
 * Static helpers that convert date strings, encode bitmaps as Base64, add random digit suffixes,
 * and find the size and file path of Android URIs. The helpers share no state, and most of them
 * swallow their checked exceptions and report failure through the value they return.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

public class DataUtils {

	/**
	 * Parses dateStr with fromFormat and renders it again with toFormat, both in the English
	 * locale. It returns null when parsing fails, so callers must handle null.
	 */
	public static String reformatDate(String fromFormat, String toFormat, String dateStr) {

		SimpleDateFormat sdfInput = new SimpleDateFormat(fromFormat, Locale.ENGLISH);
		SimpleDateFormat sdfOutput = new SimpleDateFormat(toFormat, Locale.ENGLISH);

		String result = null;

		try {
			Date date = sdfInput.parse(dateStr);
			if (date != null) result = sdfOutput.format(date);
			else result="";
		} catch (ParseException ignored) {

		}

		return result;
	}
	
	public static String bitmapToBase64(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The image is written as JPEG at quality 60, and Base64.DEFAULT inserts line breaks into
		// the encoded text.
		image.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * Uses the device's default locale and returns the current time when the string does not
	 * match, so an unparseable value cannot be told apart from now.
	 */
	public static Date parseDate(String dateString, String format) {
		SimpleDateFormat sdfOutput = new SimpleDateFormat(format);
		Date date = new Date();
		try {
			date = sdfOutput.parse(dateString);
		} catch (ParseException ignored) {
		}
		return date;
	}
	/**
	 * There are three outcomes: an empty string for null or empty input, null when parsing fails,
	 * and otherwise the reformatted date.
	 */
	public static String reformatDateIfValid(String fromFormat, String toFormat, String dateStr) {

		String result = "";

		if (StringUtils.isNotEmpty(dateStr)) {

			SimpleDateFormat sdfInput = new SimpleDateFormat(fromFormat, Locale.ENGLISH);
			SimpleDateFormat sdfOutput = new SimpleDateFormat(toFormat, Locale.ENGLISH);

			try {
				Date date = sdfInput.parse(dateStr);

				if (date != null) result = sdfOutput.format(date);
			} catch (ParseException ignored) {
				result = null;
			}

		}
		return result;
	}

	// Appends size random alphanumeric characters to the given string.
	public static String appendPadded(String originalString,int size){
		String newStr;
		if (originalString == null)
			newStr = "";
		else
			newStr = originalString;
		// RandomStringUtils.random with letters false and numbers true picks digits only, and a
		// null original counts as empty, so appendPadded(null, 4) yields four random digits.
		return StringBuilderHelper.newBuilder(newStr).append(RandomStringUtils.random(size,false,true)).toString();
	}

	/**
	 * Content URIs are measured by reading the whole stream in 8 KB chunks, while file URIs use
	 * File.length, which is 0 for a missing file. Other schemes return 0, and a URI without a
	 * scheme throws on scheme.equals.
	 */
	public static long getFileSize(Uri fileUri, Context context) {

		long fileSize = 0;

		String scheme = fileUri.getScheme();

		if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
			try {
				InputStream fileInputStream = context.getContentResolver().openInputStream(fileUri);
				if (fileInputStream != null) {
					try {
						long total = 0;
						byte[] buffer = new byte[8192];
						int read;
						while ((read = fileInputStream.read(buffer)) != -1) {
							total += read;
						}
						// The total is assigned only after the read loop ends, so an error partway
						// through leaves the result at 0 rather than a partial count.
						fileSize = total;
					} finally {
						fileInputStream.close();
					}
				}
			} catch (Exception e) {
				e.toString();
			}

		} else if (scheme.equals(ContentResolver.SCHEME_FILE)) {

			String filePath = fileUri.getPath();
			File file = null;
			try {
				file = new File(filePath);
			} catch (Exception e) {
				e.toString();
			}
			if (file != null) {
				fileSize = file.length();
			}
		}

		return fileSize;
	}

	/**
	 * Queries the MediaStore DATA column and returns its value from the first row. When there is
	 * no cursor, no such column or no row, it falls back to the URI's own path; null input returns
	 * null.
	 */
	public static String getRealPathFromUri(Uri uri, Context context){
		if ( uri == null ) {
			return null;
		}

		final String[] projection = { MediaStore.Images.Media.DATA };


		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

		if( cursor != null ){

			try {
				int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if (column_index >= 0 && cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			} finally {
				cursor.close();
			}
		}

		return uri.getPath();
	}
}
