/*
 * Runs the OCR scan step of KYC. initOcr builds a KycOcrRepository and fetches keys, and
 * startOcrScan advances the flow use case and asks the presenter to scan. Scan results are vetted
 * before submission: handleOcrResult normalises date fields and allows up to two retry prompts for
 * an invalid applicant. validateAndSubmit then submits only when the scanned registrant number
 * matches the signed-in account's reference code. Errors pass through handleError, which counts
 * attempts and maps each OcrError to its own lazily created LiveData flag observed by the screen.
 */
package com.selmelor.dralerel.ui.kyc.kycemirate;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.TransactionRecord;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import app.core.Validators;

import app.util2.SdKeyHolder;

import javax.inject.Inject;

import app.flow2.FlowState;

import org.apache.commons.lang3.StringUtils;

import app.onboarding.KycOcrRepository;
import app.kyc.KycContracts;
import app.di.AppRegistry;
import app.di3.AppStores;
import idscan.result.DocumentScanResult;

/**
 * ViewModel for KYC OCR scan screen
 */
public class KycOcrScanViewModel extends BaseViewModel
        implements KycContracts.KycOcrScanView {

    /**
     * Limit used by handleError: the third error posts maxAttemptsExceeded instead of a specific
     * flag.
     */
    public static final int MAX_ATTEMPTS = 2;

    /* =========================================================
       DEPENDENCIES
       ========================================================= */

    @Inject
    public UseCase2<FlowState> useCase;

    /**
     * Both injected fields stay null until onFirstResult runs the component injection.
     */
    @Inject
    public KycContracts.Repository presenter;

    /**
     * Created by initOcr; every getter and action that touches ocrManager needs initOcr to have
     * run first.
     */
    public KycOcrRepository ocrManager;

    /* =========================================================
       STATE
       ========================================================= */

    public int attemptCount = 0;
    /**
     * Counts results rejected by isValidApplicant, separately from attemptCount; once it reaches
     * 2, the next result is submitted without that check.
     */
    public int retryCount = 0;

    /* =========================================================
       LIVEDATA
       ========================================================= */

    public MutableLiveData<Boolean> maxAttemptsExceeded;
    public MutableLiveData<Boolean> retryPrompt;

    public MutableLiveData<Boolean> fileSizeExceeded;
    public MutableLiveData<Boolean> sideMismatch;
    public MutableLiveData<Boolean> eidExpired;
    public MutableLiveData<Boolean> ocrError;
    public MutableLiveData<Boolean> timeout;

    /* =========================================================
       ENUMS
       ========================================================= */

    public enum OcrError {
        /**
         * OTHER_EXCEPTION and OTHER have no flag of their own; handleError reports both as a
         * general OCR error.
         */
        FILE_SIZE_EXCEEDED_EXCEPTION,
        SIDE_NOT_MATCH_EXCEPTION,
        EID_EXPIRED_EXCEPTION,
        OCR_EXCEPTION,
        OTHER_EXCEPTION,
        SDK_TIME_OUT,
        OTHER
    }

    public KycOcrScanViewModel(@NonNull Application application) {
        super(application);
    }

    /* =========================================================
       LIFECYCLE
       ========================================================= */

    @Override
    public void onFirstResult(Object result, Intent intent){
        // Injection must come before dispatch so useCase and presenter are set when the dispatched
        // result reaches this view.
        AppStores.kycComponent.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // Detaches after the base cleanup so the presenter no longer calls back into this view
        // model.
        presenter.detach(this);
    }

    @Override
    public void onOcrError() {
        // Also reached from handleError for OCR_EXCEPTION, so either path raises the same flag.
        getOcrErrorLiveData().postValue(true);
    }

    /* =========================================================
       LIVE DATA GETTERS
       ========================================================= */

    public MutableLiveData<Boolean> getMaxAttemptsLiveData() {
        // Lazy getters: each LiveData is created on first use so posters and observers share one
        // instance.
        if (maxAttemptsExceeded == null) maxAttemptsExceeded = new MutableLiveData<>();
        return maxAttemptsExceeded;
    }

    public MutableLiveData<Boolean> getRetryPromptLiveData() {
        if (retryPrompt == null) retryPrompt = new MutableLiveData<>();
        return retryPrompt;
    }

    public MutableLiveData<Boolean> getFileSizeExceededLiveData() {
        if (fileSizeExceeded == null) fileSizeExceeded = new MutableLiveData<>();
        return fileSizeExceeded;
    }

    public MutableLiveData<Boolean> getSideMismatchLiveData() {
        if (sideMismatch == null) sideMismatch = new MutableLiveData<>();
        return sideMismatch;
    }

    public MutableLiveData<Boolean> getEidExpiredLiveData() {
        if (eidExpired == null) eidExpired = new MutableLiveData<>();
        return eidExpired;
    }

    public MutableLiveData<Boolean> getOcrErrorLiveData() {
        if (ocrError == null) ocrError = new MutableLiveData<>();
        return ocrError;
    }

    public MutableLiveData<Boolean> getTimeoutLiveData() {
        if (timeout == null) timeout = new MutableLiveData<>();
        return timeout;
    }

    /* =========================================================
       SDK / EXTERNAL DATA
       ========================================================= */

    public MutableLiveData<String> getMessageLiveData() {
        // The string LiveData is the repository's getStpKey value and needs initOcr first.
        return ocrManager.getStpKey();
    }

    public MutableLiveData<DocumentScanResult> getOcrResultLiveData() {
        return ocrManager.getOcrResult();
    }

    public MutableLiveData<OcrError> getErrorLiveData() {
        return ocrManager.getOcrError();
    }

    /* =========================================================
       INITIALIZATION
       ========================================================= */

    @Override
    public void initOcr(String refNo) {
        ocrManager = new KycOcrRepository(refNo);
        // Keys are fetched as soon as the repository is built.
        ocrManager.fetchStpKeys();
    }

    public void checkUserData() {
        TransactionRecord session = SdKeyHolder.getInstance().getSdKeyData();
        // Keys are fetched again when no session record is held or its transaction id is empty; a
        // record with a transaction id triggers nothing.
        if (session == null) {
            ocrManager.fetchStpKeys();
        } else if (StringUtils.isEmpty(session.getTransactionId())) {
            ocrManager.fetchStpKeys();
        }
    }

    /* =========================================================
       OCR FLOW
       ========================================================= */

    public void startOcrScan() {
        // The flow use case runs with state 2014 before the presenter starts scanning.
        useCase.execute(FlowState.of(2014));
        presenter.startScan();
    }

    public void stopScan() {
        presenter.stop();
    }

    public void cancelOcr() {
        ocrManager.uploadOcr();
    }

    public void submitOcrData(DocumentScanResult result) {
        presenter.submitScanResult(result);
    }

    /* =========================================================
       ERROR HANDLING
       ========================================================= */

    public void handleError(OcrError error) {
        // The count rises before the limit check, so attempts 1 and 2 route by error type and
        // attempt 3 posts maxAttemptsExceeded regardless of the error.
        attemptCount++;

        if (attemptCount > MAX_ATTEMPTS) {
            getMaxAttemptsLiveData().postValue(true);
            return;
        }

        if (error == OcrError.FILE_SIZE_EXCEEDED_EXCEPTION) {
            onFileSizeExceeded();
        } else if (error == OcrError.SIDE_NOT_MATCH_EXCEPTION) {
            onSideMismatch();
        } else if (error == OcrError.EID_EXPIRED_EXCEPTION) {
            onEidExpired();
        } else if (error == OcrError.OCR_EXCEPTION) {
            onOcrError();
        } else if (error == OcrError.SDK_TIME_OUT) {
            getTimeoutLiveData().postValue(true);
        } else {
            // OTHER_EXCEPTION, OTHER and a null error all land here.
            getOcrErrorLiveData().postValue(true);
        }
    }

    /* =========================================================
       OCR CALLBACKS
       ========================================================= */

    @Override
    public void onSideMismatch() {
        getSideMismatchLiveData().postValue(true);
    }

    @Override
    public void onEidExpired() {
        getEidExpiredLiveData().postValue(true);
    }

    @Override
    public void onFileSizeExceeded() {
        getFileSizeExceededLiveData().postValue(true);
    }

    /* =========================================================
       DATA HANDLING / VALIDATION
       ========================================================= */

    public void handleOcrResult(DocumentScanResult result) {
        // A null result is ignored, with no retry prompt or error.
        if (result == null) {
            return;
        }

        // Date fields are normalised for submission, while the validity check below looks at the
        // unformatted result.
        DocumentScanResult formatted =
                Validators.formatDateFields(result);

        // Example: two invalid results raise retryCount to 1 and then 2, each posting a retry
        // prompt; the third result is submitted without applicant validation.
        if (retryCount == 2) {
            validateAndSubmit(formatted);
            return;
        }

        if (Validators.isValidApplicant(result)) {
            validateAndSubmit(formatted);
        } else {
            retryCount++;
            getRetryPromptLiveData().postValue(true);
        }
    }

    public final void validateAndSubmit(DocumentScanResult result) {
        String regNo = result.getRegistrantNumber();
        // A missing or empty registrant number ends the flow silently, with no error or retry
        // signal.
        if (regNo == null || !StringUtils.isNotEmpty(regNo)) {
            return;
        }

        String currentUser =
                AppRegistry.getComponent().getManagerConfig()
                        .getAccount()
                        .getReferenceCode();

        // The comparison ignores case, so "AB12" and "ab12" match.
        if (regNo.equalsIgnoreCase(currentUser)) {
            submitOcrData(result);
        } else {
            // A mismatch goes to the presenter rather than counting an attempt through
            // handleError.
            presenter.onIdMismatch();
        }
    }
}
