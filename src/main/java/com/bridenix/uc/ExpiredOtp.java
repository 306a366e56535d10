package com.bridenix.uc;

/**
 * The one-time password has expired (status 481): a new one must be generated.
 */
public class ExpiredOtp extends Exception {
}
