/*
 * Reads a guided opt-in JSON configuration from an input stream and turns it into a
 * GuidedOptInModel made of four section models: benefits opt-in, location services, notifications
 * and concierge opt-out. getGuidedOptInEntity reads the whole stream into a string on the IO
 * dispatcher and then hands it to parseForGuidedOptInModelJSON. The parser handles each section,
 * and each field within it, in its own try block. A missing or mistyped value therefore falls back
 * to a fixed default string, boolean or item list, while the rest of the document still parses.
 * Failures are passed to log rather than thrown to the caller, so a malformed file still yields a
 * complete model.
 */
package com.cyrizo.concierge.guidedoptin.data.source

import com.cyrizo.concierge.guidedoptin.log
import com.cyrizo.concierge.guidedoptin.data.model.json.BenefitsOptInItemModel
import com.cyrizo.concierge.guidedoptin.data.model.json.BenefitsOptInModel
import com.cyrizo.concierge.guidedoptin.data.model.json.ConciergeOptOutItemModel
import com.cyrizo.concierge.guidedoptin.data.model.json.ConciergeOptOutModel
import com.cyrizo.concierge.guidedoptin.data.model.json.GuidedOptInModel
import com.cyrizo.concierge.guidedoptin.data.model.json.LocationOptInItemModel
import com.cyrizo.concierge.guidedoptin.data.model.json.LocationOptInModel
import com.cyrizo.concierge.guidedoptin.data.model.json.NotificationsOptInItemModel
import com.cyrizo.concierge.guidedoptin.data.model.json.NotificationsOptInModel
import com.cyrizo.concierge.guidedoptin.domain.entity.GuidedOptInEntity

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

/**
 * Implementation of [GuidedOptInDataSource] to fetch local file's JSON data asynchronously.
 *
 * @see GuidedOptInDataSource
 */
internal object GuidedOptInLocalDataSource : GuidedOptInDataSource {

    /**
     * An implementation to fetch JSON data asynchronously from [stream].
     *
     * @see GuidedOptInDataSource.getGuidedOptInEntity
     */
    override suspend fun getGuidedOptInEntity(stream: InputStream, debug: Boolean): GuidedOptInEntity =
        withContext(Dispatchers.IO) {
            // This outer try is the last safety net for the suspend function. Any exception not
            // handled further down, such as a runtime error while reading or one the parser
            // doesn't catch, ends in the catch below, which returns the all-default model.
            try {
                // Replaced only after the whole stream has been read. If reading fails, it keeps
                // its initial value and parsing still runs on it.
                var jsonString = ""
                val byteArrayOutputStream = ByteArrayOutputStream()
                // The stream is read in 1024-byte chunks. A 2500-byte file, for example, takes
                // reads of 1024, 1024 and 452 bytes before read returns -1.
                val buffer = ByteArray(1024)
                var bytesRead = 0
                try {
                    // The also block stores the byte count before the comparison, so the write
                    // below copies exactly the bytes just read. Only -1 (end of stream) stops the
                    // loop.
                    while (stream.read(buffer).also { bytesRead = it } != -1)
                        byteArrayOutputStream.write(buffer, 0, bytesRead)
                    // Both streams are closed only on the success path; when the IOException catch
                    // is taken, these calls are skipped.
                    byteArrayOutputStream.close()
                    stream.close()
                    // toString() decodes the collected bytes with the platform default charset.
                    jsonString = byteArrayOutputStream.toString()
                } catch (e: IOException) {
                    // The IOException is logged and not rethrown, so control continues to the
                    // parse step with whatever jsonString holds.
                    log(debug, "GuidedOptInLocalDataSource", "Failed to read JSON from res/raw/", e)
                }
                log(debug, "GuidedOptInLocalDataSource", "JSON String: $jsonString")
                // The parser deals with JSONExceptions itself; any other exception it throws lands
                // in the catch below.
                val guidedOptInModel = parseForGuidedOptInModelJSON(jsonString, debug)
                log(debug, "GuidedOptInLocalDataSource", "guidedOptIn: $guidedOptInModel")
                // As the last expression of the try, this model is the block's result. It is
                // returned as the declared GuidedOptInEntity type.
                guidedOptInModel
            } catch (e: Exception) {
                log(debug, "GuidedOptInLocalDataSource", "Failed to fetch and parse JSON from res/raw/", e)
                // Built from each section's no-argument constructor, the same shape the parser
                // returns when the root text is not a JSON object.
                GuidedOptInModel(
                    BenefitsOptInModel(),
                    LocationOptInModel(),
                    NotificationsOptInModel(),
                    ConciergeOptOutModel())
            }
        }

    /**
     * Parse and assign all the values from [GuidedOptInModel]'s model classes.
     *
     * @param debug Check if in debug mode for logging. Set to true will enable logs.
     */
    fun parseForGuidedOptInModelJSON(jsonString: String, debug: Boolean): GuidedOptInModel {
        // This catch is reached only when the root text cannot be parsed as a JSON object.
        // Failures inside a section are caught by that section's own try and never reach here.
        try {
            // The JSONObject constructor throws JSONException when the text is not a JSON object,
            // for example a top-level array or truncated input.
            val jsonObject = JSONObject(jsonString)

            // Each of the four sections is parsed independently. If the "conciergeOptIn" key is
            // missing or not an object, only this section falls back to BenefitsOptInModel(), and
            // the other three are still read.
            val conciergeOptIn: BenefitsOptInModel = try {
                val benefitsJSONObject: JSONObject = jsonObject.getJSONObject("conciergeOptIn")
                val optInTitle = try {
                    // Every field uses the same pattern. Indexing calls JSONObject.get, which
                    // throws JSONException for a missing key, so the catch logs it and uses the
                    // default. A key that is present but not a string, such as "optInTitle": 5 or
                    // a JSON null, fails the is-check and gets the default without a log call.
                    if (benefitsJSONObject["optInTitle"] is String)
                        benefitsJSONObject.getString("optInTitle")
                    else
                        "cyrizo_guided_benefits_title"
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get optInTitle", e)
                    "cyrizo_guided_benefits_title"
                }

                // An empty "pageContent" array gives an empty list, not the three default items.
                // The defaults are used only when the key is missing, not an array, or an element
                // fails.
                val pageContent: List<BenefitsOptInItemModel> = try {
                    val pageContentJSONArray = benefitsJSONObject.getJSONArray("pageContent")
                    ArrayList<BenefitsOptInItemModel>().apply {
                        // Items keep the order of the JSON array.
                        for (i in 0 until pageContentJSONArray.length()) {
                            // If an element is not an object, getJSONObject throws. The catch
                            // below then discards the items built so far and uses the three
                            // defaults. For example, [{"image":"a"}, 7] builds one item and then
                            // yields the default list.
                            val infoListJSONObject: JSONObject = pageContentJSONArray.getJSONObject(i)
                            // Inside an item, a missing or non-string image or body becomes an
                            // empty string rather than a named default, so the item is still
                            // added.
                            val image = try {
                                if (infoListJSONObject["image"] is String)
                                    infoListJSONObject.getString("image")
                                else
                                    ""
                            } catch (e1: JSONException) {
                                log(debug, "GuidedOptInLocalDataSource", "Failed to get image", e1)
                                ""
                            }
                            val body = try {
                                if (infoListJSONObject["body"] is String)
                                    infoListJSONObject.getString("body")
                                else
                                    ""
                            } catch (e1: JSONException) {
                                log(debug, "GuidedOptInLocalDataSource", "Failed to get body", e1)
                                ""
                            }
                            add(BenefitsOptInItemModel(image, body))
                        }
                    }
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get pageContent JSONArray", e)
                    listOf(
                        BenefitsOptInItemModel("cyrizo_guided_benefits_img_one", "cyrizo_guided_benefits_body_one"),
                        BenefitsOptInItemModel("cyrizo_guided_benefits_img_two", "cyrizo_guided_benefits_body_two"),
                        BenefitsOptInItemModel("cyrizo_guided_benefits_img_three", "cyrizo_guided_benefits_body_three")
                    )
                }

                // This catch takes any Exception, not just JSONException, so any failure while
                // reading this key also falls back to the default disclaimer string.
                val disclaimerText = try {
                    if (benefitsJSONObject["disclaimerText"] is String)
                        benefitsJSONObject.getString("disclaimerText")
                    else
                        "cyrizo_guided_benefits_disclaimer"
                } catch (e: Exception) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get disclaimerText", e)
                    "cyrizo_guided_benefits_disclaimer"
                }

                // Only a real JSON boolean is accepted. "mandatoryDisclaimerCheckBox": "false"
                // given as a string fails the is-check, and the field becomes true.
                val mandatoryDisclaimerCheckBox = try {
                    if (benefitsJSONObject["mandatoryDisclaimerCheckBox"] is Boolean)
                        benefitsJSONObject.getBoolean("mandatoryDisclaimerCheckBox")
                    else
                        true
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get mandatoryDisclaimerCheckBox", e)
                    true
                }

                val optInButtonTitle = try {
                    if (benefitsJSONObject["optInButtonTitle"] is String)
                        benefitsJSONObject.getString("optInButtonTitle")
                    else
                        "cyrizo_guided_continue_text"
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get optInButtonTitle", e)
                    "cyrizo_guided_continue_text"
                }

                // The arguments are positional and must match the order of BenefitsOptInModel's
                // constructor parameters.
                BenefitsOptInModel(optInTitle, pageContent, disclaimerText, mandatoryDisclaimerCheckBox,
                    optInButtonTitle)
            } catch (e: JSONException) {
                // A missing or non-object section gives the model's own no-argument defaults
                // instead of the per-field defaults above.
                log(debug, "GuidedOptInLocalDataSource", "Failed to get conciergeOptIn JSONObject", e)
                BenefitsOptInModel()
            }

            // Same structure as the benefits section: a section-level try whose catch falls back
            // to LocationOptInModel() when "locationServices" is missing or not an object.
            val locationServices: LocationOptInModel = try {
                val locJSONObject: JSONObject = jsonObject.getJSONObject("locationServices")

                // Defaults to false when missing or not a JSON boolean. For example, "exclude":
                // "true" given as a string yields false.
                val exclude = try {
                    if (locJSONObject["exclude"] is Boolean)
                        locJSONObject.getBoolean("exclude")
                    else
                        false
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get exclude", e)
                    false
                }

                val locationServiceTitle = try {
                    if (locJSONObject["locationServiceTitle"] is String)
                        locJSONObject.getString("locationServiceTitle")
                    else
                        "cyrizo_guided_location_title"
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get locationServiceTitle", e)
                    "cyrizo_guided_location_title"
                }

                // The list is read from "infoList", with the same rules as pageContent: an empty
                // array stays empty, and a non-object element gives the three default items.
                val infoList: List<LocationOptInItemModel> = try {
                    val infoListJSONArray = locJSONObject.getJSONArray("infoList")
                    ArrayList<LocationOptInItemModel>().apply {
                        for (i in 0 until infoListJSONArray.length()) {
                            val infoListJSONObject: JSONObject = infoListJSONArray.getJSONObject(i)
                            val image = try {
                                if (infoListJSONObject["image"] is String)
                                    infoListJSONObject.getString("image")
                                else
                                    ""
                            } catch (e1: JSONException) {
                                log(debug, "GuidedOptInLocalDataSource", "Failed to get image", e1)
                                ""
                            }
                            val body = try {
                                if (infoListJSONObject["body"] is String)
                                    infoListJSONObject.getString("body")
                                else
                                    ""
                            } catch (e1: JSONException) {
                                log(debug, "GuidedOptInLocalDataSource", "Failed to get body", e1)
                                ""
                            }
                            add(LocationOptInItemModel(image, body))
                        }
                    }
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get infoList JSONArray", e)
                    listOf(
                        LocationOptInItemModel("cyrizo_guided_location_img_one", "cyrizo_guided_location_body_one"),
                        LocationOptInItemModel("cyrizo_guided_location_img_two", "cyrizo_guided_location_body_two"),
                        LocationOptInItemModel("cyrizo_guided_location_img_three", "cyrizo_guided_location_body_three")
                    )
                }

                val nextButtonTitle = try {
                    if (locJSONObject["nextButtonTitle"] is String)
                        locJSONObject.getString("nextButtonTitle")
                    else
                        "cyrizo_guided_continue_text"
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get nextButtonTitle", e)
                    "cyrizo_guided_continue_text"
                }

                val skipButtonTitle = try {
                    if (locJSONObject["skipButtonTitle"] is String)
                        locJSONObject.getString("skipButtonTitle")
                    else
                        "cyrizo_guided_skip_text"
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get skipButtonTitle", e)
                    "cyrizo_guided_skip_text"
                }

                // The five values are passed positionally in this order to LocationOptInModel.
                LocationOptInModel(exclude, locationServiceTitle, infoList, nextButtonTitle, skipButtonTitle)
            } catch (e: JSONException) {
                log(debug, "GuidedOptInLocalDataSource", "Failed to get locationServices JSONObject", e)
                LocationOptInModel()
            }

            // The notifications section follows the same per-field fallback pattern and adds a
            // disclaimerText field to the location layout.
            val notifications: NotificationsOptInModel = try {
                val notJSONObject: JSONObject = jsonObject.getJSONObject("notifications")

                val exclude = try {
                    if (notJSONObject["exclude"] is Boolean)
                        notJSONObject.getBoolean("exclude")
                    else
                        false
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get exclude", e)
                    false
                }

                // The JSON key is "notificationsTitle" (plural), although the local value is named
                // notificationTitle.
                val notificationTitle = try {
                    if (notJSONObject["notificationsTitle"] is String)
                        notJSONObject.getString("notificationsTitle")
                    else
                        "cyrizo_guided_notification_title"
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get notificationsTitle", e)
                    "cyrizo_guided_notification_title"
                }

                // Same array handling as the other sections: an empty array stays empty, and a
                // failure gives three fixed items.
                val infoList: List<NotificationsOptInItemModel> = try {
                    val infoListJSONArray = notJSONObject.getJSONArray("infoList")
                    ArrayList<NotificationsOptInItemModel>().apply {
                        for (i in 0 until infoListJSONArray.length()) {
                            val infoListJSONObject: JSONObject = infoListJSONArray.getJSONObject(i)
                            val image = try {
                                if (infoListJSONObject["image"] is String)
                                    infoListJSONObject.getString("image")
                                else
                                    ""
                            } catch (e1: JSONException) {
                                log(debug, "GuidedOptInLocalDataSource", "Failed to get image", e1)
                                ""
                            }
                            val body = try {
                                if (infoListJSONObject["body"] is String)
                                    infoListJSONObject.getString("body")
                                else
                                    ""
                            } catch (e1: JSONException) {
                                log(debug, "GuidedOptInLocalDataSource", "Failed to get body", e1)
                                ""
                            }
                            add(NotificationsOptInItemModel(image, body))
                        }
                    }
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get infoList JSONArray", e)
                    listOf(NotificationsOptInItemModel("cyrizo_guided_notification_img_one", "cyrizo_guided_notification_body_one"),
                        NotificationsOptInItemModel("cyrizo_guided_notification_img_two", "cyrizo_guided_notification_body_two"),
                        NotificationsOptInItemModel("cyrizo_guided_notification_img_three", "cyrizo_guided_notification_body_three"))
                }

                // Unlike the benefits disclaimer, this catch takes only JSONException.
                val disclaimerText = try {
                    if (notJSONObject["disclaimerText"] is String)
                        notJSONObject.getString("disclaimerText")
                    else
                        "cyrizo_guided_notification_disclaimer_text"
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get disclaimerText", e)
                    "cyrizo_guided_notification_disclaimer_text"
                }

                val nextButtonTitle = try {
                    if (notJSONObject["nextButtonTitle"] is String)
                        notJSONObject.getString("nextButtonTitle")
                    else
                        "cyrizo_guided_continue_text"
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get nextButtonTitle", e)
                    "cyrizo_guided_continue_text"
                }

                val skipButtonTitle = try {
                    if (notJSONObject["skipButtonTitle"] is String)
                        notJSONObject.getString("skipButtonTitle")
                    else
                        "cyrizo_guided_skip_text"
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get skipButtonTitle", e)
                    "cyrizo_guided_skip_text"
                }

                // The six values are passed positionally in this order to NotificationsOptInModel.
                NotificationsOptInModel(exclude, notificationTitle, infoList, disclaimerText, nextButtonTitle, skipButtonTitle)
            } catch (e: JSONException) {
                log(debug, "GuidedOptInLocalDataSource", "Failed to get notifications JSONObject", e)
                NotificationsOptInModel()
            }

            // The opt-out section reads "optOutTitle", "infoList", "optOutButtonTitle" and
            // "cancelButtonTitle". There is no exclude flag and no disclaimer.
            val conciergeOptOut: ConciergeOptOutModel = try {
                val conOJSONObject: JSONObject = jsonObject.getJSONObject("conciergeOptOut")

                // The fallback title here is the same string the notifications section uses for
                // its title.
                val optOutTitle = try {
                    if (conOJSONObject["optOutTitle"] is String)
                        conOJSONObject.getString("optOutTitle")
                    else
                        "cyrizo_guided_notification_title"
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get notificationsTitle", e)
                    "cyrizo_guided_notification_title"
                }

                val infoList: List<ConciergeOptOutItemModel> = try {
                    val infoListJSONArray = conOJSONObject.getJSONArray("infoList")
                    ArrayList<ConciergeOptOutItemModel>().apply {
                        for (i in 0 until infoListJSONArray.length()) {
                            val infoListJSONObject: JSONObject = infoListJSONArray.getJSONObject(i)
                            val image = try {
                                if (infoListJSONObject["image"] is String)
                                    infoListJSONObject.getString("image")
                                else
                                    ""
                            } catch (e1: JSONException) {
                                log(debug, "GuidedOptInLocalDataSource", "Failed to get image", e1)
                                ""
                            }
                            val body = try {
                                if (infoListJSONObject["body"] is String)
                                    infoListJSONObject.getString("body")
                                else
                                    ""
                            } catch (e1: JSONException) {
                                log(debug, "GuidedOptInLocalDataSource", "Failed to get body", e1)
                                ""
                            }
                            add(ConciergeOptOutItemModel(image, body))
                        }
                    }
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get infoList JSONArray", e)
                    // The fallback items for this section use the same image and body strings as
                    // the notifications fallback list.
                    listOf(ConciergeOptOutItemModel("cyrizo_guided_notification_img_one", "cyrizo_guided_notification_body_one"),
                        ConciergeOptOutItemModel("cyrizo_guided_notification_img_two", "cyrizo_guided_notification_body_two"),
                        ConciergeOptOutItemModel("cyrizo_guided_notification_img_three", "cyrizo_guided_notification_body_three"))
                }

                // The value of "optOutButtonTitle" is kept in nextButtonTitle, and it defaults to
                // the same continue text as the other sections.
                val nextButtonTitle = try {
                    if (conOJSONObject["optOutButtonTitle"] is String)
                        conOJSONObject.getString("optOutButtonTitle")
                    else
                        "cyrizo_guided_continue_text"
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get optOutButtonTitle", e)
                    "cyrizo_guided_continue_text"
                }

                // The value of "cancelButtonTitle" is kept in skipButtonTitle and passed as the
                // fourth constructor argument.
                val skipButtonTitle = try {
                    if (conOJSONObject["cancelButtonTitle"] is String)
                        conOJSONObject.getString("cancelButtonTitle")
                    else
                        "cyrizo_guided_skip_text"
                } catch (e: JSONException) {
                    log(debug, "GuidedOptInLocalDataSource", "Failed to get cancelButtonTitle", e)
                    "cyrizo_guided_skip_text"
                }

                ConciergeOptOutModel(optOutTitle, infoList, nextButtonTitle, skipButtonTitle)
            } catch (e: JSONException) {
                // Any JSONException from getJSONObject("conciergeOptOut") gives the no-argument
                // ConciergeOptOutModel. This catch makes no log call.
                ConciergeOptOutModel()
            }

            // The sections are combined in a fixed order: benefits, location, notifications,
            // opt-out, matching the all-default models built elsewhere in this object.
            return GuidedOptInModel(conciergeOptIn, locationServices, notifications, conciergeOptOut)
        } catch (e: JSONException) {
            // After this log call, control leaves the try and reaches the default return below.
            log(debug, "GuidedOptInLocalDataSource", "Failed to get Guided Opt-In JSON configuration.", e)
        }
        // Reached only after a top-level JSONException. Like every other path, it returns a
        // model.
        return GuidedOptInModel(
            BenefitsOptInModel(),
            LocationOptInModel(),
            NotificationsOptInModel(),
            ConciergeOptOutModel())
    }
}
