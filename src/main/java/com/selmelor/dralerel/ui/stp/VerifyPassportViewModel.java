/*
 * Backs the passport verification form of the card flow. onFirstResult injects the navigator,
 * registers with the repository and starts an empty document list. onFlowStep then reports whether
 * the user is logged in and whether uploads are required, which switches isFormValid and submit
 * between the new-user and existing-user rules. Each setter stores one field and reposts form
 * validity, and adding or removing documents reposts the document flags through
 * updateDocumentState. On submit the checks run in order, and each path either raises one LiveData
 * flag or passes every field plus the documents to flow.showPersonalDetails.
 */
package com.selmelor.dralerel.ui.stp;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.uc.FileSizeExceededException;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;
import com.selmelor.dralerel.ui.stp.ocrfailure.STPUploadDocumentActivity;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import app.core.Validators;

import app.util2.DataUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import app.di.AppRegistry;

import contracts.DocumentContracts;

import app.di3.AppStores;

public class VerifyPassportViewModel extends BaseViewModel implements DocumentContracts.StpFlowListener {

    /**
     * Minimum age passed, together with dateOfBirth, to Validators.isAtLeastAge in both submit
     * paths.
     */
    public final static Integer MIN_AGE = 12;

    /**
     * Starts as "M", so the non-empty gender check passes even if setGender is never called.
     */
    public String gender = "M";
    public String fullName;
    public DfCountry nationality;
    public String mobileNumber;
    public MutableLiveData<Boolean> uploadRequired;
    public MutableLiveData<Boolean> hasDocuments;
    public MutableLiveData<Boolean> fileSizeExceeded;
    public MutableLiveData<Boolean> noDocuments;
    public MutableLiveData<Boolean> singleDocument;
    /**
     * Plain copy of onFlowStep's uploadRequired, read by isFormValid, validateAndSubmit and
     * hasUploadedDocuments. The uploadRequired LiveData carries the same value to observers
     * through getFileSizeLimit.
     */
    public boolean isUploadRequired;
    public MutableLiveData<Boolean> loggedIn;
    public MutableLiveData<Boolean> jaldeRioInvalid;
    /**
     * Mirrors the logged-in flag from onFlowStep and selects which rule set isFormValid and submit
     * apply.
     */
    public boolean isExistingUser;
    public MutableLiveData<Boolean> formValid;
    public DfCountry birthCountry;
    public Date dateOfBirth;
    public String jaldeRio;
    public Date jaldeRioExpiryDate;
    public String passportNumber;
    public Date passportExpiryDate;
    /**
     * Null until onFirstResult, which replaces it on every call. removeDocument, isWithinSizeLimit
     * and both add methods need it set.
     */
    public List<KycDocument> documents;
    public MutableLiveData<String> fileName;
    /**
     * Whole megabytes from the last readFileSize, rounded down by integer division: 2621440 bytes
     * gives 2. It keeps its old value when the query returns no cursor.
     */
    public long fileSizeMb = 0;
    public MutableLiveData<Boolean> underAge;
    public MutableLiveData<Boolean> jaldeRioMatches;
    public MutableLiveData<Boolean> consentGiven;

    @Inject
    public DocumentContracts.StpFlowNavigator flow;

    public boolean checkConsent;
    public boolean addKyc;
    public boolean updateApplicant;

    public VerifyPassportViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object component, Intent intent) {
        AppStores.stpCardFlowComponent.injectVerifyPassport(this);
        repository.dispatch(component, this);
        // A fresh list replaces any documents added earlier, so calling this again empties the
        // selection without reposting the document flags.
        documents = new ArrayList<>();
    }

    public void setGender(String gender) {
        this.gender = gender;
        getFormValid().postValue(isFormValid());
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
        getFormValid().postValue(isFormValid());
    }

    public void setNationality(String nationality) {
        // The text is resolved to a DfCountry against the nationality list rather than stored as
        // given.
        this.nationality = DfCountryUtil.getInstance().findCountry(nationality, DfCountryUtil.Type.NATIONALITY);
        getFormValid().postValue(isFormValid());
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
        getFormValid().postValue(isFormValid());
    }

    public void setBirthCountry(String birthCountry) {
        // Resolved against the birth-country list, not the nationality list.
        this.birthCountry = DfCountryUtil.getInstance().findCountry(birthCountry, DfCountryUtil.Type.BIRTH);
        getFormValid().postValue(isFormValid());
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
        getFormValid().postValue(isFormValid());
    }

    public void setJaldeRio(String jaldeRio) {
        this.jaldeRio = jaldeRio;
        getFormValid().postValue(isFormValid());
    }

    public void setJaldeRioExpiry(Date jaldeRioExpiry) {
        this.jaldeRioExpiryDate = jaldeRioExpiry;
        getFormValid().postValue(isFormValid());
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
        getFormValid().postValue(isFormValid());
    }

    public void setPassportExpiry(Date passportExpiry) {
        this.passportExpiryDate = passportExpiry;
        getFormValid().postValue(isFormValid());
    }

    public MutableLiveData<Boolean> getFormValid() {
        if (formValid == null) {
            formValid = new MutableLiveData<>();
        }
        return formValid;
    }

    /**
     * New users need mobileNumber only to be non-null, so an empty string passes. They also need a
     * passport expiry but no jaldeRio. Existing users need documents when uploads are required, a
     * non-empty jaldeRio with its expiry, and a birth country with a name, but no passport expiry.
     */
    public final boolean isFormValid() {
        if (!isExistingUser) {
            return StringUtils.isNotEmpty(gender) &&
                    StringUtils.isNotEmpty(fullName) &&
                    nationality != null &&
                    mobileNumber != null &&
                    birthCountry != null &&
                    StringUtils.isNotEmpty(passportNumber) &&
                    dateOfBirth != null &&
                    passportExpiryDate != null;
        } else {
            return hasUploadedDocuments() &&
                    StringUtils.isNotEmpty(gender) &&
                    StringUtils.isNotEmpty(fullName) &&
                    StringUtils.isNotEmpty(jaldeRio) &&
                    nationality != null &&
                    StringUtils.isNotEmpty(mobileNumber) &&
                    birthCountry != null && StringUtils.isNotEmpty(birthCountry.getCountryName()) &&
                    StringUtils.isNotEmpty(passportNumber) &&
                    dateOfBirth != null &&
                    jaldeRioExpiryDate != null;
        }
    }

    /**
     * For an existing user, an Emirates ID equal (ignoring case) to the one in the user store only
     * raises jaldeRioMatches and stops. validateAndSubmit runs only when the two differ. New
     * users skip the prefix and size checks.
     */
    public void submit() {
        if (isExistingUser) {
            // Compared case-insensitively with the reference code of the account held by the app
            // registry.
            String eidFromDS = AppRegistry.getComponent().getManagerConfig().getAccount().getReferenceCode();
            if (eidFromDS.equalsIgnoreCase(jaldeRio)) {
                getJaldeRioMatches().postValue(true);
                return;
            }
            validateAndSubmit();
        } else {
            if (Validators.isAtLeastAge(dateOfBirth, MIN_AGE)) {
                // Every form field and the current documents go to the flow in the same argument
                // order that validateAndSubmit uses.
                flow.showPersonalDetails(gender, fullName, nationality, dateOfBirth, mobileNumber,
                        birthCountry, passportNumber, passportExpiryDate, jaldeRio, jaldeRioExpiryDate, documents);

            } else {
                getUnderAge().postValue(true);
            }
        }
    }

    /**
     * Checks run in order: age, then the Emirates ID prefix, then the size limit only when an
     * upload is required. A failure sets one flag and never reaches the flow. jaldeRio must be
     * non-null here.
     */
    public final void validateAndSubmit() {
        if (Validators.isAtLeastAge(dateOfBirth, MIN_AGE)) {

            // the Emirates ID has to carry the 784 prefix
            boolean jaldeRioStartsWith = jaldeRio.startsWith("784");
            if (jaldeRioStartsWith) {

                // When no upload is required, the score sum is not checked even if documents were
                // added.
                if(isUploadRequired) {
                    if (isWithinSizeLimit()) {
                        flow.showPersonalDetails(gender, fullName, nationality, dateOfBirth, mobileNumber,
                                birthCountry, passportNumber, passportExpiryDate, jaldeRio, jaldeRioExpiryDate, documents);

                    } else {
                        // Nothing reaches the flow. updateDocumentState clears this flag again on
                        // the next document change, such as a removal.
                        getFileSizeExceeded().postValue(true);
                    }
                }else{
                    flow.showPersonalDetails(gender, fullName, nationality, dateOfBirth, mobileNumber,
                            birthCountry, passportNumber, passportExpiryDate, jaldeRio, jaldeRioExpiryDate, documents);
                }

            }else {
                getJaldeRioInvalid().postValue(jaldeRioStartsWith);
            }
        } else {
            getUnderAge().postValue(true);
        }
    }

    public MutableLiveData<Boolean> getUnderAge() {
        if (underAge == null) {
            underAge = new MutableLiveData<>();
        }
        return underAge;
    }

    public MutableLiveData<Boolean> getJaldeRioMatches() {
        if (jaldeRioMatches == null) {
            jaldeRioMatches = new MutableLiveData<>();
        }
        return jaldeRioMatches;
    }

    public String getAgeErrorMessage() {
        return getAppContext().getString(R.string.stp_sorry_we_cant_proceed_age);
    }

    public MutableLiveData<Boolean> getConsentGiven() {
        if (consentGiven == null) {
            consentGiven = new MutableLiveData<>();
        }
        return consentGiven;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // Re-registers this object as the flow's listener after the base cancellation has run.
        flow.setNavigator(this);
    }

    public void cancel() {
        flow.onCancel();
    }

    public MutableLiveData<Boolean> getHasDocuments() {
        if (hasDocuments == null) {
            hasDocuments = new MutableLiveData<>();
        }
        return hasDocuments;
    }

    public MutableLiveData<Boolean> getSingleDocument() {
        if (singleDocument == null) {
            singleDocument = new MutableLiveData<>();
        }
        return singleDocument;
    }

    public MutableLiveData<Boolean> getFileSizeExceeded() {
        if (fileSizeExceeded == null) {
            fileSizeExceeded = new MutableLiveData<>();
        }
        return fileSizeExceeded;
    }

    public MutableLiveData<Boolean> getJaldeRioInvalid() {
        if (jaldeRioInvalid == null) {
            jaldeRioInvalid = new MutableLiveData<>();
        }
        return jaldeRioInvalid;
    }

    public MutableLiveData<Boolean> getNoDocuments() {
        if (noDocuments == null) {
            noDocuments = new MutableLiveData<>();
        }
        return noDocuments;
    }

    public void removeDocument(String documentName) {
        int index = -1;
        // Each document's key is label + "." + issueDate, the same text addImageDocument posts as
        // the file name. For example, label front with issue date d1 gives front.d1. Only the
        // first match is removed.
        for (int i = 0; i < documents.size(); i++) {
            if ((documents.get(i).getLabel() + "." + documents.get(i).getIssueDate()).equals(documentName)) {
                index = i;
                break;
            }
        }

        if (index > -1) documents.remove(index);

        // The flags are reposted even when no document matched.
        updateDocumentState();
    }

    public MutableLiveData<Boolean> getLoggedIn() {
        if (loggedIn == null) {
            loggedIn = new MutableLiveData<>();
        }
        return loggedIn;
    }

    /**
     * Posts loggedIn and consent and records both modes, but does not recompute formValid, so the
     * new rules show on the next setter call or document change.
     */
    @Override
    public void onFlowStep(boolean isLoggedIn, boolean uploadRequired, boolean consentGiven) {
        getLoggedIn().postValue(isLoggedIn);
        this.isExistingUser = isLoggedIn;
        this.isUploadRequired=uploadRequired;
        // The upload-required flag reaches observers through getFileSizeLimit, whose backing field
        // is uploadRequired.
        getFileSizeLimit().postValue(uploadRequired);
        getConsentGiven().postValue(consentGiven);
    }


    public void readFileSize(Uri uri, String[] projection) {
        // The cursor only confirms that the URI can be queried. The size itself comes from
        // DataUtils.getFileSize, and the projected columns are never read.
        Cursor cursor = getAppContext().getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            fileSizeMb = DataUtils.getFileSize(uri, getAppContext()) / 1024 / 1024;
            cursor.close();
        }
    }

    public void readFileSizeAsync(Uri uri, String[] projection, STPUploadDocumentActivity.ResultCallback<Long> callback) {
        // Posting to the main looper defers the work to a later message, even when already on the
        // main thread. Both the read and the callback run on the main thread after this method
        // returns.
        new Handler(Looper.getMainLooper()).post(() -> readFileSizeOnMain(uri, projection, callback));
    }

    private void readFileSizeOnMain(Uri uri, String[] projection, STPUploadDocumentActivity.ResultCallback<Long> callback) {
        readFileSize(uri, projection);
        // Receives the size in whole megabytes, or the previous value if no cursor came back.
        callback.onResult(fileSizeMb);
    }

    public void addImageDocument(String label, Bitmap bitmap, String issueDate, String expirtyDate, long score) {
        String base64Bitmap = DataUtils.bitmapToBase64(bitmap);
        // Newline characters are stripped and the ends trimmed, so the stored Base64 text is a
        // single line.
        String docBase64 = base64Bitmap.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "").replaceAll("\n", "").trim();
        // The score is stored with each document and later summed by isWithinSizeLimit.
        documents.add(new KycDocument(label, docBase64, score, issueDate, expirtyDate));
        updateDocumentState();
        // The posted name matches the key that removeDocument searches for.
        getFileName().postValue(label + "." + issueDate);
    }

    /**
     * The name is "pdf" plus the current epoch milliseconds, e.g. "pdf1700000000000", so two PDFs
     * added in the same millisecond share a name. On IOException the error goes to onError2 and no
     * document is added.
     */
    public void addPdfDocument(Uri Uri) {
        String fileName = StringBuilderHelper.newBuilder("pdf")
                .append(System.currentTimeMillis())
                .toString();
        String base64String = "";
        // try-with-resources closes the stream both on success and on IOException.
        try (InputStream stream = getAppContext().getContentResolver().openInputStream(Uri)) {
            int bufferSize = 8192;
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            ByteArrayOutputStream fos1 = new ByteArrayOutputStream();
            // Copies the whole file into memory in reads of up to 8192 bytes before encoding it.
            while ((len = stream.read(buffer)) != -1) {
                fos1.write(buffer, 0, len);
            }

            byte[] bytes = fos1.toByteArray();
            // Base64.DEFAULT wraps its output into lines, which the next line removes.
            String base64Str = Base64.encodeToString(bytes, Base64.DEFAULT);
            String docBase64 = base64Str.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "").replaceAll("\n", "").trim();
            base64String = docBase64;
        } catch (IOException ex) {
            onError2(ex);
            return;
        }

        // PDFs are added with a fixed score of 0.0F.
        documents.add(new KycDocument(fileName, base64String, 0.0F, "pdf"));
        updateDocumentState();
        // The posted name adds a .pdf suffix, so pdf123 becomes pdf123.pdf.
        getFileName().postValue(fileName + ".pdf");
    }

    public MutableLiveData<String> getFileName() {
        if (fileName == null) {
            fileName = new MutableLiveData<>();
        }
        return fileName;
    }

    public final void updateDocumentState() {
        // Any change to the document list clears a previous size-limit error before the other
        // flags are posted.
        getFileSizeExceeded().postValue(false);
        // With one document, noDocuments is false, hasDocuments true and singleDocument true. With
        // none, only noDocuments is true.
        getNoDocuments().postValue(documents.size() <= 0);
        getHasDocuments().postValue(documents.size() > 0);
        getSingleDocument().postValue(documents.size() == 1);
        // Reposted because hasUploadedDocuments depends on the list for existing users whose
        // uploads are required.
        getFormValid().postValue(isFormValid());
    }

    public final boolean isWithinSizeLimit() {
        // Sums getScore over all documents against a limit of 3. Scores 1, 1 and 2 total 4 and
        // fail, a total of exactly 3 passes, and an empty list returns true.
        long fileScoreSum = 0;

        if (!documents.isEmpty()) {
            for (KycDocument document : documents) {
                fileScoreSum += document.getScore();
            }
            return fileScoreSum <= 3;
        }

        return true;
    }

    public final boolean hasUploadedDocuments() {
        // When uploads are not required this returns true, so documents never block the form.
        if(isUploadRequired) {
            return documents != null && documents.size() > 0;
        }else {
            return  true;
        }
    }

    public List<String> getNationalities() {
        return DfCountryUtil.getInstance().getNationalityNames();
    }

    public List<String> getBirthCountries() {
        return DfCountryUtil.getInstance().getBirthNames();
    }

    @Override
    public void onError(Exception e) {
        // Only FileSizeExceededException is shown through the flag. Every other exception goes to
        // the base error path onError2.
        if (e instanceof FileSizeExceededException) {
            getFileSizeExceeded().postValue(true);
        } else {
            super.onError2(e);
        }
    }

    public MutableLiveData<Boolean> getFileSizeLimit() {
        // Backed by the uploadRequired field despite the getter's name, and fed by onFlowStep's
        // upload-required flag.
        if (uploadRequired == null) {
            uploadRequired = new MutableLiveData<>();
        }
        return uploadRequired;
    }

    @Override
    public void showLoading() {
        onStart2();
    }

    @Override
    public void hideLoading() {
        onStop2();
    }

    @Override
    public void setOptions(boolean checkConsent, boolean addKyc, boolean updateApplicant) {
        this.checkConsent = checkConsent;
        this.addKyc = addKyc;
        this.updateApplicant = updateApplicant;
    }
}
