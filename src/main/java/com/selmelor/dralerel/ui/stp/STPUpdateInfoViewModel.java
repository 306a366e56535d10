/*
 * Backs the STP update-info step. It injects itself on first result, re-registers with the flow
 * navigator when pending work is cancelled, and lets the user continue through that navigator.
 */
package com.selmelor.dralerel.ui.stp;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import app.di3.AppStores;

import contracts.DocumentContracts.StpFlowNavigator;
import contracts.DocumentContracts.StpUpdateInfoView;

public class STPUpdateInfoViewModel extends BaseViewModel implements StpUpdateInfoView {

    @Inject
    public StpFlowNavigator flow;

    public STPUpdateInfoViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        // Injection must precede attach, which dereferences the injected repository.
        AppStores.stpCardFlowComponent.injectUpdateInfo(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        // Unlike onContinue, this does not null-check flow, so it requires onFirstResult to have
        // run.
        super.cancelPending();
        flow.setNavigator(this);
    }

    /**
     * Before injection flow is null, and continuing is then silently ignored instead of failing.
     */
    public void onContinue(){
        if (flow != null){
            flow.continueAfterUpdateInfo();
        }
    }
}
