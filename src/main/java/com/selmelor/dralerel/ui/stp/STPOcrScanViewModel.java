/*
 * Runs the document OCR step. init builds the repository and fetches keys at once, and
 * validateStoredSession fetches them again only when no usable transaction record is stored.
 * processScanResult asks for rescans until two retries are used, then checks the scan against the
 * current applicant before handing it to the navigator. OCR failures go through handleOcrError,
 * which counts errors and turns each kind into a boolean event for the screen. The navigator and
 * flow use case are filled by the injection in onFirstResult.
 */
package com.selmelor.dralerel.ui.stp;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.TransactionRecord;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import app.core.Validators;

import app.util2.SdKeyHolder;

import javax.inject.Inject;

import app.flow2.FlowState;

import idscan.result.DocumentScanResult;

import org.apache.commons.lang3.StringUtils;

import app.onboarding.StpOcrRepository;

import contracts.DocumentContracts;

import app.di3.AppStores;
import app.di.AppRegistry;

public class STPOcrScanViewModel extends BaseViewModel
        implements DocumentContracts.StpOcrScanView {

    public StpOcrRepository repository;
    public MutableLiveData<Boolean> maxAttemptsEvent;
    public MutableLiveData<Boolean> retryEvent;
    /**
     * errorCount counts OCR errors for handleOcrError, and retryCount counts rejected scans for
     * processScanResult. The two counts are separate, and this class never resets either of them.
     */
    public int errorCount = 0;
    public int retryCount = 0;
    public static final int MAX_ATTEMPTS = 2;
    public MutableLiveData<Boolean> otherErrorEvent;
    public MutableLiveData<Boolean> duplicateCustomerEvent;
    public MutableLiveData<Boolean> ocrErrorEvent;
    public MutableLiveData<Boolean> sdkTimeoutEvent;
    public MutableLiveData<Boolean> eidExpiredEvent;
    public MutableLiveData<Boolean> sideMismatchEvent;

    @Inject
    public UseCase2<FlowState> flowUseCase;

    @Inject
    public DocumentContracts.StpFlowNavigator navigator;

    public String idType;
    public String countryCode;

    public STPOcrScanViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Injects before dispatching. super.repository names the field inherited from BaseViewModel,
     * not the repository field that init sets here.
     */
    @Override
    public void onFirstResult(Object result, Intent args) {
        AppStores.stpCardFlowComponent.injectOcrScan(this);
        super.repository.dispatch(result, this);
    }

    @Override
    public void init(String stpSecretToken, String stpChannel){
        repository = new StpOcrRepository(stpSecretToken,stpChannel);
        repository.fetchStpKeys();
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        navigator.setNavigator(this);
    }

    /**
     * Fetches keys when the holder returns no record, or a record whose transaction id is null or
     * empty; a stored record that has an id is kept as is.
     */
    public void validateStoredSession() {
        TransactionRecord transactionRecord = SdKeyHolder.getInstance().getSdKeyData();
        if(transactionRecord==null){
            repository.fetchStpKeys();
        }
        else if(StringUtils.isEmpty(transactionRecord.getTransactionId())){
             repository.fetchStpKeys();
        }
    }

    public void startUpload() {
        repository.uploadOcr();
    }

    public MutableLiveData<String> getStpKeyLiveData() {
        return repository.getStpKey();
    }

    public MutableLiveData<DocumentScanResult> getScanResultLiveData() {
        return repository.getOcrResult();
    }

    public MutableLiveData<OcrError> getOcrErrorLiveDataState(){
        return repository.getOcrError();
    }

    public void onRetryScan() {
        navigator.openFallback();
    }

    public void onSkipScan() {
        navigator.skipScan();
    }

    /**
     * A null result is ignored. Validation runs on the unformatted result, while the duplicate
     * check gets the copy with formatted dates. Once retryCount equals 2, validation is skipped:
     * for example, two invalid scans post two retry events, and the third scan goes straight to
     * checkDuplicate.
     */
    public void processScanResult(DocumentScanResult result) {
        if (result == null) {
            return;
        }
        final DocumentScanResult formattedResult = Validators.formatDateFields(result);
        if(retryCount == MAX_ATTEMPTS){
            checkDuplicate(formattedResult);
        }else {
            boolean isValid = Validators.isValidApplicant(result);
            if (isValid) {
                checkDuplicate(formattedResult);
            } else {
                retryCount++;
                getRetryEvent().postValue(true);
            }
        }
    }

    /**
     * A null or empty registrant number does nothing, so no event is posted and the flow does not
     * move on. A number equal to the applicant's reference code, ignoring case, posts the
     * duplicate event; any other number proceeds to the navigator.
     */
    public final void checkDuplicate(DocumentScanResult formattedResult) {
        String id = formattedResult.getRegistrantNumber();
        if (id != null && StringUtils.isNotEmpty(id)) {
            if (id.equalsIgnoreCase(AppRegistry.getComponent().getUserManager().getApplicant().getReferenceCode())) {
                getDuplicateCustomerEvent().postValue(true);
            } else {
                proceedWith(formattedResult);
            }
        }
    }

    public MutableLiveData<Boolean> getRetryEvent() {
        if (retryEvent == null) {
            retryEvent = new MutableLiveData<>();
        }
        return retryEvent;
    }

    public MutableLiveData<Boolean> getDuplicateCustomerEvent() {
        if (duplicateCustomerEvent == null) {
            duplicateCustomerEvent = new MutableLiveData<>();
        }
        return duplicateCustomerEvent;
    }

    public MutableLiveData<Boolean> getMaxAttemptsEvent() {
        if (maxAttemptsEvent == null) {
            maxAttemptsEvent = new MutableLiveData<>();
        }
        return maxAttemptsEvent;
    }

    public MutableLiveData<Boolean> getEidExpiredEvent() {
        if (eidExpiredEvent == null) {
            eidExpiredEvent = new MutableLiveData<>();
        }
        return eidExpiredEvent;
    }

    public MutableLiveData<Boolean> getOcrErrorEvent() {
        if (ocrErrorEvent == null) {
            ocrErrorEvent = new MutableLiveData<>();
        }
        return ocrErrorEvent;
    }

    public MutableLiveData<Boolean> getSdkTimeoutEvent() {
        if (sdkTimeoutEvent == null) {
            sdkTimeoutEvent = new MutableLiveData<>();
        }
        return sdkTimeoutEvent;
    }

    public MutableLiveData<Boolean> getOtherErrorEvent() {
        if (otherErrorEvent == null) {
            otherErrorEvent = new MutableLiveData<>();
        }
        return otherErrorEvent;
    }

    public MutableLiveData<Boolean> getSideMismatchEvent() {
        if (sideMismatchEvent == null) {
            sideMismatchEvent = new MutableLiveData<>();
        }
        return sideMismatchEvent;
    }

    @Override
    public void onOcrError() {
        getOcrErrorEvent().postValue(true);
    }

    @Override
    public void onSideMismatch() {
        getSideMismatchEvent().postValue(true);
    }

    @Override
    public void onFileSizeExceeded() {
        getOtherErrorEvent().postValue(true);
    }

    @Override
    public void onEidExpired() {
        getEidExpiredEvent().postValue(true);
    }

    /**
     * Reports through the base class's postMessage with the server-error string instead of through
     * a LiveData event.
     */
    @Override
    public void onServerError() {
        postMessage("", getAppContext().getString(R.string.stp_ocr_error_server));
    }

    /**
     * errorCount grows before the check, so the third error posts only the max-attempts event. A
     * file that is too large shares the other-error event, and so do OTHER_EXCEPTION, OTHER and
     * null.
     */
    public void handleOcrError(OcrError error) {
        errorCount++;
        if (errorCount > MAX_ATTEMPTS) {
            getMaxAttemptsEvent().postValue(true);
            return;
        }
        if (error == OcrError.FILE_SIZE_EXCEEDED_EXCEPTION) {
            onFileSizeExceeded();
        }else if (error == OcrError.SIDE_NOT_MATCH_EXCEPTION) {
            onSideMismatch();
        }else if (error == OcrError.EID_EXPIRED_EXCEPTION) {
            onEidExpired();
        }
        else if (error == OcrError.OCR_EXCEPTION) {
            onOcrError();
        } else if (error == OcrError.SDK_TIME_OUT) {
            getSdkTimeoutEvent().postValue(true);
        } else {
            getOtherErrorEvent().postValue(true);
        }
    }

    public void proceedWith(DocumentScanResult result) {
        navigator.setDocumentScanResult(result);
    }

    public enum OcrError {
        FILE_SIZE_EXCEEDED_EXCEPTION,
        SIDE_NOT_MATCH_EXCEPTION,
        EID_EXPIRED_EXCEPTION,
        OCR_EXCEPTION,
        OTHER_EXCEPTION,
        SDK_TIME_OUT,
        OTHER
    }

    @Override
    public void setDocument(String idType, String countryCode) {
        this.idType = idType;
        this.countryCode = countryCode;
    }

    /**
     * Posts the other-error event without counting against errorCount.
     */
    @Override
    public void showScanError() {
        getOtherErrorEvent().postValue(true);
    }
}
