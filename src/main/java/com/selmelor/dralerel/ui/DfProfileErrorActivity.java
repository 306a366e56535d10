/*
 * Reuses the session-expiry screen as a profile-load error. After the parent registers its
 * listeners, it overwrites the title, message and button with fixed text.
 */
package com.selmelor.dralerel.ui;

import android.widget.TextView;

import com.selmelor.pbg.ae.dubaifirst.R;

public class DfProfileErrorActivity extends DfSessionExpiryActivity {
    public TextView titleView2;
    public TextView messageView;

    @Override
    public void onRegisterListeners() {
        super.onRegisterListeners();
        titleView2.setText(R.string.sorry);
        messageView.setText("Unable to load your profile Please try again later.");
        okButton.setText(R.string.ok);
    }

    @Override
    public void setupViews() {
        // The parent's views, including okButton, are bound first. The two text views must be
        // assigned here before onRegisterListeners writes to them.
        super.setupViews();
        titleView2 = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
    }
}
