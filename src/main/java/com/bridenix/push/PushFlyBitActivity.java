/*
 * Activity opened from a push notification tap. Each launch or new intent first stores the
 * DisplayablePush from the extras in the view model's push holder. routeFromPush then records an
 * engagement and either hands the push to the concierge when a profile exists or, when no session
 * has started, restores the app flow and opens the home screen in a new task.
 */
package com.bridenix.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.cyrizo.android.push.analytics.PushAnalytics;
import com.cyrizo.android.push.models.newPush.DisplayablePush;
import com.cyrizo.concierge.ConciergeFragment;
import com.cyrizo.concierge.DisplayConfiguration;
import com.cyrizo.concierge.enums.ShowMode;

import app.concierge.PushViewModel;
import app.di.AppRegistry;
import app.flow2.AppFlow;
import app.flow2.AppHost;
import app.flow2.FlowRestorer;
import app.flow2.FlowState;

/**
 * The activity that handles direction based on Push Notifications
 *
 */
public class PushFlyBitActivity extends BaseActivity<PushViewModel> {

    @Override
    public int getLayoutId() {
        return AppResources.Layout.ACTIVITY_PUSH;
    }

    @Override
    public PushViewModel createViewModel() {
        // Activity-scoped, so the same PushViewModel survives configuration changes.
        return new ViewModelProvider(this).get(PushViewModel.class);
    }

    @Override
    public void onRegisterListeners() {
        Bundle pushNotificationBundle = getIntent().getExtras();
        // The push must be stored first, since routeFromPush reads it back from the holder.
        storePushFromBundle(pushNotificationBundle);

        routeFromPush();
    }

    @Override
    public void onNewIntent(Intent intent) {

        // NotificationCallback launches with FLAG_ACTIVITY_SINGLE_TOP, so a tap while this
        // activity is on top arrives here instead of creating a new instance.
        super.onNewIntent(intent);

        storePushFromBundle(intent.getExtras());

        routeFromPush();
    }

    public final void storePushFromBundle(Bundle pushNotificationBundle) {

        // Same key the notification intent used; a missing extra stores null.
        DisplayablePush PushFlyBitData = (DisplayablePush) pushNotificationBundle.getParcelable(FabFirebaseMessagingService.PUSH_NOTIFICATION_EXTRA);

        viewModel.getPushHolder().setShown(true);
        viewModel.getPushHolder().setPushMessage(PushFlyBitData);
    }


    /**
     * Show FlyBit Experience when user is coming from a push notifications
     *
     */
    public final void routeFromPush() {
        viewModel.initConcierge();

        // Tracked before branching, with the current time in milliseconds.
        new PushAnalytics(this)
                .trackEngaged(viewModel.getPushHolder().getPushMessage(), System.currentTimeMillis());

        if (viewModel.hasProfile()) {
            // Closes this activity and clears the holder's shown flag, then shows the push
            // externally through the concierge.
            finish();
            viewModel.getPushHolder().setShown(false);

            // Tab menu layout, shown externally.
            DisplayConfiguration displayConfiguration = new DisplayConfiguration(
                    ConciergeFragment.MenuType.MENU_TYPE_TAB,
                    ShowMode.EXTERNAL,
                    false
            );

            // finish() only schedules the close, so this still runs with the stored push.
            viewModel.getConcierge()
                    .showPush(displayConfiguration, viewModel.getPushHolder().getPushMessage());

        } else if (!viewModel.hasProfile()) {

            // No session yet: restart the flow, move to state 10, and open the home screen in a
            // fresh task. The shown flag is left true here.
            if (!AppHost.sessionStarted) {
                FlowRestorer.restore(this);

                ((AppFlow) AppRegistry.getComponent().getUseCase())
                        .navigateTo(FlowState.fromId(10));

                // CLEAR_TASK together with NEW_TASK drops the existing task, so the home screen
                // becomes its root.
                startActivity(
                        new Intent(
                                this,
                                AppRegistry.component.getActivityFactory().getHomeClass()
                        )
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                );
            } else {
                // Session already running but no profile: just close, leaving the push in the
                // holder and marked shown.
                finish();
            }
        }
    }
}
