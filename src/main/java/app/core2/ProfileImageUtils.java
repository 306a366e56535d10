package app.core2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;
import lib.ibm.model.Applicant;
import org.apache.commons.lang3.StringUtils;

public class ProfileImageUtils {

  public static final String PROFILE_IMAGE_FILE = "/user_profile.jpg";

  public static boolean deleteProfileImage(Context context) {
    File file = new File(context.getFilesDir() + PROFILE_IMAGE_FILE);
    // Returns false both when no file exists and when the deletion fails.
    return file.exists() && file.delete();
  }

  public static void saveBitmapToFile(Context context, String file) {
    File destinationFile = new File(context.getFilesDir() + PROFILE_IMAGE_FILE);
    FileOutputStream fileOutputStream = null;
    try {
      // Any failure, including an unreadable source, is caught below and not passed on, so the
      // caller gets no result.
      Bitmap bitmap = decodeSampledBitmap(file);
      if (!destinationFile.exists()) {
        destinationFile.createNewFile();
      }
      fileOutputStream = new FileOutputStream(destinationFile);
      // Quality 100 keeps the highest JPEG quality, because the pixel size was already cut by the
      // sampled decode.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
      fileOutputStream.flush();
    } catch (Exception ex) {
      ex.getMessage();
    } finally {
      try {
        fileOutputStream.close();
      } catch (Exception ex) {
        ex.getMessage();
      }
    }
  }

  public static void saveProfileImageAsync(Context context, String image) {
    // Runs on a new thread and returns at once, with no completion callback.
    new Thread(() -> saveBitmapToFile(context, image)).start();
  }

  @NonNull
  public static String getInitials(Applicant profile) {
    String initials = "";
    if (profile != null
      && !StringUtils.isEmpty(profile.getFirstName())
      && !StringUtils.isEmpty(profile.getLastName())) {
      // Takes the first character of each name, e.g. "ann" and "lee" give "AL". If either name is
      // empty the result is "".
      initials = initials + profile.getFirstName().charAt(0) + profile.getLastName().charAt(0);
      initials = initials.toUpperCase();
    }
    return initials;
  }

  public static String getProfileImageUri(Context context) {
    return StringBuilderHelper.newBuilder("file://")
      .append(context.getFilesDir())
      .append(PROFILE_IMAGE_FILE)
      .toString();
  }

  public static String getFullName(Applicant applicant) {
    return applicant.getFirstName() + " " + applicant.getLastName();
  }

  public static boolean hasProfileImage(Context context) {
    File file = new File(context.getFilesDir() + PROFILE_IMAGE_FILE);
    return file.exists();
  }

  public static int calculateInSampleSize(BitmapFactory.Options options) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    // The target edge is 100 pixels. Example: 1000x800 halves to 500x400, and the factor grows 1,
    // 2, 4, 8, stopping when 400/8 = 50 falls under 100. That gives 8 and a decode of 125x100.
    if (height > 100 || width > 100) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      while ((halfHeight / inSampleSize) >= 100 && (halfWidth / inSampleSize) >= 100) {
        inSampleSize *= 2;
      }
    }
    return inSampleSize;
  }

  public static Bitmap decodeSampledBitmap(String file) {
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file, options);
    // Calculate inSampleSize
    options.inSampleSize = calculateInSampleSize(options);
    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(file, options);
  }
}
