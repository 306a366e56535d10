/*
 * A reset-PIN success screen with an empty title and a fixed screen name.
 */
package com.selmelor.dralerel.ui;

import com.bridenix.ui.resetpinsuccess.ResetPinSuccessActivity;

public class DfResetPinSuccessActivity extends ResetPinSuccessActivity {

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public String getScreenName() {
        return "card_reset_pin_success";
    }
}
