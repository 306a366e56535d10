/*
 * Holds the scan flow's state, drives the reader SDK and NfcRepository, and exposes each outcome
 * as LiveData that the scan activity observes. The path runs through initReader to ready the SDK,
 * then startReadingTag to store the tag and start the repository. readCard then reads the chip
 * with that tag and submits the result, and validateEid compares the card's number with the
 * scanned profile. Errors funnel into handleError, which counts them, and completion and
 * cancellation go out through the callback set by setCallback2.
 */
package com.selmelor.dralerel.ui.efr.registration.nfc;

import android.app.Application;
import android.content.Context;
import android.nfc.Tag;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.idscan.ScanResult;
import app.network.models.DataWrapper;
import app.view.SettingsViews;
import app.view.ViewContracts;

import com.fenvabex.mnr.DocumentChipData;
import com.fenvabex.mnr.NFCReaderSDK;
import com.fenvabex.mnr.data.model.MNRLicenseConfig;
import com.fenvabex.mnr.enums.MNRDocumentType;
import com.fenvabex.mnr.enums.MNRFeedbackStatus;
import com.fenvabex.mnr.handler.MNRCompletionHandler;
import com.fenvabex.mnr.handler.MNRInitializationHandler;

import identity.report.IdentityCard;
import identity.report.PublicCustomerReport;
import identity.report.VerificationResult;

import onboarding.AppViewModel;

import org.apache.commons.lang3.StringUtils;

import nfcdata.NfcRepository;

import androidx.annotation.Nullable;

public class EfrRegNfcScanViewModel extends AppViewModel implements SettingsViews.SettingsFooterView {


    /**
     * handleError maps GENERAL_EXCEPTION and SDK_INIT_EXCEPTION to the same generalError signal,
     * and each of the other three gets its own.
     */
    public enum NFCError {
        SDK_INIT_EXCEPTION,
        GENERAL_EXCEPTION,
        EID_NOT_MATCH_EXCEPTION,
        CARD_READING_EXCEPTION,
        SDK_TIME_OUT
    }
    public String referenceNumber;
    public String userId;
    public ScanResult userProfile;
    public Tag nfcTag;
    public MutableLiveData<Boolean> scanInProgress;
    public MutableLiveData<Boolean> eidMatch;
    public MutableLiveData<Boolean> progressVisible;
    public MutableLiveData<Boolean> cancelState;
    public MutableLiveData<Boolean> dismissSignal;
    public MutableLiveData<Boolean> generalError;
    public MutableLiveData<Boolean> maxFailure;
    public MutableLiveData<Boolean> eidMismatchError;
    public MutableLiveData<Boolean> cardReadingError;
    public MutableLiveData<Boolean> sdkTimeout;
    public MutableLiveData<Boolean> livenessState;

    public NfcRepository repository;
    /**
     * Incremented by every handleError call; nothing in this class resets it.
     */
    public int failureCount = 0;

    public EfrRegNfcScanViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Getters like this create their LiveData on first use, so whichever of observer and poster
     * comes first, both get the same instance.
     */
    public MutableLiveData<Boolean> getDismissSignal() {
        if (dismissSignal == null) {
            dismissSignal = new MutableLiveData<>();
        }
        return dismissSignal;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        callback.onClear();
    }

    /**
     * If the shared SDK is already ready, onStop2 follows onStart2 at once. Otherwise it follows
     * when initialisation reports back, and a failed start goes to handleError as
     * SDK_INIT_EXCEPTION.
     */
    public void initReader(Context context) {
        onStart2();
        NFCReaderSDK NFCReaderSDK = com.fenvabex.mnr.NFCReaderSDK.INSTANCE;
        NFCReaderSDK.setSDKEnableLogs(true);
        if (NFCReaderSDK.isNFCReaderReady()) {
            onStop2();
        } else {
            NFCReaderSDK.initializeNFCReader(context, new MNRInitializationHandler() {
                @Override
                public void onInitialisationCompleted(boolean status, @NonNull String message) {
                    onStop2();
                    if (!status) {
                        handleError(NFCError.SDK_INIT_EXCEPTION);
                    }
                }

                @Override
                public void progressStatus(boolean status) {

                }
            });
        }
    }

    /**
     * Card data, errors, liveness and the verification result all come from one repository.
     * Whichever getter runs first creates it, and later calls keep it.
     */
    public MutableLiveData<String> getCardData() {
        if (repository == null) {
            repository = new NfcRepository();
        }
        return repository.cardData();
    }

    /**
     * startReadingTag must already have stored nfcTag, since the read uses that field. The three
     * posts stop the watchdog, show the reading sheet and make it non-cancelable before the read
     * begins.
     */
    public void readCard(Context context, String licenseConfig) {
        getScanInProgress().postValue(false);
        getProgressVisible().postValue(true);
        getCancelState().postValue(false);
        MNRLicenseConfig config = new MNRLicenseConfig(licenseConfig);
        NFCReaderSDK.INSTANCE.readNFC(
                context,
                MNRDocumentType.EMIRATES_ID_CARD,
                nfcTag,
                config,
                new MNRCompletionHandler() {
                    @Override
                    public void onCompleted(@NonNull MNRFeedbackStatus mnrFeedbackStatus,
                                            @Nullable DocumentChipData documentChipData,
                                            @NonNull String s) {
                        if (mnrFeedbackStatus == MNRFeedbackStatus.COMPLETE) {
                            // The data is cast to the ID card chip type, and a non-empty encrypted
                            // payload is submitted with the user id and profile. The activity gets
                            // the verification result through getEidInfo.
                            if (documentChipData != null) {
                                DocumentChipData.EmiratesChipData emiratesChipData = (DocumentChipData.EmiratesChipData) documentChipData;
                                String response = emiratesChipData.getEncriptedData();
                                if (StringUtils.isNotEmpty(response)) {
                                    repository.submitCard(userId, response, userProfile);
                                }
                            }
                        } else if (mnrFeedbackStatus == MNRFeedbackStatus.CARD_REMOVED || mnrFeedbackStatus == MNRFeedbackStatus.CANCEL) {
                            // A removed card or a cancel makes the sheet cancelable and dismisses
                            // it. scanInProgress true then restarts the watchdog.
                            getCancelState().postValue(true);
                            getDismissSignal().postValue(true);
                            getScanInProgress().postValue(true);
                        } else if (mnrFeedbackStatus == MNRFeedbackStatus.INVALID_BAC_PARAMS) {
                            // This goes to the repository's error LiveData, not straight to
                            // handleError. The activity observes it and calls handleError, so it
                            // is still counted.
                            getNfcErrorLiveData().postValue(NFCError.EID_NOT_MATCH_EXCEPTION);
                        } else {
                            handleError(NFCError.CARD_READING_EXCEPTION);
                        }
                    }

                    @Override
                    public void progressStatus(boolean progressStatus) {
                        // Only true is forwarded, so a false status leaves the sheet as it is.
                        if (progressStatus) {
                            getProgressVisible().postValue(true);
                        }
                    }
                }
        );
    }

    public MutableLiveData<Boolean> getEidMismatchError() {
        if (eidMismatchError == null) {
            eidMismatchError = new MutableLiveData<>();
        }
        return eidMismatchError;
    }

    public MutableLiveData<Boolean> getGeneralError() {
        if (generalError == null) {
            generalError = new MutableLiveData<>();
        }
        return generalError;
    }

    public MutableLiveData<Boolean> getLivenessState() {
        if (livenessState == null) {
            livenessState = new MutableLiveData<>();
        }
        if (repository == null) {
            repository = new NfcRepository();
        }
        return repository.livenessState();
    }

    public MutableLiveData<NFCError> getNfcErrorLiveData() {
        if (repository == null) {
            repository = new NfcRepository();
        }
        return repository.errorState();
    }

    public void completeReading() {
        callback.onComplete();
    }

    public MutableLiveData<VerificationResult> getEidInfo() {
        if (repository == null) {
            repository = new NfcRepository();
        }
        return repository.verificationResult();
    }

    @Override
    public void init(String userId, String referenceNumber, ScanResult userProfile) {
        this.userId = userId;
        this.referenceNumber = referenceNumber;
        this.userProfile = userProfile;
        // The screen may already observe the repository's data (the flow starts it first), so an
        // existing one is kept.
        if (repository == null) {
            repository = new NfcRepository();
        }
    }

    public void cancelReading() {
        callback.onCancel();
    }

    public MutableLiveData<Boolean> getEidMatch() {
        if (eidMatch == null) {
            eidMatch = new MutableLiveData<>();
        }
        return eidMatch;
    }

    // Compares the number read from the card with the one of the scanned profile
    public void validateEid(VerificationResult result) {
        // Any null or empty value along the chain ends the check with nothing posted. The numbers
        // match case-insensitively: "ab12" against "AB12" matches, so eidMatch shows success and
        // scanInProgress false cancels the watchdog. A mismatch goes to the error LiveData.
        if (result != null) {
            DataWrapper publicCustomerReportDataWrapper =
                    result.getVerification();
            if (publicCustomerReportDataWrapper != null) {
                PublicCustomerReport publicCustomerReportData = publicCustomerReportDataWrapper.getData();
                if (publicCustomerReportData != null) {
                    IdentityCard identityCard = publicCustomerReportData.getIdentityCardDetails();
                    if (identityCard != null) {
                        String residenceNumber = identityCard.getRegistrantNumber();
                        if (StringUtils.isNotEmpty(residenceNumber) && userProfile != null) {
                            String registrantNumber = userProfile.getRegistrantNumber();
                            if (StringUtils.isNotEmpty(registrantNumber)) {
                                if (residenceNumber.equalsIgnoreCase(registrantNumber)) {
                                    getEidMatch().postValue(true);
                                    getScanInProgress().postValue(false);
                                } else {
                                    getNfcErrorLiveData().postValue(NFCError.EID_NOT_MATCH_EXCEPTION);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * completeReading, cancelReading and onCleared use this callback without null checks, so it
     * must be set before any of them run.
     */
    @Override
    public ViewContracts.SearchView2 setCallback2(ViewContracts.SearchView2.Callback callback) {
        this.callback = callback;
        return this;
    }

    public MutableLiveData<Boolean> getSdkTimeout() {
        if (sdkTimeout == null) {
            sdkTimeout = new MutableLiveData<>();
        }
        return sdkTimeout;
    }

    public MutableLiveData<Boolean> getScanInProgress() {
        if (scanInProgress == null) {
            scanInProgress = new MutableLiveData<>();
        }
        return scanInProgress;
    }

    // After more than two failures only the max-failure state is reported
    public void handleError(NFCError error) {
        // Worked counts: the first and second calls post the signal for their error type, and the
        // third and every later call post maxFailure whatever the type.
        failureCount++;
        if (failureCount > 2) {
            getMaxFailure().postValue(true);
        } else {
            if (error == NFCError.GENERAL_EXCEPTION || error == NFCError.SDK_INIT_EXCEPTION) {
                getGeneralError().postValue(true);
            } else if (error == NFCError.EID_NOT_MATCH_EXCEPTION) {
                getEidMismatchError().postValue(true);
            } else if (error == NFCError.CARD_READING_EXCEPTION) {
                getCardReadingError().postValue(true);
            } else if (error == NFCError.SDK_TIME_OUT) {
                getSdkTimeout().postValue(true);
            }
        }
    }

    public void onStartHook() {

    }

    public void startReadingTag(Tag tag) {
        // Stores the tag for readCard and stops the watchdog before the repository starts. The
        // activity then waits on getCardData for data to read.
        nfcTag = tag;
        if (repository == null) {
            repository = new NfcRepository();
        }
        getScanInProgress().postValue(false);
        repository.startReading(userId, userProfile);
    }

    public void onCancelableHook(boolean b) {

    }

    public MutableLiveData<Boolean> getCancelState() {
        if (cancelState == null) {
            cancelState = new MutableLiveData<>();
        }
        return cancelState;
    }

    public MutableLiveData<Boolean> getProgressVisible() {
        if (progressVisible == null) {
            progressVisible = new MutableLiveData<>();
        }
        return progressVisible;
    }

    public MutableLiveData<Boolean> getCardReadingError() {
        if (cardReadingError == null) {
            cardReadingError = new MutableLiveData<>();
        }
        return cardReadingError;
    }

    public MutableLiveData<Boolean> getMaxFailure() {
        if (maxFailure == null) {
            maxFailure = new MutableLiveData<>();
        }
        return maxFailure;
    }
}
