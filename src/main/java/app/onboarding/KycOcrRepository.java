/*
 * Uploads an identity document for OCR and fetches the key record, reporting outcomes through
 * LiveData holders created on first use. uploadOcr parses the response into a DocumentScanResult
 * and either posts it to ocrResult or posts an OcrError after a side check and an expiry check.
 * fetchStpKeys fills the shared SdKeyHolder and posts the key to stpKey. The upload callbacks
 * write to the ocrError and ocrResult fields directly, so getOcrError and getOcrResult must have
 * been called before uploadOcr.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.kyc.EFRKycStpKeysRequest;
import com.selmelor.dralerel.mfp.kyc.KycUploadOcrRequest;
import com.selmelor.dralerel.model.TransactionRecord;
import com.selmelor.dralerel.uc.FileSizeExceededException;
import com.selmelor.dralerel.uc.OCRException;
import com.selmelor.dralerel.ui.kyc.kycemirate.KycOcrScanViewModel;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;

import app.validation.EidValidator;

import app.util2.SdKeyHolder;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import idscan.result.DocumentScanResult;

public class KycOcrRepository {

    private final String sessionToken;
    private MutableLiveData<String> stpKey;
    private MutableLiveData<DocumentScanResult> ocrResult;
    private MutableLiveData<KycOcrScanViewModel.OcrError> ocrError;

    public KycOcrRepository(String sessionToken) {
        this.sessionToken = sessionToken;
    }


    public void uploadOcr() {
        // The document type, image names, format and upload type are fixed arguments; only the
        // session token changes between calls, and no reference number is sent.
        new KycUploadOcrRequest(sessionToken, "EID", "frontImage",
                "backImage", "jpeg", "OCR_UPLOAD", new ResponseListener() {
            @Override
            public void onError(Exception e) {
                // Errors are classified by cause in this order: FileSizeExceededException, then
                // OCRException; any other cause, including none, is reported as OTHER_EXCEPTION.
                if (e.getCause() instanceof FileSizeExceededException) {
                    ocrError.postValue(KycOcrScanViewModel.OcrError.FILE_SIZE_EXCEEDED_EXCEPTION);
                } else if (e.getCause() instanceof OCRException) {
                    ocrError.postValue(KycOcrScanViewModel.OcrError.OCR_EXCEPTION);
                } else {
                    ocrError.postValue(KycOcrScanViewModel.OcrError.OTHER_EXCEPTION);
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response != null) {
                        Gson gson = new Gson();
                        // The whole top-level response is parsed as the scan result.
                        DocumentScanResult obj = gson.fromJson(String.valueOf(response), DocumentScanResult.class);
                        // A documentMismatch of "0", compared ignoring case, reports
                        // SIDE_NOT_MATCH_EXCEPTION before expiry is checked. If
                        // getDocumentMismatch returns null, the call throws and OTHER_EXCEPTION is
                        // posted.
                        if (obj != null && obj.getDocumentMismatch().equalsIgnoreCase("0")) {
                            ocrError.postValue(KycOcrScanViewModel.OcrError.SIDE_NOT_MATCH_EXCEPTION);
                        } else if (obj == null || !EidValidator.isExpired(obj, null)) {
                            ocrResult.postValue(obj);
                        } else {
                            ocrError.postValue(KycOcrScanViewModel.OcrError.EID_EXPIRED_EXCEPTION);
                        }

                    } else {
                        // A null response counts as an OCR failure, not as OTHER_EXCEPTION.
                        ocrError.postValue(KycOcrScanViewModel.OcrError.OCR_EXCEPTION);
                    }
                } catch (Exception o_o) {
                    ocrError.postValue(KycOcrScanViewModel.OcrError.OTHER_EXCEPTION);
                }
            }
        }).execute();
    }

    public void fetchStpKeys() {
        new EFRKycStpKeysRequest(sessionToken, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                getStpKey().postValue(null);
                SdKeyHolder.getInstance().setSdKeyData(null);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                TransactionRecord sdKeyData = new TransactionRecord();
                try {
                    // A missing or mistyped sdKKey, code or value throws JSONException and clears
                    // both stpKey and SdKeyHolder; expiry alone defaults to an empty string.
                    String sdKeyValue = response.getString("sdKKey");
                    long startTime = response.getLong("code");
                    String statusString = response.getString("value");
                    String messageString = response.optString("expiry", "");


                    // code is stored as startTime, value as status, expiry as message and sdKKey
                    // as transactionId, and endTime is the local time when the response was
                    // handled.
                    sdKeyData.startTime = startTime;
                    sdKeyData.status = statusString;
                    sdKeyData.message = messageString;
                    sdKeyData.transactionId = sdKeyValue;
                    sdKeyData.endTime = new Date().getTime();

                    // SdKeyHolder is filled before the key is posted, so observers of stpKey can
                    // read the full record from it.
                    SdKeyHolder.getInstance().setSdKeyData(sdKeyData);
                    getStpKey().postValue(sdKeyData.transactionId);
                } catch (JSONException e) {
                    getStpKey().postValue(null);
                    SdKeyHolder.getInstance().setSdKeyData(null);
                }
            }
        }).execute();
    }


    //Livedata
    public MutableLiveData<String> getStpKey() {
        if (stpKey == null) {
            stpKey = new MutableLiveData<>();
        }
        return stpKey;
    }


    public MutableLiveData<DocumentScanResult> getOcrResult() {
        if (ocrResult == null) {
            ocrResult = new MutableLiveData<>();
        }
        return ocrResult;
    }

    public MutableLiveData<KycOcrScanViewModel.OcrError> getOcrError() {
        if (ocrError == null) {
            ocrError = new MutableLiveData<>();
        }
        return ocrError;
    }
}
