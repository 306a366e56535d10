package com.bridenix.uc;

/**
 * A locked physical card on the account keeps its rewards from being redeemed.
 */
public class NotEligibileForRedemptionException extends Exception {
}
