package geometry;

import com.google.gson.annotations.SerializedName;

/**
 * The landmark points of one face. A point missing from the JSON stays null.
 */
public final class FaceLandmarks {
    @SerializedName("LeftEye")
    private LandmarkBox leftEye;
    @SerializedName("RightEye")
    private LandmarkBox rightEye;
    @SerializedName("LeftEar")
    private LandmarkBox leftEar;
    @SerializedName("RightEar")
    private LandmarkBox rightEar;
    @SerializedName("Mouth")
    private LandmarkBox mouth;
    @SerializedName("Nose")
    private LandmarkBox nose;

    public final LandmarkBox getLeftEye() {
        return this.leftEye;
    }

    public final LandmarkBox getRightEye() {
        return this.rightEye;
    }

    public final LandmarkBox getLeftEar() {
        return this.leftEar;
    }

    public final LandmarkBox getRightEar() {
        return this.rightEar;
    }

    public final LandmarkBox getMouth() {
        return this.mouth;
    }

    public final LandmarkBox getNose() {
        return this.nose;
    }
}
