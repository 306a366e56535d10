package com.fenvabex.mfl.face.liveness;

import androidx.annotation.Keep;

/**
 * A liveness check with its description and the instruction shown to the user.
 */
@Keep
public class LivenessCheckDescriptor {

    private final LivenessCheck code;
    private final String description;
    private final String instruction;

    public LivenessCheckDescriptor(LivenessCheck code, String description, String instruction) {
        this.code = code;
        this.description = description;
        this.instruction = instruction;
    }

    public LivenessCheck getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getInstruction() {
        return instruction;
    }
}
