package com.fenvabex.mfl.face.model;

import androidx.annotation.Keep;

/**
 * State of the best-face isolation carried in a {@link Feedback}.
 */
@Keep
public class BestFaceIsolationState {
}
