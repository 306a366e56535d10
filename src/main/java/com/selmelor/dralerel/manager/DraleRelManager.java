/*
 * Runs an onboarding flow's server requests on behalf of a presenter and hands each result back to
 * the caller synchronously. A public method calls loader.onFailed, passes a private request method
 * to callback.runOperation under one task UUID, and calls loader.onLoaded in finally. That
 * request's listener answers the same id with callback.reply, carrying a value or an exception, or
 * with callback.complete. Responses fill shared fields: applicationId and sessionId from the
 * employment step go into most later requests, and transactionId from the KYC upload goes into the
 * SR creation. attach must run first, since view and callback start null.
 */
package com.selmelor.dralerel.manager;

import android.content.Context;

import app.context.Payee;
import cardcontent.CardOffer;
import com.selmelor.dralerel.mfp.BankListRequest;
import com.selmelor.dralerel.mfp.ContactDetailsRequest;
import com.selmelor.dralerel.mfp.ContentDetailRequest;
import com.selmelor.dralerel.mfp.ContentDescriptor;
import com.selmelor.dralerel.mfp.ContentEnvelope;
import com.selmelor.dralerel.mfp.CountryRequest;
import com.selmelor.dralerel.mfp.EFRScreeningRequest;
import com.selmelor.dralerel.mfp.EmployerDetailsRequest;
import com.selmelor.dralerel.mfp.EmploymentDetailsSPRequest;
import com.selmelor.dralerel.mfp.FinalLeadRequest;
import com.selmelor.dralerel.mfp.InsuranceRequest;
import com.selmelor.dralerel.mfp.ManualLeadCreationRequest;
import com.selmelor.dralerel.mfp.OnBoardingStaticContentRequest;
import com.selmelor.dralerel.mfp.UploadOcrRequest;
import com.selmelor.dralerel.mfp.ValidateIBANRequest;
import com.selmelor.dralerel.mfp.ValidateStaffRequest;
import com.selmelor.dralerel.mfp.StaticContentInfo;
import com.selmelor.dralerel.mfp.additionaldetails.AdditionalDetailsRequest;
import com.selmelor.dralerel.mfp.InsuranceContent;
import com.selmelor.dralerel.mfp.RepaymentPlanContent;
import com.selmelor.dralerel.mfp.MarketConsentContent;
import com.selmelor.dralerel.mfp.ProductContent;
import com.selmelor.dralerel.mfp.StaticContentItem;
import com.selmelor.dralerel.mfp.kyc.CheckDuplicateSRRequest;
import com.selmelor.dralerel.mfp.kyc.CreateKycRequest;
import com.selmelor.dralerel.mfp.kyc.KycUploadImagesRequest;
import com.selmelor.dralerel.mfp.DeclarationBottomSection;
import com.selmelor.dralerel.mfp.StaticContentSection;
import com.selmelor.dralerel.mfp.CoolingOffPeriodResponse;
import com.selmelor.dralerel.mfp.FatcaContentResponse;
import com.selmelor.dralerel.model.BankInfo;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.model.CustomerProfile;
import com.selmelor.dralerel.model.EmploymentForm;
import com.selmelor.dralerel.model.ContactDetails;
import com.selmelor.dralerel.model.StatusResult;
import com.selmelor.dralerel.model.ApplicationState;
import com.selmelor.dralerel.model.OnboardingState;
import com.selmelor.dralerel.model.BillingDetails;
import com.selmelor.dralerel.model.VerifyCardRequestBody;
import com.selmelor.dralerel.model.ContactPerson;
import com.selmelor.dralerel.model.FieldOptions;
import com.selmelor.dralerel.uc.DuplicateSrException;
import com.selmelor.dralerel.uc.EIDAExpiredException;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.FileSizeExceededException;
import com.selmelor.dralerel.uc.GoogleCaptchaException;
import com.selmelor.dralerel.uc.InvalidNationalityException;
import com.selmelor.dralerel.uc.InvalidStaffIdException;
import com.selmelor.dralerel.uc.LoadBankException;
import com.selmelor.dralerel.uc.LoadCountryException;
import com.selmelor.dralerel.uc.LoadHTMLException;
import com.selmelor.dralerel.uc.NfcAgeExceedException;
import com.selmelor.dralerel.uc.OCRException;
import com.selmelor.dralerel.uc.OCRMandatoryFieldException;
import com.selmelor.dralerel.uc.OCRSidesNotMatchException;
import com.selmelor.dralerel.uc.OnBoardIncompleteException;
import com.selmelor.dralerel.uc.RequestCallBackException;
import com.selmelor.dralerel.uc.UndoOTPException;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;
import app.model2.StaticContent;
import app.core.FailureTimer;
import app.core.Validators;
import app.core2.AppUtils;
import app.core2.SessionState;
import app.di.AppRegistry;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.flow2.LocaleUtils;
import app.identity.ApiResponse;
import idscan.result.DocumentScanResult;
import app.json.JsonFields;
import lib.ibm.uc.ManagerException;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.usecase2.OnBoardingUseCase;
import app.usecase2.UploadDocument;
import app.util2.CardRepository;
import app.util2.DataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the onboarding and the upload manager contracts over one set of public fields,
 * so state written by one flow's response is read by the other's requests. Error types cross the
 * asynchronous boundary twice. A listener replies with a specific exception, and the public method
 * then tests getCause of what runOperation throws and rethrows a fresh exception of that type.
 * Other failures are usually wrapped in ExecutionException.
 */
public class DraleRelManager implements OnBoardingUseCase.OnBoardingManager<FlowState>, UploadDocument.UploadManager<FlowState> {

    /**
     * Each task id is loaded or created through InstanceIdStore from its own number and this
     * class, so every operation has a distinct id. A runOperation call and its listener's reply or
     * complete must use the same constant; that shared id is what pairs the call with its answer.
     */
    public static final UUID ocrTaskId = InstanceIdStore.loadOrCreateUuid(1, DraleRelManager.class);
    public static final UUID employmentTaskId = InstanceIdStore.loadOrCreateUuid(3, DraleRelManager.class);
    public static final UUID contentDetailTaskId = InstanceIdStore.loadOrCreateUuid(4, DraleRelManager.class);
    public static final UUID countryTaskId = InstanceIdStore.loadOrCreateUuid(5, DraleRelManager.class);
    public static final UUID manualLeadTaskId = InstanceIdStore.loadOrCreateUuid(6, DraleRelManager.class);
    public static final UUID bankListTaskId = InstanceIdStore.loadOrCreateUuid(7, DraleRelManager.class);
    public static final UUID ibanTaskId = InstanceIdStore.loadOrCreateUuid(8, DraleRelManager.class);
    public static final UUID finalLeadTaskId = InstanceIdStore.loadOrCreateUuid(9, DraleRelManager.class);
    public static final UUID staffValidationTaskId = InstanceIdStore.loadOrCreateUuid(10, DraleRelManager.class);
    public static final UUID additionalDetailsTaskId = InstanceIdStore.loadOrCreateUuid(11, DraleRelManager.class);
    public static final UUID employerTaskId = InstanceIdStore.loadOrCreateUuid(12, DraleRelManager.class);
    public static final UUID contactDetailsTaskId = InstanceIdStore.loadOrCreateUuid(13, DraleRelManager.class);
    public static final UUID staticContentTaskId = InstanceIdStore.loadOrCreateUuid(15, DraleRelManager.class);
    public static final UUID kycUploadTaskId = InstanceIdStore.loadOrCreateUuid(17, DraleRelManager.class);
    public static final UUID createKycTaskId = InstanceIdStore.loadOrCreateUuid(18, DraleRelManager.class);
    public static final UUID insuranceTaskId = InstanceIdStore.loadOrCreateUuid(19, DraleRelManager.class);
    public static final UUID checkDuplicateTaskId = InstanceIdStore.loadOrCreateUuid(20, DraleRelManager.class);
    public static final UUID screeningTaskId = InstanceIdStore.loadOrCreateUuid(21, DraleRelManager.class);
    public static final UUID efrScreeningTaskId = InstanceIdStore.loadOrCreateUuid(22, DraleRelManager.class);

    /**
     * Last status message from a manual-lead or final-lead response. It stays empty until one of
     * them arrives, and a response without a message key resets it to empty.
     */
    public String message = "";
    /**
     * Set from the employment-details response. It is then sent by the additional-details, EFR,
     * insurance, final-lead, contact-details and OCR requests. It is empty until generateReference
     * has succeeded, and it holds the text "false" when that response lacks an applicationId key.
     */
    public String applicationId = "";
    /**
     * Taken from the same employment-details response (key sessionID) and sent alongside
     * applicationId, as well as by the employer and IBAN requests. getDeviceId returns this value,
     * not deviceId.
     */
    public String sessionId = "";
    /**
     * Created lazily by getCustomerNumber and reused afterwards, so every call on this instance
     * returns the same string.
     */
    public UUID instanceId;

    /**
     * Created lazily by getLeadId, separately from instanceId, so the lead id and the customer
     * number always differ.
     */
    public UUID correlationId;


    /**
     * Device UUID from the Worklight device auth manager, set only by the three-argument
     * constructor. It goes into the encrypted device info and into the employment and manual-lead
     * requests.
     */
    public String deviceId = "";
    public Context context = null;
    public Payee session;
    public DataCallback<FlowState> loader;
    /**
     * Collects applicant data as the flow proceeds. isCaptchaValid adds the identity info and
     * buildOnboardingResult adds the billing details. Only the three-argument constructor creates
     * it.
     */
    public OnboardingState requestValidator;

    /**
     * view and callback are set only by attach. Every server-backed method dereferences callback
     * and passes view to the loader, so both must be set before those methods run.
     */
    public FlowState view;
    public Presenter callback;
    /**
     * Written by both the staff-validation and the employment-details responses from their isValid
     * key, which counts as false when absent. isCaptchaValid returns it once its call has
     * finished.
     */
    public boolean staffValid;

    /**
     * Result of the latest IBAN validation. It is reset to false at the start of every response
     * and becomes true only for a validationStatus of VALID, in any letter case.
     */
    public boolean ibanValid;
    /**
     * Taken from the KYC image upload response and sent by submitKycSr, so uploadDocuments must
     * succeed before isDuplicate for the SR to carry it. It is null before any upload and empty
     * when the response lacks the key.
     */
    public String transactionId;
    /**
     * firstName and lastName are filled from the employer-details or the EFR screening response,
     * and are empty when a key is missing. They are read back through getSource and getChannel and
     * are null until either response arrives.
     */
    public String firstName;
    public String lastName;

    /**
     * Fixed limit reported by getAmount.
     */
    public final double maxAmount = 5000.0;
    /**
     * Set by the manual-lead response. The final-lead response overwrites it only when it carries
     * a conflict key, so a true left by the manual lead can still decide the final-lead outcome.
     */
    public boolean conflictFound;
    /**
     * Counts the scans rejected in attachCustomer; nothing in this class resets it.
     */
    public int ocrRetryCount = 0;

    /**
     * Leaves context, session, loader and requestValidator null and deviceId empty. The methods
     * below that use those fields therefore need the three-argument constructor.
     */
    public DraleRelManager() {
    }

    /**
     * Stores the Android context, the session and the loading callback, and starts a fresh
     * OnboardingState. It reads the device UUID once so that every later request reuses it.
     */
    public DraleRelManager(Context context, Payee session, DataCallback<FlowState> loader) {
        this.context = context;
        this.session = session;
        this.loader = loader;
        this.requestValidator = new OnboardingState();
        this.deviceId = com.worklight.common.security.WLDeviceAuthManager.getInstance().getDeviceUUID(context);
    }


    /**
     * Returns the first name captured from the latest employer or EFR response, or null if neither
     * has arrived.
     */
    @Override
    public String getSource() {
        return firstName;
    }

    /**
     * Returns the last name captured alongside firstName, with the same null-before-response rule.
     */
    @Override
    public String getChannel() {
        return lastName;
    }

    /**
     * Maps the flag to one of two fixed request-type strings; getSecondaryValue uses the same flag
     * to pick its value.
     */
    @Override
    public String getRequestType(boolean bnpl) {
        return bnpl ? "BNPL_CARD" : "CONVENTIONAL_CARD";
    }

    /**
     * Gives "704" for the BNPL case and an empty string otherwise. The card list built in
     * fetchStaticContent drops any offer whose bin equals this same literal.
     */
    @Override
    public String getSecondaryValue(boolean bnpl) {
        return bnpl ? "704" : "";
    }

    /**
     * Always returns the same literal built from two concatenated constants; no field or argument
     * affects it.
     */
    @Override
    public String getReference() {
        String ref = "1/99, XXXXXXXX, YYYYYYY, ZZZZZZZ, AAAAAAA, BBBBBB " + "- " + "637505";
        return ref;
    }

    /**
     * Always reports maxAmount, 5000.0, whatever the flow state.
     */
    @Override
    public double getAmount() {
        return maxAmount;
    }

    /** The lowest accepted monthly income; 0.0 (no lower bound) while nothing sets it. */
    public double minimumIncome;

    @Override
    public double getMinimumIncome() {
        return minimumIncome;
    }

    /**
     * Creates a random UUID on the first call and returns the same text on every later call.
     * Nothing here blocks, although InterruptedException is declared.
     */
    @Override
    public String getCustomerNumber() throws InterruptedException {
        if (instanceId == null)
            instanceId = UUID.randomUUID();

        return instanceId.toString();
    }

    /**
     * Uses the same lazy pattern as getCustomerNumber but with its own correlationId, so each of
     * the two ids is stable on its own.
     */
    @Override
    public String getLeadId() throws InterruptedException, UndoException, ExecutionException {
        if (correlationId == null)
            correlationId = UUID.randomUUID();

        return correlationId.toString();
    }

    /**
     * Returns a localized string resource, so the result follows the device language and needs a
     * non-null context.
     */
    @Override
    public String getCurrency() {
        return context.getString(R.string.other_employee);
    }

    /**
     * Copies the employment-status string array into an ArrayList. Arrays.asList alone is
     * fixed-size, so the copy lets callers add or remove entries without touching the resource
     * array.
     */
    @Override
    public List<String> getErrorList() {
        String[] error = context.getResources().getStringArray(R.array.arr_employment_status);

        return new ArrayList<>(Arrays.asList(error));
    }

    public boolean isStaffValid() {
        return staffValid;
    }

    @Override
    public ArrayList<CardOffer> getCardList(String applicationId, String token, String contentTag) throws LoadHTMLException {
        // onFailed runs before the task starts and onLoaded runs in finally, so the loader gets
        // the closing call on every exit path.
        loader.onFailed(view);
        try {
            // runOperation starts fetchStaticContent and returns whatever the listener replied.
            // The cast assumes a successful reply is the ArrayList<CardOffer> built there.
            ArrayList<CardOffer> data = (ArrayList<CardOffer>) callback.runOperation(this, staticContentTaskId, () -> fetchStaticContent(token, applicationId, contentTag));

            return data;

        } catch (InterruptedException | UndoException | ExecutionException | IllegalStateException e) {
            // IllegalStateException is wrapped as well as the usual task failures, so callers see
            // LoadHTMLException for any of them.
            throw new LoadHTMLException(e);
        } finally {
            loader.onLoaded(view);
        }
    }

    private void fetchStaticContent(String token, String applicationId, String contentTag) {
        // Any locale other than English is sent as AR. For example, a French device still asks for
        // the Arabic content.
        OnBoardingStaticContentRequest request = new OnBoardingStaticContentRequest(token,
                "en".equals(LocaleUtils.getLanguage(context)) ? "EN" : "AR",
                applicationId,
                contentTag,
                new ResponseListener() {
                    @Override
                    public void onError(Exception cause) {
                        callback.reply(staticContentTaskId, cause);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        ArrayList<CardOffer> cardList = new ArrayList<>();
                        try {
                            // A response without a data array yields an empty list, which is still
                            // replied as a success.
                            JsonArray jsonArray = JsonFields.getValue(data, "data", new JsonArray());

                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject object = jsonArray.get(i).getAsJsonObject();
                                Gson gson = new Gson();
                                // Each element is turned back into JSON text and parsed by Gson,
                                // so CardOffer's field names must match the response keys.
                                CardOffer cardInfo = gson.fromJson(String.valueOf(object), CardOffer.class);

                                // Offers whose bin equals 704, in any case, are left out. For
                                // example, three offers, one of them with bin 704, give a list of
                                // two.
                                if (!cardInfo.getBin().equalsIgnoreCase("704")) {
                                    cardList.add(cardInfo);
                                }
                            }

                            // Sorting by CardOffer.orderIdComparator makes the order follow that
                            // comparator rather than the response order. The size check only skips
                            // the sort; an empty list is still replied.
                            if(cardList.size() != 0) {
                                cardList.sort(CardOffer.orderIdComparator);
                            }
                            callback.reply(staticContentTaskId, cardList);

                        } catch (JSONException e) {
                            callback.reply(staticContentTaskId, e);
                        }
                    }
                }
        );
        request.execute();
    }

    /**
     * Treats a scan as eligible only when its expiry parses with the yyyy-MM-dd pattern and lies
     * strictly after the current moment. An expiry one day ahead gives true and one day behind
     * gives false. A null scan, a null expiry or a null parse result gives false.
     */
    @Override
    public boolean isEligible(DocumentScanResult data) {
        Date eidaDate = null, currentDate;

        if (data != null) {
            if (data.getExpiry() != null)
                eidaDate = DataUtils.parseDate(data.getExpiry(), "yyyy-MM-dd");

            currentDate = Calendar.getInstance().getTime();

            if (eidaDate != null) {
                return eidaDate.after(currentDate);
            }
        }
        return false;
    }

    /**
     * Loads countries on the country task. The reply is the full list DfCountryUtil holds after
     * parsing, so that singleton is refreshed as a side effect. Task failures become
     * LoadCountryException.
     */
    @Override
    public ArrayList<DfCountry> getCountryList(String param) throws UndoException, InterruptedException, LoadCountryException {
        loader.onFailed(view);
        try {
            return (ArrayList<DfCountry>) callback.runOperation(this, countryTaskId, () -> fetchCountries(param));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            throw new LoadCountryException(e);
        } finally {
            loader.onLoaded(view);
        }
    }

    /**
     * Loads banks on the bank-list task. The reply is what CardRepository holds after
     * loadFromJson, and task failures become LoadBankException.
     */
    @Override
    public ArrayList<BankInfo> getBankList(String token) throws UndoException, InterruptedException, LoadBankException {
        loader.onFailed(view);
        try {
            return (ArrayList<BankInfo>) callback.runOperation(this, bankListTaskId, () -> fetchBankList(token));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            loader.onLoaded(view);
            throw new LoadBankException(e);
        } finally {
            loader.onLoaded(view);
        }
    }

    /**
     * Returns the ApplicationState that fetchContentDetails assembles from tagged content.
     * InterruptedException and UndoException are wrapped in ExecutionException, while an
     * ExecutionException from runOperation propagates unchanged.
     */
    @Override
    public ApplicationState buildRepaymentPlan(String token, String appId, String contentTag) throws UndoException, InterruptedException, LoadHTMLException, ExecutionException {
        loader.onFailed(view);
        try {
            return (ApplicationState) callback.runOperation(this, contentDetailTaskId, () -> fetchContentDetails(token, appId, contentTag));

        } catch (InterruptedException | UndoException e) {
            throw new ExecutionException(e);
        } finally {
            loader.onLoaded(view);
        }
    }

    /**
     * Only token and fields reach requestInsurance. The request takes applicationId and sessionId
     * from the fields set by generateReference.
     */
    @Override
    public void updateCustomerDetails(String token, String applicationId, String requestType, FieldOptions fields) throws ExecutionException {
        loader.onFailed(view);
        try {
            callback.runOperation(this, insuranceTaskId, () -> requestInsurance(token, fields));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            loader.onLoaded(view);
            throw new ExecutionException(e);
        } finally {
            loader.onLoaded(view);
        }
    }

    /**
     * Records the billing details in requestValidator and then creates a manual lead. The listener
     * fills status, setting verified from the conflict flag and the message from the response, and
     * status is returned once runOperation finishes.
     */
    @Override
    public StatusResult buildOnboardingResult(String token, BillingDetails data, String additionalRemarks) throws ExecutionException, RequestCallBackException {
        requestValidator.setAdditionalInfo(data);
        final StatusResult status = new StatusResult();
        loader.onFailed(view);
        try {
            callback.runOperation(this, manualLeadTaskId, () -> submitManualLead(token, data, additionalRemarks, status));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            loader.onLoaded(view);
            FailureTimer.getInstance().setErrorReason(null);
            // A failure whose message contains 409 is reported as RequestCallBackException, the
            // same as one whose cause already has that type. Any other failure stays an
            // ExecutionException. The FailureTimer error reason is cleared on both the success and
            // the failure paths.
            if(e.getMessage().contains("409")){
                throw new RequestCallBackException(e);
            }
            if ((e.getCause() instanceof RequestCallBackException) ) {
                throw new RequestCallBackException(e);
            }
            throw new ExecutionException(e);
        } finally {
            loader.onLoaded(view);
            FailureTimer.getInstance().setErrorReason(null);
        }

        return status;
    }

    /**
     * Creates the KYC SR and reports whether the server accepted it. The listener replies with the
     * HTTP status on success and with 0 on any non-duplicate error, so 201 returns true while 0 or
     * 409 returns false. Only a duplicate raises, and it carries the existing SR number.
     */
    @Override
    public boolean isDuplicate(String token, CustomerProfile customer, String device) throws ExecutionException, DuplicateSrException {
        loader.onFailed(view);
        int statusCode;
        try {
            statusCode = (Integer) callback.runOperation(this, createKycTaskId, () -> submitKycSr(token, customer, device));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            // The SR number is copied out of the cause so the caller gets a fresh
            // DuplicateSrException holding it.
            if (e.getCause() instanceof DuplicateSrException) {
                String number = ((DuplicateSrException) e.getCause()).getSrNumber();
                throw new DuplicateSrException(number);
            }
            // Also replies 0 to the create-KYC task and sets the status to 0, so the check below
            // yields false instead of throwing.
            callback.reply(createKycTaskId, 0);
            statusCode = 0;
        } finally {
            loader.onLoaded(view);
        }
        // Any 2xx status counts as a created request
        return statusCode >= 200 && statusCode < 300;
    }

    /**
     * Sends the employment form with the employer page tag on the employer task, and keeps the
     * response's names for getSource and getChannel. Unlike the other callers it catches every
     * Exception, so unchecked failures also reach the caller as ExecutionException.
     */
    @Override
    public void saveLead(EmploymentForm data, String token, String employeeProfile, String employerPageTag) throws ExecutionException {
        loader.onFailed(view);
        try {
            callback.runOperation(this, employerTaskId, () -> requestEmployerDetails(token, employeeProfile, data, employerPageTag));
        } catch (Exception e) {
            loader.onLoaded(view);
            throw new ExecutionException(e);
        } finally {
            loader.onLoaded(view);
        }
    }

    /**
     * Returns the Boolean the listener replies with, which is true only for a VALID status.
     * Transport errors surface as ExecutionException rather than as false.
     */
    @Override
    public boolean validateIBAN(String token, String iban, String bankCode) throws ExecutionException, UndoException, InterruptedException {
        loader.onFailed(view);
        try {
            return (Boolean) callback.runOperation(this, ibanTaskId, () -> validateIbanRequest(token, iban, bankCode));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            loader.onLoaded(view);
            throw new ExecutionException(e);
        } finally {
            loader.onLoaded(view);
        }
    }

    /**
     * Records the contact details in requestValidator and then runs the staff-validation request.
     * The return value is the staffValid field set by the listener, and an INVALID
     * validationStatus surfaces as GoogleCaptchaException.
     */
    @Override
    public boolean isCaptchaValid(String token, ContactDetails data) throws ExecutionException, GoogleCaptchaException {
        requestValidator.setIdentityInfo(data);
        loader.onFailed(view);
        try {
            callback.runOperation(this, staffValidationTaskId, () -> validateStaffRequest(token, data));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            loader.onLoaded(view);
            if (e.getCause() instanceof GoogleCaptchaException) {
                throw new GoogleCaptchaException();
            }
            throw new ExecutionException(e);
        } finally {
            loader.onLoaded(view);
        }
        // onSuccess writes staffValid before replying, so by this point it holds this call's
        // isValid value.
        return staffValid;
    }

    /**
     * Runs the final lead and returns the StatusResult the listener filled. The listener's onError
     * still replies with a status (not verified, active), so a server error normally returns that
     * status instead of throwing. OnBoardIncompleteException covers failures of the task itself.
     */
    @Override
    public StatusResult getOnboardingStatus(String token) throws UndoException, InterruptedException, OnBoardIncompleteException {
        final StatusResult result = new StatusResult();
        loader.onFailed(view);
        try {
            return (StatusResult) callback.runOperation(this, finalLeadTaskId, () -> requestFinalLead(token, result));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            loader.onLoaded(view);
            throw new OnBoardIncompleteException(e);
        } finally {
            loader.onLoaded(view);
        }
    }

    /**
     * Starts the application. It builds encrypted device info from the email, a country code and
     * an IP read from SessionState, and a timestamp, then sends them with the contact details. On
     * success the response sets applicationId and sessionId and the applicationId field is
     * returned; later calls that send those ids depend on this one succeeding first.
     */
    @Override
    public String generateReference(String token, ContactDetails data, String profileTag, String journeyTag) throws ExecutionException, UndoException, UndoOTPException, GoogleCaptchaException, InvalidStaffIdException {
        loader.onFailed(view);
        try {
            String timeStamp = AppUtils.currentTimestamp();
            // SessionState's last-name and middle-name values supply the country code and IP.
            // Computing them and the timestamp once keeps the encrypted copy and the plain request
            // fields identical.
            String countryCode = SessionState.getInstance().getLastName();
            String ip = SessionState.getInstance().getMiddleName();
            String deviceInfo = encryptDeviceInfo(data.getEmailAddress(), countryCode, ip, timeStamp, "OBD");
            callback.runOperation(this, employmentTaskId, () -> requestEmploymentDetails(token, data, profileTag, journeyTag, deviceInfo, countryCode, ip, timeStamp, "OBD"));
        } catch (UndoException e) {
            loader.onLoaded(view);
            throw new UndoOTPException(e);
        } catch (Exception e) {
            loader.onLoaded(view);
            // A captcha rejection or an invalid staff id, each replied as its own exception, is
            // recognised from the cause and rethrown as a fresh instance; anything else is
            // wrapped.
            if (e.getCause() instanceof GoogleCaptchaException) {
                throw new GoogleCaptchaException();
            }
            if (e.getCause() instanceof InvalidStaffIdException) {
                throw new InvalidStaffIdException();
            }
            throw new ExecutionException(e);
        } finally {
            loader.onLoaded(view);
        }
        return applicationId;
    }

    /**
     * Returns sessionId, the server session from the employment step, not the hardware deviceId
     * field.
     */
    @Override
    public String getDeviceId() {
        return sessionId;
    }

    /**
     * Sends the contact person on the contact-details task, and the request uses the stored
     * applicationId rather than appId. UndoException becomes UndoOTPException and a captcha
     * rejection becomes GoogleCaptchaException.
     */
    @Override
    public void submitInformation(String token, String appId, ContactPerson data) throws ExecutionException, UndoException, UndoOTPException, GoogleCaptchaException {
        loader.onFailed(view);
        try {
            callback.runOperation(this, contactDetailsTaskId, () -> requestContactDetails(token, data));
        } catch (UndoException e) {
            loader.onLoaded(view);
            throw new UndoOTPException(e);
        } catch (InterruptedException | ExecutionException e) {
            loader.onLoaded(view);
            if (e.getCause() instanceof GoogleCaptchaException) {
                throw new GoogleCaptchaException();
            } else {
                throw new ExecutionException(e);
            }
        } finally {
            loader.onLoaded(view);
        }
    }

    /**
     * The completion, abort and undo callbacks do nothing in this class.
     */
    @Override
    public void onComplete(FlowState view) {
    }

    @Override
    public void onAbort(FlowState view) {
    }

    @Override
    public void onUndo(NavigationTarget destination, boolean isFragmentChange) {
    }

    /**
     * Uploads for OCR and returns the scan result, which can be null. Three specific failures are
     * recognised from the cause in order (OCR failure, expired ID, sides mismatch) and rethrown as
     * new instances.
     */
    @Override
    public DocumentScanResult getOcrResult(String token) throws ExecutionException, UndoException, OCRException, EIDAExpiredException, OCRSidesNotMatchException {
        DocumentScanResult result = null;
        loader.onFailed(view);
        try {

            result = (DocumentScanResult) callback.runOperation(this, ocrTaskId, () -> uploadOcr(token));
            return result;

        } catch (ExecutionException | InterruptedException | UndoException e) {
            loader.onLoaded(view);
            if (e.getCause() instanceof OCRException) {
                throw new OCRException(e);
            } else if (e.getCause() instanceof EIDAExpiredException) {
                throw new EIDAExpiredException(e);
            } else if (e.getCause() instanceof OCRSidesNotMatchException) {
                throw new OCRSidesNotMatchException(e);
            } else {
                throw new ExecutionException(e);
            }
        } finally {
            loader.onLoaded(view);
        }
    }

    // Builds the device fingerprint payload and returns it encrypted
    public String encryptDeviceInfo(String email, String countryCode, String ip, String timeStamp, String channelType) {
        // deviceId here is the constructor's Worklight UUID, or empty after the no-argument
        // constructor. The finished JSON text is encrypted by AppUtils using the context.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceId", deviceId);
        jsonObject.addProperty("emailId", email);
        jsonObject.addProperty("countrycode", countryCode);
        jsonObject.addProperty("ipaddress", ip);
        jsonObject.addProperty("timestamp", timeStamp);
        jsonObject.addProperty("origin", channelType);
        return AppUtils.encrypt(context, jsonObject.toString());
    }

    /**
     * Must be called before any server-backed method. It supplies the view passed to the loader
     * and the presenter that runs each operation and receives its reply.
     */
    @Override
    public void attach(FlowState v, Presenter appController) {
        view = v;
        callback = appController;
    }

    /**
     * Runs the duplicate SR check. Success returns null, and a duplicate is thrown as
     * DuplicateSrException holding the existing SR number.
     */
    @Override
    public String checkDuplicate(String token) throws ExecutionException, DuplicateSrException {
        loader.onFailed(view);
        try {
            callback.runOperation(this, checkDuplicateTaskId, () -> requestDuplicateCheck(token));
            return null;
        } catch (InterruptedException | UndoException | ExecutionException e) {
            loader.onLoaded(view);
            if (e.getCause() instanceof DuplicateSrException) {
                String number = ((DuplicateSrException) e.getCause()).getSrNumber();
                throw new DuplicateSrException(number);
            } else {
                throw new ExecutionException(e);
            }
        } finally {
            loader.onLoaded(view);
        }
    }

    /**
     * Sends extra details. employeeProfile travels in requestAdditionalDetails' applicationId
     * parameter, while the stored applicationId field is sent as well.
     */
    @Override
    public void saveOnboarding(String token, VerifyCardRequestBody data, String employeeProfile) throws ExecutionException {
        loader.onFailed(view);
        try {
            callback.runOperation(this, additionalDetailsTaskId, () -> requestAdditionalDetails(token, data, employeeProfile));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            loader.onLoaded(view);
            throw new ExecutionException(e);
        } finally {
            loader.onLoaded(view);
        }
    }

    @Override
    public void attachCustomer(DocumentScanResult data) throws OCRMandatoryFieldException {
        // After two failed checks the scan is accepted as it is
        if (ocrRetryCount != 2) {
            // Trace: the first invalid scan sets the count to 1 and throws, and the second sets it
            // to 2 and throws. From the third call onward the check is skipped.
            if (!Validators.isValidApplicant(data)) {
                ocrRetryCount++;
                throw new OCRMandatoryFieldException();
            }
        }
    }

    /**
     * Calls the layout helper's verify and returns true whatever scan is passed in; no server call
     * is made.
     */
    @Override
    public boolean verifyLiveness(DocumentScanResult data) throws UndoException, InterruptedException, ExecutionException {
        AppRegistry.getComponent().getLayoutHelper().verify();
        return true;
    }

    /**
     * Runs EFR screening, and the deviceInfo argument goes into the request's customerId position.
     * An error message containing "21 and 60" becomes NfcAgeExceedException, and nationality or
     * existing-customer causes map to their own types.
     */
    @Override
    public void createCustomer(String token, String deviceInfo, ApiResponse data) throws ExecutionException, NfcAgeExceedException, InvalidNationalityException, ExistedCustomerException {
        loader.onFailed(view);
        try {
            callback.runOperation(this, efrScreeningTaskId, () -> requestEfrScreening(token, deviceInfo, data));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            loader.onLoaded(view);
            // isNotEmpty is tested first so a null message never reaches contains.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(e.getMessage()) && Objects.requireNonNull(e.getMessage()).contains("21 and 60")) {
                throw new NfcAgeExceedException(e);
            } else if (e.getCause() instanceof InvalidNationalityException) {
                throw new InvalidNationalityException(e);
            } else if (e.getCause() instanceof ExistedCustomerException) {
                throw new ExistedCustomerException(e);
            } else {
                throw new ExecutionException(e);
            }
        } finally {
            loader.onLoaded(view);
        }
    }

    /**
     * Uploads KYC images, passing ref as the account number, and the response's transactionID is
     * kept for the later SR creation. A file-size cause is rethrown as FileSizeExceededException.
     * This catch does not call onLoaded itself; only finally does.
     */
    @Override
    public void uploadDocuments(String token, List<KycDocument> document, String ref) throws ManagerException, UndoException, InterruptedException, ExecutionException, FileSizeExceededException {
        loader.onFailed(view);
        try {
            callback.runOperation(this, kycUploadTaskId, () -> submitKycImages(ref, token, document));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            if (e.getCause() instanceof FileSizeExceededException) {
                throw new FileSizeExceededException(e);
            } else {
                throw new ExecutionException(e);
            }
        } finally {
            loader.onLoaded(view);
        }
    }

    /**
     * ***********************CALL SERVER HERE***********************
     */


    private void submitKycImages(String accountNo, String token, List<KycDocument> document) {
        // The upload is tagged MANUAL_UPLOAD. onError checks the cause for a file-size failure so
        // that uploadDocuments can recognise it.
        KycUploadImagesRequest request = new KycUploadImagesRequest(accountNo, token, document, "MANUAL_UPLOAD",
                new ResponseListener() {
                    @Override
                    public void onError(Exception cause) {
                        if (cause.getCause() instanceof FileSizeExceededException) {
                            callback.reply(kycUploadTaskId, new FileSizeExceededException(cause));
                        } else {
                            callback.reply(kycUploadTaskId, cause);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        loader.onLoaded(view);
                        JSONObject response = data.optJSONObject("response");
                        // The transaction id is stored before complete, so it is already set when
                        // uploadDocuments returns.
                        transactionId = response.optString("transactionID", "");
                        callback.complete(kycUploadTaskId);
                    }
                }

        );
        request.execute();
    }

    private void submitKycSr(String token, CustomerProfile customer, String device) {

        // Sends the stored transactionId, so the SR goes out with a null or empty id if no upload
        // came first.
        CreateKycRequest request = new CreateKycRequest(token, transactionId, customer, "MANUAL_SR", device, new ResponseListener() {
            @Override
            public void onError(Exception cause) {

                if (cause.getCause() instanceof DuplicateSrException) {
                    callback.reply(createKycTaskId, new DuplicateSrException(((DuplicateSrException) cause.getCause()).getSrNumber()));
                } else {
                    // A non-duplicate failure is answered with 0 rather than the exception, and
                    // isDuplicate turns that into false.
                    callback.reply(createKycTaskId, 0);
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                loader.onLoaded(view);
                callback.reply(createKycTaskId, statusCode);
            }
        });

        request.execute();
    }

    /**
     * Asks the server whether an SR already exists; success completes the task without a value.
     */
    private void requestDuplicateCheck(String token) {
        CheckDuplicateSRRequest request = new CheckDuplicateSRRequest(token, new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                loader.onLoaded(view);
                callback.complete(checkDuplicateTaskId);
            }

            @Override
            public void onError(Exception cause) {
                loader.onLoaded(view);
                // The duplicate's SR number is copied into a new exception so checkDuplicate can
                // read it from the cause.
                if (cause.getCause() instanceof DuplicateSrException) {
                    callback.reply(checkDuplicateTaskId, new DuplicateSrException(((DuplicateSrException) cause.getCause()).getSrNumber()));
                } else {
                    callback.reply(checkDuplicateTaskId, cause);
                }
            }
        });

        request.execute();
    }

    /**
     * The parameter applicationId shadows the field. this.applicationId is the id stored from the
     * employment step, while the parameter holds the caller's employee profile. Inside the
     * listener, data refers to the response JSON, not to the VerifyCardRequestBody.
     */
    private void requestAdditionalDetails(String token, VerifyCardRequestBody data, String applicationId) {
        AdditionalDetailsRequest request = new AdditionalDetailsRequest(this.applicationId, token,
                sessionId,
                data,
                applicationId,
                new ResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        loader.onLoaded(view);
                        callback.complete(additionalDetailsTaskId);
                    }

                    @Override
                    public void onError(Exception cause) {
                        loader.onLoaded(view);
                        callback.reply(additionalDetailsTaskId, cause);
                    }

                });

        request.execute();
    }

    private void requestEmployerDetails(String token, String employeeProfile, EmploymentForm data, String employerPageTag) {

        // A success without a response object is replied as a JSONException, so saveLead fails
        // instead of keeping the earlier names.
        EmployerDetailsRequest request = new EmployerDetailsRequest(token,
                employeeProfile,
                sessionId,
                data,
                employerPageTag,
                new ResponseListener() {
                    @Override
                    public void onError(Exception cause) {
                        loader.onLoaded(view);
                        callback.reply(employerTaskId, cause);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        loader.onLoaded(view);
                        JSONObject response = data.optJSONObject("response");
                        if (response == null)
                            callback.reply(employerTaskId, new JSONException(""));
                        else {
                            firstName = response.optString("firstName", "");
                            lastName = response.optString("lastName", "");
                            callback.complete(employerTaskId);
                        }
                    }
                }

        );
        request.execute();
    }

    private void requestEfrScreening(String token, String customerId, ApiResponse data) {

        // customerId here is the deviceInfo string from createCustomer. onError repeats
        // createCustomer's classification so the specific type can be found again from the cause.
        EFRScreeningRequest request = new EFRScreeningRequest(applicationId, token,
                sessionId,
                customerId,
                data,
                new ResponseListener() {
                    @Override
                    public void onError(Exception cause) {
                        loader.onLoaded(view);
                        if (org.apache.commons.lang3.StringUtils.isNotEmpty(cause.getMessage()) && Objects.requireNonNull(cause.getMessage()).contains("21 and 60")) {
                            callback.reply(efrScreeningTaskId, new NfcAgeExceedException(cause));
                        } else if (cause.getCause() instanceof InvalidNationalityException) {
                            callback.reply(efrScreeningTaskId, new InvalidNationalityException(cause));
                        } else if (cause.getCause() instanceof ExistedCustomerException) {
                            callback.reply(efrScreeningTaskId, new ExistedCustomerException(cause));
                        } else {
                            callback.reply(efrScreeningTaskId, cause);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        loader.onLoaded(view);
                        JSONObject response = data.optJSONObject("response");
                        if (response != null) {
                            firstName = response.optString("firstName", "");
                            lastName = response.optString("lastName", "");
                            callback.complete(efrScreeningTaskId);
                        } else {
                            callback.reply(efrScreeningTaskId, new JSONException(""));
                        }
                    }
                });
        request.execute();
    }

    private void submitManualLead(String token, BillingDetails data, String additionalRemarks, StatusResult status) {
        // journeyInitiation joins the app language and the session country code with a hyphen. For
        // example, language en and country code C give en-C.
        String journeyInitiation = LocaleUtils.getLanguage(context) + "-" + session.getCountry().getCode();
        ManualLeadCreationRequest request = new ManualLeadCreationRequest(
                token, data, deviceId, journeyInitiation, additionalRemarks,
                new ResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        loader.onLoaded(view);
                        JSONObject response = data.optJSONObject("response");
                        if (response != null) {
                            message = response.optString("message", "");
                            // conflict defaults to false when missing and is copied into status as
                            // its verified flag. Without a response object the status keeps its
                            // defaults, and the task still completes.
                            conflictFound = response.optBoolean("conflict", false);
                            status.setVerified(conflictFound);
                            status.setStatusMessage(message);
                        }
                        FailureTimer.getInstance().setErrorReason(null);
                        callback.complete(manualLeadTaskId);
                    }

                    @Override
                    public void onError(Exception cause) {
                        loader.onLoaded(view);
                        FailureTimer.getInstance().setErrorReason(null);
                        if ((cause.getCause() instanceof RequestCallBackException)) {
                            callback.reply(manualLeadTaskId, new RequestCallBackException(cause));
                        } else {
                            callback.reply(manualLeadTaskId, cause);
                        }

                    }
                });

        request.execute();
    }

    private void requestInsurance(String token, FieldOptions fields) {

        // Posts the insurance choices with the stored application and session ids; success carries
        // no value.
        InsuranceRequest request = new InsuranceRequest(token,
                applicationId,
                sessionId,
                fields,
                new ResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        loader.onLoaded(view);
                        callback.complete(insuranceTaskId);
                    }

                    @Override
                    public void onError(Exception cause) {
                        loader.onLoaded(view);
                        callback.reply(insuranceTaskId, cause);
                    }
                });

        request.execute();
    }

    private void validateStaffRequest(String token, ContactDetails data) {
        ValidateStaffRequest request = new ValidateStaffRequest(
                token, data, new ResponseListener() {
            @Override
            public void onError(Exception cause) {
                loader.onLoaded(view);
                if (cause.getCause() instanceof GoogleCaptchaException) {
                    callback.reply(staffValidationTaskId, new GoogleCaptchaException(cause));
                } else {
                    callback.reply(staffValidationTaskId, cause);
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                loader.onLoaded(view);
                // isValid, defaulting to false, sets staffValid before anything else. A
                // validationStatus of INVALID then replies GoogleCaptchaException, and any other
                // status, or none, replies staffValid as a Boolean.
                staffValid = result.optBoolean("isValid", false);
                if (result.has("validationStatus")) {
                    String status = result.optString("validationStatus", "");
                    if (status.equalsIgnoreCase("INVALID")) {
                        try {
                            // The throw is caught at once, so the net effect is a reply with a new
                            // GoogleCaptchaException.
                            throw new GoogleCaptchaException();
                        } catch (GoogleCaptchaException e) {
                            callback.reply(staffValidationTaskId, new GoogleCaptchaException());
                        }
                    } else {
                        callback.reply(staffValidationTaskId, staffValid);

                    }
                } else {
                    callback.reply(staffValidationTaskId, staffValid);
                }
            }
        });
        request.execute();
    }

    private void validateIbanRequest(String token, String ibanNumber, String bankCode) {
        ValidateIBANRequest request = new ValidateIBANRequest(
                token, ibanNumber, sessionId, bankCode,
                new ResponseListener() {
                    @Override
                    public void onError(Exception cause) {
                        // ibanValid is reset to false on both paths so an earlier VALID result
                        // never carries into this one.
                        ibanValid = false;
                        loader.onLoaded(view);
                        callback.reply(ibanTaskId, cause);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject result) {
                        ibanValid = false;
                        loader.onLoaded(view);
                        try {
                            if (result != null) {
                                String status = result.optString("validationStatus", "");
                                // Only the word VALID, in any case, counts. For example, INVALID
                                // or an empty status gives false.
                                ibanValid = status.equalsIgnoreCase("VALID");
                            }
                            callback.reply(ibanTaskId, ibanValid);
                        } catch (Exception e) {
                            callback.reply(ibanTaskId, e);
                        }
                    }
                });
        request.execute();
    }

    private void requestEmploymentDetails(String token, ContactDetails contactDetails, String profileTag, String journeyTag, String deviceInfo, String countryCode, String ip, String timeStamp, String channel) {
        // The response is handled in one of four shapes, checked in order. A response object sets
        // the ids and replies the id. Failing that, a validationStatus of INVALID is a captcha
        // rejection, and an isValid flag sets staffValid, with false meaning
        // InvalidStaffIdException. Any other shape is a JSONException.
        EmploymentDetailsSPRequest request = new EmploymentDetailsSPRequest(deviceId, token, contactDetails, profileTag, journeyTag, deviceInfo, countryCode, ip, timeStamp, channel,
                new ResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        loader.onLoaded(view);
                        JSONObject response = data.optJSONObject("response");

                        if (response != null) {
                            // A missing applicationId key leaves the text "false" as the id, and
                            // generateReference then returns that value.
                            applicationId = response.optString("applicationId", "false");
                            sessionId = response.optString("sessionID", "");

                            callback.reply(employmentTaskId, applicationId);

                        } else if (data.has("validationStatus")) {
                            // A status other than INVALID replies the current applicationId field.
                            // No response object arrived, so that field still holds its earlier
                            // value or is empty.
                            String status = data.optString("validationStatus", "");
                            if (status.equalsIgnoreCase("INVALID")) {
                                try {
                                    throw new GoogleCaptchaException();
                                } catch (GoogleCaptchaException e) {
                                    callback.reply(employmentTaskId, new GoogleCaptchaException());
                                }
                            } else {
                                callback.reply(employmentTaskId, applicationId);
                            }
                        } else if (data.has("isValid")) {
                            // A true isValid also replies the unchanged applicationId field.
                            staffValid = data.optBoolean("isValid", false);

                            if (staffValid) {
                                callback.reply(employmentTaskId, applicationId);
                            } else {
                                try {
                                    throw new InvalidStaffIdException();
                                } catch (InvalidStaffIdException e) {
                                    callback.reply(employmentTaskId, new InvalidStaffIdException());
                                }
                            }
                        } else {
                            callback.reply(employmentTaskId, new JSONException(""));
                        }

                    }

                    @Override
                    public void onError(Exception cause) {
                        loader.onLoaded(view);
                        if (cause.getCause() instanceof GoogleCaptchaException) {
                            callback.reply(employmentTaskId, new GoogleCaptchaException(cause));
                        } else if (cause.getCause() instanceof InvalidStaffIdException) {
                            callback.reply(employmentTaskId, new InvalidStaffIdException());
                        } else {
                            callback.reply(employmentTaskId, cause);
                        }
                    }
                });

        request.execute();
    }

    private void requestFinalLead(String token, StatusResult status) {
        // Builds the journey string the same way as submitManualLead and sends the stored
        // application and session ids.
        String journeyInitiation = LocaleUtils.getLanguage(context) + "-" + session.getCountry().getCode();
        FinalLeadRequest request = new FinalLeadRequest(token, applicationId, sessionId, journeyInitiation,
                new ResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        loader.onLoaded(view);
                        JSONObject response = data.optJSONObject("response");
                        if (response != null) {
                            message = response.optString("message", "");
                            // conflict is overwritten only when the key is present; otherwise the
                            // value left by submitManualLead carries over.
                            if (response.has("conflict"))
                                conflictFound = response.optBoolean("conflict", false);
                            status.setStatusMessage(message);
                            // A conflict marks the status verified and leaves active as it was. No
                            // conflict, or no response object, marks it inactive. Either way a
                            // status is replied, not an error.
                            if (conflictFound) {
                                status.setVerified(true);
                                callback.reply(finalLeadTaskId, status);
                            } else {
                                status.setActive(false);
                                callback.reply(finalLeadTaskId, status);
                            }

                        } else {
                            status.setActive(false);
                            callback.reply(finalLeadTaskId, status);
                        }
                    }

                    @Override
                    public void onError(Exception cause) {
                        loader.onLoaded(view);
                        // Errors become a status that is not verified and is active, replied as a
                        // normal value, so getOnboardingStatus returns it instead of throwing.
                        status.setVerified(false);
                        status.setActive(true);
                        callback.reply(finalLeadTaskId, status);
                    }
                });

        request.execute();
    }

    private void requestContactDetails(String token, ContactPerson contactDetails) {
        // Sends the contact person with the stored ids. A validationStatus of INVALID is a captcha
        // rejection, and any other success completes without a value.
        ContactDetailsRequest request = new ContactDetailsRequest(applicationId, token, sessionId, contactDetails,
                new ResponseListener() {
                    @Override
                    public void onError(Exception cause) {
                        loader.onLoaded(view);
                        if (cause.getCause() instanceof GoogleCaptchaException) {
                            callback.reply(contactDetailsTaskId, new GoogleCaptchaException(cause));
                        } else {
                            callback.reply(contactDetailsTaskId, cause);
                        }

                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        loader.onLoaded(view);
                        if (data.has("validationStatus")) {
                            String status = data.optString("validationStatus", "");
                            if (status.equalsIgnoreCase("INVALID")) {
                                try {
                                    throw new GoogleCaptchaException();
                                } catch (GoogleCaptchaException e) {
                                    callback.reply(contactDetailsTaskId, new GoogleCaptchaException());
                                }
                            } else {
                                callback.complete(contactDetailsTaskId);
                            }
                        } else {
                            callback.complete(contactDetailsTaskId);
                        }
                    }
                });

        request.execute();
    }

    private void fetchCountries(String param) {
        // The listener's param parameter shadows the method's param, so inside onSuccess it is the
        // response JSON.
        CountryRequest request = new CountryRequest(param,
                new ResponseListener() {
                    @Override
                    public void onError(Exception cause) {
                        callback.reply(countryTaskId, cause);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject param) {
                        loader.onLoaded(view);
                        try {
                            JsonArray jsonArray = JsonFields.getValue(param, "data", new JsonArray());
                            // Parsing fills the shared DfCountryUtil singleton and the reply is
                            // its full list, so other readers of that singleton see the new data.
                            DfCountryUtil.getInstance().parseCountries(jsonArray);
                            callback.reply(countryTaskId, DfCountryUtil.getInstance().getAllCountries());
                        } catch (JSONException e) {
                            callback.reply(countryTaskId, e);
                        }
                    }
                });

        request.execute();
    }

    private void fetchBankList(String param) {
        // Works like fetchCountries but keeps its data in CardRepository, and getCards on that
        // store is what getBankList returns.
        BankListRequest request = new BankListRequest(param,
                new ResponseListener() {
                    @Override
                    public void onError(Exception cause) {
                        loader.onLoaded(view);
                        callback.reply(bankListTaskId, cause);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject param) {
                        loader.onLoaded(view);
                        try {
                            JsonArray jsonArray = JsonFields.getValue(param, "data", new JsonArray());
                            CardRepository.getInstance().loadFromJson(jsonArray);
                            callback.reply(bankListTaskId, CardRepository.getInstance().getCards());
                        } catch (JSONException e) {
                            callback.reply(bankListTaskId, e);
                        }
                    }
                });

        request.execute();
    }

    private void fetchContentDetails(String token, String appId, String tagList) {
        // Reads the data value as JSON array text and maps each element, by its staticContentTag,
        // into one field of a new ApplicationState. The field names do not follow the tags, so go
        // by the mapping here. Language selection works as in fetchStaticContent.
        ContentDetailRequest request = new ContentDetailRequest(token, appId, tagList, "en".equals(
                LocaleUtils.getLanguage(context)) ? "EN" : "AR", new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                try {
                    String arrayJson = data.getString("data");
                    JSONArray jsonArray = new JSONArray(arrayJson);
                    ApplicationState state = new ApplicationState();
                    // Tags are matched ignoring case. An unknown tag is skipped and a repeated tag
                    // overwrites the earlier value, so the last one wins. An element without
                    // staticContentTag throws JSONException and fails the whole call.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String staticContentTag = object.getString("staticContentTag");
                        Gson gson = new Gson();
                        if (staticContentTag.equalsIgnoreCase("CARD_INFO")) {
                            state.signatureInfo = gson.fromJson(String.valueOf(object), CardOffer.class);
                        } else if (staticContentTag.equalsIgnoreCase("FATCA_CRS_DECLARATION")) {
                            state.collateralInfo = gson.fromJson(String.valueOf(object), FatcaContentResponse.class).getFatcaData();
                        } else if (staticContentTag.equalsIgnoreCase("TNC_DECLARATION")) {
                            state.productInfo = gson.fromJson(String.valueOf(object), StaticContent.class);
                        } else if (staticContentTag.equalsIgnoreCase("TNC_CONFIDENTIAL_INFO_DECLARATION")) {
                            state.documentSet = gson.fromJson(String.valueOf(object), StaticContentSection.class);
                        } else if (staticContentTag.equalsIgnoreCase("CONFIDENTIAL_INFO_DECLARATION_2")) {
                            state.verificationResult = gson.fromJson(String.valueOf(object), DeclarationBottomSection.class).getConfiDeclareBottomData();
                        } else if (staticContentTag.equalsIgnoreCase("CARD_FEE_CHARGES")) {
                            state.employmentInfo = gson.fromJson(String.valueOf(object), StaticContentInfo.class).getStaticContentFeeCharge();
                        } else if (staticContentTag.equalsIgnoreCase("SLICE_PAY_PRODUCT_FEATURES")) {
                            state.incomeInfo = gson.fromJson(String.valueOf(object), ProductContent.class).getStaticContentProduct();
                        } else if (staticContentTag.equalsIgnoreCase("REPAYMENT_PLAN")) {
                            state.repaymentPlan = gson.fromJson(String.valueOf(object), RepaymentPlanContent.class).getRepaymentPlan();
                        } else if (staticContentTag.equalsIgnoreCase("PRODUCT_FEATURES_FOOTER")) {
                            state.liabilityInfo = gson.fromJson(String.valueOf(object), StaticContentItem.class).getStaticContentProductFooter();
                        } else if (staticContentTag.equalsIgnoreCase("POLITICALLY_EXPOSED")) {
                            state.approvalDecision = gson.fromJson(String.valueOf(object), ContentEnvelope.class);
                        } else if (staticContentTag.equalsIgnoreCase("MARKETING_CONSENT")) {
                            state.offerDetails = gson.fromJson(String.valueOf(object), MarketConsentContent.class);
                        } else if (staticContentTag.equalsIgnoreCase("WAIVER_OF_COOLING_OFF_PERIOD")) {
                            state.insuranceInfo = gson.fromJson(String.valueOf(object), CoolingOffPeriodResponse.class);
                        } else if (staticContentTag.equalsIgnoreCase("MINIMUM_MONTHLY_PAYMENT")) {
                            state.fees = gson.fromJson(String.valueOf(object), ContentDescriptor.class).getMinimumMonthlyPayment();
                        } else if (staticContentTag.equalsIgnoreCase("INSURANCE")) {
                            state.disbursementInfo = gson.fromJson(String.valueOf(object), InsuranceContent.class);
                        }
                    }
                    // The state is replied even when no tag matched, with its fields left at their
                    // defaults.
                    callback.reply(contentDetailTaskId, state);
                } catch (JSONException j) {
                    callback.reply(contentDetailTaskId, j);
                }
            }

            @Override
            public void onError(Exception e) {
                callback.reply(contentDetailTaskId, e);
            }
        });

        request.execute();
    }

    private void uploadOcr(String token) {

        UploadOcrRequest request;
        // Requests the OCR result for the stored application and session, and parses the success
        // body itself as a DocumentScanResult.
        request = new UploadOcrRequest(applicationId, token, sessionId, new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                DocumentScanResult doc;
                loader.onLoaded(view);
                if (data != null) {
                    try {
                        Gson gson = new Gson();
                        doc = gson.fromJson(String.valueOf(data), DocumentScanResult.class);
                        // The documentMismatch check runs before the expiry check, so a pair that
                        // matches it is reported as OCRSidesNotMatchException even when the ID has
                        // also expired.
                        if (doc != null && doc.getDocumentMismatch().equalsIgnoreCase("0")) {
                            callback.reply(ocrTaskId, new OCRSidesNotMatchException());
                        } else if (doc == null || isEligible(doc)) {
                            // A null parse result is replied as the result, so getOcrResult
                            // returns null. An eligible scan is returned as it is; otherwise an
                            // expired ID is reported.
                            callback.reply(ocrTaskId, doc);
                        } else {
                            callback.reply(ocrTaskId, new EIDAExpiredException());
                        }
                    } catch (Exception e) {
                        callback.reply(ocrTaskId, e);
                    }
                }
            }

            @Override
            public void onError(Exception cause) {
                loader.onLoaded(view);
                // Only an OCRException cause is rewrapped. Other errors are replied unchanged, and
                // getOcrResult wraps them in ExecutionException.
                if (cause.getCause() instanceof OCRException) {
                    callback.reply(ocrTaskId, new OCRException(cause));
                } else {
                    callback.reply(ocrTaskId, cause);
                }
            }
        });
        request.execute();
    }

    /**
     * ***********************SERVER METHODS END HERE***********************
     */

}
