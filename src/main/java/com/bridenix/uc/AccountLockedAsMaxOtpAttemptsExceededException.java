/*
 * Checked exception with no fields, message or custom constructor.
 */
package com.bridenix.uc;

public class AccountLockedAsMaxOtpAttemptsExceededException extends Exception {
}
