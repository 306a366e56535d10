/*
 * Thin view model that joins the document upload flow as its upload listener once the first result
 * arrives; cancelPending and refreshFlow both reset that shared flow.
 */
package com.selmelor.dralerel.ui.kyc.uploaddocuments;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.contract.flow.DocumentUpload;
import com.bridenix.ui.base.BaseViewModel;

import app.di3.AppStores;

import javax.inject.Inject;

public class KycDocUploadInvalidEIDViewModel extends BaseViewModel implements DocumentUpload.UploadListener {

    @Inject
    public DocumentUpload.DocumentUploadView flow;

    public KycDocUploadInvalidEIDViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // Injection sets both repository and flow, so it must come before dispatch; until this
        // call runs, flow is unset.
        AppStores.uploadComponent.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        flow.reset();
    }

    public void refreshFlow() {
        flow.reset();
    }
}
