package com.fenvabex.mfl.face.model;

import androidx.annotation.Keep;

/**
 * Messages the liveness SDK reports about a capture or the process outcome.
 */
@Keep
public enum FeedbackMessage {
    OK,
    ACTION_NOT_DETECTED,
    ACTION_STOPPED,
    PARTIAL_FACE_DETECTED,
    INSUFFICIENT_IMAGES,
    SPOOFING_DETECTED,
    CAMERA_ACCESS_DENIED,
    INCOMPATIBLE_HARDWARE,
    INVALID_CONFIGURATION,
    INVALID_LICENSE,
    SERVER_FAILURE,
    SERVER_TIMEOUT
}
