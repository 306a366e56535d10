/*
 * Card activation success screen with an empty title and its own screen name string.
 */
package com.selmelor.dralerel.ui;

import com.bridenix.ui.cardactivate.SuccessActivity;

public class DfCardActivationSuccessActivity extends SuccessActivity {

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public String getScreenName() {
        return "card_activation_success";
    }
}
