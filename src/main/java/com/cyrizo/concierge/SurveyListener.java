package com.cyrizo.concierge;

/**
 * Handles the Survey UX/UI flow of the Android Concierge SDK.
 */
public interface SurveyListener {

    /**
     * On Finish Event. Typically fired when the survey was completed.
     */
    void onFinished();

}
