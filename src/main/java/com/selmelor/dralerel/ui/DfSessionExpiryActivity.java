/*
 * After the parent registers its listeners, sets FLAG_LAYOUT_NO_LIMITS so the window can draw past
 * the screen decor. DfProfileErrorActivity inherits this behaviour.
 */
package com.selmelor.dralerel.ui;

import android.view.WindowManager;

import com.bridenix.ui.sessionexpiry.SessionExpiryActivity;

public class DfSessionExpiryActivity extends SessionExpiryActivity {

    @Override
    public void onRegisterListeners() {
        super.onRegisterListeners();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
