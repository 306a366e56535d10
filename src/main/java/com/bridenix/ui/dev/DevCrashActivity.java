/*
 * Displays one of a fixed set of messages, picked at random, with an exit button that kills the
 * app process. setupViews must assign messageView before onRegisterListeners sets its text.
 */
package com.bridenix.ui.dev;

import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bridenix.AppResources;
import com.bridenix.ui.NoTransitionActivity;

import app.constants.ViewUtils;

public class DevCrashActivity extends NoTransitionActivity {
    public TextView messageView;

    public static void killApp(View view) {
        // Calls killProcess on its own pid, then System.exit(0) as a second stop; the View
        // parameter exists only to fit the click method reference.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public void onRegisterListeners() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        String[] messages = {
                "Looks like you are a normal developer after all",
                "What have you done!!",
                "Our reputation is destroyed",
                "Does the client know about this?",
                "Quickly ... fix this before you give a build to QA",
                "Hmm ... interesting",
                "What now!",
                "We are doomed",
                "Start looking for another job",
                "You call yourself a developer!",
        };

        // Rounding random*9 yields 0..9, but indices 0 and 9 each cover half as wide a range as
        // the others, so they come up about half as often.
        int index = (int) Math.round(Math.random() * (messages.length - 1));
        messageView.setText(messages[index]);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(findViewById(AppResources.Id.exit_button), DevCrashActivity::killApp);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_dev_crash;
    }

    @Override
    public void setupViews() {
        messageView = findViewById(AppResources.Id.crash_message_text);
    }
}
