package res;

/**
 * The liveness SDK's resources under the names its code uses: an alias of {@link R}, one nested
 * class per kind. Each field is the R constant it stands for.
 */
public final class LivenessResources {

    public static final class ColorIds {
        public static final int antiScamBackground = R.color.liveness_anti_scam_background;
        public static final int antiScamFlash = R.color.liveness_anti_scam_flash;
        public static final int antiScamText = R.color.liveness_anti_scam_text;
        public static final int centerHintBackground = R.color.liveness_center_hint_background;
        public static final int centerHintText = R.color.liveness_center_hint_text;
        public static final int customizationBackground = R.color.liveness_customization_background;
        public static final int frameAligned = R.color.liveness_frame_aligned;
        public static final int frameNotAligned = R.color.liveness_frame_not_aligned;
        public static final int toolbarBackground = R.color.liveness_toolbar_background;
        public static final int toolbarCloseButtonColor = R.color.liveness_toolbar_close_button_color;
        public static final int toolbarTitleColor = R.color.liveness_toolbar_title_color;
        public static final int versionLabelText = R.color.liveness_version_label_text;
    }

    public static final class StyleIds {
        public static final int centerHintText = R.style.Liveness_CenterHintText;
        public static final int toolbarTitle = R.style.Liveness_ToolbarTitle;
        public static final int versionLabelText = R.style.Liveness_VersionLabelText;
    }

    public static final class MessageResIds {
        public static final int PROCESSING = R.string.liveness_message_processing;
        public static final int blink = R.string.liveness_message_blink;
        public static final int blinkOrUnderexposedFace = R.string.liveness_message_blink_or_underexposed_face;
        public static final int blur = R.string.liveness_message_blur;
        public static final int brightBackground = R.string.liveness_message_bright_background;
        public static final int darkBackground = R.string.liveness_message_dark_background;
        public static final int hintBlank = R.string.liveness_message_hint_blank;
        public static final int hintEyeBlink = R.string.liveness_message_hint_eye_blink;
        public static final int hintHeadDown = R.string.liveness_message_hint_head_down;
        public static final int hintHeadLeft = R.string.liveness_message_hint_head_left;
        public static final int hintHeadRight = R.string.liveness_message_hint_head_right;
        public static final int hintHeadUp = R.string.liveness_message_hint_head_up;
        public static final int hintScan = R.string.liveness_message_hint_scan;
        public static final int hintSmile = R.string.liveness_message_hint_smile;
        public static final int lowConfidence = R.string.liveness_message_low_confidence;
        public static final int noFace = R.string.liveness_message_no_face;
        public static final int noFaceAndDark = R.string.liveness_message_no_face_and_dark;
        public static final int nonuniformLighting = R.string.liveness_message_nonuniform_lighting;
        public static final int notCentralX = R.string.liveness_message_not_central_x;
        public static final int notCentralY = R.string.liveness_message_not_central_y;
        public static final int notFrontalDown = R.string.liveness_message_not_frontal_down;
        public static final int notFrontalLeftRight = R.string.liveness_message_not_frontal_left_right;
        public static final int notFrontalUp = R.string.liveness_message_not_frontal_up;
        public static final int objectOnFace = R.string.liveness_message_object_on_face;
        public static final int objectOrBlur = R.string.liveness_message_object_or_blur;
        public static final int objectOrLightOrShadowOnFace = R.string.liveness_message_object_or_light_or_shadow_on_face;
        public static final int objectOrOverexposedFace = R.string.liveness_message_object_or_overexposed_face;
        public static final int objectOrUnderexposedFace = R.string.liveness_message_object_or_underexposed_face;
        public static final int overexposedFace = R.string.liveness_message_overexposed_face;
        public static final int overexposedFaceAndBackground = R.string.liveness_message_overexposed_face_and_background;
        public static final int overexposedFaceAndDarkBackground = R.string.liveness_message_overexposed_face_and_dark_background;
        public static final int smile = R.string.liveness_message_smile;
        public static final int smileLater = R.string.liveness_message_smile_later;
        public static final int tooClose = R.string.liveness_message_too_close;
        public static final int tooFar = R.string.liveness_message_too_far;
        public static final int tooManyFaces = R.string.liveness_message_too_many_faces;
        public static final int underexposedFace = R.string.liveness_message_underexposed_face;
    }

    public static final class IconResIds {
        public static final int accessories = R.drawable.liveness_icon_accessories;
        public static final int arrowDown = R.drawable.liveness_icon_arrow_down;
        public static final int arrowLeft = R.drawable.liveness_icon_arrow_left;
        public static final int arrowRight = R.drawable.liveness_icon_arrow_right;
        public static final int arrowUp = R.drawable.liveness_icon_arrow_up;
        public static final int closeEye = R.drawable.liveness_icon_close_eye;
        public static final int fadeDown = R.drawable.liveness_icon_fade_down;
        public static final int fadeLeft = R.drawable.liveness_icon_fade_left;
        public static final int fadeRight = R.drawable.liveness_icon_fade_right;
        public static final int fadeUp = R.drawable.liveness_icon_fade_up;
        public static final int fromSmile = R.drawable.liveness_icon_from_smile;
        public static final int lightOff = R.drawable.liveness_icon_light_off;
        public static final int lightOn = R.drawable.liveness_icon_light_on;
        public static final int openEye = R.drawable.liveness_icon_open_eye;
        public static final int openEyeWide = R.drawable.liveness_icon_open_eye_wide;
        public static final int toSmile = R.drawable.liveness_icon_to_smile;
        public static final int zoomIn = R.drawable.liveness_icon_zoom_in;
        public static final int zoomOut = R.drawable.liveness_icon_zoom_out;
    }

    public static final class IconIds {
        public static final int toolbarCloseIcon = R.drawable.liveness_icon_toolbar_close_icon;
    }
}
