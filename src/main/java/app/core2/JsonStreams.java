/*
 * Reads a whole stream into memory in 1 KB chunks and parses it as one JSON object. The stream is
 * not closed here, and toString decodes the bytes with the platform default charset.
 */
package app.core2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStreams {
	public static JSONObject readJsonObject(InputStream inputStream) throws IOException, JSONException {
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int length; (length = inputStream.read(buffer)) != -1; ) {
			result.write(buffer, 0, length);
		}
		return new JSONObject(result.toString());
	}
}
