package com.fenvabex.mfl.face.liveness;

import androidx.annotation.Keep;

/**
 * The liveness actions the user can be asked to perform.
 */
@Keep
public enum LivenessCheck {
    CLOSE_EYES_AND_OPEN,
    SMILE,
    TURN_HEAD_TO_LEFT,
    TURN_HEAD_TO_RIGHT,
    RAISE_HEAD_UP,
    LOWER_HEAD_DOWN,
    BEST_SHOT
}
