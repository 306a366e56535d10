package com.cyrizo.fab.viewproviders

/**
 * Internal, so visible only within this module.
 */
internal const val CASH_BACK_CARD_PROVIDER_TAG = "FabCardProviderTag"
