package com.bridenix.uc;

/**
 * The user asked for a new one-time password instead of entering one.
 */
public class RequestNewOtp extends Exception {
}
