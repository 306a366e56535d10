/*
 * Holds string constants that the concierge code shares: local broadcast action names, keys for a
 * push extra and for saved screen state, and content-type identifiers.
 */
package com.cyrizo.concierge;

/**
 * Constants for References
 */

public class ConciergeConstants {

    /**
     * Intent Used to dispatch FbitsNotification Entity inside the Concierge Local Broadcaster.
     */
    public static final String BROADCAST_ENTITY_PUSH_RECEIVED = "cyrizo_con_broadcast_entity_push_received";
    /**
     * Intent Used to dispatch the new Content (JSON), Inside the Concierge Local Broadcaster.
     */
    public static final String BROADCAST_CONTENT_PUSH_RECEIVED = "cyrizo_con_broadcast_content_push_received";

    /**
     * Extra and state keys are looked up by their exact string, so changing a value means data put
     * under the old one is no longer found.
     */
    public static final String PUSH_EXTRA = "cyrizo_con_push_extra";
    public static final String STATE_ERROR_PRESENT = "cyrizo_con_error_present";
    public static final String STATE_URL = "cyrizo_con_url";
    public static final String STATE_LOADING = "cyrizo_con_loading";

    /**
     * Every content-type identifier here shares the ctn-cyrizo-concierge- prefix.
     */
    public static final String TEXT_CONTENT_TYPE = "ctn-cyrizo-concierge-text";
    public static final String IMAGE_CONTENT_TYPE = "ctn-cyrizo-concierge-image";
    public static final String LINK_CONTENT_TYPE = "ctn-cyrizo-concierge-link";
    public static final String VIDEO_CONTENT_TYPE = "ctn-cyrizo-concierge-video";
    public static final String SCHEDULE_CONTENT_TYPE = "ctn-cyrizo-concierge-schedule";
    public static final String EVENT_CONTENT_TYPE = "ctn-cyrizo-concierge-event";
    public static final String ONBOARDING_CONTENT_TYPE = "ctn-cyrizo-concierge-onboarding";
    public static final String ARTICLE_CONTENT_TYPE = "ctn-cyrizo-concierge-article";

    /**
     * The survey constants break that pattern with plain camel-case values, so any code comparing
     * against them must use these exact strings.
     */
    public static final String SURVEY_CONTENT_TYPE = "SurveyQuestions";
    public static final String SURVEY_QUESTION_REQUIRED = "isRequired";


}
