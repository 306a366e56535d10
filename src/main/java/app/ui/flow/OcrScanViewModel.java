/*
 * View model that injects itself after the base first-result handling and, on retry, sets the
 * shared flags to loading before forwarding the retry to its attached view.
 */
package app.ui.flow;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.payment.FeatureFlags;
import app.di3.AppStores;
import app.view.SettingsViews;

import com.selmelor.dralerel.ui.efr.registration.EfrRegOcrScanViewModel;

import javax.inject.Inject;

public class OcrScanViewModel extends EfrRegOcrScanViewModel implements SettingsViews.SettingsDataView {

    /**
     * Null until the inject call in onFirstResult runs, so notifyRetry depends on that call coming
     * first.
     */
    @Inject
    public FeatureFlags appFlowState;

    public OcrScanViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object arg, Intent callback) {
        super.onFirstResult(arg, callback);
        AppStores.profileComponentZb.inject(this);
    }

    /**
     * Loading is set on the shared flags before the retry reaches the attached view.
     */
    @Override
    public void notifyRetry() {
        appFlowState.setLoading(true);
        view.onRetry();
    }
}
