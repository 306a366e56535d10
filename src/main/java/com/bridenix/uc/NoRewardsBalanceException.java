package com.bridenix.uc;

/**
 * The account has no rewards balance to redeem.
 */
public class NoRewardsBalanceException extends Exception {
}
