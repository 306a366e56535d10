/*
 * Maps the stored push provider name to a numeric code: a GCM name gives 1, while FCM, an empty
 * value or any other name gives 3.
 */
package com.cyrizo.android.push.utils

import android.content.Context
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.models.PushProviderType

fun returnPushType(context: Context): Long {
    val pushType = SharedElementsFactory.get(context).pushProviderType
    return when {
        pushType == PushProviderType.FCM.name -> {
            3L
        }
        pushType == PushProviderType.GCM.name -> {
            1L
        }
        pushType == "" -> {
            3L
        }
        else -> 3L
    }
}
