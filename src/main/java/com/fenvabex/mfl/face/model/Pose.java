package com.fenvabex.mfl.face.model;

import androidx.annotation.Keep;

/**
 * Pose of the face or of the phone carried in a {@link Feedback}.
 */
@Keep
public class Pose {
}
