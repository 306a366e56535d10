/*
 * Runs the server calls of an onboarding flow for existing customers and lets each public method
 * return what a request's listener answers. A public method that talks to the server first calls
 * loader.onFailed(view) and then hands callback.runOperation a task id and a lambda that starts
 * one request. That request's ResponseListener answers under the same task id, either with
 * callback.reply (a value or an exception) or with callback.complete. The method then returns the
 * answer, or turns the thrown exception into a flow-specific one, and calls loader.onLoaded(view)
 * in finally. The listeners also write inherited fields such as applicationId, sessionId,
 * staffValid, ibanValid, message and conflictFound. Later requests send those fields or public
 * methods return them.
 */
package com.selmelor.dralerel.manager;

import android.content.Context;

import app.usecase2.RalbeVioUseCase;
import cardcontent.CardOffer;
import com.selmelor.dralerel.mfp.AdditionalDetailsETBRequest;
import com.selmelor.dralerel.mfp.ContactDetailsETBRequest;
import com.selmelor.dralerel.mfp.ContentDescriptor;
import com.selmelor.dralerel.mfp.ContentDetailRequest;
import com.selmelor.dralerel.mfp.ContentEnvelope;
import com.selmelor.dralerel.mfp.CoolingOffPeriodResponse;
import com.selmelor.dralerel.mfp.DeclarationBottomSection;
import com.selmelor.dralerel.mfp.EFRScreeningRequestETB;
import com.selmelor.dralerel.mfp.ETBPLInsuranceRequest;
import com.selmelor.dralerel.mfp.EligibleProductsRequest;
import com.selmelor.dralerel.mfp.EmployerDetailsETBRequest;
import com.selmelor.dralerel.mfp.EmploymentDetailsSPETBRequest;
import com.selmelor.dralerel.mfp.FatcaContentResponse;
import com.selmelor.dralerel.mfp.FinalLeadETBRequest;
import com.selmelor.dralerel.mfp.InsuranceContent;
import com.selmelor.dralerel.mfp.ManualLeadCreationETBRequest;
import com.selmelor.dralerel.mfp.MarketConsentContent;
import com.selmelor.dralerel.mfp.OnBoardingStaticContentRequest;
import com.selmelor.dralerel.mfp.ProductContent;
import com.selmelor.dralerel.mfp.RepaymentPlanContent;
import com.selmelor.dralerel.mfp.StaticContentInfo;
import com.selmelor.dralerel.mfp.StaticContentItem;
import com.selmelor.dralerel.mfp.StaticContentSection;
import com.selmelor.dralerel.mfp.UploadOcrETBRequest;
import com.selmelor.dralerel.mfp.ValidateIBANETBRequest;
import com.selmelor.dralerel.mfp.ValidateStaffETBRequest;
import com.selmelor.dralerel.model.ApplicationState;
import com.selmelor.dralerel.model.BillingDetails;
import com.selmelor.dralerel.model.ContactDetails;
import com.selmelor.dralerel.model.ContactPerson;
import com.selmelor.dralerel.model.EligibilityStatus;
import com.selmelor.dralerel.model.EmploymentForm;
import com.selmelor.dralerel.model.FieldOptions;
import com.selmelor.dralerel.model.StatusResult;
import com.selmelor.dralerel.model.VerifyCardRequestBody;
import com.selmelor.dralerel.uc.EIDAExpiredException;
import com.selmelor.dralerel.uc.EligibilityException;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.InvalidEIDAException;
import com.selmelor.dralerel.uc.InvalidNationalityException;
import com.selmelor.dralerel.uc.InvalidStaffIdException;
import com.selmelor.dralerel.uc.LoadHTMLException;
import com.selmelor.dralerel.uc.NfcAgeExceedException;
import com.selmelor.dralerel.uc.OCRException;
import com.selmelor.dralerel.uc.OCRSidesNotMatchException;
import com.selmelor.dralerel.uc.OnBoardIncompleteException;
import com.selmelor.dralerel.uc.RequestCallBackException;
import com.selmelor.dralerel.uc.UndoOTPException;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.morkim.tectonic.usecase.UndoException;

import app.model2.StaticContent;

import app.core.FailureTimer;

import app.context.Payee;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.flow2.LocaleUtils;

import app.identity.ApiResponse;

import idscan.result.DocumentScanResult;

import app.json.JsonFields;

import app.navigation.NavigationTarget;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.usecase.DataCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class DraleRelEtbManager extends DraleRelManager implements RalbeVioUseCase.EtbManager<FlowState> {

    /**
     * These are the task ids for the three operations this class keys itself, taken from
     * InstanceIdStore with keys 1, 2 and 4 scoped to this class. The other ids used below, such as
     * efrScreeningTaskId and ocrTaskId, are inherited fields. A listener must reply under the same
     * id that its runOperation call was given.
     */
    public static final UUID ELIGIBLE_PRODUCTS_TASK_ID = InstanceIdStore.loadOrCreateUuid(1, DraleRelEtbManager.class);
    public static final UUID STATIC_CONTENT_TASK_ID = InstanceIdStore.loadOrCreateUuid(2, DraleRelEtbManager.class);
    public static final UUID LEAD_CREATION_TASK_ID = InstanceIdStore.loadOrCreateUuid(4, DraleRelEtbManager.class);


    /**
     * Only loader is assigned here. Java runs the superclass's no-argument constructor implicitly,
     * whereas the three-argument constructor further down hands context, dependencies and loader
     * to super.
     */
    public DraleRelEtbManager(Context context, DataCallback<FlowState> loader) {
        this.loader = loader;
    }

    /**
     * Screens the customer's Emirates ID data. A successful answer stores firstName and lastName
     * in shared fields and completes the task. Failures are replied as typed exceptions, which
     * createCustomer tests again after runOperation throws.
     */
    private void requestEfrScreening(String deviceId, String selmelorId, ApiResponse emirateID) {
        new EFRScreeningRequestETB(this.applicationId, deviceId, sessionId, selmelorId, emirateID, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                // The loader is told the request has ended before the waiting task is answered.
                // This holds on the error path and the success path alike.
                loader.onLoaded(view);
                // The message test comes first, so it wins over the cause tests. For example, an
                // error whose message mentions "21 and 60" becomes NfcAgeExceedException even if
                // its cause is an ExistedCustomerException. isNotEmpty also keeps a null message
                // away from contains.
                if (StringUtils.isNotEmpty(error.getMessage()) && error.getMessage().contains("21 and 60")) {
                    callback.reply(efrScreeningTaskId, new NfcAgeExceedException(error));
                } else if (error.getCause() instanceof InvalidNationalityException) {
                    callback.reply(efrScreeningTaskId, new InvalidNationalityException(error));
                } else if (error.getCause() instanceof ExistedCustomerException) {
                    callback.reply(efrScreeningTaskId, new ExistedCustomerException(error));
                } else {
                    callback.reply(efrScreeningTaskId, error);
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                loader.onLoaded(view);
                // optJSONObject gives null when "response" is absent or is not an object. That
                // case is replied as a JSONException with an empty message, so the caller gets an
                // exception instead of a silent completion.
                JSONObject response = jsonObject.optJSONObject("response");
                if (response != null) {
                    firstName = response.optString("firstName", "");
                    lastName = response.optString("lastName", "");
                    callback.complete(efrScreeningTaskId);
                } else {
                    callback.reply(efrScreeningTaskId, new JSONException(""));
                }
            }
        }).execute();
    }


    /**
     * Sends the employment form with the given type, for example "BNPL_CARD" or
     * "CONVENTIONAL_CARD" from getRequestType. Like the screening call, a successful answer
     * overwrites firstName and lastName.
     */
    private void requestEmployerDetails(String deviceId, String selmelorId, EmploymentForm requestBody, String type) {
        new EmployerDetailsETBRequest(deviceId, selmelorId, sessionId, requestBody, type, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                loader.onLoaded(view);
                callback.reply(employerTaskId, error);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                loader.onLoaded(view);
                JSONObject response = jsonObject.optJSONObject("response");
                if (response != null) {
                    firstName = response.optString("firstName", "");
                    lastName = response.optString("lastName", "");
                    callback.complete(employerTaskId);
                } else {
                    callback.reply(employerTaskId, new JSONException(""));
                }
            }
        }).execute();
    }

    /**
     * Checks an IBAN and replies a Boolean that validateIBAN returns.
     */
    private void validateIbanRequest(String deviceId, String selmelorId, String iban) {
        new ValidateIBANETBRequest(deviceId, selmelorId, sessionId, iban, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                // The error path resets ibanValid to false so that an earlier true value cannot
                // survive a failed call.
                ibanValid = false;
                loader.onLoaded(view);
                callback.reply(ibanTaskId, error);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                // The success path also starts from false, so a null body or a missing status ends
                // as false.
                ibanValid = false;
                loader.onLoaded(view);
                try {
                    if (null != data) {
                        String status = data.optString("validationStatus", "");
                        // The status is compared case-insensitively. "VALID" and "valid" give
                        // true, while "INVALID" or a missing key (read as "") gives false.
                        ibanValid = status.equalsIgnoreCase("VALID");
                    }
                    callback.reply(ibanTaskId, ibanValid);
                } catch (Exception e) {
                    callback.reply(ibanTaskId, e);
                }
            }
        }).execute();
    }

    public static UUID getLeadCreationTaskId() {
        return LEAD_CREATION_TASK_ID;
    }

    /**
     * Creates a lead and fills the caller's leadModel in place, and createLead later returns that
     * same object. The locale argument is the app language, a hyphen and the session country code,
     * for example "en-" followed by the code. Both the deviceId parameter and the inherited
     * deviceId field are sent.
     */
    private void createManualLead(String deviceId, String selmelorId, BillingDetails requestBody, StatusResult leadModel) {
        new ManualLeadCreationETBRequest(deviceId, this.deviceId, LocaleUtils.getLanguage(context) + "-" + session.getCountry().getCode(), selmelorId, requestBody, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                loader.onLoaded(view);
                // The FailureTimer error reason is cleared on both paths, and createLead clears it
                // again after runOperation.
                FailureTimer.getInstance().setErrorReason(null);
                if (error.getCause() instanceof RequestCallBackException) {
                    callback.reply(getLeadCreationTaskId(), new RequestCallBackException(error));
                } else {
                    callback.reply(getLeadCreationTaskId(), error);
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                loader.onLoaded(view);
                JSONObject response = jsonObject.optJSONObject("response");
                // Without a "response" object the leadModel keeps its defaults, but the task still
                // completes. When the object is present, conflict is stored in the shared
                // conflictFound field, which sendFinalLead may read later, and it is also copied
                // into leadModel as its verified flag.
                if (response != null) {
                    message = response.optString("message", "");
                    conflictFound = response.optBoolean("conflict", false);
                    leadModel.setVerified(conflictFound);
                    leadModel.setStatusMessage(message);
                }
                FailureTimer.getInstance().setErrorReason(null);
                callback.complete(getLeadCreationTaskId());
            }
        }).execute();
    }

    /**
     * Fetches one static-content tag in "EN" when the app language is "en" and in "AR" for any
     * other language. The answer is turned into one ApplicationState that buildRepaymentPlan
     * returns.
     */
    private void fetchStaticContent2(String selmelorId, String staticContentTag, String deviceId) {
        ContentDetailRequest request = new ContentDetailRequest(selmelorId, staticContentTag, deviceId, "en".equals(LocaleUtils.getLanguage(context)) ? "EN" : "AR", new ResponseListener() {
            @Override
            public void onError(Exception error) {
                callback.reply(STATIC_CONTENT_TASK_ID, error);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                ArrayList<StaticContent> insuranceList = new ArrayList<>();
                JSONArray jsonArray;
                try {
                    // getString throws JSONException when "data" or an entry's "staticContentTag"
                    // is missing. The catch below replies that error under STATIC_CONTENT_TASK_ID.
                    String data = jsonObject.getString("data");
                    jsonArray = new JSONArray(data);
                    ApplicationState applicationState = new ApplicationState();
                    // Each entry is matched by tag ignoring case and deserialised with Gson into
                    // one ApplicationState field. For example, FATCA_CRS_DECLARATION fills
                    // collateralInfo through getFatcaData(). Unknown tags are skipped, and if a
                    // tag appears twice, the later entry overwrites the earlier one.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String tag = object.getString("staticContentTag");
                        if (tag.equalsIgnoreCase("CARD_INFO")) {
                            Gson gson = new Gson();
                            applicationState.signatureInfo = gson.fromJson(String.valueOf(object), CardOffer.class);
                        } else if (tag.equalsIgnoreCase("FATCA_CRS_DECLARATION")) {
                            Gson gson = new Gson();
                            applicationState.collateralInfo = gson.fromJson(String.valueOf(object), FatcaContentResponse.class).getFatcaData();
                        } else if (tag.equalsIgnoreCase("TNC_DECLARATION")) {
                            Gson gson = new Gson();
                            applicationState.productInfo = gson.fromJson(String.valueOf(object), StaticContent.class);
                        } else if (tag.equalsIgnoreCase("TNC_CONFIDENTIAL_INFO_DECLARATION")) {
                            Gson gson = new Gson();
                            applicationState.documentSet = gson.fromJson(String.valueOf(object), StaticContentSection.class);
                        } else if (tag.equalsIgnoreCase("CONFIDENTIAL_INFO_DECLARATION_2")) {
                            Gson gson = new Gson();
                            applicationState.verificationResult = gson.fromJson(String.valueOf(object), DeclarationBottomSection.class).getConfiDeclareBottomData();
                        } else if (tag.equalsIgnoreCase("CARD_FEE_CHARGES")) {
                            Gson gson = new Gson();
                            applicationState.employmentInfo = gson.fromJson(String.valueOf(object), StaticContentInfo.class).getStaticContentFeeCharge();
                        } else if (tag.equalsIgnoreCase("SLICE_PAY_PRODUCT_FEATURES")) {
                            Gson gson = new Gson();
                            applicationState.incomeInfo = gson.fromJson(String.valueOf(object), ProductContent.class).getStaticContentProduct();
                        } else if (tag.equalsIgnoreCase("REPAYMENT_PLAN")) {
                            Gson gson = new Gson();
                            applicationState.repaymentPlan = gson.fromJson(String.valueOf(object), RepaymentPlanContent.class).getRepaymentPlan();
                        } else if (tag.equalsIgnoreCase("PRODUCT_FEATURES_FOOTER")) {
                            Gson gson = new Gson();
                            applicationState.liabilityInfo = gson.fromJson(String.valueOf(object), StaticContentItem.class).getStaticContentProductFooter();
                        } else if (tag.equalsIgnoreCase("POLITICALLY_EXPOSED")) {
                            Gson gson = new Gson();
                            applicationState.approvalDecision = gson.fromJson(String.valueOf(object), ContentEnvelope.class);
                        } else if (tag.equalsIgnoreCase("MARKETING_CONSENT")) {
                            Gson gson = new Gson();
                            applicationState.offerDetails = gson.fromJson(String.valueOf(object), MarketConsentContent.class);
                        } else if (tag.equalsIgnoreCase("WAIVER_OF_COOLING_OFF_PERIOD")) {
                            Gson gson = new Gson();
                            applicationState.insuranceInfo = gson.fromJson(String.valueOf(object), CoolingOffPeriodResponse.class);
                        } else if (tag.equalsIgnoreCase("MINIMUM_MONTHLY_PAYMENT")) {
                            Gson gson = new Gson();
                            applicationState.fees = gson.fromJson(String.valueOf(object), ContentDescriptor.class).getMinimumMonthlyPayment();
                        } else if (tag.equalsIgnoreCase("INSURANCE")) {
                            Gson gson = new Gson();
                            applicationState.disbursementInfo = gson.fromJson(String.valueOf(object), InsuranceContent.class);
                        }
                    }
                    // The state is replied even when no tag matched, in which case it keeps the
                    // values a new ApplicationState has.
                    callback.reply(STATIC_CONTENT_TASK_ID, applicationState);

                } catch (org.json.JSONException error) {
                    callback.reply(STATIC_CONTENT_TASK_ID, error);
                }
            }
        });
        request.execute();
    }

    /**
     * Fetches the CARD_INFO content and replies the matching CardOffer list that getCardInfoList
     * returns. The language is chosen the same way as in fetchStaticContent2, "EN" for "en" and
     * "AR" otherwise.
     */
    private void fetchCardInfo(String selmelorId, String deviceId, List cardBin) {
        OnBoardingStaticContentRequest request = new OnBoardingStaticContentRequest(selmelorId, "en".equals(LocaleUtils.getLanguage(context)) ? "EN" : "AR", deviceId, "CARD_INFO", new ResponseListener() {
            @Override
            public void onError(Exception error) {
                callback.reply(staticContentTaskId, error);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                ArrayList<CardOffer> cardsOffersList = new ArrayList<>();
                try {
                    // The JsonFields lookup is given an empty JsonArray as the default for "data".
                    JsonArray array = JsonFields.getValue(jsonObject, "data", new JsonArray());
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject objectData = array.get(i).getAsJsonObject();
                        Gson gson = new Gson();
                        CardOffer data = gson.fromJson(String.valueOf(objectData), CardOffer.class);
                        // With a non-empty bin list only offers whose bin is listed are kept. With
                        // no bins, every offer is kept only when selmelorId is null;
                        // getCardInfoList passes null there whenever it sends no bins.
                        if (cardBin != null && cardBin.size() > 0) {
                            // The bin filter uses List.contains, so a bin matches only when its
                            // value equals the offer's bin. For example, bins ["123","456"] keep
                            // the offers whose bin is "123" or "456".
                            if (cardBin.contains(data.getBin()))
                                cardsOffersList.add(data);
                        } else if (selmelorId == null) {
                            cardsOffersList.add(data);
                        }
                    }
                    // The sort by CardOffer.orderIdComparator runs only on a non-empty list. An
                    // empty list is still replied as the result, not as an error.
                    if (cardsOffersList.size() != 0) {
                        Collections.sort(cardsOffersList, CardOffer.orderIdComparator);
                    }
                    callback.reply(staticContentTaskId, cardsOffersList);
                } catch (org.json.JSONException error) {
                    callback.reply(staticContentTaskId, error);
                }
            }
        });
        request.execute();
    }

    /**
     * Sends the extra verification details with the current applicationId and sessionId. It
     * completes without a value, so saveOnboarding returns nothing.
     */
    private void sendAdditionalDetails(String deviceId, VerifyCardRequestBody requestBody, String selmelorId) {
        new AdditionalDetailsETBRequest(applicationId, deviceId, sessionId, requestBody, selmelorId, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                loader.onLoaded(view);
                callback.reply(additionalDetailsTaskId, error);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                loader.onLoaded(view);
                callback.complete(additionalDetailsTaskId);
            }
        }).execute();
    }

    /**
     * Sends the contact person's details with the current sessionId and completes without a value.
     * submitInformation waits for this answer.
     */
    private void sendContactDetails(String selmelorId, String deviceId, ContactPerson requestBody) {
        new ContactDetailsETBRequest(selmelorId, deviceId, sessionId, requestBody, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                loader.onLoaded(view);
                callback.reply(contactDetailsTaskId, error);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                loader.onLoaded(view);
                callback.complete(contactDetailsTaskId);
            }
        }).execute();
    }

    /**
     * Sends the employment details and replies an application id, which generateReference returns
     * from the shared field.
     */
    private void sendEmploymentDetails(String selmelorId, ContactDetails requestBody, String deviceId, String secondaryCardId) {
        new EmploymentDetailsSPETBRequest(this.deviceId, selmelorId, requestBody, deviceId, secondaryCardId, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                loader.onLoaded(view);
                // A wrapped InvalidStaffIdException is replaced by a new one that carries no
                // cause, so the original error does not reach generateReference.
                if (error.getCause() instanceof InvalidStaffIdException) {
                    callback.reply(employmentTaskId, new InvalidStaffIdException());
                } else {
                    callback.reply(employmentTaskId, error);
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                loader.onLoaded(view);
                JSONObject response = jsonObject.optJSONObject("response");
                // A "response" object sets the shared applicationId and sessionId, which
                // requestEfrScreening, sendAdditionalDetails, sendFinalLead, sendEtbInsurance and
                // sendOcrUpload all read. An absent applicationId key gives the string "false",
                // and an absent sessionID gives "".
                if (response != null) {
                    applicationId = response.optString("applicationId", "false");
                    sessionId = response.optString("sessionID", "");
                    callback.reply(employmentTaskId, applicationId);
                } else if (jsonObject.has("isValid")) {
                    staffValid = jsonObject.optBoolean("isValid", false);
                    if (staffValid) {
                        callback.reply(employmentTaskId, applicationId);
                    } else {
                        try {
                            // The exception is thrown and caught at once, so the only effect is a
                            // reply carrying a new InvalidStaffIdException.
                            throw new InvalidStaffIdException();
                        } catch (InvalidStaffIdException e) {
                            callback.reply(employmentTaskId, new InvalidStaffIdException());
                        }
                    }
                } else {
                    // A body with neither "response" nor "isValid" is replied as a JSONException
                    // with an empty message.
                    callback.reply(employmentTaskId, new JSONException(""));
                }
            }
        }).execute();
    }

    /**
     * Sends the final lead and always replies the caller's leadStatus, never an exception.
     * getOnboardingStatus therefore returns normally even when the request fails.
     */
    private void sendFinalLead(String deviceId, StatusResult leadStatus) {
        new FinalLeadETBRequest(deviceId, applicationId, sessionId, LocaleUtils.getLanguage(context) + "-" + session.getCountry().getCode(), new ResponseListener() {
            @Override
            public void onError(Exception error) {
                loader.onLoaded(view);
                // A failed request is reported through the flags: verified is false and active is
                // true.
                leadStatus.setVerified(false);
                leadStatus.setActive(true);
                callback.reply(finalLeadTaskId, leadStatus);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                loader.onLoaded(view);
                JSONObject response = jsonObject.optJSONObject("response");
                if (response != null) {
                    message = response.optString("message", "");
                    // conflictFound changes only when the key is present. Otherwise it keeps its
                    // earlier value, for example true from createManualLead. In that case, with no
                    // "conflict" key, the lead is marked verified.
                    if (response.has("conflict")) {
                        conflictFound = response.optBoolean("conflict", false);
                    }
                    leadStatus.setStatusMessage(message);
                    // With a conflict, only verified is set to true and active is left as it was.
                    // Without one, active becomes false, which is also the result when "response"
                    // is missing.
                    if (conflictFound) {
                        leadStatus.setVerified(true);
                        callback.reply(finalLeadTaskId, leadStatus);
                    } else {
                        leadStatus.setActive(false);
                        callback.reply(finalLeadTaskId, leadStatus);
                    }
                } else {
                    leadStatus.setActive(false);
                    callback.reply(finalLeadTaskId, leadStatus);
                }
            }
        }).execute();
    }

    /**
     * Sends the insurance choices with the current applicationId and sessionId. It completes
     * without a value.
     */
    private void sendEtbInsurance(String deviceId, FieldOptions requestBody) {
        new ETBPLInsuranceRequest(deviceId, applicationId, sessionId, requestBody, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                loader.onLoaded(view);
                callback.reply(insuranceTaskId, error);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                loader.onLoaded(view);
                callback.complete(insuranceTaskId);
            }
        }).execute();
    }

    /**
     * Uploads the scanned identity document for the current application. The outcome is a
     * DocumentScanResult or one of three typed rejections, which uploadOcrDocument tests again.
     */
    private void sendOcrUpload(String selmelorId) {
        new UploadOcrETBRequest(applicationId, selmelorId, sessionId, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                loader.onLoaded(view);
                if (error.getCause() instanceof OCRException) {
                    callback.reply(ocrTaskId, new OCRException(error));
                } else {
                    callback.reply(ocrTaskId, error);
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                loader.onLoaded(view);
                if (null != jsonObject) {
                    try {
                        Gson gson = new Gson();
                        DocumentScanResult ocrData = gson.fromJson(String.valueOf(jsonObject), DocumentScanResult.class);
                        // The checks run in order and the first failure wins: a documentMismatch
                        // of "0", then isEligible, then verifyLiveness. A missing documentMismatch
                        // makes equalsIgnoreCase throw NullPointerException, and the catch replies
                        // that as the error.
                        if (null != ocrData && ocrData.getDocumentMismatch().equalsIgnoreCase("0")) {
                            callback.reply(ocrTaskId, new OCRSidesNotMatchException());
                        } else if (null != ocrData && !isEligible(ocrData)) {
                            callback.reply(ocrTaskId, new EIDAExpiredException());
                        } else if (null != ocrData && !verifyLiveness(ocrData)) {
                            callback.reply(ocrTaskId, new InvalidEIDAException());
                        } else {
                            callback.reply(ocrTaskId, ocrData);
                        }
                    } catch (Exception e) {
                        callback.reply(ocrTaskId, e);
                    }
                }
            }
        }).execute();
    }

    /**
     * Validates the staff details and replies the top-level "isValid" flag, which is false when
     * the key is absent. The flag is also kept in staffValid, which isCaptchaValid returns.
     */
    private void sendStaffValidation(String selmelorId, ContactDetails requestBody) {
        ValidateStaffETBRequest request = new ValidateStaffETBRequest(selmelorId, requestBody, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                loader.onLoaded(view);
                callback.reply(staffValidationTaskId, error);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                loader.onLoaded(view);
                staffValid = jsonObject.optBoolean("isValid", false);
                callback.reply(staffValidationTaskId, staffValid);
            }
        });
        request.execute();
    }

    /**
     * Fetches the products the customer may apply for and replies the whole body deserialised by
     * Gson as an EligibilityStatus.
     */
    private void fetchEligibleProducts(String selmelorId) {
        EligibleProductsRequest request = new EligibleProductsRequest(selmelorId, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                // This error path does not call loader.onLoaded. getEligibleProducts does that in
                // its finally block.
                callback.reply(ELIGIBLE_PRODUCTS_TASK_ID, error);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                loader.onLoaded(view);
                Gson gson = new Gson();
                EligibilityStatus eligibleProducts = gson.fromJson(String.valueOf(data), EligibilityStatus.class);
                callback.reply(ELIGIBLE_PRODUCTS_TASK_ID, eligibleProducts);
            }
        });
        request.execute();
    }

    /**
     * method call to get eligible products for the card.
     *
     * @param selmelorId used the selmelorId for get the eligible products.
     * @return EligibilityStatus parsed from the response.
     */

    @Override
    public EligibilityStatus getEligibleProducts(String selmelorId) throws UndoException, InterruptedException, ExecutionException, EligibilityException {
        // The loader call comes before the request, and the finally block balances it on every
        // exit. Any InterruptedException, UndoException or ExecutionException from runOperation
        // reaches the caller as an EligibilityException.
        loader.onFailed(view);
        try {
            return callback.runOperation(DraleRelEtbManager.this, ELIGIBLE_PRODUCTS_TASK_ID, () -> fetchEligibleProducts(selmelorId));
        }catch (InterruptedException | UndoException | ExecutionException exception){
            throw new EligibilityException(exception);
        }finally {
            loader.onLoaded(view);
        }
    }

    @Override
    public void createCustomer(String selmelorId, String secondaryCardId, ApiResponse emirateID) throws ExecutionException, NfcAgeExceedException, InvalidNationalityException, ExistedCustomerException {
        loader.onFailed(view);
        try {
            callback.runOperation(DraleRelEtbManager.this, efrScreeningTaskId, () -> requestEfrScreening(selmelorId, secondaryCardId, emirateID));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            loader.onLoaded(view);
            if (StringUtils.isNotEmpty(error.getMessage()) && error.getMessage().contains("21 and 60")) {
                throw new NfcAgeExceedException(error);
            } else if (error.getCause() instanceof InvalidNationalityException) {
                throw new InvalidNationalityException(error);
            } else if (error.getCause() instanceof ExistedCustomerException) {
                throw new ExistedCustomerException(error);
            } else {
                throw new ExecutionException(error);
            }
        } finally {
            loader.onLoaded(view);
        }
    }

    @Override
    public ApplicationState buildRepaymentPlan(String selmelorId, String applicationId, String accountType) throws UndoException, InterruptedException, LoadHTMLException, ExecutionException {
        loader.onFailed(view);
        try {
            // The ApplicationState replied by fetchStaticContent2 is returned. Interrupt and undo
            // become ExecutionException, and an ExecutionException from runOperation passes
            // through unwrapped.
            return callback.runOperation(DraleRelEtbManager.this, STATIC_CONTENT_TASK_ID, () -> fetchStaticContent2(selmelorId, applicationId, accountType));
        } catch (InterruptedException | UndoException exception) {
            throw new ExecutionException(exception);
        } finally {
            loader.onLoaded(view);
        }
    }

    @Override
    public StatusResult createLead(String deviceId, String selmelorId, BillingDetails requestBody) throws ExecutionException, RequestCallBackException {
        loader.onFailed(view);
        // The leadModel is created here so that createManualLead's listener can fill it. It is
        // returned only after runOperation ends without throwing.
        StatusResult leadModel = new StatusResult();
        try {
            callback.runOperation(DraleRelEtbManager.this, LEAD_CREATION_TASK_ID, () -> createManualLead(deviceId, selmelorId, requestBody, leadModel));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            loader.onLoaded(view);
            FailureTimer.getInstance().setErrorReason(null);
            // StringUtils.contains is false for a null message. Either a message containing "409"
            // or a RequestCallBackException cause gives RequestCallBackException, and every other
            // failure gives ExecutionException.
            if (StringUtils.contains(error.getMessage(), "409") ||
                    error.getCause() instanceof RequestCallBackException) {
                throw new RequestCallBackException(error);
            } else {
                throw new ExecutionException(error);
            }
        } finally {
            loader.onLoaded(view);
            FailureTimer.getInstance().setErrorReason(null);
        }
        return leadModel;
    }

    @Override
    public void saveLead(EmploymentForm requestBody, String deviceId, String selmelorId, String type) throws ExecutionException {
        loader.onFailed(view);
        try {
            // This is the only method here that catches Exception. Unchecked errors from
            // runOperation are therefore also wrapped in ExecutionException.
            callback.runOperation(DraleRelEtbManager.this, employerTaskId, () -> requestEmployerDetails(deviceId, selmelorId, requestBody, type));
        } catch (Exception error) {
            loader.onLoaded(view);
            throw new ExecutionException(error);
        } finally {
            loader.onLoaded(view);
        }
    }

    @Override
    public boolean isCaptchaValid(String deviceId, ContactDetails requestBody) throws ExecutionException {
        // The body is stored before the loader changes, as in DraleRelManager.isCaptchaValid.
        requestValidator.setIdentityInfo(requestBody);
        loader.onFailed(view);
        try {
            callback.runOperation(DraleRelEtbManager.this, staffValidationTaskId, () -> sendStaffValidation(deviceId, requestBody));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            loader.onLoaded(view);
            throw new ExecutionException(e);
        } finally {
            loader.onLoaded(view);
        }
        // The result is read from the shared staffValid field that sendStaffValidation's success
        // path sets, not from runOperation's return value.
        return staffValid;
    }

    @Override
    public void saveOnboarding(String deviceId, VerifyCardRequestBody requestBody, String selmelorId) throws ExecutionException {
        loader.onFailed(view);
        try {
            // Waits for sendAdditionalDetails to complete. Any of the three checked exceptions
            // from runOperation is rewrapped as an ExecutionException.
            callback.runOperation(DraleRelEtbManager.this, additionalDetailsTaskId, () -> sendAdditionalDetails(deviceId, requestBody, selmelorId));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            loader.onLoaded(view);
            throw new ExecutionException(error);
        } finally {
            loader.onLoaded(view);
        }
    }

    @Override
    public DocumentScanResult uploadOcrDocument(String selmelorId) throws ExecutionException, UndoException, OCRException, EIDAExpiredException, InvalidEIDAException, OCRSidesNotMatchException {
        loader.onFailed(view);
        try {
            return callback.runOperation(DraleRelEtbManager.this, ocrTaskId, () -> sendOcrUpload(selmelorId));
        } catch (ExecutionException | InterruptedException | UndoException error) {
            loader.onLoaded(view);
            // Causes are tested in a fixed order: OCRException, then OCRSidesNotMatchException,
            // EIDAExpiredException and InvalidEIDAException. Anything else becomes an
            // ExecutionException, so the declared UndoException reaches the caller wrapped.
            if (error.getCause() instanceof OCRException) {
                throw new OCRException(error);
            } else if (error.getCause() instanceof OCRSidesNotMatchException) {
                throw new OCRSidesNotMatchException(error);
            } else if (error.getCause() instanceof EIDAExpiredException) {
                throw new EIDAExpiredException(error);
            } else if (error.getCause() instanceof InvalidEIDAException) {
                throw new InvalidEIDAException(error);
            } else {
                throw new ExecutionException(error);
            }
        } finally {
            loader.onLoaded(view);
        }
    }

    @Override
    public void updateCustomerDetails(String deviceId, String selmelorId, String createLeadId, FieldOptions requestBody) throws ExecutionException {
        loader.onFailed(view);
        try {
            // The request is sent through sendEtbInsurance under insuranceTaskId with only
            // deviceId and requestBody.
            callback.runOperation(DraleRelEtbManager.this, insuranceTaskId, () -> sendEtbInsurance(deviceId, requestBody));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            loader.onLoaded(view);
            throw new ExecutionException(error);
        } finally {
            loader.onLoaded(view);
        }
    }

    @Override
    public StatusResult getOnboardingStatus(String selmelorId) throws UndoException, InterruptedException, OnBoardIncompleteException {
        // The StatusResult is created before runOperation and filled by sendFinalLead, which
        // replies it on success and on failure. OnBoardIncompleteException therefore only wraps
        // what runOperation itself throws.
        StatusResult leadModel = new StatusResult();
        loader.onFailed(view);
        try {
            return callback.runOperation(DraleRelEtbManager.this, finalLeadTaskId, () -> sendFinalLead(selmelorId, leadModel));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            loader.onLoaded(view);
            throw new OnBoardIncompleteException(error);
        } finally {
            loader.onLoaded(view);
        }
    }

    @Override
    public String generateReference(String deviceId, ContactDetails requestBody, String selmelorId, String secondaryCardId) throws ExecutionException, UndoException, UndoOTPException, InvalidStaffIdException {
        loader.onFailed(view);
        try {
            // UndoException is caught first and becomes UndoOTPException. Other exceptions whose
            // cause is InvalidStaffIdException become a new InvalidStaffIdException, and the rest
            // become ExecutionException.
            callback.runOperation(DraleRelEtbManager.this, employmentTaskId, () -> sendEmploymentDetails(deviceId, requestBody, selmelorId, secondaryCardId));
        } catch (UndoException error) {
            loader.onLoaded(view);
            throw new UndoOTPException(error);
        } catch (Exception error) {
            loader.onLoaded(view);
            if (error.getCause() instanceof InvalidStaffIdException) {
                throw new InvalidStaffIdException();
            } else {
                throw new ExecutionException(error);
            }
        } finally {
            loader.onLoaded(view);
        }
        // The shared applicationId is returned, which the employment listener set or left
        // unchanged when "isValid" was true.
        return applicationId;
    }

    @Override
    public ArrayList<CardOffer> getCardInfoList(String deviceId, List<String> bins) throws ExecutionException, LoadHTMLException {
        loader.onFailed(view);
        try {
            // A single requested bin is also sent with the request
            String bin = null != bins && bins.size() == 1 ? bins.get(0) : null;
            // For example, bins ["123"] send "123" as the first argument and also filter by it.
            // bins ["123","456"] send null and keep offers with either bin, and an empty or null
            // list sends null and keeps every offer.
            return callback.runOperation(DraleRelEtbManager.this, staticContentTaskId, () -> fetchCardInfo(bin, deviceId, bins));
        } catch (InterruptedException | UndoException | ExecutionException | IllegalStateException error) {
            throw new LoadHTMLException(error);
        } finally {
            loader.onLoaded(view);
        }
    }

    @Override
    public void submitInformation(String deviceId, String selmelorId, ContactPerson requestBody) throws ExecutionException, UndoException, UndoOTPException {
        loader.onFailed(view);
        try {
            // UndoException becomes UndoOTPException, as in generateReference.
            // InterruptedException and ExecutionException are both wrapped in a new
            // ExecutionException.
            callback.runOperation(DraleRelEtbManager.this, contactDetailsTaskId, () -> sendContactDetails(selmelorId, deviceId, requestBody));
        } catch (UndoException error) {
            loader.onLoaded(view);
            throw new UndoOTPException(error);
        } catch (InterruptedException e) {
            loader.onLoaded(view);
            throw new ExecutionException(e);
        } catch (ExecutionException error) {
            loader.onLoaded(view);
            throw new ExecutionException(error);
        } finally {
            loader.onLoaded(view);
        }
    }

    @Override
    public boolean validateIBAN(String deviceId, String selmelorId, String iban) throws ExecutionException, UndoException, InterruptedException {
        loader.onFailed(view);
        try {
            // The Boolean that validateIbanRequest replies is unboxed as the result. Every failure
            // becomes ExecutionException, so the declared UndoException and InterruptedException
            // do not escape.
            return callback.runOperation(DraleRelEtbManager.this, ibanTaskId, () -> validateIbanRequest(deviceId, selmelorId, iban));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            loader.onLoaded(view);
            throw new ExecutionException(error);
        } finally {
            loader.onLoaded(view);
        }
    }

    /**
     * Hands context, dependencies and loader to the superclass, unlike the two-argument
     * constructor above.
     */
    public DraleRelEtbManager(Context context, Payee dependencies, DataCallback<FlowState> loader) {
        super(context, dependencies, loader);
    }

    @Override
    public String getRequestType(boolean bnplCard) {
        // true gives "BNPL_CARD" and false gives "CONVENTIONAL_CARD".
        return bnplCard ? "BNPL_CARD" : "CONVENTIONAL_CARD";
    }

    @Override
    public String getSecondaryValue(boolean hasSecondary) {
        // true gives "704" and false gives an empty string.
        return hasSecondary ? "704" : "";
    }

    /**
     * The body is empty, so an undo in the flow starts no request and changes no field in this
     * manager.
     */
    @Override
    public void onUndo(NavigationTarget currentLocation, boolean isConfigurationChange) {

    }


    /**
     * The body is empty, so aborting the flow leaves the shared fields such as applicationId and
     * sessionId as they are.
     */
    @Override
    public void onAbort(FlowState state) {

    }


    /**
     * The body is empty, so completing the flow triggers no further request from this manager.
     */
    @Override
    public void onComplete(FlowState state) {

    }
}
