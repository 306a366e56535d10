package com.selmelor.dralerel.ui.efr.registration;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import com.selmelor.dralerel.model.TransactionRecord;
import com.morkim.tectonic.usecase.UseCase2;

import app.view.ViewContracts;
import app.core2.SessionState;
import app.flow2.FlowState;
import app.idscan.ScanResult;

import javax.inject.Inject;

import ocr.OcrScanViewModel;

import org.apache.commons.lang3.t_2;

import scanner.OcrSession;
import app.util2.SdKeyHolder;

/**
 * Turns OcrSession results and errors into one-shot signals for the view, with caps on retries and
 * on errors.
 */
public class EfrRegOcrScanViewModel extends OcrScanViewModel {
  /**
   * These counters are not reset by this class, so they count across the view model's whole life.
   */
  public int errorCount = 0;
  public int retryCount = 0;
  public OcrSession ocrSession;
  public d0_2<Boolean> fileSizeExceededData;
  public d0_2<String> messageData;
  public d0_2<Boolean> sideNotMatchData;
  public d0_2<Boolean> eidExpiredData;
  public d0_2<Boolean> ocrExceptionData;
  public d0_2<Boolean> invalidEidaData;
  public d0_2<Boolean> retryData;

  public d0_2<Boolean> sdkTimeOutData;

  public d0_2<Boolean> maxAttemptsData;

  @Inject
  public UseCase2<FlowState> useCase;

  public EfrRegOcrScanViewModel(@NonNull Application application) {
    super(application);
  }

  @Override
  public void initSession(String userName, String password) {
    // getResultData, getErrorData, getStatus and cancelScan dereference ocrSession, so initSession
    // must run first.
    ocrSession = new OcrSession(userName, password);
    ocrSession.start();
  }

  public d0_2<ScanResult> getResultData() {
    return ocrSession.getResult();
  }

  public d0_2<OcrError> getErrorData() {
    return ocrSession.getError();
  }

  public d0_2<Boolean> getFileSizeExceededData() {
    if (fileSizeExceededData == null) {
      fileSizeExceededData = new d0_2<>();
    }
    return fileSizeExceededData;
  }

  public d0_2<Boolean> getRetryData() {
    if (retryData == null) {
      retryData = new d0_2<>();
    }
    return retryData;
  }

  public d0_2<Boolean> getSdkTimeOutData() {
    if (sdkTimeOutData == null) {
      sdkTimeOutData = new d0_2<>();
    }
    return sdkTimeOutData;
  }

  public d0_2<Boolean> getSideNotMatchData() {
    if (sideNotMatchData == null) {
      sideNotMatchData = new d0_2<>();
    }
    return sideNotMatchData;
  }

  public void notifyRetry() {
    // Requires attachView to have set the view.
    view.onRetry();
  }

  public d0_2<Boolean> getMaxAttemptsData() {
    if (maxAttemptsData == null) {
      maxAttemptsData = new d0_2<>();
    }
    return maxAttemptsData;
  }

  public d0_2<String> getMessageData() {
    if (messageData == null) {
      messageData = new d0_2<>();
    }
    return messageData;
  }

  public d0_2<Boolean> getEidExpiredData() {
    if (eidExpiredData == null) {
      eidExpiredData = new d0_2<>();
    }
    return eidExpiredData;
  }

  public d0_2<Boolean> getInvalidEidaData() {
    if (invalidEidaData == null) {
      invalidEidaData = new d0_2<>();
    }
    return invalidEidaData;
  }

  public d0_2<Boolean> getOcrExceptionData() {
    if (ocrExceptionData == null) {
      ocrExceptionData = new d0_2<>();
    }
    return ocrExceptionData;
  }

  public d0_2<String> getStatus() {
    return ocrSession.getStatus();
  }

  @Override
  public void onFileSizeExceeded() {
    getFileSizeExceededData().o(true);
  }

  @Override
  public void onEidExpired() {
    getEidExpiredData().o(true);
  }

  @Override
  public void onSideNotMatch() {
    getSideNotMatchData().o(true);
  }

  @Override
  public void onOcrException() {
    getOcrExceptionData().o(true);
  }

  public void submitResult(ScanResult result) {
    view.onScanResult(result);
  }

  public void startScanIfNeeded() {
    TransactionRecord record = SdKeyHolder.getInstance().getSdKeyData();
    // A new session starts when no stored record exists, or when t_2.C0 holds for the record's
    // transaction id.
    if (record == null) {
      ocrSession.start();
    }
    else {
      if (t_2.C0(record.getTransactionId())) {
        ocrSession.start();
      }
    }
  }

  @Override
  public void onInvalidEida() {
    getInvalidEidaData().o(true);
  }

  public void handleOcrResult(ScanResult result) {
    // A null result is ignored; no retry or counter changes.
    if (result != null) {
      ScanResult normalized = SessionState.normalizeDateFields(result);
      // After two retries the scanned result is accepted as it is
      if (retryCount == 2) {
        submitResult(normalized);
      }
      else {
        // Validity is checked on the raw result, but the normalised one is what gets submitted.
        if (SessionState.isValidProfile(result)) {
          submitResult(normalized);
        }
        else {
          // Example: two invalid results raise retryCount to 1 and then 2. The third result is
          // then submitted whether valid or not.
          retryCount ++;
          getRetryData().o(true);
        }
      }
    }
  }

  @Override
  public ViewContracts.SelectionView attachView(ViewContracts.SelectionView.ErrorView view) {
    this.view = view;
    return this;
  }

  public void cancelScan() {
    ocrSession.cancel();
  }

  public void handleOcrError(OcrError error) {
    // The count rises before the check. The first two errors get a specific signal; from the third
    // (3 > 2) only the max-attempts signal is sent.
    errorCount++;
    if (errorCount > 2) {
      getMaxAttemptsData().o(true);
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
        getSdkTimeOutData().o(true);
      }
      else {
        // OTHER_EXCEPTION, OTHER and null are all reported as file size exceeded.
        getFileSizeExceededData().o(true);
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
