package app.core2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import lib.ibm.model.Beneficiary;

import org.apache.commons.lang3.StringUtils;

import com.bridenix.AppResources;

public class BeneficiaryImageUtils {
    public static boolean imageExists(final Context context, String id) {
        final String path = context.getFilesDir() + "/beneficiary" + id + ".jpg";
        return new File(path).exists();
    }

    /**
     * Returns false both when the file is absent and when deletion fails.
     */
    public static boolean deleteImage(final Context context, String id) {
        final String path = context.getFilesDir() + "/beneficiary" + id + ".jpg";
        final File file = new File(path);
        return (file.exists() && file.delete());
    }

    /**
     * Runs saveImage on a new thread and returns at once, with no result or completion signal, so
     * imageExists may still be false right after this call. The arguments are uri then id here,
     * but id then uri in saveImage.
     */
    public static void saveImageAsync(final Context context, final String imageUri, final String id) {
        Thread thread = new Thread(() -> {
            BeneficiaryImageUtils.saveImage(context, id, imageUri);
        });
        thread.start();
    }

    public static void saveImage(final Context context, final String id, final String imageUri) {
        FileOutputStream out = null;
        Bitmap bitmap = null;

        try {
            final String path = context.getFilesDir() + "/beneficiary" + id + ".jpg";

            final File file = new File(path);
            // A null bitmap (missing or undecodable source) ends the method before any file is
            // created, so no empty file is left behind.
            bitmap = decodeScaledBitmap(imageUri);
            if (bitmap == null)
                return;

            if (!file.exists())
                file.createNewFile();

            out = new FileOutputStream(file);
            // Quality 100 keeps the JPEG at maximum quality; the only size reduction comes from
            // the sample size used when decoding.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            // Failures are dropped here; the finally block still closes the stream if it was
            // opened.
            e.getMessage();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    public static String getImageUri(final Context context, final String id) {
        return "file://" + context.getFilesDir() + "/beneficiary" + id + ".jpg";
    }

    public static String getInitials(Beneficiary beneficiary) {
        String initial = "";

        // Because initial starts empty, this branch runs whenever the name is non-empty, and a
        // null or empty name returns "". Example: "Ali  Khan" splits on runs of spaces into
        // ["Ali", "Khan"], giving "AK"; "Ali" alone gives "A".
        if (StringUtils.isEmpty(initial) && !StringUtils.isEmpty(beneficiary.getName())) {
            initial = String.valueOf(beneficiary.getName().charAt(0));
        } else {
            return initial;
        }

        String[] split = beneficiary.getName().split(" +");

        if (split.length > 1) {
            initial += split[1].charAt(0);
        }
        return initial;
    }

    public static String formatAsGroups(String accountNumber) {
        if (accountNumber != null) {
            StringBuilder stringBuilder = new StringBuilder(accountNumber);
            // Inserts a space after every four characters, and the step of 5 skips the space just
            // added. Example: "123456789" becomes "1234 5678 9", while an 8-character number
            // becomes "1234 5678" with no trailing space.
            for (int i = 4; i < stringBuilder.length(); i += 5) {
                stringBuilder.insert(i, " ");
            }
            return new String(stringBuilder);
        }
        return "";
    }

    /**
     * Maps the code from StringUtils.substring(accountNumber, 4, 6) to a label. Unknown codes give "".
     * isSupportedCode lists exactly these 26 codes, so add a new code to both.
     */
    public static String getCategoryName(Context context, String accountNumber) {
        // StringUtils.substring clamps the indexes, so a short number gives a shorter or empty
        // code that falls to the default. A null number gives a null code, and switching on null
        // throws NullPointerException.
        String type = StringUtils.substring(accountNumber, 4, 6);

        switch (type) {
            case "10":
                return context.getString(AppResources.string.accountCategory10);
            case "15":
                return context.getString(AppResources.string.accountCategory15);
            case "20":
                return context.getString(AppResources.string.accountCategory20);
            case "30":
                return context.getString(AppResources.string.accountCategory30);
            case "40":
                return context.getString(AppResources.string.accountCategory40);
            case "45":
                return context.getString(AppResources.string.accountCategory45);
            case "50":
                return context.getString(AppResources.string.accountCategory50);
            case "55":
                return context.getString(AppResources.string.accountCategory55);
            case "60":
                return context.getString(AppResources.string.accountCategory60);
            case "65":
                return context.getString(AppResources.string.accountCategory65);
            case "71":
                return context.getString(AppResources.string.accountCategory71);
            case "73":
                return context.getString(AppResources.string.accountCategory73);
            case "75":
                return context.getString(AppResources.string.accountCategory75);
            case "76":
                return context.getString(AppResources.string.accountCategory76);
            case "80":
                return context.getString(AppResources.string.accountCategory80);
            case "81":
                return context.getString(AppResources.string.accountCategory81);
            case "82":
                return context.getString(AppResources.string.accountCategory82);
            case "83":
                return context.getString(AppResources.string.accountCategory83);
            case "84":
                return context.getString(AppResources.string.accountCategory84);
            case "85":
                return context.getString(AppResources.string.accountCategory85);
            case "86":
                return context.getString(AppResources.string.accountCategory86);
            case "87":
                return context.getString(AppResources.string.accountCategory87);
            case "88":
                return context.getString(AppResources.string.accountCategory88);
            case "90":
                return context.getString(AppResources.string.accountCategory90);
            case "95":
                return context.getString(AppResources.string.accountCategory95);
            case "05":
                return context.getString(AppResources.string.accountCategory05);
            default:
                return "";
        }
    }

    /**
     * True only when the code is "73"; short or null numbers yield a code that matches nothing, so
     * they give false.
     */
    public static boolean isCode73(String accountNumber) {
        String[] codes = new String[]{"73"};
        String code = StringUtils.substring(accountNumber, 4, 6);
        return Arrays.asList(codes).indexOf(code) != -1;
    }

    public static boolean isSupportedCode(String accountNumber) {
        String[] codes = new String[]{"73", "10", "45", "65", "05", "55", "20", "40", "50", "80", "30", "15", "60", "90", "95", "71", "75", "76", "81", "85", "86", "82", "83", "84", "87", "88"};
        String code = StringUtils.substring(accountNumber, 4, 6);
        return Arrays.asList(codes).indexOf(code) != -1;
    }

    /**
     * The first decode, with inJustDecodeBounds set, only fills outWidth and outHeight without
     * allocating pixels. The second decode applies the computed sample size and returns null if
     * the file can't be decoded.
     */
    public static Bitmap decodeScaledBitmap(final String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateSampleSize(options);

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Doubles the sample size while both halved dimensions, divided by it, stay at least 100.
     * Example: for 800×600 the halves are 400 and 300, giving 1, then 2, then 4; at 4, 300/4 is
     * 75, so the loop stops with 4, which decodes to about 200×150. Images no larger than 100 on
     * both sides keep 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options) {
        final int requiredSize = 100;

        int width = options.outHeight;
        int height = options.outWidth;
        int inSampleSize = 1;

        if (width > requiredSize || height > requiredSize) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;

            while ((halfWidth / inSampleSize) >= requiredSize && (halfHeight / inSampleSize) >= requiredSize) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
