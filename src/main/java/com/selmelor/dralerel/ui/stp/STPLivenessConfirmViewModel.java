/*
 * Backs the liveness-confirmation step. It injects itself and dispatches on first result,
 * re-registers with the flow navigator when pending work is cancelled, and forwards confirmation
 * to that navigator.
 */
package com.selmelor.dralerel.ui.stp;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import app.di3.AppStores;

import contracts.DocumentContracts.StpFlowNavigator;
import contracts.DocumentContracts.StpLivenessConfirmView;

public class STPLivenessConfirmViewModel extends BaseViewModel implements StpLivenessConfirmView {

    @Inject
    public StpFlowNavigator flow;

    public STPLivenessConfirmViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        // Injection must precede attach, which dereferences the injected repository.
        AppStores.stpCardFlowComponent.injectLivenessConfirm(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.setNavigator(this);
    }

    /**
     * Relies on the same injected flow; calling this before onFirstResult throws a
     * NullPointerException.
     */
    public void onConfirm() {
        flow.confirmLiveness();
    }
}
