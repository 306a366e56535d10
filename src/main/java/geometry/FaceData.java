package geometry;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * One face found in a frame: its box and its landmarks, each null when the JSON has no such key.
 */
public final class FaceData {
    @SerializedName("BoundingBox")
    @Nullable
    private BoundingBox boundingBox;
    @SerializedName("Landmarks")
    @Nullable
    private FaceLandmarks landmarks;

    @Nullable
    public final BoundingBox getBoundingBox() {
        return this.boundingBox;
    }

    @Nullable
    public final FaceLandmarks getLandmarks() {
        return this.landmarks;
    }
}
