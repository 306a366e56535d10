/*
 * Name and type of the raw resource holding the flow configuration.
 */
package com.cyrizo.concierge.guidedoptin.presentation.view

internal const val RESOURCE_NAME = "guided_opt_in_config"

internal const val RESOURCE_RAW_TYPE = "raw"
