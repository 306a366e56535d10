package com.fenvabex.mfl.face.pl;

/**
 * The outcome of the server's liveness analysis of the captured face.
 */
public enum AnalysisStatus {
    SUCCESS,
    FAILED
}
