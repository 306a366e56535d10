package com.bridenix.uc;

/**
 * A wrong one-time password was entered and attempts remain (status 485).
 */
public class IncorrectOtpAttemptException extends Exception {
}
