/*
 * Holds the state of the STP details step: relationship choice, dependents and remarks, residency,
 * and a list of Base64-encoded documents, which submit hands to the injected flow navigator. Each
 * UI handler updates the shared fields or the documents list and re-posts submitEnabledLive from
 * isFormValid. updateDocumentState is the one method that recomputes the document-related flags.
 * onFirstResult must run before cancelPending, submit and onConfirm-style calls, because it
 * injects flow and repository. onDocumentsLoaded can switch on BNPL mode, which drops the remarks
 * requirement from form validation.
 */
package com.selmelor.dralerel.ui.stp;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.uc.FileSizeExceededException;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import app.util2.DataUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import app.di3.AppStores;

import contracts.DocumentContracts.StpCardHolderView;
import contracts.DocumentContracts.StpFlowNavigator;

public class STPDetailsViewModel extends BaseViewModel implements StpCardHolderView {

    @Inject
    public StpFlowNavigator flow;

    /**
     * These LiveData fields are created lazily by their getters, so code should go through the
     * getters rather than read the fields, which stay null until first use.
     */
    public MutableLiveData<Boolean> dependentsYesLive, progressLive, singleDocumentLive, submitEnabledLive, errorLive,
            residencyYesLive, noDocumentsLive, loadingLive, uploadEnabledLive, showRemoveLive, hasDocumentsLive, bnplLive;
    public MutableLiveData<List<String>> documentsLive;
    public MutableLiveData<String> documentNameLive, remarkLive, successMessageLive, relationshipLive;

    public String relationship = "";
    public String remarks = "";
    public boolean hasDependents = false;
    public boolean isResident = true;
    public boolean isBnpl;
    /**
     * Field initializers run after super(application) in the constructor, so this resource lookup
     * happens after the base class is set up; onRelationshipSelected indexes into this list by
     * spinner position.
     */
    public ArrayList<String> relationshipOptions = new ArrayList<>(Arrays.asList(getAppContext().getResources().getStringArray(R.array.stp_arr_relationship_id)));
    public List<KycDocument> documents = new ArrayList<>();


    public STPDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getProgressLive() {
        if (progressLive == null) {
            progressLive = new MutableLiveData<>();
        }
        return progressLive;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.setNavigator(this);
    }

    /**
     * Looks up the document by the key label + "." + issueDate and removes only the first match.
     * If nothing matches, the list is left as is, but the document flags and submit state are
     * still re-posted.
     */
    public void removeDocument(String documentName) {

        int indexToRemove =  - 1;

        for (int i = 0; i < documents.size(); i++) {

            String docName = documents.get(i).getLabel()+"."+documents.get(i).getIssueDate();
            if (docName.equals(documentName)) {
                indexToRemove = i;
                break;
            }
        }
        if (indexToRemove > - 1)
            documents.remove(indexToRemove);

        updateDocumentState(false);
    }

    public void addPdfDocument(Uri uri) {
        String documentName = ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("pdf")
                .append(System.currentTimeMillis()).toString();

        // If reading throws IOException, the error is passed to onError2 and no document is added.
        String documentBase64 = "";
        // The whole file is read into memory in 8 KB chunks before encoding, so large PDFs are
        // held twice: once as raw bytes and once as the Base64 string.
        try (InputStream inputStream = getAppContext().getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }

            documentBase64 = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            onError2(e);
            return;
        }

        // Base64.DEFAULT wraps its output with line breaks, so the newline removal and trim leave
        // a single unbroken Base64 line.
        documentBase64 = documentBase64.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "")
                .replaceAll("\n", "").trim();

        // PDFs are stored with a size of 0, while images get their bitmap size in megabytes.
        KycDocument document = new KycDocument(documentName, documentBase64, 0, "pdf");
        documents.add(document);
        updateDocumentState(false);
        getSuccessMessageLive().postValue(documentName+".pdf");
    }

    public MutableLiveData<List<String>> getDocumentsLive() {
        if (documentsLive == null) {
            documentsLive = new MutableLiveData<>();
        }
        return documentsLive;
    }

    public void addImageDocument(String fileName, Bitmap bitmap, String fileType) {
        String documentName = fileName;

        String documentBase64 = DataUtils.bitmapToBase64(bitmap);

        documentBase64 = documentBase64.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "")
                .replaceAll("\n", "").trim();

        KycDocument document = new KycDocument(documentName, documentBase64, toMegabytes(bitmap), fileType);
        documents.add(document);
        updateDocumentState(false);
        getSuccessMessageLive().postValue(documentName+"."+fileType);
    }

    /**
     * Measures the decoded bitmap in memory, not the compressed file. For example, a 1920x1080
     * ARGB_8888 bitmap is 8,294,400 bytes, which is 8100 KB or about 7.91 MB.
     */
    public final float toMegabytes(Bitmap bitmap) {
        return (bitmap.getByteCount() / 1024f) / 1024f;
    }

    public MutableLiveData<Boolean> getResidencyYesLive() {
        if (residencyYesLive == null) {
            residencyYesLive = new MutableLiveData<>(Boolean.TRUE);
        }
        return residencyYesLive;
    }

    public MutableLiveData<Boolean> getDependentsYesLive() {
        if (dependentsYesLive == null) {
            dependentsYesLive = new MutableLiveData<>(Boolean.TRUE);
        }
        return dependentsYesLive;
    }

    /**
     * Only the rb_yes button counts as "has dependents". Choosing No also clears remarks, so stale
     * text is not sent on submit.
     */
    public void onDependentsChanged(int checkedId) {
        hasDependents = checkedId == R.id.rb_yes;
        if (!hasDependents)
            remarks = "";
        getDependentsYesLive().postValue(hasDependents);
        getSubmitEnabledLive().postValue(isFormValid());
    }

    /**
     * Passing isResident to updateDocumentState means choosing resident discards every document.
     * Choosing non-resident keeps the current list.
     */
    public void onResidencyChanged(int checkedId) {
        isResident = checkedId == R.id.rb_yes_residency;
        getResidencyYesLive().postValue(isResident);
        getSubmitEnabledLive().postValue(isFormValid());
        updateDocumentState(isResident);
    }

    public boolean isRemarksValid() {
        if (hasDependents) {
            return StringUtils.isNotEmpty(remarks);
        }
        return true;
    }

    /**
     * Only the size limit is checked here; form validity is expected to be enforced through
     * submitEnabledLive. On failure nothing is navigated and errorLive turns true.
     */
    public void submit() {
    if (isWithinSizeLimit()) {
            flow.showUploadDocuments(relationship, remarks, hasDependents, isResident, documents);
        } else {
        getErrorLive().postValue(true);
        }
    }

    public MutableLiveData<Boolean> getSubmitEnabledLive() {
        if (submitEnabledLive == null) {
            submitEnabledLive = new MutableLiveData<>();
        }
        return submitEnabledLive;
    }

    public MutableLiveData<String> getRemarkLive() {
        if (remarkLive == null) {
            remarkLive = new MutableLiveData<>();
        }
        return remarkLive;
    }

    public MutableLiveData<Boolean> getUploadEnabledLive() {
        if (uploadEnabledLive == null) {
            uploadEnabledLive = new MutableLiveData<>();
        }
        return uploadEnabledLive;
    }

    public MutableLiveData<Boolean> getShowRemoveLive() {
        if (showRemoveLive == null) {
            showRemoveLive = new MutableLiveData<>();
        }
        return showRemoveLive;
    }

    public MutableLiveData<Boolean> getSingleDocumentLive() {
        if (singleDocumentLive == null) {
            singleDocumentLive = new MutableLiveData<>();
        }
        return singleDocumentLive;
    }

    public MutableLiveData<Boolean> getNoDocumentsLive() {
        if (noDocumentsLive == null) {
            noDocumentsLive = new MutableLiveData<>();
        }
        return noDocumentsLive;
    }

    public MutableLiveData<Boolean> getErrorLive() {
        if (errorLive == null) {
            errorLive = new MutableLiveData<>();
        }
        return errorLive;
    }

    public MutableLiveData<Boolean> getLoadingLive() {
        if (loadingLive == null) {
            loadingLive = new MutableLiveData<>();
        }
        return loadingLive;
    }

    public MutableLiveData<Boolean> getBnplLive() {
        if (bnplLive == null) {
            bnplLive = new MutableLiveData<>();
        }
        return bnplLive;
    }

    public void onRemarksChanged(Editable editable) {
        remarks = StringUtils.isEmpty(editable.toString()) ? "" : editable.toString();
        getRemarkLive().postValue(!StringUtils.isEmpty(editable.toString()) ? editable.toString() : "");
        getSubmitEnabledLive().postValue(isFormValid());
    }

    /**
     * position must be a valid index into relationshipOptions, or get throws
     * IndexOutOfBoundsException.
     */
    public void onRelationshipSelected(int position) {
        relationship = relationshipOptions.get(position);
        getSubmitEnabledLive().postValue(isFormValid());
    }

    @Override
    public void showLoading() {
        getLoadingLive().postValue(true);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        // Injection sets repository and flow, so it has to come before dispatch, which reads
        // repository.
        AppStores.stpCardFlowComponent.injectDetails(this);
        repository.dispatch(result, this);
    }

    public MutableLiveData<String> getDocumentNameLive() {
        if (documentNameLive == null) {
            documentNameLive = new MutableLiveData<>();
        }
        return documentNameLive;
    }

    @Override
    public void onError2(Exception e) {
        // A FileSizeExceededException is shown through errorLive instead of the base error
        // handling.
        if (e instanceof FileSizeExceededException) {
            getErrorLive().postValue(true);
        } else {
            super.onError2(e);
        }
    }

    @Override
    public void onDocumentsLoaded(List<String> documentList, String docName, String displayingDocumentsMsg) {
        getDependentsYesLive().postValue(false);
        if (documentList != null && documentList.size() > 0) {
            getDocumentsLive().postValue(documentList);
        }

        // BNPL mode sets hasDependents to false, and isFormValid then skips the remarks check.
        if (displayingDocumentsMsg.equalsIgnoreCase("BNPL_CARD")){
            isBnpl = true;
            hasDependents = false;
            getBnplLive().postValue(true);
        }
    }

    /**
     * Non-BNPL needs a non-empty relationship, valid remarks, and either residency or at least one
     * document. BNPL drops only the remarks part. Example: a non-resident with a relationship and
     * no dependents gives false with 0 documents and true once one is added.
     */
    public final boolean isFormValid() {

        if (isBnpl){
            if (StringUtils.isNotEmpty(relationship)
                    && (isResident || documents.size() > 0)) {
                return true;
            }
        } else {
            boolean dependents = isRemarksValid();

            if (StringUtils.isNotEmpty(this.relationship)
                    && dependents && (isResident || documents.size() > 0)) {
                return true;
            }
        }

        return false;
    }

    /**
     * errorLive is cleared first and submit state is re-posted last on both branches. Reset
     * replaces the list object instead of clearing it, so any list already passed to flow keeps
     * its contents. singleDocumentLive is true for both 0 and 1 documents.
     */
    public final void updateDocumentState(boolean shouldReset) {
        getErrorLive().postValue(false);
        if (shouldReset) {
            documents = new ArrayList<>();
            getProgressLive().postValue(true);
            getUploadEnabledLive().postValue(false);
        } else {
            getUploadEnabledLive().postValue(true);
            getNoDocumentsLive().postValue(documents.size() <= 0);
            getHasDocumentsLive().postValue(documents.size() > 0);
            getShowRemoveLive().postValue(documents.size() > 0);
            getSingleDocumentLive().postValue(documents.size() <= 1);
        }
        getSubmitEnabledLive().postValue(isFormValid());
    }

    /**
     * An empty list always passes. Otherwise the scores are summed and divided by 1024 twice with
     * integer division. For example, a total of 4,194,303 gives 4095, then 3, and passes, while
     * 4,194,304 gives 4 and fails.
     */
    public final boolean isWithinSizeLimit(){
        long totalSize = 0;
        if (!documents.isEmpty()){
            for (KycDocument document : documents) {
                // truncated to whole units after each document
                totalSize += document.getScore();
            }
            long sizeInKb = totalSize / 1024;
            long sizeInMb = sizeInKb / 1024;
            return sizeInMb <= 3;
        }
        return true;
    }

    public MutableLiveData<Boolean> getHasDocumentsLive() {
        if (hasDocumentsLive == null) {
            hasDocumentsLive = new MutableLiveData<>();
        }
        return hasDocumentsLive;
    }

    public MutableLiveData<String> getSuccessMessageLive() {
        if (successMessageLive == null) {
            successMessageLive = new MutableLiveData<>();
        }
        return successMessageLive;
    }

    /** Clears the remarks entered, so the step can be filled in again. */
    @Override
    public void clearInput() {
        remarks = "";
        getRemarkLive().postValue(remarks);
    }
}
