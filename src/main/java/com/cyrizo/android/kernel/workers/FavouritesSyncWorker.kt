package com.cyrizo.android.kernel.workers

/**
 * The constant names may change freely, but the string values must stay exactly as they are.
 */
const val FAVOURITE_KEY_OLD = "ContentFavourite"
const val NUMBER_OF_RUNS = "timesThatFavouritesHasRun"
