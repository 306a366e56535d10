package com.cyrizo.concierge

import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.models.PushProviderType
import com.cyrizo.concierge.guidedoptin.GuidedOptInPermissionsRequest
import com.bridenix.banking.ServerConfig

/**
 * An immutable snapshot of a Builder. The constructor is private, so Builder.build() is the only
 * way to create one.
 */
class ConciergeConfiguration private constructor(builder: Builder) {

    /**
     * Every field is copied once from the builder. Later builder calls never change a
     * configuration that was already built.
     */
    val projectID: String = builder.projectID
    val tncUrl: String = builder.tncUrl
    /**
     * The text fields may be null when never set, while the URL fields always fall back to their
     * defaults.
     */
    val tncText: String? = builder.tncText
    val privacyPolicyUrl: String = builder.privacyPolicyUrl
    val privacyPolicyText: String? = builder.privacyPolicyText
    /**
     * Measured in minutes. No range check is applied, so zero or negative values are passed on as
     * given.
     */
    val timeToUploadContext: Long = builder.timeToUploadContext
    val gatewayUrl: String = builder.gatewayUrl
    val pushProviderType: PushProviderType = builder.pushProviderType
    val optInTermsOfService: String? = builder.optInTermsOfService
    val optInTitle: String? = builder.optInTitle
    val guidedOptInPermissionsRequest: GuidedOptInPermissionsRequest? = builder.guidedOptInPermissionsRequest

    init {
        // Only the exact empty string is rejected, and a blank ID such as " " passes. Because this
        // runs in init, build() is where it throws.
        if (projectID == "") {
            throw CyrizoException("Project ID must not be empty")
        }
    }

    /**
     * Defaults read by Builder. DEFAULT_TIME_TO_UPLOAD_CONTEXT is an Int and is widened to Long
     * for the builder field.
     */
    companion object {

        /**
         * This is the default base url of the gateway.
         */
        const val DEFAULT_GATEWAY_URL = "https://v3.sdk-vendor.example"

        /**
         * This is the default url of the Terms and Conditions.
         */
        const val DEFAULT_TNC_URL = "https://www.sdk-vendor.example/legal/terms-of-use"

        /**
         * This is the default url of the Privacy Policy.
         */
        const val DEFAULT_PRIVACY_POLICY_URL = "https://www.sdk-vendor.example/legal/privacy-policy"

        /**
         * This is the default frequency at which the context should be uploaded.
         */
        const val DEFAULT_TIME_TO_UPLOAD_CONTEXT = 15

        /**
         * Key for time to upload context
         */
        const val KEY_TIME_TO_UPLOAD_CONTEXT = "timeToUploadContext"
    }

    /**
     * Configuration builder
     * @param projectID This is the project's identifier from the console.
     */
    @Suppress("unused", "DeprecatedCallableAddReplaceWith")
    class Builder (
        val projectID: String
    ) {

        /**
         * The Terms and Services url. Defaulted to [DEFAULT_TNC_URL].
         */
        var tncUrl: String = DEFAULT_TNC_URL
            /**
             * The setters are private so that these values change only through the chaining
             * methods below, each of which returns the same Builder.
             */
            private set

        /**
         * The Terms and Services embedded in the opt in/out notification.
         */
        var tncText: String? = null
            private set

        /**
         * Privacy Policy url.
         *
         */
        var privacyPolicyUrl: String = DEFAULT_PRIVACY_POLICY_URL
            private set

        /**
         * The Privacy Policy text embedded in the opt in/out notification.
         */
        var privacyPolicyText: String? = null
            private set

        /**
         * How often to upload any changes in context; currently, frequency is defined in minutes
         */
        var timeToUploadContext: Long = DEFAULT_TIME_TO_UPLOAD_CONTEXT.toLong()
            private set

        /**
         *  The base gateway used when communicating with the Concierge; changing this may result in discrepancies
         *  in API return values as this value slightly differs from the internal base gateway URLs
         */
        var gatewayUrl: String = ServerConfig.url(DEFAULT_GATEWAY_URL)
            private set

        /**
         * Indicates the push provider to be used by the SDK.
         * It only serves as a pass through in order to properly register the current push token on
         * the server side for where the SDK was registered.
         */
        var pushProviderType: PushProviderType = PushProviderType.FCM
            private set

        /**
         * The terms of service needed for opt in.
         */
        var optInTermsOfService: String? = null
            private set

        /**
         * The title for the terms of service needed for opt in.
         */
        var optInTitle: String? = null
            private set

        /**
         * Instance of the guided opt in permissions request.
         */
        var guidedOptInPermissionsRequest: GuidedOptInPermissionsRequest? = null
            private set

        /**
         * Set the Terms and Conditions URL
         * @param tncUrl The url linking to the terms of services.
         *
         */
        @Deprecated("For UX Guided Opt In / Opt Out Flow please refer to its documentation in order to set Terms and Conditions in Disclaimer text, deprecated in version 3.5.0, will be removed in version 4.0.0")
        fun setTermsAndConditionsUrl(tncUrl: String): Builder {
            this.tncUrl = tncUrl
            return this
        }

        /**
         * Set the Terms and Conditions Text
         * @param tncText The terms of services text displayed in the dialog that activates when opting in/ot or logging in/out.
         *
         */
        @Deprecated("For UX Guided Opt In / Opt Out Flow please refer to its documentation in order to set Terms and Conditions in Disclaimer text, deprecated in version 3.5.0, will be removed in version 4.0.0")
        fun setTermsAndConditionsText(tncText: String): Builder {
            this.tncText = tncText
            return this
        }

        /**
         * Set the Privacy Policy Url
         * @param privacyPolicyUrl The url linking to the privacy policy.
         *
         */
        @Deprecated("For UX Guided Opt In / Opt Out Flow please refer to its documentation in order to set Privacy Policy in Disclaimer text, deprecated in version 3.5.0, will be removed in version 4.0.0")
        fun setPrivacyPolicyUrl(privacyPolicyUrl: String): Builder {
            this.privacyPolicyUrl = privacyPolicyUrl
            return this
        }

        /**
         * Set the Privacy Policy Text
         * @param privacyPolicyText The privacy policy text displayed in the dialog that activates when opting in/ot or logging in/out.
         *
         */
        @Deprecated("For UX Guided Opt In / Opt Out Flow please refer to its documentation in order to set Privacy Policy in Disclaimer text, deprecated in version 3.5.0, will be removed in version 4.0.0")
        fun setPrivacyPolicyText(privacyPolicyText: String): Builder {
            this.privacyPolicyText = privacyPolicyText
            return this
        }

        /**
         * Used to signify that the SDK requires terms and service.
         * @param tncUrl url to terms and services for the gateway.
         * @deprecated use [setTermsAndConditionsUrl]
         */
        @Deprecated("use setTermsAndConditionsUrl, deprecated in version 3.0.0, will be removed in version 4.0.0")
        fun setTermsAndServicesRequired(tncUrl: String): Builder {
            // This writes the same tncUrl field as setTermsAndConditionsUrl, so whichever is
            // called last wins.
            this.tncUrl = tncUrl
            return this
        }

        /**
         * Set the time duration for uploading context
         * This function will set the [timeToUploadContext].
         *
         * Note: Frequency is defined in minutes
         */
        fun setTimeToUploadContext(timeToUploadContext: Long): Builder {
            // Stored as given. For example, 30 means an upload every 30 minutes, and no bounds are
            // checked.
            this.timeToUploadContext = timeToUploadContext
            return this
        }

        /**
         * Set the base gateway URL
         * This function will set the [gatewayUrl].
         *
         * Note: The default value for this field is [DEFAULT_GATEWAY_URL]
         */
        fun setGatewayUrl(gatewayUrl: String): Builder {
            // Replaces DEFAULT_GATEWAY_URL as given, with no URL format check.
            this.gatewayUrl = ServerConfig.url(gatewayUrl)
            return this
        }

        /**
         * Set the push provider type
         * This function will set the [pushProviderType].
         *
         * Note: The default value for this field is [PushProviderType.FCM]
         */
        fun setPushProviderType(pushProviderType: PushProviderType): Builder {
            // If this is never called, FCM is kept.
            this.pushProviderType = pushProviderType
            return this
        }

        /**
         * Set the Opt In Terms Of Service text that will be displayed upon a new user's registration
         *
         * If this value is supplied the SDK owner must also provide a valid [guidedOptInPermissionsRequest].
         * Note: If registering a previous user, please use [GuidedOptIn.optIn].
         *
         * @param optInText Optional value. If this Opt In Terms Of Service text is supplied please also supply its title using in [setOptInTitle].
         *
         * @deprecated For UX Guided Opt In / Opt Out Flow please refer to its documentation in
         * order to set Opt In Content, deprecated in version 3.5.0, will be removed in version 4.0.0
         */
        @Deprecated("For UX Guided Opt In / Opt Out Flow please refer to its documentation in order to set Opt In Content, deprecated in version 3.5.0, will be removed in version 4.0.0")
        @Suppress("DeprecatedCallableAddReplaceWith")
        fun setOptInTermsOfService(optInText: String) : Builder {
            // No check is made here that a title or permissions request is also set, so keeping
            // the pairing is up to the caller.
            this.optInTermsOfService = optInText
            return this
        }

        /**
         * Set the Opt In Terms Of Service Title text that will be displayed upon a new user's registration
         *
         * If this value is supplied the SDK owner must also provide a valid [guidedOptInPermissionsRequest].
         * Note: If registering a previous user, please use [GuidedOptIn.optIn]
         *
         * @param setOptInTitle Optional value. If this Opt In Terms Of Service Title text is supplied please also supply its text using in [setOptInTermsOfService]
         *
         * @deprecated For UX Guided Opt In / Opt Out Flow please refer to its documentation in
         * order to set Opt In Title, deprecated in version 3.5.0, will be removed in version 4.0.0
         */
        @Deprecated("For UX Guided Opt In / Opt Out Flow please refer to its documentation in order to set Opt In Title, deprecated in version 3.5.0, will be removed in version 4.0.0")
        @Suppress("DeprecatedCallableAddReplaceWith")
        fun setOptInTitle(setOptInTitle: String) : Builder {
            this.optInTitle = setOptInTitle
            return this
        }

        /**
         * SDK Owners can provide a request instance for the flow to opting in/out
         *
         * If this value is supplied the SDK owner must also provide a valid [setOptInTermsOfService] and [setOptInTitle].
         * Note: If registering a previous user, please use [GuidedOptIn.optIn] if opting in or [GuidedOptIn]
         * if opting out
         */
        fun setGuidedOptInLocationCallback(guidedOptInPermissionsRequest: GuidedOptInPermissionsRequest) : Builder {
            // Stored as guidedOptInPermissionsRequest, and a later call replaces the earlier
            // request.
            this.guidedOptInPermissionsRequest = guidedOptInPermissionsRequest
            return this
        }

        /**
         * The same Builder can build several configurations, each reflecting the values set at the
         * time of its call. An empty projectID makes this throw CyrizoException.
         */
        fun build()
                = ConciergeConfiguration(this)

    }
}
