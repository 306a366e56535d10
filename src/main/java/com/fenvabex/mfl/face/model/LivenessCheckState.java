package com.fenvabex.mfl.face.model;

import androidx.annotation.Keep;

import com.fenvabex.mfl.face.liveness.LivenessCheck;

/**
 * Progress of one liveness check: which check, its time in seconds, the time taken and its status.
 */
@Keep
public class LivenessCheckState {
    public LivenessCheck livenessCheck;
    public int timeSec;
    public float elapsedTimeSec;
    public ProcessStatus status;

    public LivenessCheckState(LivenessCheck livenessCheck, int timeSec, float elapsedTimeSec, ProcessStatus status) {
        this.livenessCheck = livenessCheck;
        this.timeSec = timeSec;
        this.elapsedTimeSec = elapsedTimeSec;
        this.status = status;
    }
}
