package com.fenvabex.mfl.face.liveness;

import androidx.annotation.Keep;

import com.fenvabex.mfl.face.model.LivenessCheckState;

import java.util.ArrayList;
import java.util.List;

/**
 * The liveness checks passed during a capture session.
 */
@Keep
public class LivenessResult {
    public final List<LivenessCheckState> livenessCheckResult = new ArrayList<>();
}
