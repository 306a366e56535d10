/*
 * Drives an OcrSession-based scan and turns its outcomes into LiveData signals and view callbacks.
 * initSession creates and starts the session, and the result, error and status getters hand out
 * the session's own LiveData, so they need initSession to have run first. Scan results pass
 * through handleOcrResult, which validates them and asks for retries before calling the attached
 * view. Errors pass through handleOcrError, which counts them and maps each OcrError to one
 * boolean flag. attachView must run before any path that reaches the view.
 */
package com.selmelor.dralerel.ui.efr.registration;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.TransactionRecord;
import com.morkim.tectonic.usecase.UseCase2;

import app.view.ViewContracts;
import app.core2.SessionState;
import app.flow2.FlowState;
import app.idscan.ScanResult;

import javax.inject.Inject;

import onboarding.OcrScanViewModel;

import org.apache.commons.lang3.StringUtils;

import scanner.OcrSession;
import app.util2.SdKeyHolder;

public class EfrRegOcrScanViewModel extends OcrScanViewModel {
  /**
   * Counts every handled error; handleOcrError switches to the max-attempts signal once this
   * passes 2.
   */
  public int errorCount = 0;
  /**
   * Counts rejected scan results; handleOcrResult stops validating once this reaches 2.
   */
  public int retryCount = 0;
  public OcrSession ocrSession;
  public MutableLiveData<Boolean> fileSizeExceededData;
  public MutableLiveData<String> messageData;
  public MutableLiveData<Boolean> sideNotMatchData;
  public MutableLiveData<Boolean> eidExpiredData;
  public MutableLiveData<Boolean> ocrExceptionData;
  public MutableLiveData<Boolean> invalidEidaData;
  public MutableLiveData<Boolean> retryData;

  public MutableLiveData<Boolean> sdkTimeOutData;

  public MutableLiveData<Boolean> maxAttemptsData;

  @Inject
  public UseCase2<FlowState> useCase;

  public EfrRegOcrScanViewModel(@NonNull Application application) {
    super(application);
  }

  @Override
  public void initSession(String userName, String password) {
    ocrSession = new OcrSession(userName, password);
    ocrSession.start();
  }

  public MutableLiveData<ScanResult> getResultData() {
    return ocrSession.getResult();
  }

  public MutableLiveData<OcrError> getErrorData() {
    return ocrSession.getError();
  }

  /**
   * Created on first call like the other flag getters, so repeated calls return the same instance;
   * postValue lets these flags be set from a background thread.
   */
  public MutableLiveData<Boolean> getFileSizeExceededData() {
    if (fileSizeExceededData == null) {
      fileSizeExceededData = new MutableLiveData<>();
    }
    return fileSizeExceededData;
  }

  public MutableLiveData<Boolean> getRetryData() {
    if (retryData == null) {
      retryData = new MutableLiveData<>();
    }
    return retryData;
  }

  public MutableLiveData<Boolean> getSdkTimeOutData() {
    if (sdkTimeOutData == null) {
      sdkTimeOutData = new MutableLiveData<>();
    }
    return sdkTimeOutData;
  }

  public MutableLiveData<Boolean> getSideNotMatchData() {
    if (sideNotMatchData == null) {
      sideNotMatchData = new MutableLiveData<>();
    }
    return sideNotMatchData;
  }

  public void notifyRetry() {
    // Uses the view stored by attachView.
    view.onRetry();
  }

  public MutableLiveData<Boolean> getMaxAttemptsData() {
    if (maxAttemptsData == null) {
      maxAttemptsData = new MutableLiveData<>();
    }
    return maxAttemptsData;
  }

  public MutableLiveData<String> getMessageData() {
    if (messageData == null) {
      messageData = new MutableLiveData<>();
    }
    return messageData;
  }

  public MutableLiveData<Boolean> getEidExpiredData() {
    if (eidExpiredData == null) {
      eidExpiredData = new MutableLiveData<>();
    }
    return eidExpiredData;
  }

  public MutableLiveData<Boolean> getInvalidEidaData() {
    if (invalidEidaData == null) {
      invalidEidaData = new MutableLiveData<>();
    }
    return invalidEidaData;
  }

  public MutableLiveData<Boolean> getOcrExceptionData() {
    if (ocrExceptionData == null) {
      ocrExceptionData = new MutableLiveData<>();
    }
    return ocrExceptionData;
  }

  public MutableLiveData<String> getStatus() {
    return ocrSession.getStatus();
  }

  @Override
  public void onFileSizeExceeded() {
    getFileSizeExceededData().postValue(true);
  }

  @Override
  public void onEidExpired() {
    getEidExpiredData().postValue(true);
  }

  @Override
  public void onSideNotMatch() {
    getSideNotMatchData().postValue(true);
  }

  @Override
  public void onOcrException() {
    getOcrExceptionData().postValue(true);
  }

  public void submitResult(ScanResult result) {
    view.onScanResult(result);
  }

  public void startScanIfNeeded() {
    TransactionRecord record = SdKeyHolder.getInstance().getSdKeyData();
    // A new session starts when no stored record exists, or when StringUtils.isEmpty holds for the record's
    // transaction id.
    if (record == null) {
      ocrSession.start();
    }
    else {
      if (StringUtils.isEmpty(record.getTransactionId())) {
        ocrSession.start();
      }
    }
  }

  @Override
  public void onInvalidEida() {
    getInvalidEidaData().postValue(true);
  }

  public void handleOcrResult(ScanResult result) {
    // A null result is ignored: no submission, no retry signal and no counter change.
    if (result != null) {
      // Dates are normalized before submission, but the validity check below runs on the original
      // result.
      ScanResult normalized = SessionState.normalizeDateFields(result);
      // After two retries the scanned result is accepted as it is
      if (retryCount == 2) {
        submitResult(normalized);
      }
      else {
        if (SessionState.isValidProfile(result)) {
          submitResult(normalized);
        }
        else {
          // The first and second invalid results raise retryCount to 1 and 2 and post retryData;
          // the third result is then submitted without a check.
          retryCount ++;
          getRetryData().postValue(true);
        }
      }
    }
  }

  @Override
  public ViewContracts.SelectionView attachView(ViewContracts.SelectionView.ErrorView view) {
    // The stored view receives onRetry and onScanResult; returning this lets the caller keep using
    // the same object as a selection view.
    this.view = view;
    return this;
  }

  public void cancelScan() {
    ocrSession.cancel();
  }

  public void handleOcrError(OcrError error) {
    // The counter goes up before the check, so the first two errors get their specific signal and
    // the third and any later ones only post maxAttemptsData.
    errorCount++;
    if (errorCount > 2) {
      getMaxAttemptsData().postValue(true);
    }
    else {
      if (error == OcrError.FILE_SIZE_EXCEEDED_EXCEPTION) {
        onFileSizeExceeded();
      }
      else if (error == OcrError.SIDE_NOT_MATCH_EXCEPTION) {
        onSideNotMatch();
      }
      else if (error == OcrError.EID_EXPIRED_EXCEPTION) {
        onEidExpired();
      }
      else if (error == OcrError.OCR_EXCEPTION) {
        onOcrException();
      }
      else if (error == OcrError.INVALID_EIDA_EXCEPTION) {
        onInvalidEida();
      }
      else if (error == OcrError.SDK_TIME_OUT) {
        getSdkTimeOutData().postValue(true);
      }
      else {
        // OTHER_EXCEPTION, OTHER and a null error all reach this branch; enums are compared by
        // identity, so null does not throw.
        getFileSizeExceededData().postValue(true);
      }
    }
  }

  public enum OcrError {
    FILE_SIZE_EXCEEDED_EXCEPTION,
    SIDE_NOT_MATCH_EXCEPTION,
    EID_EXPIRED_EXCEPTION,
    OCR_EXCEPTION,
    INVALID_EIDA_EXCEPTION,
    OTHER_EXCEPTION,
    SDK_TIME_OUT,
    OTHER
  }

}
