/*
 * Holds the logging tag used by the opt in view model.
 */
@file:JvmName("OptInViewModelKt")

package com.cyrizo.concierge.viewmodels

const val TAG_OPTIN_MODEL: String = "OptInModel"
