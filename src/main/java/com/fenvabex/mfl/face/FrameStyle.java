package com.fenvabex.mfl.face;

import androidx.annotation.Keep;

/**
 * The shape of the frame drawn around the face on the capture screen.
 */
@Keep
public enum FrameStyle {
    OVAL,
    RECTANGLE
}
