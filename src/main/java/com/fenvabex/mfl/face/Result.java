package com.fenvabex.mfl.face;

import androidx.annotation.Keep;

import com.fenvabex.mfl.face.bestface.BestFaceResult;
import com.fenvabex.mfl.face.liveness.LivenessResult;
import com.fenvabex.mfl.face.model.FeedbackMessage;
import com.fenvabex.mfl.face.model.ProcessStatus;

/**
 * The outcome of a face liveness session, as the identity verification keeps it.
 */
@Keep
public class Result {
    public final BestFaceResult bestFaceResult = new BestFaceResult();
    public final LivenessResult livenessResult = new LivenessResult();
    public FeedbackMessage[] lastWarningMessage;

    /**
     * Clears what the previous capture session left.
     */
    public void resetValues() {
        bestFaceResult.portraits.clear();
        bestFaceResult.status = ProcessStatus.PENDING;
        bestFaceResult.elapsedSec = 0;
        livenessResult.livenessCheckResult.clear();
        lastWarningMessage = null;
    }
}
