/*
 * Mutable holder for one face capture: bitmaps, raw bytes, eye points, rotation, feedback and
 * quality. It has no logic; confidence starts at -1.0f and frameCount at 1.
 */
package app.face;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.fenvabex.mfl.face.model.FeedbackMessage;

import geometry.FaceData;

public class FaceCaptureData {

    public Bitmap faceBitmap;
    public Bitmap croppedBitmap;
    public byte[] imageBytes;
    public float confidence = -1.0f;
    public PointF leftEye, rightEye;
    public float rotation;
    public int frameCount = 1;
    public FeedbackMessage[] feedbackMessages;
    public FaceData quality;

}
