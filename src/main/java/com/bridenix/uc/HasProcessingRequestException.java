package com.bridenix.uc;

/**
 * Rewards cannot be redeemed while an earlier request is still being processed.
 */
public class HasProcessingRequestException extends Exception {
}
