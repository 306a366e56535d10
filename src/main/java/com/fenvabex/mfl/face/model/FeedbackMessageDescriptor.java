package com.fenvabex.mfl.face.model;

import androidx.annotation.Keep;

/**
 * A feedback message with the description of what it reports.
 */
@Keep
public class FeedbackMessageDescriptor {

    private final FeedbackMessage code;
    private final String description;

    public FeedbackMessageDescriptor(FeedbackMessage code, String description) {
        this.code = code;
        this.description = description;
    }

    public FeedbackMessage getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /** One descriptor for each feedback message the SDK reports. */
    public static FeedbackMessageDescriptor[] getFeedbackMessageDescriptor() {
        return new FeedbackMessageDescriptor[]{
                new FeedbackMessageDescriptor(FeedbackMessage.OK, "The operation completed successfully."),
                new FeedbackMessageDescriptor(FeedbackMessage.ACTION_NOT_DETECTED, "The requested action was not detected."),
                new FeedbackMessageDescriptor(FeedbackMessage.ACTION_STOPPED, "The capture was stopped."),
                new FeedbackMessageDescriptor(FeedbackMessage.PARTIAL_FACE_DETECTED, "Only part of the face was detected."),
                new FeedbackMessageDescriptor(FeedbackMessage.INSUFFICIENT_IMAGES, "Not enough images were captured."),
                new FeedbackMessageDescriptor(FeedbackMessage.SPOOFING_DETECTED, "A spoofing attempt was detected."),
                new FeedbackMessageDescriptor(FeedbackMessage.CAMERA_ACCESS_DENIED, "Access to the camera was denied."),
                new FeedbackMessageDescriptor(FeedbackMessage.INCOMPATIBLE_HARDWARE, "The device hardware is not compatible."),
                new FeedbackMessageDescriptor(FeedbackMessage.INVALID_CONFIGURATION, "The configuration is invalid."),
                new FeedbackMessageDescriptor(FeedbackMessage.INVALID_LICENSE, "The licence is invalid."),
                new FeedbackMessageDescriptor(FeedbackMessage.SERVER_FAILURE, "The server reported a failure."),
                new FeedbackMessageDescriptor(FeedbackMessage.SERVER_TIMEOUT, "The server did not answer in time.")
        };
    }
}
