package com.cyrizo.commons.library.encryption

/**
 * TAG has 18 characters, more than the 13 that appendTag accepts, so it leaves the tag unchanged.
 */
internal const val TAG = "cyrizo_encryption"
internal const val TAG_EXCEPTION = "throw excpetion"
