/*
 * Backs the invalid-ID screen. On the first result it injects its fields and hands itself to the
 * repository object. cancelPending and reload both cancel the injected flow and do nothing more.
 */
package app.kyc;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

public class KycInvalidEIDViewModel extends BaseViewModel implements KycContracts.KycInvalidEidView {

    @Inject
    public KycContracts.Repository flow;

    public KycInvalidEIDViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object themeId, Intent data) {
        // This must come before dispatch, because injection is what sets repository and flow.
        AppStores.kycComponent.inject(this);

        repository.dispatch(themeId, this);
    }

    @Override
    public void cancelPending() {
        flow.cancel();
    }

    public void reload() {
        flow.cancel();
    }

}
