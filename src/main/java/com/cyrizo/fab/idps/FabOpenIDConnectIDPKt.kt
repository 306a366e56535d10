/*
 * Holds the plugin ID suffix used in the FabUserData context key, plus a logging tag.
 */
@file:JvmName("FabOpenIDConnectIDPKt")

package com.cyrizo.fab.idps

const val FAB_PLUGIN_ID_USER_DATA = "userdata"

private const val TAG = "FabUserData"
