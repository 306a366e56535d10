package scanner;

import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.register.efr.RegEFRKeysRequest;
import com.selmelor.dralerel.model.TransactionRecord;
import com.selmelor.dralerel.ui.efr.registration.EfrRegOcrScanViewModel;
import com.bridenix.banking.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

import app.idscan.ScanResult;
import app.util2.SdKeyHolder;

/**
 * The ID scan session of the EFR registration for one correlation id and session id. start fetches
 * the scan keys into SdKeyHolder and reports the key through getStatus; cancel drops the answers
 * that come after it.
 */
public class OcrSession {

    private final String correlationId;
    private final String sessionId;
    private boolean cancelled;
    private MutableLiveData<String> status;
    private MutableLiveData<ScanResult> result;
    private MutableLiveData<EfrRegOcrScanViewModel.OcrError> error;

    public OcrSession(String correlationId, String sessionId) {
        this.correlationId = correlationId;
        this.sessionId = sessionId;
    }

    /**
     * On success the record goes into SdKeyHolder and its key is emitted. On a network error or a
     * missing field, both are set to null, so no earlier key stays in use.
     */
    public void start() {
        cancelled = false;
        new RegEFRKeysRequest(correlationId, sessionId, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                if (cancelled) return;
                SdKeyHolder.getInstance().setSdKeyData(null);
                getStatus().postValue(null);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (cancelled) return;
                TransactionRecord record = new TransactionRecord();
                try {
                    // "sdKKey" is the key, "code" the start time, "value" the status, and the
                    // optional "expiry" the message.
                    record.transactionId = response.getString("sdKKey");
                    record.startTime = response.getLong("code");
                    record.status = response.getString("value");
                    record.message = response.optString("expiry", "");
                    record.endTime = new Date().getTime();
                    SdKeyHolder.getInstance().setSdKeyData(record);
                    getStatus().postValue(record.transactionId);
                } catch (JSONException e) {
                    SdKeyHolder.getInstance().setSdKeyData(null);
                    getStatus().postValue(null);
                }
            }
        }).execute();
    }

    public void cancel() {
        cancelled = true;
    }

    public MutableLiveData<String> getStatus() {
        if (status == null) {
            status = new MutableLiveData<>();
        }
        return status;
    }

    public MutableLiveData<ScanResult> getResult() {
        if (result == null) {
            result = new MutableLiveData<>();
        }
        return result;
    }

    public MutableLiveData<EfrRegOcrScanViewModel.OcrError> getError() {
        if (error == null) {
            error = new MutableLiveData<>();
        }
        return error;
    }
}
