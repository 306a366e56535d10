/*
 * Drives the OCR scan screen. After the scan component delivers its first result, the view model
 * injects its dependencies and hands that result to repository. It then turns the callbacks it
 * receives into LiveData flags for the view. When OCR yields three request keys, it stores them
 * and fetches a key record over the network, keeping the record in the process-wide SdKeyHolder
 * and posting its transaction id, or null on failure, to lastMessage. Scan start, cancel and help
 * are delegated to flow, which the injection in onFirstResult sets.
 */
package app.ocr;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import contracts.ActionContracts;
import app.di3.AppStores;
import app.util2.SdKeyHolder;

import com.selmelor.dralerel.mfp.EFRKeysRequest;
import com.selmelor.dralerel.model.TransactionRecord;
import com.bridenix.banking.ResponseListener;
import com.bridenix.ui.base.BaseViewModel;

import java.util.Date;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrScanViewModel extends BaseViewModel
   implements ActionContracts.OcrScanViewCallbacks {
	
	/**
	 * These hold the keys from the latest onOcrResult, so retryRequestIfExpired can repeat the
	 * request; they are null until the first result arrives.
	 */
	public String requestKeyA;
	public String requestKeyB;
	public String requestKeyC;
	
	
	@Inject
	public ActionContracts.ApplicationModel flow;
	
	/**
	 * Each LiveData is created lazily by its getter, and the callbacks always go through the
	 * getters, so they never meet a null field; postValue lets them be called off the main thread.
	 */
	public MutableLiveData<Boolean> showDialog;
	public MutableLiveData<Boolean> showError;
	public MutableLiveData<Boolean> showRetry;
	public MutableLiveData<Boolean> showSuccess;
	public MutableLiveData<Boolean> showLoader;
	public MutableLiveData<String> lastMessage;
	
	public OcrScanViewModel ( @NonNull Application app ) {
		super(app);
	}
	
	@Override
   public void onFirstResult ( Object result, Intent data ) {
	   // Injection sets repository and flow, so it must run before repository is used on the next
	   // line.
	   AppStores.selfOnboardingComponent.injectOcrScan(this);
		repository.dispatch(result, this);
   }
	
	/**
	 * Shows the loader through onStart2, sends the three keys in an EFRKeysRequest and handles the
	 * reply asynchronously. On success it stores a new record in SdKeyHolder and posts its
	 * transactionId to lastMessage; a network or JSON error clears the holder and posts null
	 * instead.
	 */
	public void requestEfrKeys(String requestKeyA, String requestKeyB, String requestKeyC) {
		onStart2();
		
		new EFRKeysRequest(requestKeyA, requestKeyB, requestKeyC, new ResponseListener() {
			@Override
			public void onError(Exception e) {
				onStop2();
				getLastMessage().postValue(null);
				SdKeyHolder.getInstance().setSdKeyData(null);
			}
			
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				// The reply is mapped onto TransactionRecord's slots: code into startTime, value
				// into status, expiry into message and sdKKey into transactionId, with endTime
				// stamped at receipt. sdKKey, code and value are required and throw JSONException
				// if absent, while a missing expiry becomes an empty string.
				TransactionRecord sdKeyHolder = new TransactionRecord();
				try {
					String sdKKey = response.getString("sdKKey");
					long code = response.getLong("code");
					String value = response.getString("value");
					String expiry = response.optString("expiry", "");
					
					sdKeyHolder.startTime = code;
					sdKeyHolder.status = value;
					sdKeyHolder.message = expiry;
					
					sdKeyHolder.transactionId = sdKKey;
					sdKeyHolder.endTime = new Date().getTime();
					
					
					// The record is stored before the id is posted, so observers of lastMessage
					// can already read it from SdKeyHolder.
					SdKeyHolder.getInstance().setSdKeyData(sdKeyHolder);
					
					getLastMessage().postValue(sdKeyHolder.transactionId);
				}catch (JSONException e){
					onStop2();
					
					getLastMessage().postValue(null);
					SdKeyHolder.getInstance().setSdKeyData(null);
				}
				onStop2();
			}
		}).execute();
	}
	
	@Override
   public void cancelPending () {
	   super.cancelPending();
	   flow.setNavigator(this);
   }
	
	@Override
   public void onOcrResult ( String requestKeyA, String requestKeyB, String requestKeyC ) {
		this.requestKeyA = requestKeyA;
		this.requestKeyB = requestKeyB;
		this.requestKeyC = requestKeyC;
		requestEfrKeys(requestKeyA, requestKeyB, requestKeyC);
   }
	
	public MutableLiveData<Boolean> getShowDialog () {
		if (showDialog == null) {
			showDialog = new MutableLiveData<>();
		}
		return showDialog;
	}
	
	public void cancelScan () {
		flow.cancel();
	}
	
	public void startScan () {
		flow.start();
	}
	
	/**
	 * Requests the keys again only when no record is stored or its transaction id is null or
	 * empty; a record with a non-empty id is kept without any check of its time fields. The
	 * request reuses the keys from the last onOcrResult.
	 */
	public void retryRequestIfExpired () {
		TransactionRecord sdKeyData = SdKeyHolder.getInstance().getSdKeyData();
		if (sdKeyData == null){
			requestEfrKeys(this.requestKeyA, this.requestKeyB, this.requestKeyC);
			return;
		}
		if (StringUtils.isEmpty(sdKeyData.getTransactionId())){
			requestEfrKeys(this.requestKeyA, this.requestKeyB, this.requestKeyC);
			return;
		}
	}
	
	public void showHelp () {
		flow.help();
	}
	
	public MutableLiveData<Boolean> getShowRetry () {
		if (showRetry == null) {
			showRetry = new MutableLiveData<>();
		}
		return showRetry;
	}
	
	public MutableLiveData<String> getLastMessage () {
		if (lastMessage == null) {
			lastMessage = new MutableLiveData<>();
		}
		return lastMessage;
	}
	
	@Override
   public void onShowLoader () {
	   getShowLoader().postValue(true);
   }
	
	@Override
   public void onShowDialog () {
		getShowDialog().postValue(true);
	}
	
	public MutableLiveData<Boolean> getShowLoader () {
		if (showLoader == null) {
			showLoader = new MutableLiveData<>();
		}
		return showLoader;
	}
	
	@Override
   public void onShowError () {
	   getShowError().postValue(true);
   }
	
	@Override
   public void onScanSuccess () {
		getShowSuccess().postValue(true);
	}

	@Override
	public void onScanStarted () {
		onShowLoader();
	}

	@Override
	public void onScanFailed () {
		onShowError();
	}

	@Override
	public void onCancel () {
		cancelScan();
	}

	/**
	 * This and every specific failure below map to the same showError flag, so the view cannot
	 * tell them apart from that state alone.
	 */
	@Override
	public void showIdExpired () {
		onShowError();
	}

	@Override
	public void showInvalidId () {
		onShowError();
	}

	@Override
	public void showOcrError () {
		onShowError();
	}

	@Override
	public void showSidesMismatch () {
		onShowError();
	}

	@Override
	public void showMissingFields () {
		onShowError();
	}

	@Override
	public void showGenericError () {
		onShowError();
	}
	
	public MutableLiveData<Boolean> getShowError () {
		if (showError == null) {
			showError = new MutableLiveData<>();
		}
		return showError;
	}
	
	@Override
   public void onRetry () {
	   getShowRetry().postValue(true);
   }
	
	public MutableLiveData<Boolean> getShowSuccess () {
		if (showSuccess == null) {
			showSuccess = new MutableLiveData<>();
		}
		return showSuccess;
	}
}
