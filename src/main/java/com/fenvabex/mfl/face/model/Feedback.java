/*
 * Carries one progress report of the face liveness flow to the SDK's feedback handler, and it is
 * built through FeedbackBuilder because the constructor is private. The builder has a setter only
 * for livenessCheckState, so in a Feedback built here facePose, phonePose, feedbackMessage and
 * bestFaceIsolationState keep the builder's null defaults.
 */
package com.fenvabex.mfl.face.model;

import androidx.annotation.Keep;

/**
 * Result of processing liveness video with bestface logic in the frames.
 */
@Keep
public class Feedback {
    public com.fenvabex.mfl.face.model.Pose facePose;
    public com.fenvabex.mfl.face.model.Pose phonePose;
    public com.fenvabex.mfl.face.model.LivenessCheckState livenessCheckState;
    public com.fenvabex.mfl.face.model.FeedbackMessage[] feedbackMessage;

    /**
     * Copies every builder field, including the ones the builder cannot set, so those arrive as
     * null.
     */
    private Feedback(FeedbackBuilder builder) {
        this.livenessCheckState = builder.livenessCheckState;
        this.bestFaceIsolationState = builder.bestFaceIsolationState;
        this.feedbackMessage = builder.feedbackMessage;
        this.phonePose = builder.phonePose;
        this.facePose = builder.facePose;
    }

    /* Usage: newFeedback().build() */
    public static Feedback.FeedbackBuilder newFeedback() {
        return new FeedbackBuilder();
    }

    /* must be used with newFeedback().build() */
    @SuppressWarnings("unused")
    public static final class FeedbackBuilder {
        private com.fenvabex.mfl.face.model.Pose facePose;
        private com.fenvabex.mfl.face.model.Pose phonePose;
        private com.fenvabex.mfl.face.model.LivenessCheckState livenessCheckState;
        private com.fenvabex.mfl.face.model.FeedbackMessage[] feedbackMessage;
        /**
         * Has no setter, so it stays null in every Feedback this builder produces.
         */
        private com.fenvabex.mfl.face.model.BestFaceIsolationState bestFaceIsolationState;


        private FeedbackBuilder() {
        }

        public FeedbackBuilder livenessCheckState(com.fenvabex.mfl.face.model.LivenessCheckState livenessCheckState) {
            this.livenessCheckState = livenessCheckState;
            return this;
        }

        /**
         * Each call returns a new Feedback from the builder's current values, so the same builder
         * can produce several.
         */
        public Feedback build() {
            return new Feedback(this);
        }
    }

    /**
     * Identifying the user’s face and determining a confidence score.
     */
    public com.fenvabex.mfl.face.model.BestFaceIsolationState bestFaceIsolationState;
}
