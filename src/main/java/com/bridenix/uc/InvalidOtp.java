package com.bridenix.uc;

/**
 * The one-time password was not accepted (status 470 or 484).
 */
public class InvalidOtp extends Exception {
}
