/*
 * Keeps the attachment list for the upload screen, stores each added file as a Base64 string, and
 * posts state flags after every change. addPdfAttachment and addImageAttachment append entries,
 * removeAttachment drops one by its shown name, and refreshState recomputes the flags from the
 * list. submitAttachments hands the list to the injected presenter when isWithinSizeLimit passes;
 * otherwise it raises the file-size flag, which onError2 also raises for
 * FileSizeExceededException. Each LiveData getter creates its object on first use, so those fields
 * stay null until a getter runs.
 */
package com.selmelor.dralerel.ui.stp.ocrfailure;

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

import com.selmelor.dralerel.uc.FileSizeExceededException;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;
import com.bridenix.ui.base.BaseViewModel;

import app.di3.AppStores;
import app.util2.DataUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contracts.DocumentContracts;

public class UploadDocumentViewModel extends BaseViewModel implements DocumentContracts.StpUploadDocumentView {
    @Inject
    public DocumentContracts.StpFlowNavigator presenter;
    public MutableLiveData<Boolean> hasAttachmentsLiveData;
    public MutableLiveData<Boolean> emptyLiveData;
    public MutableLiveData<String> attachmentNameLiveData;
    public MutableLiveData<Boolean> canAddMoreLiveData;
    public MutableLiveData<Boolean> attachmentsPresentLiveData;
    public MutableLiveData<Boolean> fileSizeExceededLiveData;
    /**
     * Whole megabytes of the last file measured by readFileSize, passed to the activity callback.
     */
    public long totalSizeMb = 0;
    /**
     * The shared list that every state check and refreshState read.
     */
    public final List<KycDocument> attachments = new ArrayList<>();

    public UploadDocumentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Runs on the main thread. It measures the file first, then passes the megabyte count to the
     * callback; if the query returns no cursor, the previous value of totalSizeMb is passed.
     */
    private void uploadAfterSizeCheck(Uri uri, String[] filePath, STPUploadDocumentActivity.ResultCallback callback) {
        readFileSize(uri, filePath);
        callback.onResult(totalSizeMb);
    }

    @Override
    public void onFirstResult(Object resultObject, Intent data) {
        AppStores.stpCardFlowComponent.register(this);
        repository.dispatch(resultObject, this);
    }

    public void postUploadFromUri(Uri uri, String[] filePath, STPUploadDocumentActivity.ResultCallback<Long> callback) {
        // Posting to the main looper delays the size read until the main thread's current work has
        // finished.
        new Handler(Looper.getMainLooper()).post(() -> uploadAfterSizeCheck(uri, filePath, callback));
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        presenter.setNavigator(this);
    }

    public MutableLiveData<Boolean> getHasAttachmentsLiveData() {
        if (hasAttachmentsLiveData == null)
            hasAttachmentsLiveData = new MutableLiveData<>();
        return hasAttachmentsLiveData;
    }

    public MutableLiveData<Boolean> getCanAddMoreLiveData() {
        if (canAddMoreLiveData == null)
            canAddMoreLiveData = new MutableLiveData<>();
        return canAddMoreLiveData;
    }

    public MutableLiveData<Boolean> getEmptyLiveData() {
        if (emptyLiveData == null)
            emptyLiveData = new MutableLiveData<>();
        return emptyLiveData;
    }

    public final boolean hasAttachments() {
        return attachments.size() > 0;
    }

    public void removeAttachment(String name) {
        int i;
        // Finds the first attachment whose getLabel(), a dot, and getIssueDate() together equal
        // the name.
        for (i = 0; i < attachments.size(); i++) {
            if ((attachments.get(i).getLabel()
                    + "." + attachments.get(i).getIssueDate()).equals(name)) {
                break;
            }
        }
        // With no match, i equals the list size, so nothing is removed, but the flags are still
        // refreshed.
        if (i < attachments.size()) attachments.remove(i);
        refreshState();
    }

    @Override
    public void onError2(Exception ex) {
        // A size-exceeded failure only raises the error flag. All other errors go to the base
        // handler.
        if (ex instanceof FileSizeExceededException)
            getFileSizeExceededLiveData().postValue(Boolean.TRUE);
        else
            super.onError2(ex);
    }

    public void addPdfAttachment(Uri uri) {
        String pdfTitle = "pdf" + System.currentTimeMillis();
        String encodedDoc;
        try (InputStream iStream = getAppContext().getContentResolver().openInputStream(uri)) {
            // Copies the stream into memory in 8 KiB chunks before encoding.
            byte[] inputData = new byte[8192];
            int len;
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            while ((len = iStream.read(inputData)) != -1) {
                os.write(inputData, 0, len);
            }
            encodedDoc = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.getMessage();
            // A read failure is reported and no attachment is added.
            encodedDoc = "";
            onError2(e);
            return;
        }
        encodedDoc = encodedDoc.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "");
        // Base64.DEFAULT inserts a newline every 76 characters. Removing them and trimming leaves
        // a single-line string.
        encodedDoc = encodedDoc.replaceAll("\n", "");
        encodedDoc = encodedDoc.trim();
        // PDFs are stored with size 0.
        attachments.add(new KycDocument(pdfTitle, encodedDoc, 0, "pdf", "PDF"));

        refreshState();
        // The posted name, pdf plus the timestamp plus .pdf, becomes the row label in the
        // activity.
        getAttachmentNameLiveData().postValue(pdfTitle + ".pdf");
    }

    public MutableLiveData<String> getAttachmentNameLiveData() {
        if (attachmentNameLiveData == null)
            attachmentNameLiveData = new MutableLiveData<>();
        return attachmentNameLiveData;
    }

    public void addImageAttachment(String name, Bitmap bitmap, String extension, String label, long size) {
        String encodedDoc = DataUtils.bitmapToBase64(bitmap);
        // Same clean-up as for PDFs, so the stored string has no line breaks.
        encodedDoc = encodedDoc.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "");
        encodedDoc = encodedDoc.replaceAll("\n", "");
        encodedDoc = encodedDoc.trim();
        KycDocument doc = new KycDocument(name, encodedDoc, size, extension, label);
        attachments.add(doc);

        refreshState();
        // The name, a dot and the extension form the row label that the activity shows and later
        // passes back to removeAttachment.
        getAttachmentNameLiveData().postValue(name + "." + extension);
    }

    public void submitAttachments() {
        // An empty list passes the check, so submitting with no attachments hands an empty list to
        // the presenter.
        if (isWithinSizeLimit()) {
            presenter.setDocuments(attachments);
        } else
            getFileSizeExceededLiveData().postValue(Boolean.TRUE);
    }

    public MutableLiveData<Boolean> getFileSizeExceededLiveData() {
        if (fileSizeExceededLiveData == null)
            fileSizeExceededLiveData = new MutableLiveData<>();
        return fileSizeExceededLiveData;
    }

    public MutableLiveData<Boolean> getAttachmentsPresentLiveData() {
        if (attachmentsPresentLiveData == null)
            attachmentsPresentLiveData = new MutableLiveData<>();
        return attachmentsPresentLiveData;
    }

    public final void refreshState() {
        // Every list change clears the size error first, then posts the other flags from the
        // current count.
        getFileSizeExceededLiveData().postValue(Boolean.FALSE);
        getEmptyLiveData().postValue(attachments.size() <= 0);
        getAttachmentsPresentLiveData().postValue(attachments.size() > 0);
        // Add-another stays visible while the list has 0 to 3 entries, so a fourth entry can be
        // added. From 4 entries on it is hidden.
        getCanAddMoreLiveData().postValue(attachments.size() <= 3);
        getHasAttachmentsLiveData().postValue(hasAttachments());
    }

    /**
     * Sums getScore() over every attachment and accepts a total of at most 3. Scores 1, 1 and 1
     * pass; scores 2 and 2 do not.
     */
    public final boolean isWithinSizeLimit() {
        if (attachments.isEmpty()) return true;
        long totalSize = 0;
        for (KycDocument attachment : attachments) {
            totalSize += attachment.getScore();
        }
        return totalSize <= 3;
    }

    public void readFileSize(Uri uri, String[] filePathColumn) {
        final Cursor cursor = getAppContext().getContentResolver()
                .query(uri, filePathColumn, null, null, null);
        // The query only needs to return a cursor; the size itself comes from
        // DataUtils.getFileSize. A null cursor leaves totalSizeMb unchanged.
        if (cursor != null) {
            cursor.moveToFirst();
            long sizeBytes = DataUtils.getFileSize(uri, getAppContext());
            // Integer division truncates to whole megabytes. For example, 2,500,000 bytes gives
            // 2441 and then 2, and any file under 1,048,576 bytes gives 0.
            totalSizeMb = sizeBytes / 1024 / 1024;
            cursor.close();
        }
    }
}
