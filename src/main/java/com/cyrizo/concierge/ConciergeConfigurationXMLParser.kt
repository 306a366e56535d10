/*
 * Reads a concierge XML resource with a pull parser and turns the attributes of its concierge
 * element into a ConciergeConfiguration. The single method walks events until END_DOCUMENT. On the
 * concierge start tag it creates a Builder from the mandatory projectID, applies each optional
 * attribute that is present, resolves the push provider and builds the result. On the matching end
 * tag it returns that result. Parser and read errors are rethrown with fixed messages, and
 * reaching the document end without the closing concierge tag throws CyrizoException.
 */
package com.cyrizo.concierge

import android.content.res.XmlResourceParser

import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.models.PushProviderType

import java.io.IOException

import org.xmlpull.v1.XmlPullParserException

object ConciergeConfigurationXMLParser {

    /**
     * Attribute names looked up on the concierge element; all are read with a null namespace.
     */
    private const val PROJECT_ID = "projectID"
    private const val TNC_URL = "tncUrl"
    private const val TNC_TEXT = "tncText"
    private const val PRIVACY_URL = "privacyPolicyUrl"
    private const val PRIVACY_TEXT = "privacyPolicyText"
    private const val GATEWAY_URL = "gatewayUrl"
    private const val OPT_IN_TEXT = "optInTermsOfService"
    private const val OPT_IN_TITLE = "optInTitle"
    private const val PUSH_PROVIDER_TYPE = "pushProviderType"

    /**
     * Get Default Concierge Config from XML resource file.
     * @return the built [ConciergeConfiguration]
     */
    fun generateConfigurationFromXML(xmlResourceParser: XmlResourceParser): ConciergeConfiguration {
        try {
            // Starts from the parser's current event rather than calling next first, so an event
            // already pending on the parser is handled.
            var eventType = xmlResourceParser.eventType
            // Both are assigned only inside the concierge start-tag branch; the end-tag branch
            // reads conciergeConfiguration, so it relies on that start tag having come first.
            lateinit var conciergeConfiguration: ConciergeConfiguration
            lateinit var conciergeConfigurationBuilder: ConciergeConfiguration.Builder

            while (eventType != XmlResourceParser.END_DOCUMENT) {
                val name: String?
                when (eventType) {
                    XmlResourceParser.START_TAG -> {
                        name = xmlResourceParser.name
                        if (name == "concierge") {
                            // A missing attribute yields 15, and the int is widened to Long for
                            // the builder, e.g. timeToUploadContext="30" gives 30L.
                            val timeToUploadContext = xmlResourceParser.getAttributeIntValue(null, "timeToUploadContext", 15).toLong()
                            // projectID is mandatory. The CyrizoException is not caught below, so
                            // it reaches the caller unchanged.
                            conciergeConfigurationBuilder = xmlResourceParser.getAttributeValue(null, PROJECT_ID)?.let {
                                // Project ID
                                ConciergeConfiguration.Builder(it)
                                    // Time to upload context
                                    .setTimeToUploadContext(timeToUploadContext)
                            } ?: throw CyrizoException("Project ID must be specified")
                            // Optional attributes are applied only when present; an absent one
                            // leaves the builder's own value untouched.
                            xmlResourceParser.getAttributeValue(null, TNC_URL)?.let {
                                // tnc url
                                conciergeConfigurationBuilder.setTermsAndConditionsUrl(it)
                            }
                            xmlResourceParser.getAttributeValue(null, TNC_TEXT)?.let {
                                // tnc text
                                conciergeConfigurationBuilder.setTermsAndConditionsText(it)
                            }
                            xmlResourceParser.getAttributeValue(null, PRIVACY_URL)?.let {
                                // privacy url
                                conciergeConfigurationBuilder.setPrivacyPolicyUrl(it)
                            }
                            xmlResourceParser.getAttributeValue(null, PRIVACY_TEXT)?.let {
                                // privacy text
                                conciergeConfigurationBuilder.setPrivacyPolicyText(it)
                            }
                            xmlResourceParser.getAttributeValue(null, GATEWAY_URL)?.let {
                                conciergeConfigurationBuilder.setGatewayUrl(it)
                            }
                            xmlResourceParser.getAttributeValue(null, OPT_IN_TEXT)?.let {
                                conciergeConfigurationBuilder.setOptInTermsOfService(it)
                            }
                            xmlResourceParser.getAttributeValue(null, OPT_IN_TITLE)?.let {
                                conciergeConfigurationBuilder.setOptInTitle(it)
                            }
                            // Matching ignores case, e.g. "gcm" or "Gcm" selects GCM; any other
                            // value, such as "apns", and a missing attribute both fall back to
                            // FCM.
                            xmlResourceParser.getAttributeValue(null, PUSH_PROVIDER_TYPE)?.let {
                                when {
                                    it.lowercase() == PushProviderType.FCM.name.lowercase() -> {
                                        conciergeConfigurationBuilder.setPushProviderType(PushProviderType.FCM)
                                    }
                                    it.lowercase() == PushProviderType.GCM.name.lowercase() -> {
                                        conciergeConfigurationBuilder.setPushProviderType(PushProviderType.GCM)
                                    }
                                    else -> conciergeConfigurationBuilder.setPushProviderType(PushProviderType.FCM)
                                }
                            } ?: conciergeConfigurationBuilder.setPushProviderType(PushProviderType.FCM)

                            // Built at the start tag, so anything nested inside the concierge
                            // element does not change the result.
                            conciergeConfiguration = conciergeConfigurationBuilder.build()
                        }
                    }
                    XmlResourceParser.END_TAG -> {
                        name = xmlResourceParser.name
                        if (name == "concierge") {
                            // Returns at the first concierge end tag, ending the parse without
                            // reading the rest of the document.
                            return conciergeConfiguration
                        }
                    }
                }
                eventType = xmlResourceParser.next()
            }
        } catch (e: XmlPullParserException) {
            // Malformed XML surfaces as IllegalStateException with a fixed message; the original
            // exception is not attached.
            throw IllegalStateException("Concierge: Cfg syntax error.")
        } catch (e: IOException) {
            throw IOException("Concierge: Error reading XML resource.")
        }
        // Reached when END_DOCUMENT arrives without a concierge end tag, including a resource that
        // has no concierge element at all.
        throw CyrizoException("Incorrect Concierge Configuration XML Format : No Concierge tag found")
    }
}
