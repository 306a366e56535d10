package com.fenvabex.mfl.face.bestface;

import androidx.annotation.Keep;

import com.fenvabex.mfl.face.model.ProcessStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The faces kept from a capture session, the session's status and its time in seconds.
 */
@Keep
public class BestFaceResult {
    public ProcessStatus status = ProcessStatus.PENDING;
    public float elapsedSec;
    public final List<Portrait> portraits = new ArrayList<>();
}
