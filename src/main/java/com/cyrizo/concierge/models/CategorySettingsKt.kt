@file:JvmName("CategorySettingsKt")

package com.cyrizo.concierge.models

/**
 * Internal constant used as parent tag for [Logger]
 */
internal const val CATEGORY_SETTINGS_PARSER_TAG: String = "CategorySettings"

/**
 * Constant for **_categories_** key in json
 */
internal const val CATEGORY_CATEGORIES_JSON: String = "categories"

/**
 * Constant for **_name_** key in json
 */
internal const val CATEGORY_NAME_JSON: String = "name"

/**
 * Constant for **_labels_** key in json
 */
internal const val CATEGORY_LABELS_JSON: String = "labels"

/**
 * Constant for **_localizations_** key in json
 */
internal const val CATEGORY_LOCALIZATIONS_JSON: String = "localizations"
