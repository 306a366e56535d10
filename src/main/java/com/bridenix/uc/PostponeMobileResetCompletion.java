package com.bridenix.uc;

/**
 * The user chose to finish the mobile number reset later.
 */
public class PostponeMobileResetCompletion extends Exception {
}
