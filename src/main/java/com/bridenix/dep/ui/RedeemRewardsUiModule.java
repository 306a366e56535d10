package com.bridenix.dep.ui;

/**
 * Module of RedeemRewardsUiComponent; it adds no bindings of its own.
 */
public class RedeemRewardsUiModule {
}
