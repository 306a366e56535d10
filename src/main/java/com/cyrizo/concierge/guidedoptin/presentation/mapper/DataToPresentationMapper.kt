/*
 * Turns a GuidedOptInEntity, whose texts and images are given as resource names, into the
 * GuidedOptIn presentation model, whose fields are integer resource identifiers looked up by name
 * in the supplied package. The top-level map builds four sections by calling the overloaded map
 * chosen by each argument's static entity type, then logs the result. Every section mapper follows
 * the same path: look up each named string, replace an identifier of 0 with a fixed fallback name,
 * and map every list item in order. The mapper keeps no state, so calls can come in any order.
 */
package com.cyrizo.concierge.guidedoptin.presentation.mapper

import android.content.res.Resources
import com.cyrizo.concierge.guidedoptin.domain.entity.BenefitsOptInEntity
import com.cyrizo.concierge.guidedoptin.domain.entity.ConciergeOptOutEntity
import com.cyrizo.concierge.guidedoptin.domain.entity.GuidedOptInEntity
import com.cyrizo.concierge.guidedoptin.domain.entity.LocationOptInEntity
import com.cyrizo.concierge.guidedoptin.domain.entity.NotificationsOptInEntity
import com.cyrizo.concierge.guidedoptin.presentation.model.BenefitsOptIn
import com.cyrizo.concierge.guidedoptin.presentation.model.BenefitsOptInItem
import com.cyrizo.concierge.guidedoptin.presentation.model.ConciergeOptOut
import com.cyrizo.concierge.guidedoptin.presentation.model.ConciergeOptOutItem
import com.cyrizo.concierge.guidedoptin.presentation.model.GuidedOptIn
import com.cyrizo.concierge.guidedoptin.presentation.model.LocationOptIn
import com.cyrizo.concierge.guidedoptin.presentation.model.LocationOptInItem
import com.cyrizo.concierge.guidedoptin.presentation.model.NotificationsOptIn
import com.cyrizo.concierge.guidedoptin.presentation.model.NotificationsOptInItem
import com.cyrizo.concierge.guidedoptin.log

const val TAG = "DataToPresentationMapper"
/**
 * Resource type names passed to Resources.getIdentifier, matching the string and drawable resource
 * folders.
 */
const val RESOURCE_TYPE_STRING = "string"
const val RESOURCE_TYPE_DRAWABLE = "drawable"

class DataToPresentationMapper {

    /**
     * Sections are mapped in field order, and the finished model is logged through also, which
     * hands it back unchanged.
     */
    fun map(res: Resources, packageName: String, model: GuidedOptInEntity): GuidedOptIn =
        GuidedOptIn(
            benefitsOptIn = map(res, packageName, model.benefits),
            locationOptIn = map(res, packageName, model.location),
            notificationsOptIn = map(res, packageName, model.notifications),
            conciergeOptOut = map(res, packageName, model.conciergeOptOut)
        ).also { log(false, TAG, "Presentation Guided Opt-In model: $it") }

    // region Benefits Opt-in
    // Unresolved resource names (identifier 0) fall back to the bundled defaults
    fun map(res: Resources, packageName: String, entity: BenefitsOptInEntity): BenefitsOptIn {
        // For example, if entity.title names a string absent from packageName, getIdentifier
        // returns 0, takeIf turns that into null and the elvis looks up
        // cyrizo_guided_benefits_title instead; the fallback lookup is not checked itself, so it
        // can still yield 0.
        val title: Int = res.getIdentifier(entity.title, RESOURCE_TYPE_STRING, packageName).takeIf { it != 0 }
            ?: res.getIdentifier("cyrizo_guided_benefits_title", RESOURCE_TYPE_STRING, packageName)
        // Filled in entity order below; an empty entity.content gives an empty list here, not the
        // three default items of BenefitsOptIn.
        val content: MutableList<BenefitsOptInItem> = mutableListOf()
        val disclaimer: Int = res.getIdentifier(entity.disclaimer, RESOURCE_TYPE_STRING, packageName).takeIf { it != 0 }
            ?: res.getIdentifier("cyrizo_guided_benefits_disclaimer", RESOURCE_TYPE_STRING, packageName)
        val buttonTitle: Int = res.getIdentifier(entity.buttonTitle, RESOURCE_TYPE_STRING, packageName).takeIf { it != 0 }
            ?: res.getIdentifier("cyrizo_guided_continue_text", RESOURCE_TYPE_STRING, packageName)
        entity.content.forEach {
            // Images get no fallback: an unknown drawable name leaves image as 0.
            val buttonImage = res.getIdentifier(it.image, RESOURCE_TYPE_DRAWABLE, packageName)
            // A blank body, including one of only whitespace, skips the lookup and goes straight
            // to the shared empty-string resource, which is also used when a non-blank name does
            // not resolve.
            val buttonBody = if (it.body.isNotBlank()) {
                res.getIdentifier(it.body, RESOURCE_TYPE_STRING, packageName).takeIf { id -> id != 0 }
                    ?: res.getIdentifier("cyrizo_guided_empty_string", RESOURCE_TYPE_STRING, packageName)
            } else res.getIdentifier("cyrizo_guided_empty_string", RESOURCE_TYPE_STRING, packageName)

            content.add(
                BenefitsOptInItem(
                    image = buttonImage,
                    body = buttonBody
                )
            )
        }

        // Every field is passed explicitly, so none of the data class defaults apply;
        // disclaimerCheckBox is copied unchanged from the entity.
        return BenefitsOptIn(
            title = title,
            content = content,
            disclaimer = disclaimer,
            disclaimerCheckBox = entity.disclaimerCheckBox,
            buttonTitle = buttonTitle
        )
    }
    //endregion

    //region Location Opt-in
    fun map(res: Resources, packageName: String, entity: LocationOptInEntity): LocationOptIn {
        // Same lookup-then-fallback rule as the benefits section, with the location title as
        // fallback.
        val title: Int = res.getIdentifier(entity.title, RESOURCE_TYPE_STRING, packageName).takeIf { it != 0 }
            ?: res.getIdentifier("cyrizo_guided_location_title", RESOURCE_TYPE_STRING, packageName)
        // next and skip share their continue and skip fallback strings with the notifications
        // section.
        val next: Int = res.getIdentifier(entity.next, RESOURCE_TYPE_STRING, packageName).takeIf { it != 0 }
            ?: res.getIdentifier("cyrizo_guided_continue_text", RESOURCE_TYPE_STRING, packageName)
        val skip: Int = res.getIdentifier(entity.skip, RESOURCE_TYPE_STRING, packageName).takeIf { it != 0 }
            ?: res.getIdentifier("cyrizo_guided_skip_text", RESOURCE_TYPE_STRING, packageName)
        val info: MutableList<LocationOptInItem> = mutableListOf()

        // Same per-item rule as benefits: an unresolved image stays 0, and a blank or unresolved
        // body becomes cyrizo_guided_empty_string.
        entity.info.forEach {
            val buttonImage = res.getIdentifier(it.image, RESOURCE_TYPE_DRAWABLE, packageName)
            val buttonBody = if (it.body.isNotBlank()) {
                res.getIdentifier(it.body, RESOURCE_TYPE_STRING, packageName).takeIf { id -> id != 0 }
                    ?: res.getIdentifier("cyrizo_guided_empty_string", RESOURCE_TYPE_STRING, packageName)
            } else res.getIdentifier("cyrizo_guided_empty_string", RESOURCE_TYPE_STRING, packageName)

            info.add(
                LocationOptInItem(
                    image = buttonImage,
                    body = buttonBody
                )
            )
        }

        // exclude goes in positionally as the first constructor argument and is copied unchanged;
        // next and skip land in nextTitle and skipTitle.
        return LocationOptIn(
            entity.exclude,
            title = title,
            info = info,
            nextTitle = next,
            skipTitle = skip
        )
    }
    //endregion

    //region Notifications Opt-in
    fun map(res: Resources, packageName: String, entity: NotificationsOptInEntity): NotificationsOptIn {
        // Falls back to cyrizo_guided_notification_title; this section alone also resolves a
        // disclaimer text the same way.
        val title: Int = res.getIdentifier(entity.title, RESOURCE_TYPE_STRING, packageName).takeIf { it != 0 }
            ?: res.getIdentifier("cyrizo_guided_notification_title", RESOURCE_TYPE_STRING, packageName)
        val next: Int = res.getIdentifier(entity.next, RESOURCE_TYPE_STRING, packageName).takeIf { it != 0 }
            ?: res.getIdentifier("cyrizo_guided_continue_text", RESOURCE_TYPE_STRING, packageName)
        val skip: Int = res.getIdentifier(entity.skip, RESOURCE_TYPE_STRING, packageName).takeIf { it != 0 }
            ?: res.getIdentifier("cyrizo_guided_skip_text", RESOURCE_TYPE_STRING, packageName)
        val disclaimerText: Int = res.getIdentifier(entity.disclaimerText, RESOURCE_TYPE_STRING, packageName).takeIf { it != 0 }
            ?: res.getIdentifier("cyrizo_guided_notification_disclaimer_text", RESOURCE_TYPE_STRING, packageName)
        val info: MutableList<NotificationsOptInItem> = mutableListOf()

        // Item mapping is identical to the other sections, so the list keeps the entity's order
        // and length.
        entity.info.forEach {
            val buttonImage = res.getIdentifier(it.image, RESOURCE_TYPE_DRAWABLE, packageName)
            val buttonBody = if (it.body.isNotBlank()) {
                res.getIdentifier(it.body, RESOURCE_TYPE_STRING, packageName).takeIf { id -> id != 0 }
                    ?: res.getIdentifier("cyrizo_guided_empty_string", RESOURCE_TYPE_STRING, packageName)
            } else res.getIdentifier("cyrizo_guided_empty_string", RESOURCE_TYPE_STRING, packageName)

            info.add(
                NotificationsOptInItem(
                    image = buttonImage,
                    body = buttonBody
                )
            )
        }

        // exclude is again passed first and unchanged; unlike location, disclaimerText is carried
        // as well.
        return NotificationsOptIn(
            entity.exclude,
            title = title,
            info = info,
            disclaimerText = disclaimerText,
            nextTitle = next,
            skipTitle = skip
        )
    }
    //endregion

    //region Concierge Opt-out
    fun map(res: Resources, packageName: String, entity: ConciergeOptOutEntity): ConciergeOptOut {
        val title: Int = res.getIdentifier(entity.title, RESOURCE_TYPE_STRING, packageName).takeIf { it != 0 }
            ?: res.getIdentifier("cyrizo_guided_opt_out_title", RESOURCE_TYPE_STRING, packageName)
        // Confirm and cancel fall back to cyrizo_con_ strings rather than cyrizo_guided_ ones,
        // matching the ConciergeOptOut defaults.
        val confirmTitle = res.getIdentifier(entity.confirm, RESOURCE_TYPE_STRING, packageName).takeIf { it != 0 }
            ?: res.getIdentifier("cyrizo_con_opt_out", RESOURCE_TYPE_STRING, packageName)
        val cancelTitle = res.getIdentifier(entity.cancel, RESOURCE_TYPE_STRING, packageName).takeIf { it != 0 }
            ?: res.getIdentifier("cyrizo_con_cancel", RESOURCE_TYPE_STRING, packageName)
        // This section has no exclude flag and no next/skip pair; confirm and cancel take their
        // place.
        val info: MutableList<ConciergeOptOutItem> = mutableListOf()

        // Same per-item rule: unresolved images stay 0, and blank or unresolved bodies use the
        // empty-string resource.
        entity.info.forEach {
            val buttonImage = res.getIdentifier(it.image, RESOURCE_TYPE_DRAWABLE, packageName)
            val buttonBody = if (it.body.isNotBlank()) {
                res.getIdentifier(it.body, RESOURCE_TYPE_STRING, packageName).takeIf { id -> id != 0 }
                    ?: res.getIdentifier("cyrizo_guided_empty_string", RESOURCE_TYPE_STRING, packageName)
            } else res.getIdentifier("cyrizo_guided_empty_string", RESOURCE_TYPE_STRING, packageName)

            info.add(
                ConciergeOptOutItem(
                    image = buttonImage,
                    body = buttonBody
                )
            )
        }

        // All four fields are given, so the default info items of ConciergeOptOut are never used
        // here; an empty entity.info yields an empty list.
        return ConciergeOptOut(
            title = title,
            confirmTitle = confirmTitle,
            cancelTitle = cancelTitle,
            info = info
        )
    }
    //endregion

}
