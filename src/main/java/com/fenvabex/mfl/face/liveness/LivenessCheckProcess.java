package com.fenvabex.mfl.face.liveness;

import androidx.annotation.Keep;

/**
 * A liveness check to run, with its timeout in seconds and the number of matches it needs.
 */
@Keep
public class LivenessCheckProcess {

    private final LivenessCheck code;
    private final byte timeoutSec;
    private final byte matchNum;

    public LivenessCheckProcess(LivenessCheck code, byte timeoutSec) {
        this(code, timeoutSec, (byte) 1);
    }

    public LivenessCheckProcess(LivenessCheck code, byte timeoutSec, byte matchNum) {
        this.code = code;
        this.timeoutSec = timeoutSec;
        this.matchNum = matchNum;
    }

    public LivenessCheck getCode() {
        return code;
    }

    public int getTimeoutSec() {
        return timeoutSec;
    }

    public int getMatchNum() {
        return matchNum;
    }
}
