/*
 * Drives the face liveness step of onboarding. initialize stores credentials, the scanned document
 * data and the key session from the shared holder; requestKeys fetches a fresh key session into
 * that holder, and buildSdkConfiguration turns a session into the SDK setup. startLiveness picks a
 * challenge by retry count and starts the face SDK, whose callbacks send liveness data to the
 * server and, on a passed best result, submit the onboarding request. Outcomes reach the UI
 * through lazily created LiveData signals, and most failures go through handleFailure, which
 * allows two retries before posting the mismatch signal.
 */
package app.onboard;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenvabex.mfl.face.Result;
import com.fenvabex.mfl.face.SDK;
import com.fenvabex.mfl.face.command.ExecutionFeedback;
import com.fenvabex.mfl.face.liveness.LivenessCheck;
import com.fenvabex.mfl.face.liveness.LivenessCheckProcess;
import com.fenvabex.mfl.face.model.EFRSDKConfigurationData;
import com.fenvabex.mfl.face.model.EFRSDKResponseData;
import com.fenvabex.mfl.face.model.Feedback;
import com.fenvabex.mfl.face.model.LivenessCheckState;
import com.fenvabex.mfl.face.model.ProcessStatus;
import com.fenvabex.mfl.face.model.SecretKey;
import com.selmelor.dralerel.mfp.EFRKeysRequest;
import com.selmelor.dralerel.mfp.EFROnboardCustomerRequest;
import com.selmelor.dralerel.mfp.LivenessCheckRequest;
import com.selmelor.dralerel.model.TransactionRecord;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.LivenessDataMismatchException;
import com.selmelor.dralerel.uc.StaffOnboardValidationException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.banking.ResponseListener;
import com.bridenix.ui.base.BaseViewModel;
import com.google.gson.Gson;

import app.core.FailureTimer;
import idscan.result.DocumentScanResult;
import app.identity.ApiResponse;
import app.flow2.LocaleUtils;
import app.util2.SdKeyHolder;
import app.di3.AppStores;
import app.verify.OnboardPayload;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import cardcontent.CardOffer;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import contracts.ActionContracts;

public class OnboardingViewModel extends BaseViewModel
    implements ActionContracts.LivelinessView {

  /**
   * Number of failures handleFailure tolerates; the third failure posts the liveness mismatch
   * signal instead of a retryable signal.
   */
  public static final int MAX_RETRIES = 2;
  /**
   * Set by initialize and passed to each server request below.
   */
  public String userId, clientId, accessToken, requestId;
  // ISO code of the United Arab Emirates
  public final String countryCode = "ARE";
  /**
   * Counts failures since the last received result and also picks the challenge in startLiveness:
   * 0 gives best shot, 1 close eyes and open, 2 lower head.
   */
  public int retryCount = 0;
  @Inject public ActionContracts.ApplicationModel presenter;

  /**
   * Scanned document result sent along with the face result when onboarding is submitted.
   */
  public DocumentScanResult customerInfo;

  public MutableLiveData<OnboardPayload> resultSignal;

  /**
   * Each signal is created on the first call to its getter; values are posted with postValue, so
   * the network and SDK callbacks can post from background threads.
   */
  public MutableLiveData<Boolean> processingSignal,
      timeoutSignal,
      failureSignal,
      existingCustomerSignal,
      livenessMismatchSignal,
      staffValidationSignal;

  /**
   * initialize replaces a null offer with an empty CardOffer, which the eligibility methods then
   * read.
   */
  public CardOffer applicationInfo;

  /**
   * Key session with reused fields, as mapped in requestKeys: startTime is the key creation time,
   * status the Base64 encrypted session key, message the key fields, transactionId the SDK
   * configuration, endTime the fetch time.
   */
  public TransactionRecord session;

  public OnboardingViewModel(@NonNull Application application) {
    super(application);
  }

  /** SDK callbacks */
  public SDK.FeedbackHandler feedbackHandler = OnboardingViewModel::handleFeedback;

  /**
   * Receives liveness data the SDK needs checked by the server; sendLivenessData feeds the
   * server's answer back through executionFeedback.
   */
  public ExecutionFeedback.ExecutionFeedbackHandler executionFeedbackHandler =
      this::handleLivenessData;

  /**
   * Receives the SDK's final result; only a passed result leads to submitOnboarding.
   */
  public SDK.CompletionHandler completionHandler = this::handleBestResult;

  private void handleLivenessData(String livenessCheckData) {
    // Null data counts as a generic failure with the other reason and uses a retry.
    if (livenessCheckData != null) {
      sendLivenessData(livenessCheckData);
    } else {
      FailureTimer.getInstance().setErrorReason(FailureTimer.OTHER_REASON);
      handleFailure(ProcessStatus.FAILED);
    }
  }

  /**
   * A null result or a STOPPED status is ignored without posting any signal; PASSED submits
   * onboarding; TIMEOUT records the liveness reason and every other status the SDK reason before
   * handleFailure.
   */
  private void handleBestResult(Result bestResult) {
    if (bestResult != null) {
      ProcessStatus status = bestResult.bestFaceResult.status;
      if (status == ProcessStatus.PASSED) {
        submitOnboarding(bestResult, customerInfo);
      } else if (status != ProcessStatus.STOPPED) {
        if (status == ProcessStatus.TIMEOUT) {
          FailureTimer.getInstance().setErrorReason(FailureTimer.LIVENESS_FAILURE_REASON);
          handleFailure(bestResult.bestFaceResult.status);
        } else {
          FailureTimer.getInstance().setErrorReason(FailureTimer.SDK_FAILURE_REASON);
          handleFailure(bestResult.bestFaceResult.status);
        }
      }
    }
  }

  private static void handleFeedback(Feedback feedback) {
    // Handle feedback during liveness check
    LivenessCheckState livenessCheckState = feedback.livenessCheckState;
    if (livenessCheckState != null) {
      // While the SDK reports the check as pending, it is told to go on; other statuses are not
      // acted on. The method is static and touches no view model state.
      if (livenessCheckState.status == ProcessStatus.PENDING) {
        SDK.getInstance().liveness.go();
      } else {
        Objects.toString(livenessCheckState.status);
      }
    }
  }

  /**
   * Creation time comes from startTime, the key bytes are Base64-decoded from status without line
   * wrapping, and key fields come from message. Base64.decode throws IllegalArgumentException on
   * malformed input; buildSdkConfiguration only calls this after checking status is non-empty.
   */
  private SecretKey buildSecretKey() {
    final long timeCreated = session.getStartTime();
    final byte[] encryptedSessionKey = Base64.decode(session.getStatus(), Base64.NO_WRAP);
    final String keyFields = session.getMessage();

    return new SecretKey(timeCreated, encryptedSessionKey, keyFields);
  }

  /**
   * Injection runs before dispatch so the injected presenter is available to code reached from the
   * dispatch.
   */
  @Override
  public void onFirstResult(Object result, Intent data) {
    AppStores.selfOnboardingComponent.injectOnboarding(this);
    repository.dispatch(result, this);
  }

  /**
   * Worked example with MAX_RETRIES 2: failures one and two post the failure or timeout signal,
   * and the third and any later one post the mismatch signal. A status other than FAILED or
   * TIMEOUT still uses up a retry but posts nothing. Only onResultReceived resets the count.
   */
  public void handleFailure(ProcessStatus status) {
    // 2 retries for face/liveness check
    retryCount++;
    if (retryCount > MAX_RETRIES) {
      getLivenessMismatchSignal().postValue(Boolean.TRUE);
    } else {
      if (status == ProcessStatus.FAILED) getFailureSignal().postValue(Boolean.TRUE);
      else if (status == ProcessStatus.TIMEOUT) {
        getTimeoutSignal().postValue(Boolean.TRUE);
      }
    }
  }

  @Override
  public void cancelPending() {
    // Forwards cancellation to the presenter.
    presenter.onCancel();
  }

  public MutableLiveData<Boolean> getTimeoutSignal() {
    if (timeoutSignal == null) {
      timeoutSignal = new MutableLiveData<>();
    }
    return timeoutSignal;
  }

  /**
   * Stores the fetched session in the shared holder; this.session keeps the object read in
   * initialize.
   */
  public void requestKeys() {
    // Every branch of the listener below calls onStop2 to close this loading phase.
    onStart2();
    EFRKeysRequest request =
        new EFRKeysRequest(
            userId,
            clientId,
            accessToken,
            new ResponseListener() {
              @Override
              public void onError(Exception ex) {
                // On a network error the held key session is cleared, so later reads of the holder
                // get null.
                onStop2();
                getFailureSignal().postValue(Boolean.TRUE);
                SdKeyHolder.getInstance().setSdKeyData(null);
              }

              @Override
              public void onSuccess(int statusCode, JSONObject json) {
                // Response fields map onto the record: sdKKey to transactionId, code to startTime,
                // value to status, and the optional expiry to message, which is empty when absent.
                TransactionRecord session = new TransactionRecord();
                String id;
                long timestampCreated;
                String encryptedSessionKey;
                String keyFields;
                try {
                  id = json.getString("sdKKey");
                  timestampCreated = json.getLong("code");
                  encryptedSessionKey = json.getString("value");
                  keyFields = json.optString("expiry", "");

                  session.startTime = timestampCreated;
                  session.status = encryptedSessionKey;
                  session.message = keyFields;
                  session.transactionId = id;
                  // Stamps the fetch time that isSessionExpired measures the five minute window
                  // from.
                  session.endTime = new Date().getTime();
                  SdKeyHolder.getInstance().setSdKeyData(session);
                } catch (JSONException e) {
                  onStop2();
                  getFailureSignal().postValue(Boolean.TRUE);
                  SdKeyHolder.getInstance().setSdKeyData(null);
                }
                onStop2();
              }
            });

    request.execute();
  }

  /**
   * A result ends the retry cycle, so the count and the next challenge start over from best shot.
   */
  public void onResultReceived(OnboardPayload result) {
    retryCount = 0;
    presenter.setPayload(result);
  }

  /**
   * Expired when endTime is 0, meaning no fetch time was recorded, or when it is more than five
   * minutes old; e.g. endTime 1,000 ms and now 301,001 ms gives 300,001 > 300,000, so expired,
   * while now 300,000 ms is not.
   */
  public boolean isSessionExpired() {
    long endTime = session.getEndTime();
    return endTime == 0
        || ((new Date().getTime() - session.getEndTime()) > TimeUnit.MINUTES.toMillis(5));
  }

  /**
   * Fetches new keys when the stored ones have expired.
   */
  public void refreshState() {
    if (isSessionExpired()) {
      requestKeys();
    }
  }

  public MutableLiveData<Boolean> getExistingCustomerSignal() {
    if (existingCustomerSignal == null) {
      existingCustomerSignal = new MutableLiveData<>();
    }
    return existingCustomerSignal;
  }

  public String getExistingCustomerError() {
    return getAppContext().getString(R.string.existed_customer_error);
  }

  public MutableLiveData<Boolean> getLivenessMismatchSignal() {
    if (livenessMismatchSignal == null) {
      livenessMismatchSignal = new MutableLiveData<>();
    }
    return livenessMismatchSignal;
  }

  public MutableLiveData<Boolean> getFailureSignal() {
    if (failureSignal == null) {
      failureSignal = new MutableLiveData<>();
    }
    return failureSignal;
  }

  public void sendLivenessData(String livenessCheckData) {
    // Each outcome of the listener below calls onStop2 to end this loading phase.
    onStart2();
    LivenessCheckRequest request =
        new LivenessCheckRequest(
            clientId,
            userId,
            accessToken,
            livenessCheckData,
            new ResponseListener() {
              @Override
              public void onError(Exception e) {
                onStop2();

                FailureTimer.getInstance().setErrorReason(FailureTimer.SERVICE_ERROR_REASON);
                // Service errors bypass handleFailure, so they use no retry and go straight to the
                // mismatch signal.
                getLivenessMismatchSignal().postValue(Boolean.TRUE);
              }

              @Override
              public void onSuccess(int statusCode, JSONObject json) {
                onStop2();
                // A null body posts no signal.
                if (json != null) {
                  try {
                    String livenessFeedback = json.optString("data", "");
                    if (StringUtils.isNotEmpty(livenessFeedback)) {
                      // A non-empty data field is handed back to the SDK as a response with status
                      // 200.
                      EFRSDKResponseData livenessCheckResponseData =
                          new EFRSDKResponseData(livenessFeedback, 200);
                      SDK.getInstance().executionFeedback.execute(livenessCheckResponseData);
                    } else {
                      FailureTimer.getInstance().setErrorReason(FailureTimer.SERVICE_ERROR_REASON);
                      getLivenessMismatchSignal().postValue(Boolean.TRUE);
                    }
                  } catch (Exception e) {
                    FailureTimer.getInstance().setErrorReason(FailureTimer.SERVICE_ERROR_REASON);
                    getLivenessMismatchSignal().postValue(Boolean.TRUE);
                  }
                }
              }
            });

    request.execute();
  }

  @Override
  public void onError2(Exception ex) {
    super.onError2(ex);
  }

  /**
   * Chooses the message by applicant type; an offer that is neither Emirati nor expat yields an
   * empty string.
   */
  public String getNotEligibleMessage() {
    String message = "";
    if (applicationInfo.isEmirati()) message = getAppContext().getString(R.string.ntb_you_are_currently_applying_for_low_rate);
    else if (applicationInfo.isExpat()) message = getAppContext().getString(R.string.ntb_as_per_emirates_id);
    return message;
  }

  public MutableLiveData<Boolean> getProcessingSignal() {
    if (processingSignal == null) {
      processingSignal = new MutableLiveData<>();
    }
    return processingSignal;
  }

  /**
   * True when the code is non-empty and either differs from ARE for an Emirati offer or equals
   * ARE, ignoring case, for an expat offer; e.g. "are" with an expat offer gives true, "IND" with
   * an Emirati offer gives true, "ARE" with an Emirati offer gives false.
   */
  public boolean isEligible(String countryCode) {
    return StringUtils.isNotEmpty(countryCode)
        && !countryCode.equalsIgnoreCase("")
        && ((!countryCode.equalsIgnoreCase(this.countryCode) && applicationInfo.isEmirati())
            || (countryCode.equalsIgnoreCase(this.countryCode) && applicationInfo.isExpat()));
  }

  public EFRSDKConfigurationData buildSdkConfiguration() {
    EFRSDKConfigurationData configurationData = new EFRSDKConfigurationData();

    // The configuration is filled only when the session has a transaction id, a non-zero start
    // time and a non-empty status; otherwise an empty configuration object is returned and the
    // debug flag is left as it is.
    if (StringUtils.isNotEmpty(session.getTransactionId())
        && (session.getStartTime() != 0)
        && StringUtils.isNotEmpty(session.getStatus())) {
      // configuration received from the SDK key request
      configurationData.configuration =
          new EFRSDKResponseData(session.getTransactionId(), 200);
      // secret key from the SDK key request
      configurationData.secretKey = buildSecretKey();
      SDK.getInstance().enableDebug = false;
    }

    return configurationData;
  }

  public void navigateToLiveness() {
    presenter.navigateToLiveness();
  }

  public void navigateToResult() {
    presenter.navigateToResult();
  }

  /**
   * Precondition: the processingSignal field must already exist, created through
   * getProcessingSignal, because it is used here without the lazy getter. It is posted true first
   * and false on every outcome below.
   */
  public void submitOnboarding(Result bestFaceImage, DocumentScanResult customerInfo) {
    onStart2();
    processingSignal.postValue(Boolean.TRUE);
    EFROnboardCustomerRequest request =
        new EFROnboardCustomerRequest(
            this.clientId,
            this.requestId,
            this.userId,
            this.accessToken,
            bestFaceImage,
            customerInfo,
            new ResponseListener() {
              @Override
              public void onError(Exception e) {
                onStop2();
                processingSignal.postValue(Boolean.FALSE);

                // Only the cause is checked, so one of these exceptions thrown unwrapped falls to
                // the generic branch. The three known causes each post their own signal without
                // using a retry.
                if (e.getCause() instanceof ExistedCustomerException) {
                  getExistingCustomerSignal().postValue(Boolean.TRUE);
                } else if (e.getCause() instanceof LivenessDataMismatchException) {
                  getLivenessMismatchSignal().postValue(Boolean.TRUE);
                } else if (e.getCause() instanceof StaffOnboardValidationException) {
                  getStaffValidationSignal().postValue(Boolean.TRUE);
                } else {
                  FailureTimer.getInstance().setErrorReason(FailureTimer.OTHER_REASON);
                  handleFailure(ProcessStatus.FAILED);
                }
              }

              @Override
              public void onSuccess(int statusCode, JSONObject json) {
                onStop2();
                if (json != null) {
                  try {
                    OnboardPayload onboardPayload = new OnboardPayload();

                    // The JSON is reparsed by Gson into ApiResponse; a parse failure is treated
                    // like a failed submit and uses a retry.
                    ApiResponse response =
                        new Gson().fromJson(String.valueOf(json), ApiResponse.class);
                    onboardPayload.setCustomerData(response);
                    processingSignal.postValue(Boolean.FALSE);
                    getResultSignal().postValue(onboardPayload);
                  } catch (Exception e) {
                    FailureTimer.getInstance().setErrorReason(FailureTimer.OTHER_REASON);
                    processingSignal.postValue(Boolean.FALSE);
                    handleFailure(ProcessStatus.FAILED);
                  }
                } else {
                  FailureTimer.getInstance().setErrorReason(FailureTimer.OTHER_REASON);
                  processingSignal.postValue(Boolean.FALSE);
                  handleFailure(ProcessStatus.FAILED);
                }
              }
            });

    request.execute();
  }

  @Override
  public void initialize(
      String requestId,
      String userId,
      String clientId,
      String accessToken,
      DocumentScanResult customerInfo,
      CardOffer applicationInfo) {
    this.userId = userId;
    this.clientId = clientId;
    this.accessToken = accessToken;
    this.customerInfo = customerInfo;
    this.requestId = requestId;

    // Takes the holder's session at this moment; a later requestKeys does not replace this
    // reference.
    this.session = SdKeyHolder.getInstance().getSdKeyData();
    this.applicationInfo = applicationInfo != null ? applicationInfo : new CardOffer();
  }

  public void showFailure() {
    getFailureSignal().postValue(Boolean.TRUE);
  }

  public boolean hasFrontCamera(Context context) {
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
  }

  /**
   * Maps the attempt to one challenge: 1 gives close eyes and open, 2 lower head, and anything
   * else, including 0 on the first try, gives best shot. Exactly one check is set, with the fixed
   * byte arguments 60 and 1.
   */
  public void configureLiveness(int attempt) {
    // Set liveness configuration
    LivenessCheck livenessCheck;
    switch (attempt) {
      case 1:
        livenessCheck = LivenessCheck.CLOSE_EYES_AND_OPEN;
        break;
      case 2:
        livenessCheck = LivenessCheck.LOWER_HEAD_DOWN;
        break;
      default:
        livenessCheck = LivenessCheck.BEST_SHOT;
        break;
    }
    LivenessCheckProcess[] checks = {
      new LivenessCheckProcess(livenessCheck, (byte) 60, (byte) 1)
    };
    SDK.getInstance().liveness.setLivenessChecks(checks);
  }

  public MutableLiveData<Boolean> getStaffValidationSignal() {
    if (staffValidationSignal == null) {
      staffValidationSignal = new MutableLiveData<>();
    }
    return staffValidationSignal;
  }

  public void startLiveness() {
    // Any exception from configuring or starting the SDK records the SDK reason and counts as a
    // failed attempt in handleFailure.
    try {
      // Set liveness challenge according to the retry attempt
      configureLiveness(retryCount);

      // Start the liveness check
      SDK.getInstance().startProcess(completionHandler, feedbackHandler);
      SDK.getInstance().executionFeedback.setHandler(executionFeedbackHandler);

      ArrayList<Locale> allowedLanguages = new ArrayList<>();
      allowedLanguages.add(Locale.forLanguageTag("en"));
      allowedLanguages.add(Locale.forLanguageTag("ar"));
      // The SDK language follows the language LocaleUtils reports for the app context.
      SDK.getInstance().setLanguage(new Locale(LocaleUtils.getLanguage(getAppContext())));

    } catch (Exception e) {
      FailureTimer.getInstance().setErrorReason(FailureTimer.SDK_FAILURE_REASON);
      handleFailure(ProcessStatus.FAILED);
    }
  }

  public MutableLiveData<OnboardPayload> getResultSignal() {
    if (resultSignal == null) {
      resultSignal = new MutableLiveData<>();
    }
    return resultSignal;
  }
}
