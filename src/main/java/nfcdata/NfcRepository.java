package nfcdata;

import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.register.efr.RegEfrNFCKeysRequest;
import com.selmelor.dralerel.mfp.register.efr.RegEfrUploadNfcRequest;
import com.selmelor.dralerel.ui.efr.registration.nfc.EfrRegNfcScanViewModel;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import app.idscan.ScanResult;
import identity.report.VerificationResult;

/**
 * Runs the NFC calls of the EFR registration: the reader licence for the scanned card, then the
 * check of the data read from the chip. Outcomes arrive through LiveData created lazily.
 */
public class NfcRepository {

    private MutableLiveData<String> cardData;
    private MutableLiveData<Boolean> livenessState;
    private MutableLiveData<EfrRegNfcScanViewModel.NFCError> errorState;
    private MutableLiveData<VerificationResult> verificationResult;

    /**
     * Requests the NFC reader licence built from the scanned card. The licence ("data" of the
     * answer) is posted to cardData; a missing licence or an error posts a general error, so the
     * card is not read.
     */
    public void startReading(String userId, ScanResult userProfile) {
        new RegEfrNFCKeysRequest(userId, userProfile, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                errorState().postValue(EfrRegNfcScanViewModel.NFCError.GENERAL_EXCEPTION);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String licence = response != null ? response.optString("data", "") : "";
                if (StringUtils.isNotEmpty(licence)) {
                    cardData().postValue(licence);
                } else {
                    errorState().postValue(EfrRegNfcScanViewModel.NFCError.GENERAL_EXCEPTION);
                }
            }
        }).execute();
    }

    /**
     * Sends the encrypted chip data for checking; the answer is posted as the verification result.
     */
    public void submitCard(String userId, String encryptedData, ScanResult userProfile) {
        new RegEfrUploadNfcRequest(userId, encryptedData, userProfile, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                errorState().postValue(EfrRegNfcScanViewModel.NFCError.GENERAL_EXCEPTION);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response != null) {
                        verificationResult().postValue(new Gson().fromJson(String.valueOf(response), VerificationResult.class));
                    } else {
                        errorState().postValue(EfrRegNfcScanViewModel.NFCError.GENERAL_EXCEPTION);
                    }
                } catch (Exception e) {
                    errorState().postValue(EfrRegNfcScanViewModel.NFCError.GENERAL_EXCEPTION);
                }
            }
        }).execute();
    }

    public MutableLiveData<String> cardData() {
        if (cardData == null) {
            cardData = new MutableLiveData<>();
        }
        return cardData;
    }

    public MutableLiveData<Boolean> livenessState() {
        if (livenessState == null) {
            livenessState = new MutableLiveData<>();
        }
        return livenessState;
    }

    public MutableLiveData<EfrRegNfcScanViewModel.NFCError> errorState() {
        if (errorState == null) {
            errorState = new MutableLiveData<>();
        }
        return errorState;
    }

    public MutableLiveData<VerificationResult> verificationResult() {
        if (verificationResult == null) {
            verificationResult = new MutableLiveData<>();
        }
        return verificationResult;
    }
}
