/*
 * Backs an update-info screen. The first result injects its fields and registers it with the
 * repository object, submit asks the flow to submit the update, and cancelPending runs the base
 * cleanup before detaching this view from the flow. A message LiveData is created lazily on
 * request.
 */
package app.kyc;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

public class KycUpdateInfoViewModel extends BaseViewModel implements KycContracts.KycUpdateInfoView {

    @Inject
    public KycContracts.Repository flow;
    public MutableLiveData<String> message;

    public KycUpdateInfoViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object themeId, Intent data) {
        // Injection must come first, because it is what sets repository and flow.
        AppStores.kycComponent.inject(this);

        repository.dispatch(themeId, this);
    }

    @Override
    public void cancelPending() {
        // The base cleanup runs before the detach, so the flow stops referring to this view last.
        super.cancelPending();
        flow.detach(this);
    }

    @Override
    public void onMessage(String message) {

    }

    public void submit() {
        flow.submitUpdate();
    }

    /**
     * The LiveData is created on first use, so every caller gets the same instance.
     */
    public MutableLiveData<String> getMessage() {
        if(message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }

}
