/*
 * Picker view model whose first result runs the base handling and then its own injection, and
 * which clears a selection by marking the shared flags expired before telling the presenter.
 */
package app.ui.flow;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.payment.FeatureFlags;
import app.di3.AppStores;
import picker.SecondaryPickerViewModel;
import app.view.SettingsViews;

import javax.inject.Inject;

public class AppFlowActivityViewModel extends SecondaryPickerViewModel implements SettingsViews.SettingsItemView {

    /**
     * Set by the inject call in onFirstResult, so clearSelection needs that call to have run first
     * or it has no flags object to mark.
     */
    @Inject
    public FeatureFlags appFlowState;

    public AppFlowActivityViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object arg, Intent callback) {
        super.onFirstResult(arg, callback);
        AppStores.profileComponentZb.inject(this);
    }

    /**
     * The flow is marked expired before the item presenter is told, so it sees the new state.
     */
    @Override
    public void clearSelection() {
        appFlowState.setExpired(true);
        presenter.onClearSelection();
    }
}
