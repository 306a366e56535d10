package com.fenvabex.mfl.face.model;

import androidx.annotation.Keep;

/**
 * State of a liveness check or of the whole liveness process.
 */
@Keep
public enum ProcessStatus {
    PENDING,
    PROCESSING,
    PASSED,
    FAILED,
    TIMEOUT,
    STOPPED
}
