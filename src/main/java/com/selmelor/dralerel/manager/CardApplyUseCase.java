/*
 * Drives the server calls of a supplementary card application by turning asynchronous request
 * listeners into blocking calls. Each public operation hands a request-starting lambda to
 * presenter.runOperation under a fixed task id and waits. The matching listener ends that task
 * with presenter.reply, carrying either a result or an exception, or with presenter.complete. When
 * runOperation fails, the catch block checks the cause and rethrows the matching domain exception,
 * so the types a listener replies with and the types its caller tests for must agree.
 * getApplicationReference stores the applicationId that the lead, NFC and upload requests later
 * send, so it has to succeed before them. The EFR and NFC responses fill firstName and lastName,
 * which getDeviceId and getSessionId return.
 */
package com.selmelor.dralerel.manager;

import android.content.Context;

import com.selmelor.dralerel.mfp.CountryRequest;
import com.selmelor.dralerel.mfp.stp.STPAddNFCDetailsRequest;
import com.selmelor.dralerel.mfp.stp.STPCardHolderDetailsRequest;
import com.selmelor.dralerel.mfp.stp.STPCreateLeadRequest;
import com.selmelor.dralerel.mfp.stp.STPEfrScreeningRequest;
import com.selmelor.dralerel.mfp.stp.STPEligibleProductsRequest;
import com.selmelor.dralerel.mfp.stp.STPImageUploadRequest;
import com.selmelor.dralerel.model.ApiResponse;
import com.selmelor.dralerel.model.ApplicantProfile;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.model.DocumentSection;
import com.selmelor.dralerel.model.KycApplication;
import com.selmelor.dralerel.model.SuppCardEligibility;
import com.selmelor.dralerel.uc.DuplicateCardException;
import com.selmelor.dralerel.uc.DuplicateSrException;
import com.selmelor.dralerel.uc.EligibilityException;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.FileSizeExceededException;
import com.selmelor.dralerel.uc.InvalidNationalityException;
import com.selmelor.dralerel.uc.InvalidStaffIdException;
import com.selmelor.dralerel.uc.LoadCountryException;
import com.selmelor.dralerel.uc.NfcAgeExceedException;
import com.selmelor.dralerel.uc.PrimaryCardExpiredException;
import com.selmelor.dralerel.uc.STPApplyCard;
import com.selmelor.dralerel.uc.STPApplyCard.DocumentType;
import com.selmelor.dralerel.uc.STPApplyCard.UploadType;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.morkim.tectonic.usecase.UndoException;
import com.worklight.common.security.WLDeviceAuthManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;

import app.context.Payee;

import app.identity.CountryDataResponse;

import app.json.JsonFields;

import app.usecase.DataCallback;

import com.bridenix.banking.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import scan.ScanSession;

/**
 * presenter, dataCallback, flowState and uuid are used here but not declared in this class, so
 * they come from KycManager, whose constructor runs first through super.
 */
public class CardApplyUseCase extends KycManager implements STPApplyCard.StpApplyCardManager<FlowState> {

    /**
     * Starts empty and is replaced in the constructor with the device UUID from
     * WLDeviceAuthManager; sendCardHolderDetails sends it with the card holder details.
     */
    public String deviceId = "";
    public Context context;
    /**
     * Written from the response object by runEfrScreening, uploadNfcPassport and
     * submitNfcDetailsAsync, and null until one of them succeeds, which is why getDeviceId and
     * getSessionId fall back to an empty string.
     */
    public String firstName;
    public String lastName;
    /**
     * Null until sendCardHolderDetails stores the id from its response (an empty string when the
     * field is absent); createLead, both NFC requests and every image upload pass this value.
     */
    public String applicationId;

    // Task ids under which the request callbacks hand their results back to the blocking callers.
    public static final UUID eligibilityTaskId = InstanceIdStore.loadOrCreateUuid(1, CardApplyUseCase.class);
    public static final UUID cardHolderTaskId = InstanceIdStore.loadOrCreateUuid(2, CardApplyUseCase.class);
    public static final UUID efrTaskId = InstanceIdStore.loadOrCreateUuid(3, CardApplyUseCase.class);
    public static final UUID countryTaskId = InstanceIdStore.loadOrCreateUuid(5, CardApplyUseCase.class);
    public static final UUID leadTaskId = InstanceIdStore.loadOrCreateUuid(6, CardApplyUseCase.class);
    /**
     * nfcTaskId serves both uploadNewDocument and saveDocument, so replies from either NFC
     * listener land on the same task.
     */
    public static final UUID nfcTaskId = InstanceIdStore.loadOrCreateUuid(7, CardApplyUseCase.class);
    public static final UUID uploadTaskId = InstanceIdStore.loadOrCreateUuid(9, CardApplyUseCase.class);

    /**
     * Keeps the context for the resource lookup in getDocumentIds and asks WLDeviceAuthManager for
     * the device UUID once, at construction.
     */
    public CardApplyUseCase(Context context, Payee payee, DataCallback<FlowState> callback) {
        super(context, payee, callback);
        this.context = context;
        deviceId = WLDeviceAuthManager.getInstance().getDeviceUUID(context);
    }

    public static UUID getEligibilityTaskId() {
        return eligibilityTaskId;
    }

    public static UUID getEfrTaskId() {
        return efrTaskId;
    }

    public static UUID getUploadTaskId() {
        return uploadTaskId;
    }

    public static UUID getCardHolderTaskId() {
        return cardHolderTaskId;
    }

    public static UUID getCountryTaskId() {
        return countryTaskId;
    }

    public static UUID getLeadTaskId() {
        return leadTaskId;
    }

    @Override
    public ApiResponse submitApplication(String baseUrl, String clientIdKey, ApplicantProfile leadRequest) throws ExecutionException, PrimaryCardExpiredException, DuplicateSrException, EligibilityException {
        // Signals the flow state through onFailed before the request starts; the finally block
        // answers it with onLoaded whatever the outcome, and every other public request method
        // follows the same pattern.
        dataCallback.onFailed(flowState);
        try {
            // Blocks until createLead's listener replies on leadTaskId and returns the parsed
            // ApiResponse; a PrimaryCardExpiredException or DuplicateSrException cause is rethrown
            // as a fresh instance, the SR number carried over, and every other failure,
            // interruption and undo included, becomes an EligibilityException wrapping the caught
            // error.
            return presenter.runOperation(this, leadTaskId, () -> createLead(baseUrl, leadRequest, clientIdKey));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            dataCallback.onLoaded(flowState);
            if (error.getCause() instanceof PrimaryCardExpiredException) {
                throw new PrimaryCardExpiredException();
            } else if (error.getCause() instanceof DuplicateSrException) {
                String serviceRequest = ((DuplicateSrException) error.getCause()).getSrNumber();
                throw new DuplicateSrException(serviceRequest);
            } else {
                presenter.reply(leadTaskId, new EligibilityException(new Exception(), 0));
                throw new EligibilityException(error);
            }

        } finally {
            dataCallback.onLoaded(flowState);
        }
    }

    private void createLead(String baseUrl, ApplicantProfile leadRequest, String clientIdKey) {
        new STPCreateLeadRequest(baseUrl, applicationId, leadRequest, clientIdKey, new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                dataCallback.onLoaded(flowState);
                try {
                    // If reading the response or the flag checks below throw for any reason, such
                    // as a missing response object, the catch replies an EligibilityException with
                    // code 0.
                    ApiResponse responseDuplicate = new Gson().fromJson(String.valueOf(response), ApiResponse.class);
                    // The flags are tested in order and the first true one decides:
                    // isPrimaryUserEligible gives PrimaryCardExpiredException, otherwise
                    // isEligibleForApply gives a DuplicateSrException built from isNoSlicePayCard
                    // padded with spaces, and only when both are false is the ApiResponse the
                    // result; with both true, PrimaryCardExpiredException wins.
                    if (responseDuplicate.getResponse().isPrimaryUserEligible()) {
                        presenter.reply(leadTaskId, new PrimaryCardExpiredException());
                    } else if (responseDuplicate.getResponse().isEligibleForApply()) {
                        presenter.reply(leadTaskId, new DuplicateSrException(" " + responseDuplicate.getResponse().isNoSlicePayCard() + " "));
                    } else {
                        presenter.reply(leadTaskId, responseDuplicate);
                    }

                } catch (Exception e) {
                    e.getMessage();
                    presenter.reply(leadTaskId, new EligibilityException(new Exception(), 0));
                }

            }

            @Override
            public void onError(Exception error) {
                dataCallback.onLoaded(flowState);
                // Only a DuplicateSrException cause is rebuilt, keeping its SR number; any other
                // error is replied as is and surfaces from submitApplication as an
                // EligibilityException.
                if (error.getCause() instanceof DuplicateSrException) {
                    presenter.reply(leadTaskId, new DuplicateSrException(((DuplicateSrException) error.getCause()).getSrNumber()));
                } else {
                    presenter.reply(leadTaskId, error);
                }
            }
        }).execute();
    }

    @Override
    public ArrayList<DfCountry> getCountryList(String baseUrl) throws LoadCountryException {
        dataCallback.onFailed(flowState);
        try {
            // Returns the country list parsed by requestCountries; interruption, undo and every
            // request or parse failure all come out as one LoadCountryException wrapping the
            // caught error.
            return presenter.runOperation(this, countryTaskId, () -> requestCountries(baseUrl));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            throw new LoadCountryException(error);
        } finally {
            dataCallback.onLoaded(flowState);
        }
    }

    private void requestCountries(String baseUrl) {
        new CountryRequest(baseUrl, new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                dataCallback.onLoaded(flowState);
                try {
                    // A missing data field yields the empty JsonArray default, so the request
                    // still succeeds and the reply is whatever getAllCountries returns after
                    // parsing that empty array.
                    JsonArray countries = JsonFields.getValue(response, "data", new JsonArray());
                    // The parsed countries are held by the DfCountryUtil singleton, so anything
                    // else reading it sees this list, and the reply itself is read back from that
                    // singleton.
                    DfCountryUtil.getInstance().parseCountries(countries);
                    presenter.reply(countryTaskId, DfCountryUtil.getInstance().getAllCountries());

                } catch (JSONException error) {
                    presenter.reply(countryTaskId, error);
                }
            }

            @Override
            public void onError(Exception error) {
                dataCallback.onLoaded(flowState);
                presenter.reply(countryTaskId, error);
            }
        }).execute();
    }

    @Override
    public void uploadNewDocument(String baseUrl, KycApplication kycApplication, String clientIdKey) throws NfcAgeExceedException, JSONException, FileSizeExceededException, DuplicateCardException {
        dataCallback.onFailed(flowState);
        try {
            // The catch checks in this order: a message containing "21 and 60" gives
            // NfcAgeExceedException, then a FileSizeExceededException or DuplicateCardException
            // cause gives that type, and anything else is replied on nfcTaskId and rethrown as a
            // JSONException with the message "Internal server error".
            presenter.runOperation(this, nfcTaskId, () -> uploadNfcPassport(baseUrl, kycApplication, clientIdKey));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            dataCallback.onLoaded(flowState);
            if (error.getMessage().contains("21 and 60")) {
                throw new NfcAgeExceedException(error);
            }else if (error.getCause() instanceof FileSizeExceededException) {
                throw new FileSizeExceededException(error);
            } else if (error.getCause() instanceof DuplicateCardException) {
                throw new DuplicateCardException();
            } else {
                presenter.reply(nfcTaskId, error);
                throw new JSONException("Internal server error");
            }
        } finally {
            dataCallback.onLoaded(flowState);
        }
    }

    /**
     * Chains two requests, NFC details then the passport images, so the caller of
     * uploadNewDocument waits for both, and an error from either one is replied on the same
     * nfcTaskId.
     */
    private void uploadNfcPassport(String baseUrl, KycApplication kycApplication, String clientIdKey) {
        new STPAddNFCDetailsRequest(baseUrl, applicationId, kycApplication, clientIdKey, new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                try {

                    JSONObject responseObj = response.optJSONObject("response");
                    if (responseObj != null) {
                        firstName = responseObj.optString("firstName", "");
                        lastName = responseObj.optString("lastName", "");
                        // The flag defaults to false when absent, so a response without it never
                        // reports a duplicate.
                        boolean isDuplicateSuppUser = responseObj.optBoolean("isDuplicateSuppUser", false);

                        if (isDuplicateSuppUser) {
                            presenter.reply(nfcTaskId, new DuplicateCardException());
                        }
                    }

                    // The passport images are uploaded as a manual document after the NFC details.
                    new STPImageUploadRequest(baseUrl, kycApplication.getDocuments(), getDocumentTypeName(STPApplyCard.DocumentType.PASSPORT_NFC_FAIL), getUploadTypeName(STPApplyCard.UploadType.MANUAL), applicationId, new ResponseListener() {
                        @Override
                        public void onSuccess(int status, JSONObject response) {
                            // complete carries no value, so uploadNewDocument returns with no
                            // result once the images are sent.
                            presenter.complete(nfcTaskId);
                        }

                        @Override
                        public void onError(Exception error) {
                            // The FileSizeExceededException is re-created around the whole error
                            // so uploadNewDocument can recognise it by its cause.
                            if (error.getCause() instanceof FileSizeExceededException) {
                                presenter.reply(nfcTaskId, new FileSizeExceededException(error));
                            } else {
                                presenter.reply(nfcTaskId, error);
                            }
                        }
                    }).execute();

                } catch (Exception e) {
                    // Any exception while reading the response or starting the image upload is
                    // replied on nfcTaskId instead of escaping the listener.
                    presenter.reply(nfcTaskId, e);
                }
            }

            @Override
            public void onError(Exception error) {
                dataCallback.onLoaded(flowState);
                // The emptiness check keeps contains from running on an error without a message;
                // the age limit is recognised only by this text in the message.
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(error.getMessage()) && error.getMessage().contains("21 and 60")) {
                    presenter.reply(nfcTaskId, new NfcAgeExceedException(error));
                }
                presenter.reply(nfcTaskId, error);
            }
        }).execute();
    }

    @Override
    public String getCustomerId() throws InterruptedException {
        // The random UUID is created on the first call and kept in the inherited uuid field, so
        // later calls on the same instance return the same 36-character string.
        if (uuid == null) {
            uuid = UUID.randomUUID();
        }

        return uuid.toString();
    }

    @Override
    public List<String> getDocumentIds() {
        // Arrays.asList gives a fixed-size view, so copying it into an ArrayList lets callers add
        // or remove entries; the values come from the stp_arr_relationship string array resource.
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.stp_arr_relationship)));
    }

    @Override
    public void uploadDocuments(String baseUrl, List<KycDocument> documentA, DocumentType documentType, UploadType uploadType) throws UndoException, ExecutionException, FileSizeExceededException {
        dataCallback.onFailed(flowState);
        try {
            // Waits on uploadTaskId while uploadDocumentImages sends the documents; a
            // FileSizeExceededException cause is rethrown as that type, and every other failure,
            // interruption and undo included, is wrapped in a new ExecutionException.
            presenter.runOperation(this, uploadTaskId, () -> uploadDocumentImages(baseUrl, documentType, documentA, uploadType));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            dataCallback.onLoaded(flowState);
            if (error.getCause() instanceof FileSizeExceededException) {
                throw new FileSizeExceededException(error);
            } else {
                throw new ExecutionException(error);
            }
        } finally {
            dataCallback.onLoaded(flowState);
        }
    }

    private void uploadDocumentImages(String baseUrl, DocumentType documentType, List<KycDocument> documentA, UploadType uploadType) {
        // filterDocuments runs before sending, so for EID the caller's list is replaced by the
        // scanned images; both enum values are sent as the names that getDocumentTypeName and
        // getUploadTypeName return.
        new STPImageUploadRequest(baseUrl, filterDocuments(documentType, documentA), getDocumentTypeName(documentType), getUploadTypeName(uploadType), applicationId, new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                dataCallback.onLoaded(flowState);
                presenter.complete(uploadTaskId);
            }

            @Override
            public void onError(Exception error) {
                if (error.getCause() instanceof FileSizeExceededException) {
                    presenter.reply(uploadTaskId, new FileSizeExceededException(error));
                } else {
                    presenter.reply(uploadTaskId, error);
                }
            }
        }).execute();
    }


    @Override
    public SuppCardEligibility applyCard(String baseUrl, String clientIdKey, boolean isBNPLEnable) throws UndoException, InterruptedException, ExecutionException, EligibilityException {
        dataCallback.onFailed(flowState);
        try {
            // Returns the SuppCardEligibility only when every check in fetchEligibleProducts
            // passes; an EligibilityException cause keeps its error code in the rethrown exception
            // (300 when the card count check fails, for example), and any other failure becomes an
            // EligibilityException without a code.
            return presenter.runOperation(this, eligibilityTaskId, () -> fetchEligibleProducts(baseUrl, clientIdKey));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            if (error.getCause() instanceof EligibilityException) {
                throw new EligibilityException(error, ((EligibilityException) error.getCause()).getErrorCode());
            } else {
                throw new EligibilityException(error);
            }

        } finally {
            dataCallback.onLoaded(flowState);
        }
    }

    private void fetchEligibleProducts(String baseUrl, String clientIdKey) {
        new STPEligibleProductsRequest(baseUrl, clientIdKey, new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                dataCallback.onLoaded(flowState);
                // String.valueOf turns a null response into the text null, which Gson parses to
                // null; that case uses code 0, as a system error does.
                SuppCardEligibility responseDuplicate = new Gson().fromJson(String.valueOf(response), SuppCardEligibility.class);
                if (responseDuplicate == null) {
                    presenter.reply(eligibilityTaskId, new EligibilityException(new Exception(), 0));
                    return;
                }
                // Checks run in order and the first failing one picks the code: not eligible to
                // apply gives 100, card count not eligible gives 300 and a system error gives 0.
                // For example, an eligible response whose count check is false yields 300 even
                // when the system error flag is also set.
                if (!responseDuplicate.isEligibleForApply()) {
                    presenter.reply(eligibilityTaskId, new EligibilityException(new Exception(), 100));
                } else if (!responseDuplicate.isSuppCardCountEligible()) {
                    presenter.reply(eligibilityTaskId, new EligibilityException(new Exception(), 300));
                } else if (responseDuplicate.isSystemError()) {
                    presenter.reply(eligibilityTaskId, new EligibilityException(new Exception(), 0));
                } else {
                    presenter.reply(eligibilityTaskId, responseDuplicate);
                }

            }

            @Override
            public void onError(Exception error) {
                dataCallback.onLoaded(flowState);
                presenter.reply(eligibilityTaskId, error);
            }
        }).execute();
    }


    @Override
    public String getDocumentTypeKey(boolean isBNPLEnable) {
        String documentType;
        if (isBNPLEnable) {
            documentType = "BNPL_CARD";
        } else {
            documentType = "CONVENTIONAL_CARD";
        }
        return documentType;
    }

    @Override
    public String getApplicationReference(String baseUrl, DocumentSection documentSection, String sessionId, String clientIdKey) throws UndoException, ExecutionException, InvalidStaffIdException {
        dataCallback.onFailed(flowState);
        try {
            // Returns the applicationId from the card holder response, which sendCardHolderDetails
            // also stores for later requests; an InvalidStaffIdException cause is rethrown as a
            // new instance, and any other failure is wrapped in ExecutionException.
            return presenter.runOperation(this, cardHolderTaskId, () -> sendCardHolderDetails(baseUrl, documentSection, sessionId, clientIdKey));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            dataCallback.onLoaded(flowState);
            if (error.getCause() instanceof InvalidStaffIdException) {
                throw new InvalidStaffIdException();
            } else {
                throw new ExecutionException(error);
            }
        } finally {
            dataCallback.onLoaded(flowState);
        }
    }

    private void sendCardHolderDetails(String baseUrl, DocumentSection documentSection, String sessionId, String clientIdKey) {
        new STPCardHolderDetailsRequest(baseUrl, documentSection, deviceId, sessionId, clientIdKey, new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                dataCallback.onLoaded(flowState);
                try {

                    // optString falls back to an empty string when the field is missing, so such a
                    // response still succeeds, and the empty id is what the later requests then
                    // send.
                    applicationId = response.optString("applicationId", "");

                    presenter.reply(cardHolderTaskId, applicationId);
                } catch (Exception e) {
                    presenter.reply(cardHolderTaskId, e);
                }
            }

            @Override
            public void onError(Exception error) {
                dataCallback.onLoaded(flowState);
                if (error.getCause() instanceof InvalidStaffIdException) {
                    presenter.reply(cardHolderTaskId, new InvalidStaffIdException());
                } else {
                    presenter.reply(cardHolderTaskId, error);
                }
            }
        }).execute();
    }

    @Override
    public String getDeviceId() {
        // Returns firstName as set by the EFR or NFC responses, or an empty string before either
        // has set it.
        return firstName != null ? firstName : "";
    }

    @Override
    public String getSessionId() {
        // Returns lastName, filled by the same responses as firstName and with the same
        // empty-string fallback.
        return lastName != null ? lastName : "";
    }

    @Override
    public List<KycDocument> filterDocuments(DocumentType documentType, List<KycDocument> documentA) {
        // For every type except EID the caller's list is returned unchanged, as the same
        // reference; a null documentType throws NullPointerException at the switch.
        List<KycDocument> documentList = documentA;
        switch (documentType) {

            // Emirates ID uploads are replaced by the scanned front and back images.
            case EID:
                documentList = new ArrayList<>();
                // Each scan value has the pattern's matches removed, then every newline character
                // and surrounding whitespace, and is sent as a jpg document: scanSessionId as
                // frontImage, scanLanguage as backImage.
                documentList.add(new KycDocument("frontImage", ScanSession.scanSessionId.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "").replaceAll("\n", "").trim(), "jpg"));
                documentList.add(new KycDocument("backImage", ScanSession.scanLanguage.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "").replaceAll("\n", "").trim(), "jpg"));
                break;

        }
        return documentList;
    }

    @Override
    public void saveExistingDocument(String baseUrl, String clientIdKey, CountryDataResponse countryDataResponse)
            throws ExecutionException, NfcAgeExceedException, InvalidNationalityException, ExistedCustomerException, DuplicateCardException {
        dataCallback.onFailed(flowState);
        try {
            // Runs the EFR screening with the country data and returns nothing on success; on
            // failure it checks the age text first, then the cause against
            // InvalidNationalityException, ExistedCustomerException and DuplicateCardException,
            // and wraps anything else in ExecutionException.
            presenter.runOperation(this, efrTaskId, () -> runEfrScreening(baseUrl, clientIdKey, countryDataResponse));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            dataCallback.onLoaded(flowState);
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(error.getMessage()) && error.getMessage().contains("21 and 60")) {
                throw new NfcAgeExceedException(error);
            } else if (error.getCause() instanceof InvalidNationalityException) {
                throw new InvalidNationalityException(error);
            } else if (error.getCause() instanceof ExistedCustomerException) {
                throw new ExistedCustomerException(error);
            } else if (error.getCause() instanceof DuplicateCardException) {
                throw new DuplicateCardException();
            } else {
                throw new ExecutionException(error);
            }
        } finally {
            dataCallback.onLoaded(flowState);
        }
    }

    private void runEfrScreening(String baseUrl, String clientIdKey, CountryDataResponse countryDataResponse) {
        new STPEfrScreeningRequest(baseUrl, clientIdKey, countryDataResponse, new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                dataCallback.onLoaded(flowState);
                // A success without a response object is still replied as a JSONException with an
                // empty message, and the names are stored only when the user is not a duplicate.
                JSONObject responseObj = response.optJSONObject("response");
                if (responseObj != null) {
                    boolean isDuplicateSuppUser = responseObj.optBoolean("isDuplicateSuppUser", false);
                    if (isDuplicateSuppUser) {
                        presenter.reply(efrTaskId, new DuplicateCardException());
                    } else {
                        firstName = responseObj.optString("firstName", "");
                        lastName = responseObj.optString("lastName", "");
                        presenter.complete(efrTaskId);
                    }
                } else {
                    presenter.reply(efrTaskId, new JSONException(""));
                }
            }

            @Override
            public void onError(Exception error) {
                dataCallback.onLoaded(flowState);
                // The listener publishes the same types that saveExistingDocument tests for, so the
                // mapping lists here and there must stay in step.
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(error.getMessage()) && error.getMessage().contains("21 and 60")) {
                    presenter.reply(efrTaskId, new NfcAgeExceedException(error));
                } else if (error.getCause() instanceof InvalidNationalityException) {
                    presenter.reply(efrTaskId, new InvalidNationalityException(error));
                } else if (error.getCause() instanceof ExistedCustomerException) {
                    presenter.reply(efrTaskId, new ExistedCustomerException(error));
                } else if (error.getCause() instanceof DuplicateCardException) {
                    presenter.reply(efrTaskId, new DuplicateCardException());
                } else {
                    presenter.reply(efrTaskId, error);
                }
            }
        }).execute();

    }

    @Override
    public void saveDocument(String baseUrl, String clientIdKey, KycApplication kycApplication) throws InterruptedException, UndoException, ExecutionException, JSONException, NfcAgeExceedException, DuplicateCardException {
        dataCallback.onFailed(flowState);
        try {
            // Sends only the NFC details, with no image upload; two message texts mark the age
            // limit here, and a failure that matches none of the checks is replied on nfcTaskId
            // and rethrown as a JSONException with "Internal server error".
            presenter.runOperation(this, nfcTaskId, () -> submitNfcDetailsAsync(baseUrl, kycApplication, clientIdKey));
        } catch (InterruptedException | UndoException | ExecutionException error) {
            dataCallback.onLoaded(flowState);
            if (error.getMessage().contains("21 and 60") || error.getMessage().contains("you are not ineligible to apply for a credit card you age must be between 12")) {
                throw new NfcAgeExceedException(error);
            } else if (error.getCause() instanceof DuplicateCardException) {
                throw new DuplicateCardException();
            } else {
                presenter.reply(nfcTaskId, error);
                throw new JSONException("Internal server error");
            }
        } finally {
            dataCallback.onLoaded(flowState);
        }
    }

    private void submitNfcDetailsAsync(String baseUrl, KycApplication kycApplication, String clientIdKey) {
        new STPAddNFCDetailsRequest(baseUrl, applicationId, kycApplication, clientIdKey, new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                dataCallback.onLoaded(flowState);
                try {

                    JSONObject responseObj = response.optJSONObject("response");
                    // The flag starts false, so a response without a response object completes the
                    // task instead of reporting a duplicate, and firstName and lastName keep their
                    // earlier values.
                    boolean isDuplicateSuppUser = false;
                    if (responseObj != null) {
                        firstName = responseObj.optString("firstName", "");
                        lastName = responseObj.optString("lastName", "");
                        isDuplicateSuppUser = responseObj.optBoolean("isDuplicateSuppUser", false);
                    }

                    if (isDuplicateSuppUser) {
                        presenter.reply(nfcTaskId, new DuplicateCardException());
                    } else {
                        presenter.complete(nfcTaskId);
                    }

                } catch (Exception e) {
                    presenter.reply(nfcTaskId, e);
                }
            }

            @Override
            public void onError(Exception error) {
                dataCallback.onLoaded(flowState);
                // These texts match the ones saveDocument checks; changing one list without the
                // other changes which errors count as the age limit.
                if (error.getMessage().contains("21 and 60") || error.getMessage().contains("you are not ineligible to apply for a credit card you age must be between 12")) {
                    presenter.reply(nfcTaskId, new NfcAgeExceedException(error));
                } else {
                    presenter.reply(nfcTaskId, error);
                }
            }
        }).execute();
    }

    /**
     * Maps the four listed constants to names spelled the same; any other DocumentType returns the
     * empty default, and null throws at the switch.
     */
    public final String getDocumentTypeName(DocumentType documentType) {
        String docType = "";
        switch (documentType) {
            case PASSPORT:
                docType = "PASSPORT";
                break;
            case EID_PASSPORT:
                docType = "EID_PASSPORT";
                break;
            case PASSPORT_NFC_FAIL:
                docType = "PASSPORT_NFC_FAIL";
                break;
            case EID:
                docType = "EID";
                break;
        }
        return docType;
    }

    /**
     * Maps OCR and MANUAL to the same text; any other UploadType returns an empty string, and null
     * throws at the switch.
     */
    public final String getUploadTypeName(UploadType uploadType) {
        String docType = "";
        switch (uploadType) {
            case OCR:
                docType = "OCR";
                break;
            case MANUAL:
                docType = "MANUAL";
                break;
        }
        return docType;
    }
}
