/*
 * Collects KYC documents chosen by the user, turns each one into a single-line Base64 string
 * inside a KycDocument, and republishes the screen state derived from the list after every change.
 * The add methods and removeDocument change the shared documents list and then call refreshState,
 * which recomputes the empty, has-documents, single-document and continue flags; setConfirmed
 * feeds the same continue rule. submit passes the list to the injected flow only when
 * isWithinSizeLimit passes. onFirstResult injects the flow and repository fields before it
 * dispatches.
 */
package com.selmelor.dralerel.ui.kyc.uploaddocuments;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import app.util2.DataUtils;

import com.selmelor.dralerel.contract.flow.DocumentUpload;
import com.selmelor.dralerel.uc.FileSizeExceededException;
import com.selmelor.dralerel.ui.stp.ocrfailure.STPUploadDocumentActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds the documents picked for KYC upload and exposes screen state through lazily created MutableLiveData
 * holders, which are read through their getters.
 */
public class UploadDocumentViewModel extends BaseViewModel implements DocumentUpload.DocumentSubmitListener {

    /**
     * Shared, ordered list that every add, remove, limit check and state flag reads; it is final,
     * so it is only ever mutated, never replaced.
     */
    public final List<KycDocument> documents;

    public MutableLiveData<Boolean> continueEnabled;

    /**
     * Set by setConfirmed; together with a non-empty list it is the second condition for enabling
     * continue.
     */
    public boolean confirmed;

    public MutableLiveData<String> message;

    public MutableLiveData<Boolean> singleDocument;

    public MutableLiveData<Boolean> emptyState;

    public MutableLiveData<Boolean> hasDocuments;

    public MutableLiveData<Integer> documentType;

    public MutableLiveData<List<String>> documentTypes;

    public MutableLiveData<Boolean> showError;

    /**
     * Last value stored by readFileSize after two integer divisions by 1024; readFileSizeAsync
     * hands this value to its callback.
     */
    public long fileSize = 0;


    /**
     * Posted after each add as name plus extension; a PDF gets its generated name followed by
     * .pdf.
     */
    public MutableLiveData<String> uploadedFileName;

    /**
     * Receives the document list in submit and gets this view model as its listener in
     * cancelPending; UploadDocumentViewModel_MembersInjector assigns it.
     */
    @Inject
    public DocumentUpload.DocumentUploadView flow;


    public  UploadDocumentViewModel(@NonNull Application application) {
        super(application);

        // The string-array resource is copied into a mutable ArrayList before it is posted, so the
        // posted list is not the fixed-size Arrays.asList view.
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(getAppContext().getResources().getStringArray(R.array.document_types)));
        this.documents = new ArrayList<KycDocument>();
        getDocumentTypes().postValue(list);
    }


    private boolean canContinue() {
        // For example, two documents with confirmed false give false; one document with confirmed
        // true gives true.
        return this.documents.size() > 0 && confirmed;
    }

    @Override
    public void onFirstResult(Object o, Intent intent) {
        // Injection must come first because the injector assigns repository, which the next line
        // uses, and also flow.
        AppStores.uploadComponent.inject(this);
        repository.dispatch(o, this);
    }

    public void readFileSize(Uri selectedFile, String[] projection) {
        // The cursor only gates the read, since the size comes from DataUtils; when the resolver
        // returns no cursor, fileSize keeps its previous value. Integer division truncates:
        // 1,500,000 becomes 1464 and then 1.
        Cursor cursor = getAppContext().getContentResolver().query(selectedFile, projection, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            // Size is kept in whole megabytes.
            fileSize = DataUtils.getFileSize(selectedFile, getAppContext()) / 1024 / 1024;
            cursor.close();
        }
    }

    @Override
    public void cancelPending() {
        // Registers this view model as the flow's listener, so the flow's listener callbacks, such
        // as onDocumentSubmitted, reach it.
        flow.setListener(this);
    }


    public void submit() {
        // Over the limit, the list is kept and only the error flag is raised; at or under it,
        // including an empty list, the documents go to the flow unchanged.
        if (this.isWithinSizeLimit()) {

            List<String> base64Array = new ArrayList<String>();


            for (KycDocument image : this.documents) {
                base64Array.add((image.getValue()));
            }



            this.flow.showDocuments(this.documents);
        } else {
            this.getShowError().postValue(true);
        }
    }

    public final void refreshState() {
        // The error flag is cleared first, so any change to the list hides an earlier size error
        // until the next failed submit. Because postValue hands values to the main thread, several
        // quick calls may leave observers seeing only the last value.
        this.getShowError().postValue(false);
        this.getEmptyState().postValue((this.documents.size() <= 0));
        this.getHasDocuments().postValue((documents.size() > 0));
        this.getSingleDocument().postValue((this.documents.size() == 1));
        this.getContinueEnabled().postValue(this.canContinue());
    }

    public MutableLiveData<Integer> getDocumentType() {
        // Created on first access; the same pattern holds for every MutableLiveData getter below.
        if (this.documentType == null) {
            this.documentType = new MutableLiveData<Integer>();
        }

        return this.documentType;
    }



    // The summed size of all documents may not exceed 3.
    public final boolean isWithinSizeLimit() {
        boolean withinLimit = true;
        long overall = 0;

        // An empty list passes without looping. For example, scores 1 and 2 total 3 and pass,
        // while scores 2 and 2 total 4 and fail, because only a total above 3 fails.
        if (documents.isEmpty()) {
            return withinLimit;
        }

        for (KycDocument document : documents) {
            overall += document.getScore();
        }

        if (overall > 3) {
            withinLimit = false;
        }

        return withinLimit;
    }


    public void readFileSizeAsync(Uri selectedPath, String[] projection, STPUploadDocumentActivity.ResultCallback<Long> callback) {
        // The read is posted to the main looper, so it runs on the main thread after the current
        // message, and the callback then receives the fileSize value just stored.
        new Handler(Looper.getMainLooper()).post(() -> {
            readFileSize(selectedPath, projection);
            callback.onResult(fileSize);
        });

    }

    public MutableLiveData<Boolean> getContinueEnabled() {
        if (this.continueEnabled == null) {
            this.continueEnabled = new MutableLiveData<>();
        }

        return this.continueEnabled;
    }

    public MutableLiveData<String> getMessage() {
        if (this.message == null) {
            this.message = new MutableLiveData<>();
        }

        return this.message;
    }

    public MutableLiveData<Boolean> getSingleDocument() {
        if (this.singleDocument == null) {
            this.singleDocument = new MutableLiveData<>();
        }

        return this.singleDocument;
    }

    public MutableLiveData<Boolean> getEmptyState() {
        if (this.emptyState == null) {
            this.emptyState = new MutableLiveData<>();
        }

        return this.emptyState;
    }

    @Override
    public void onError2(Exception e) {
        // A FileSizeExceededException shows the same inline error as a failed submit; every other
        // exception, including an IOException from addPdfDocument, goes to the base handling.
        if (e instanceof FileSizeExceededException) {
            this.getShowError().postValue(true);
        } else {
            super.onError2(e);
        }

    }

    @Override
    public void onDocumentSubmitted(DocumentUpload.DocumentType documentType, String assetName) {
        // Emirates ID maps to 0 and passport to 1; any other type posts nothing and leaves the
        // previous value in place.
        if (documentType == DocumentUpload.DocumentType.EMIRATES_ID) {
            getDocumentType().postValue(0);
        } else if (documentType == DocumentUpload.DocumentType.PASSPORT) {
            getDocumentType().postValue(1);
        }
    }

    public MutableLiveData<String> getUploadedFileName() {
        if (uploadedFileName == null) {
            uploadedFileName = new MutableLiveData<>();
        }

        return uploadedFileName;
    }

    public void removeDocument(String documentName) {
        // Documents are matched on label, a dot and the issue date, so label front and issue date
        // d give front.d. Only the first match is removed; with no match the list stays the same
        // but state is still refreshed.
        int documentIndex = -1;

        for (int i = 0; i < this.documents.size(); i++) {
            String name = this.documents.get(i).getLabel() + "." + this.documents.get(i).getIssueDate();

            if (name.equals(documentName)) {
                documentIndex = i;
                break;
            }
        }

        if (documentIndex > -1) {
            this.documents.remove(documentIndex);
        }

        this.refreshState();
    }

    public MutableLiveData<Boolean> getShowError() {
        if (this.showError == null) {
            this.showError = new MutableLiveData<>();
        }

        return this.showError;
    }

    public MutableLiveData<Boolean> getHasDocuments() {
        if (hasDocuments == null) {
            hasDocuments = new MutableLiveData<>();
        }

        return hasDocuments;
    }

    public void addPdfDocument(Uri image) {
        String imageName = "";
        long fileSize = 0;

        // Name and size stay empty and 0 when the URI or context is null, the query returns no
        // cursor, or either column is missing. The display name itself is never used; a name made
        // of file plus the current time in milliseconds is built instead.
        if (image != null && this.getAppContext() != null) {
            Cursor returnCursor = this.getAppContext().getContentResolver().query(image, null, null, null, null);

            if (returnCursor != null) {
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                returnCursor.moveToFirst();

                if (nameIndex >= 0 && sizeIndex >= 0) {
                    imageName = ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("file")
                            .append(System.currentTimeMillis())
                            .toString();
                    // The local fileSize shadows the field; OpenableColumns.SIZE is in bytes,
                    // unlike the field's value from readFileSize.
                    fileSize = returnCursor.getLong(sizeIndex);
                }
                returnCursor.close();
            }
        }

        String stringBase64 = "";


        // The whole file is copied into memory in 8 KB chunks before encoding, so memory use grows
        // with file size; on IOException the error goes to onError2 and no document is added.
        try (InputStream inputStream = this.getAppContext().getContentResolver().openInputStream(image)) {

            int buffersize = 8192;
            byte[] buffer = new byte[buffersize];


            ByteArrayOutputStream baos = new ByteArrayOutputStream();


            int bytesRead = 0;


            while ((bytesRead = inputStream.read(buffer)) != -1) {

                baos.write(buffer, 0, bytesRead);
            }

            byte[] dataBytes = baos.toByteArray();

            stringBase64 = Base64.encodeToString(dataBytes, Base64.DEFAULT);
        } catch (IOException e) {
            onError2(e);
            return;
        }

        // Base64.DEFAULT breaks its output into lines with newline characters; removing them and
        // trimming leaves one unbroken Base64 string.
        String replaceOutput = "" + stringBase64.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "").replaceAll("\n", "").trim();

        // This constructor takes no issue date, unlike the image path, and the type is fixed to
        // PDF.
        KycDocument document = new KycDocument(imageName, replaceOutput, fileSize, "PDF");

        this.documents.add(document);
        this.refreshState();
        this.getUploadedFileName().postValue(imageName + ".pdf");
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
        // Only the continue flag is reposted, because the other list-derived flags do not depend
        // on confirmation.
        this.getContinueEnabled().postValue(this.canContinue());
    }

    public MutableLiveData<List<String>> getDocumentTypes() {
        if (documentTypes == null) {
            documentTypes = new MutableLiveData<>();
        }

        return documentTypes;
    }

    public void addImageDocument(String name, Bitmap bitmap, String extension, String issueDate, long size) {
        // Unlike addPdfDocument, the name, size, extension and issue date all come from the
        // caller, not from the content resolver.
        String stringBase64 = DataUtils.bitmapToBase64(bitmap);

        String replaceOutput = "" + stringBase64.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "").replaceAll("\n", "").trim();

        KycDocument document = new KycDocument(name, replaceOutput, size, extension, issueDate);

        this.documents.add(document);
        this.refreshState();
        this.getUploadedFileName().postValue(name + "." + extension);
    }

    @Override
    public void showLoading() {
        // The flow's loading callbacks map onto the base view model's start and stop hooks, and
        // showError maps onto onError2, so a size exception reported by the flow also shows the
        // inline error.
        onStart2();
    }

    @Override
    public void hideLoading() {
        onStop2();
    }

    @Override
    public void showError(Exception e) {
        onError2(e);
    }
}
