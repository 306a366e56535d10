package com.bridenix.uc;

/**
 * The one-time password was entered wrongly too many times (status 482).
 */
public class MaxTrialOtp extends Exception {
}
