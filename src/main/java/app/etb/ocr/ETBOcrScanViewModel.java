/*
 * Runs an OCR scan step that reports to an injected ApplyCardFlowController and requests keys from
 * a remote service. requestEfrKeys brackets the request with onStart2 and onStop2, turns a
 * successful JSON reply into a TransactionRecord kept in the SdKeyHolder singleton, and posts its
 * transactionId, or null on failure, to the last-message LiveData.
 */
package app.etb.ocr;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import contracts.ViewContracts;
import app.di3.AppStores;
import app.ocr.OcrScanViewModel;
import app.util2.SdKeyHolder;

import com.selmelor.dralerel.mfp.EFRKeyRequestETB;
import com.selmelor.dralerel.model.TransactionRecord;
import com.bridenix.banking.ResponseListener;

import java.util.Date;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VM for the OCR scan
 */
public class ETBOcrScanViewModel extends OcrScanViewModel implements ViewContracts.EtbOcrCallbacks {

    /**
     * Hides the superclass field of the same name; the members injector sets both, this one to the
     * flow controller.
     */
    @Inject
    public ViewContracts.ApplyCardFlowController flow;

    public MutableLiveData<Boolean> loading;

    public ETBOcrScanViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent second) {
        // Stops observing AppStores.observable, then hands the result to the repository with this
        // view model as callback.
        AppStores.observable.remove(this);
        repository.dispatch(result, this);
    }

    @Override
    public void requestEfrKeys(String modelName, String deviceNumber, String deviceId) {
        onStart2();
        EFRKeyRequestETB efrKeyRequest = new EFRKeyRequestETB(modelName, deviceNumber, deviceId,
                new ResponseListener() {
                    @Override
                    public void onError(Exception error) {
                        // On failure both the stored key data and the posted message become null.
                        onStop2();
                        getLastMessage().postValue(null);
                        SdKeyHolder.getInstance().setSdKeyData(null);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        TransactionRecord transactionRecord = new TransactionRecord();
                        try {
                            // sdKKey, code and value are required and throw JSONException if
                            // absent; only expiry falls back to an empty string.
                            String sdKey = data.getString("sdKKey");
                            long code = data.getLong("code");
                            String value = data.getString("value");
                            String expiry = data.optString("expiry", "");
                            // Reply fields go into record fields of other names: code to
                            // startTime, value to status, expiry to message and the key to
                            // transactionId.
                            transactionRecord.startTime = code;
                            transactionRecord.status = value;
                            transactionRecord.message = expiry;
                            transactionRecord.transactionId = sdKey;
                            // endTime holds the time the reply was handled, in epoch milliseconds.
                            transactionRecord.endTime = new Date().getTime();
                            SdKeyHolder.getInstance().setSdKeyData(transactionRecord);
                            getLastMessage().postValue(transactionRecord.transactionId);
                        } catch (JSONException e) {
                            getLastMessage().postValue(null);
                            SdKeyHolder.getInstance().setSdKeyData(null);
                        }
                        // Runs after both the parsed and the JSONException branch.
                        onStop2();
                    }
                });
        efrKeyRequest.execute();
    }

    @Override
    public void cancelPending() {
        flow.cancelStep(this);
    }

    @Override
    public void showHelp() {
        flow.help();
    }

    @Override
    public void showLoading() {
        // postValue can be called from a background thread and delivers on the main thread.
        getLoading().postValue(true);
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
        }

        return loading;
    }

}
