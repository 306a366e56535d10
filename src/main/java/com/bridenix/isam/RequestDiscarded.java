package com.bridenix.isam;

/**
 * The user dropped the request at the login or OTP step (status 473): nothing is shown.
 */
public class RequestDiscarded extends Exception {
}
