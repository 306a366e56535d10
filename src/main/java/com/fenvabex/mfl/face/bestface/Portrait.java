package com.fenvabex.mfl.face.bestface;

import androidx.annotation.Keep;

import com.fenvabex.mfl.face.model.FeedbackMessage;

/**
 * One captured face: the encrypted image, its hash, a small thumbnail and the capture feedback.
 */
@Keep
public class Portrait {
    public String image;
    public String imageHash;
    public String thumbnail;
    public FeedbackMessage[] feedbackMessage;
}
