/*
 * Runs the KYC steps of a flow as presenter operations: loading the country list, sending a manual
 * or EFR service request, and checking an SR number for duplicates. Each operation method signals
 * dataCallback, hands a private request builder to presenter.runOperation under a fixed operation
 * id, and, where a value is expected, casts the result that the request's listener replies under
 * that same id. In the submit and duplicate-check paths, a DuplicateSrException found as a cause
 * is rebuilt with its SR number and rethrown. attach must supply the flow state and presenter
 * before any operation runs.
 */
package com.selmelor.dralerel.manager;

import android.content.Context;

import app.context.Payee;
import app.core.Validators;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.identity.ApiResponse;
import app.identity.CardInfo;
import app.identity.PassportDetails;
import app.identity.PersonalDetails;
import app.identity.ReportDetails;
import app.identity.ResidencyInfo;
import app.json.JsonFields;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;

import com.selmelor.dralerel.mfp.CountryRequest;
import com.selmelor.dralerel.mfp.kyc.CheckDuplicateSRRequest;
import com.selmelor.dralerel.mfp.kyc.CreateKycRequest;
import com.selmelor.dralerel.model.CustomerProfile;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.uc.DfKycEmirate;
import com.selmelor.dralerel.uc.DuplicateSrException;
import com.selmelor.dralerel.uc.LoadCountryException;
import com.selmelor.dralerel.uc.NfcAgeExceedException;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonArray;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads countries, checks for duplicate service requests and submits KYC data.
 */
public class KycManager implements DfKycEmirate.DfKycEmirateManager<FlowState> {

    /**
     * Operation ids that InstanceIdStore loads or creates for slots 1 to 3 under this class; each
     * one ties a runOperation call to the replies its request listener sends. kycRequestId is
     * shared by the manual KYC and the EFR submissions.
     */
    public static final UUID countryRequestId = InstanceIdStore.loadOrCreateUuid(1, KycManager.class);
    public static final UUID kycRequestId = InstanceIdStore.loadOrCreateUuid(2, KycManager.class);
    public static final UUID duplicateCheckRequestId = InstanceIdStore.loadOrCreateUuid(3, KycManager.class);
    /**
     * Set by attach; every request listener replies through it, so it must be set before any
     * operation starts.
     */
    public Presenter presenter;
    public DataCallback<FlowState> dataCallback;
    /**
     * Set by attach and passed to each dataCallback notification.
     */
    public FlowState flowState;
    /**
     * Created by getCustomerId on its first call and kept for the life of this manager.
     */
    public UUID uuid;
    public UUID pendingUuid;

    public KycManager(Context context, Payee payee, DataCallback<FlowState> dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    public void onComplete(FlowState flowState) {

    }

    @Override
    public void onUndo(NavigationTarget error, boolean loading) {

    }

    /**
     * Sends the country lookup for the phone country code. On success it parses the response's
     * data array into the shared DfCountryUtil instance and replies with the country list; a JSON
     * or network error is replied as the exception instead.
     */
    private void fetchCountries(String phoneCountryCode) {
        CountryRequest request = new CountryRequest(phoneCountryCode, new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dataCallback.onLoaded(flowState);
                try {
                    // A missing data field falls back to an empty JsonArray rather than raising an
                    // error.
                    JsonArray dataArray = JsonFields.getValue(response, "data",
                            new JsonArray());
                    DfCountryUtil.getInstance().parseCountries(dataArray);
                    presenter.reply(countryRequestId, DfCountryUtil.getInstance().getAllCountries());
                } catch (JSONException e) {
                    presenter.reply(countryRequestId, e);
                }
            }

            @Override
            public void onError(Exception e) {
                dataCallback.onLoaded(flowState);
                presenter.reply(countryRequestId, e);
            }
        });
        request.execute();
    }

    /**
     * Submits a manual KYC service request (type MANUAL_SR, document EID) and replies with the
     * HTTP status code, which updateKycData turns into a boolean.
     */
    private void submitKycRequest(String pendingId, String dateOfBirth, CustomerProfile customerProfile) {
        CreateKycRequest request = new CreateKycRequest(pendingId, dateOfBirth,
                customerProfile, "MANUAL_SR", "EID", new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dataCallback.onLoaded(flowState);
                presenter.reply(kycRequestId, statusCode);
            }

            @Override
            public void onError(Exception e) {
                dataCallback.onLoaded(flowState);
                // A duplicate SR arrives wrapped as the cause and is rebuilt with its SR number so
                // updateKycData can rethrow it; any other error replies 0, which fails the 2xx
                // check.
                if (e.getCause() instanceof DuplicateSrException) {
                    presenter.reply(kycRequestId, new DuplicateSrException(((DuplicateSrException) e.getCause()).getSrNumber()));
                } else
                    presenter.reply(kycRequestId, 0);
            }
        });
        request.execute();
    }

    /**
     * Reformats a date string between two SimpleDateFormat patterns: with source
     * yyyy-MM-dd'T'hh:mm:ss and target yyyy-MM-dd, 2021-03-15T10:20:30 gives 2021-03-15, while a
     * bare 2021-03-15 lacks the T part, fails to parse and gives null.
     */
    public static String formatDate(String sourceFormat, String targetFormat, String dateString) {
        // New formatters are built on each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe; Locale.ENGLISH keeps parsing and output independent of the device
        // locale.
        SimpleDateFormat sourceDateFormat = new SimpleDateFormat(sourceFormat, Locale.ENGLISH);
        SimpleDateFormat targetDateFormat = new SimpleDateFormat(targetFormat, Locale.ENGLISH);

        try {
            // Parse the input date string using the source format
            Date date = sourceDateFormat.parse(dateString);

            // If the parsing is successful, format the date using the target format
            if (date != null) {
                return targetDateFormat.format(date);
            } else {
                // No date was parsed, return an empty string
                return "";
            }
        } catch (ParseException e) {
            // Unparseable input yields null
            return null;
        }
    }

    /**
     * Sends the same request as submitKycRequest but typed EFR_SR, and replies true on success or
     * false on a non-duplicate error; verifyDocument returns that boolean directly.
     */
    private void submitEfrRequest(String pendingId, String dateOfBirth, CustomerProfile customerProfile) {
        CreateKycRequest request = new CreateKycRequest(pendingId, dateOfBirth,
                customerProfile, "EFR_SR", "EID", new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dataCallback.onLoaded(flowState);
                presenter.reply(kycRequestId, true);
            }

            @Override
            public void onError(Exception e) {
                dataCallback.onLoaded(flowState);
                if (e.getCause() instanceof DuplicateSrException) {
                    presenter.reply(kycRequestId, new DuplicateSrException(((DuplicateSrException) e.getCause()).getSrNumber()));
                } else
                    presenter.reply(kycRequestId, false);

            }
        });
        request.execute();
    }

    /**
     * Sends the duplicate-SR check for srNumber. A duplicate is rebuilt from the cause, and any
     * other error is replied unchanged for checkDuplicate to rethrow.
     */
    private void checkDuplicateRequest(String srNumber) {
        CheckDuplicateSRRequest request = new CheckDuplicateSRRequest(srNumber, new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dataCallback.onLoaded(flowState);
                // Completes without a value, since checkDuplicate discards the operation's result.
                presenter.complete(duplicateCheckRequestId);
            }

            @Override
            public void onError(Exception e) {
                dataCallback.onLoaded(flowState);
                if (e.getCause() instanceof DuplicateSrException) {
                    presenter.reply(duplicateCheckRequestId, new DuplicateSrException(((DuplicateSrException) e.getCause()).getSrNumber()));
                } else
                    presenter.reply(duplicateCheckRequestId, e);
            }
        });
        request.execute();
    }

    /**
     * onFailed is signalled before the request and onLoaded in finally, so both are sent whether
     * loading succeeds or not. Interruption, undo and execution failures are all wrapped in
     * LoadCountryException.
     */
    @Override
    public ArrayList<DfCountry> getCountryList(String phoneCountryCode) throws LoadCountryException {
        dataCallback.onFailed(flowState);
        try {
            // The cast relies on fetchCountries replying under countryRequestId with the country
            // list.
            return (ArrayList<DfCountry>) presenter.runOperation(this, countryRequestId, () -> fetchCountries(phoneCountryCode));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            throw new LoadCountryException(e);
        } finally {
            dataCallback.onLoaded(flowState);
        }
    }

    /**
     * Returns true only for a 2xx reply: a 201 status gives true, while the 0 replied on a plain
     * error gives false.
     */
    @Override
    public boolean updateKycData(String pendingId, String dateOfBirth, CustomerProfile
            customerProfile) throws ExecutionException, DuplicateSrException {
        boolean status = false;

        dataCallback.onFailed(flowState);
        try {
            int val = (int) presenter.runOperation(this, kycRequestId, () -> submitKycRequest(pendingId, dateOfBirth,
                    customerProfile));
            status = val >= 200 && val < 300;
        } catch (InterruptedException | UndoException | ExecutionException e) {
            // Only a duplicate SR is rethrown; any other failure leaves status false.
            if (e.getCause() instanceof DuplicateSrException) {
                throw new DuplicateSrException(((DuplicateSrException) e.getCause()).getSrNumber());
            }
        } finally {
            dataCallback.onLoaded(flowState);
        }

        return status;
    }

    /**
     * Builds a profile from the report's personal, passport, residency and card sections; each
     * section is skipped when absent. A string is copied only when it is non-null and passes
     * StringUtils.isNotEmpty; otherwise the target field becomes null. The EFR request is sent even when response
     * is null.
     */
    @Override
    public boolean verifyDocument(String pendingId, String dateOfBirth, ApiResponse response) throws
            InterruptedException, UndoException, ExecutionException, JSONException, NfcAgeExceedException, DuplicateSrException {
        CustomerProfile customerProfile = new CustomerProfile();
        dataCallback.onFailed(flowState);
        try {
            if (response != null) {
                // Fields of a skipped section keep whatever value a new CustomerProfile has.
                ReportDetails reportDetails = response.getData().getCustomerData();
                PersonalDetails personalDetails = null;
                CardInfo cardInfo = null;
                PassportDetails passportDetails = null;
                ResidencyInfo residencyInfo = null;
                if (reportDetails != null) {
                    personalDetails = reportDetails.getPersonalDetails();
                    passportDetails = reportDetails.getPassportDetails();
                    residencyInfo = reportDetails.getResidencyDetails();
                    cardInfo = reportDetails.getIdentityCardDetails();
                }

                if (personalDetails != null) {
                    String fullName = personalDetails.getFullName();
                    // Each character in the class ; \ / : * ? " < > | & _ , @ . # newline and
                    // apostrophe becomes a space, so O'Neil, J. becomes O Neil  J with a trailing
                    // space; the cleaned name is stored in maritalStatus.
                    String cleanedFullName = fullName != null && org.apache.commons.lang3.StringUtils.isNotEmpty(fullName)
                            ? fullName.replaceAll("[;\\\\/:*?\\\"<>|&_,@.#\\n']", " ")
                            : null;
                    customerProfile.maritalStatus = cleanedFullName;

                    // Personal details must include a nationality, because its code is read
                    // without a null check; the code is stored in gender.
                    String nationalityGender = personalDetails.getNationality().getCode();
                    customerProfile.gender = (nationalityGender != null && org.apache.commons.lang3.StringUtils.isNotEmpty(nationalityGender))
                            ? nationalityGender
                            : null;

                    // The sanitized English nationality description is copied into both middleName
                    // and fax.
                    String nationalityEnglish = Validators.sanitizeText(personalDetails.getNationality().getEnglishDescription());
                    customerProfile.middleName = (nationalityEnglish != null && org.apache.commons.lang3.StringUtils.isNotEmpty(nationalityEnglish))
                            ? nationalityEnglish
                            : null;

                    customerProfile.fax = (nationalityEnglish != null && org.apache.commons.lang3.StringUtils.isNotEmpty(nationalityEnglish))
                            ? nationalityEnglish
                            : null;

                    // The place of birth is stored in dateOfBirth.
                    String placeOfBirth = personalDetails.getPlaceOfBirth();
                    customerProfile.dateOfBirth = (placeOfBirth != null && org.apache.commons.lang3.StringUtils.isNotEmpty(placeOfBirth))
                            ? placeOfBirth
                            : null;

                    String birthDate = personalDetails.getBirthDate();
                    // formatDate returns null for text that does not match the source pattern, so
                    // 2000-01-31T10:00:00 yields 2000-01-31 in placeOfBirth, while 2000-01-31
                    // alone yields null.
                    String formattedBirthDate = (birthDate != null && org.apache.commons.lang3.StringUtils.isNotEmpty(birthDate))
                            ? formatDate("yyyy-MM-dd'T'hh:mm:ss", "yyyy-MM-dd", birthDate)
                            : null;
                    customerProfile.placeOfBirth = formattedBirthDate;

                    // Personal details must include a marital status; its English description goes
                    // into city.
                    String maritalStatus = personalDetails.getMaritalStatus().getEnglishDescription();
                    customerProfile.city = (maritalStatus != null && org.apache.commons.lang3.StringUtils.isNotEmpty(maritalStatus))
                            ? maritalStatus
                            : null;

                    // The mother's name goes into nationalityCode.
                    String motherName = personalDetails.getMotherName();
                    customerProfile.nationalityCode = (motherName != null && org.apache.commons.lang3.StringUtils.isNotEmpty(motherName))
                            ? motherName
                            : null;
                }

                if (passportDetails != null) {
                    String passportNumber = passportDetails.getPassportNumber();
                    // The passport number is stored in phoneNumber, and the passport country code
                    // in idNumber.
                    customerProfile.phoneNumber = (passportNumber != null && org.apache.commons.lang3.StringUtils.isNotEmpty(passportNumber))
                            ? passportNumber
                            : null;

                    String country = passportDetails.getPassportCountryCode();
                    customerProfile.idNumber = (country != null && org.apache.commons.lang3.StringUtils.isNotEmpty(country))
                            ? country
                            : null;

                    // idType is always cleared when passport details are present.
                    customerProfile.idType = null;

                    String issueDate = passportDetails.getIssueDate();
                    // The passport issue date ends up in idExpiryDate and the expiry date in
                    // idIssueDate, both reformatted to yyyy-MM-dd.
                    String formattedIssueDate = (issueDate != null && org.apache.commons.lang3.StringUtils.isNotEmpty(issueDate))
                            ? formatDate("yyyy-MM-dd'T'hh:mm:ss", "yyyy-MM-dd", issueDate)
                            : null;
                    customerProfile.idExpiryDate = formattedIssueDate;

                    String expirationDate = passportDetails.getExpiryDate();
                    String formattedIdIssueDate = (expirationDate != null && org.apache.commons.lang3.StringUtils.isNotEmpty(expirationDate))
                            ? formatDate("yyyy-MM-dd'T'hh:mm:ss", "yyyy-MM-dd", expirationDate)
                            : null;
                    customerProfile.idIssueDate = formattedIdIssueDate;
                }

                if (residencyInfo != null) {
                    String residencyNumber = residencyInfo.getResidencyNumber();
                    // The residency number goes into postalCode and the reformatted residency
                    // expiry date into occupation.
                    customerProfile.postalCode = (residencyNumber != null && org.apache.commons.lang3.StringUtils.isNotEmpty(residencyNumber))
                            ? residencyNumber
                            : null;

                    String expirationDate = residencyInfo.getExpiryDate();
                    String formattedResidenceValidityDate = (expirationDate != null && org.apache.commons.lang3.StringUtils.isNotEmpty(expirationDate))
                            ? formatDate("yyyy-MM-dd'T'hh:mm:ss", "yyyy-MM-dd", expirationDate)
                            : null;
                    customerProfile.occupation = formattedResidenceValidityDate;

                    // The residency type must be non-null. Unlike most fields here, an empty
                    // description leaves employer unchanged instead of setting it to null.
                    String category = residencyInfo.getResidencyType().getEnglishDescription();
                    if (category != null && org.apache.commons.lang3.StringUtils.isNotEmpty(category)) {
                        customerProfile.employer = category;
                    }
                }

                if (cardInfo != null) {
                    String documentNumber = cardInfo.getRegistrantNumber();
                    // As with employer, an empty registrant number leaves title unchanged.
                    if (documentNumber != null && org.apache.commons.lang3.StringUtils.isNotEmpty(documentNumber)) {
                        customerProfile.title = documentNumber;
                    }

                    String issueDate = cardInfo.getIssueDate();
                    // The card issue date goes into emailAddress, the card expiry date into
                    // firstName and the card number into address.
                    String formattedIdExpiryDate = (issueDate != null && org.apache.commons.lang3.StringUtils.isNotEmpty(issueDate))
                            ? formatDate("yyyy-MM-dd'T'hh:mm:ss", "yyyy-MM-dd", issueDate)
                            : null;
                    customerProfile.emailAddress = formattedIdExpiryDate;

                    String expirationDate = cardInfo.getExpiryDate();
                    String formattedIdIssueDate = (expirationDate != null && org.apache.commons.lang3.StringUtils.isNotEmpty(expirationDate))
                            ? formatDate("yyyy-MM-dd'T'hh:mm:ss", "yyyy-MM-dd", expirationDate)
                            : null;
                    customerProfile.firstName = formattedIdIssueDate;

                    String cardNumber = cardInfo.getCardNumber();
                    customerProfile.address = (cardNumber != null && org.apache.commons.lang3.StringUtils.isNotEmpty(cardNumber))
                            ? cardNumber
                            : null;
                }
                // These two are cleared whenever a response exists; country and language come from
                // the response's country and reference.
                customerProfile.mobileNumber = null;
                customerProfile.sourceOfFunds = null;
                customerProfile.country = response.getCountry();
                customerProfile.language = response.getReference();
            }

            // The request is sent even without a response, using an empty profile
            return (boolean) presenter.runOperation(this, kycRequestId, () -> submitEfrRequest(pendingId, dateOfBirth, customerProfile));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            // Only a duplicate SR escapes as an exception; any other failure falls through to
            // return false.
            dataCallback.onLoaded(flowState);

            if (e.getCause() instanceof DuplicateSrException) {
                throw new DuplicateSrException(((DuplicateSrException) e.getCause()).getSrNumber());
            }
        } finally {
            dataCallback.onLoaded(flowState);
        }
        // Reached only after a non-duplicate failure.
        return false;
    }

    @Override
    public String getCustomerId() throws InterruptedException, UndoException, ExecutionException {
        // Makes no request: the same random id is returned on every call after the first.
        if (uuid == null) {
            uuid = UUID.randomUUID();
        }

        return uuid.toString();
    }

    /**
     * A duplicate is thrown as DuplicateSrException with its SR number; any other failure as
     * ExecutionException.
     */
    @Override
    public void checkDuplicate(String srNumber) throws ExecutionException, DuplicateSrException {
        dataCallback.onFailed(flowState);
        try {
            // The operation result is discarded; success only means the check request finished
            // without error.
            presenter.runOperation(this, duplicateCheckRequestId, () -> checkDuplicateRequest(srNumber));
        } catch (InterruptedException | UndoException | ExecutionException e) {
            dataCallback.onLoaded(flowState);
            if (e.getCause() instanceof DuplicateSrException) {
                throw new DuplicateSrException(((DuplicateSrException) e.getCause()).getSrNumber());
            }
            // Interruption and undo are wrapped as ExecutionException as well.
            throw new ExecutionException(e);
        } finally {
            dataCallback.onLoaded(flowState);
        }
    }


    /**
     * Must run before any operation method, because every runOperation call and request listener
     * goes through the presenter and flowState stored here.
     */
    @Override
    public void attach(FlowState flowState, Presenter presenter) {
        this.flowState = flowState;
        this.presenter = presenter;
    }

    @Override
    public void onAbort(FlowState flowState) {
    }
}
