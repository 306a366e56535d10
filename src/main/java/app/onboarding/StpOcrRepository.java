/*
 * Uploads an identity document for OCR under a reference number and fetches the key record,
 * reporting outcomes through LiveData holders created on first use. uploadOcr extracts the scan
 * result from the response, then posts it to ocrResult or posts an STPOcrScanViewModel.OcrError
 * after a side check and an expiry check. fetchStpKeys fills the shared SdKeyHolder and posts the
 * key to stpKey. The upload callbacks write to the ocrError and ocrResult fields directly, so
 * getOcrError and getOcrResult must be called before uploadOcr.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.kyc.EFRKycStpKeysRequest;
import com.selmelor.dralerel.mfp.stp.STPUploadOcrRequest;
import com.selmelor.dralerel.model.TransactionRecord;
import com.selmelor.dralerel.uc.FileSizeExceededException;
import com.selmelor.dralerel.uc.OCRException;
import com.selmelor.dralerel.ui.stp.STPOcrScanViewModel;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;

import app.validation.EidValidator;

import app.util2.SdKeyHolder;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import idscan.result.DocumentScanResult;

public class StpOcrRepository {

    private final String sessionToken;
    /**
     * Sent only with the OCR upload; the key request uses the session token alone.
     */
    private final String referenceNo;
    private MutableLiveData<String> stpKey;
    private MutableLiveData<DocumentScanResult> ocrResult;
    private MutableLiveData<STPOcrScanViewModel.OcrError> ocrError;

    public StpOcrRepository(String sessionToken, String referenceNo) {
        this.sessionToken = sessionToken;
        this.referenceNo = referenceNo;
    }


    public void uploadOcr() {
        // The document type, image names, format and upload type are fixed arguments, so only the
        // session token and reference number change between calls.
        new STPUploadOcrRequest(sessionToken, referenceNo, "EID", "frontImage",
                "backImage", "jpeg", "OCR", new ResponseListener() {
            @Override
            public void onError(Exception e) {
                // Errors are classified by cause in this order: FileSizeExceededException, then
                // OCRException; any other cause, including none, becomes OTHER_EXCEPTION.
                if (e.getCause() instanceof FileSizeExceededException) {
                    ocrError.postValue(STPOcrScanViewModel.OcrError.FILE_SIZE_EXCEEDED_EXCEPTION);
                } else if (e.getCause() instanceof OCRException) {
                    ocrError.postValue(STPOcrScanViewModel.OcrError.OCR_EXCEPTION);
                } else {
                    ocrError.postValue(STPOcrScanViewModel.OcrError.OTHER_EXCEPTION);
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response != null) {
                        // The scan result sits under the "response" key. If that key is missing or
                        // not an object, OCR_EXCEPTION is reported.
                        JSONObject obj = response.optJSONObject("response");
                        if (obj != null) {
                            Gson gson = new Gson();
                            DocumentScanResult data = gson.fromJson(String.valueOf(obj), DocumentScanResult.class);
                            // A documentMismatch of "0", compared ignoring case, gives
                            // SIDE_NOT_MATCH_EXCEPTION before expiry is checked. A null from
                            // getDocumentMismatch makes the call throw, which posts
                            // OTHER_EXCEPTION.
                            if (data != null && data.getDocumentMismatch().equalsIgnoreCase("0")) {
                                ocrError.postValue(STPOcrScanViewModel.OcrError.SIDE_NOT_MATCH_EXCEPTION);
                            } else if (data == null || !EidValidator.isExpired(data, null)) {
                                ocrResult.postValue(data);
                            } else {
                                ocrError.postValue(STPOcrScanViewModel.OcrError.EID_EXPIRED_EXCEPTION);
                            }
                        } else {
                            ocrError.postValue(STPOcrScanViewModel.OcrError.OCR_EXCEPTION);
                        }
                    } else {
                        // A null top-level response is reported the same way as a missing
                        // "response" object.
                        ocrError.postValue(STPOcrScanViewModel.OcrError.OCR_EXCEPTION);
                    }
                } catch (Exception o_o) {
                    // Anything thrown during parsing or validation is reported as OTHER_EXCEPTION,
                    // separate from the OCR_EXCEPTION cases above.
                    ocrError.postValue(STPOcrScanViewModel.OcrError.OTHER_EXCEPTION);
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
                    // as transactionId, and endTime is the local time in milliseconds when the
                    // response was handled.
                    sdKeyData.startTime = startTime;
                    sdKeyData.status = statusString;
                    sdKeyData.message = messageString;
                    sdKeyData.transactionId = sdKeyValue;
                    sdKeyData.endTime = new Date().getTime();

                    // The record is placed in SdKeyHolder before the key is posted, so observers
                    // of stpKey can read it in full.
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
        // The same holder is returned on every later call, so observers attached before a fetch
        // still receive its key.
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

    public MutableLiveData<STPOcrScanViewModel.OcrError> getOcrError() {
        if (ocrError == null) {
            ocrError = new MutableLiveData<>();
        }
        return ocrError;
    }
}
