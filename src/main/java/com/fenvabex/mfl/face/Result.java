package com.fenvabex.mfl.face;

/**
 * The outcome of a face liveness session, as the identity verification keeps it.
 */
public class Result {
}
