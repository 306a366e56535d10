package com.cyrizo.concierge;

/**
 * Handles the onboarding UX/UI flow of the Android Concierge SDK.
 */
public interface OnboardingListener {

    /**
     * On Finish Event. Typically fired when onboarding was completed.
     */
    void onFinished();

    /**
     * On Skip Event. This event gets fired when onboarding has been skipped.
     */
    void onSkip();
}
