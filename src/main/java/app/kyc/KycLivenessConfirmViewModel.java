/*
 * Backs a confirmation screen. The first result injects its fields and registers it with the
 * repository object, and submit forwards to confirm on the injected flow. No cancel method is
 * overridden here, so cancelPending keeps the base class behaviour.
 */
package app.kyc;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

public class KycLivenessConfirmViewModel extends BaseViewModel implements KycContracts.KycLivenessConfirmView {

    @Inject
    public KycContracts.Repository flow;

    public KycLivenessConfirmViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object themeId, Intent data) {
        AppStores.kycComponent.inject(this);

        repository.dispatch(themeId, this);
    }

    /**
     * Calling this before onFirstResult fails, because flow is still null.
     */
    public void submit() {
        flow.confirm();
    }

}
