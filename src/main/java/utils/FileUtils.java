package utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import geometry.LandmarkBox;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * File helpers of the face capture: stores face images in the app's private "faceDir".
 */
public final class FileUtils {

    private static FileUtils instance;

    private FileUtils() {
    }

    public static synchronized FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    /** Saves the bitmap as faceDir/NAME.jpg and returns the file, or null when it can't be written. */
    public File saveBitmap(Bitmap bitmap, String name, Context context) {
        File directory = new ContextWrapper(context).getDir("faceDir", Context.MODE_PRIVATE);
        File file = new File(directory, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The point as {"x": .., "y": ..}; an empty object for no point. */
    public JSONObject pointToJson(LandmarkBox point) throws JSONException {
        JSONObject json = new JSONObject();
        if (point != null) {
            json.put("x", point.getX());
            json.put("y", point.getY());
        }
        return json;
    }

    /** The value's eight bytes, most significant first. */
    public static byte[] longToBytes(long value) {
        return ByteBuffer.allocate(Long.BYTES).putLong(value).array();
    }
}
