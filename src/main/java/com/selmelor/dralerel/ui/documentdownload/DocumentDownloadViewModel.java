/*
 * Loads the list of downloadable document types and, for a chosen type, that type's documents, and
 * publishes each outcome through LiveData for the screen to observe. loadDocumentTypes fills the
 * shared documentTypes list from the "data" array of a GetAvailableDocumentsRequest response,
 * picking nameEN or nameAr by the app language. downloadDocument then takes a position in that
 * same list, requests that type's documents and keeps only PDF entries. Both requests raise the
 * base loading event while running and clear it in each of their callbacks. Type-loading failures
 * go to the base error event, while download outcomes go to errorMessageData, emptyData or
 * documentsData.
 */
package com.selmelor.dralerel.ui.documentdownload;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.GetAvailableDocumentsRequest;
import com.selmelor.dralerel.mfp.GetDocumentRequest;
import com.selmelor.dralerel.model.BeneficiaryGroup;
import com.selmelor.dralerel.model.FourStringRecord;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.banking.ResponseListener;
import com.bridenix.ui.base.BaseViewModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import app.flow2.LocaleUtils;
import app.json.JsonFields;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentDownloadViewModel extends BaseViewModel {

    public MutableLiveData<List<BeneficiaryGroup>> documentTypesData;
    public MutableLiveData<List<FourStringRecord>> documentsData;
    public MutableLiveData<String> errorMessageData;
    public MutableLiveData<Boolean> emptyData;

    /**
     * Filled by loadDocumentTypes and read by position in downloadDocument, so a download index
     * only has meaning against the latest load; this same list instance is what gets posted to
     * documentTypesData.
     */
    public List<BeneficiaryGroup> documentTypes = new ArrayList<>();

    public DocumentDownloadViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        // The result and intent are ignored; the first result only triggers the initial type load.
        loadDocumentTypes();
    }

    public final void loadDocumentTypes() {
        getLoadingEvent().postValue(true);
        new GetAvailableDocumentsRequest(new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {


                // Cleared before parsing so that a reload replaces the earlier entries instead of
                // appending to them.
                documentTypes.clear();

                String language = LocaleUtils.getLanguage(getAppContext());

                try {

                    // A missing "data" field falls back to an empty JsonArray, so the loop runs
                    // zero times and nothing is posted.
                    JsonArray contacts = JsonParser.parseString(JsonFields.getValue(response, "data", new JsonArray()).toString()).getAsJsonArray();
                    for (int i = 0; i < contacts.size(); i++) {
                        JsonElement contact = contacts.get(i).getAsJsonObject();

                        // Each element is turned back into an org.json object so
                        // JsonFields.getValue can read it with defaults; a missing field becomes
                        // an empty string.
                        JSONObject jsonObject = new JSONObject(contact.toString());

                        String label = JsonFields.getValue(jsonObject, "id", "");
                        String kind = JsonFields.getValue(jsonObject, "code", "");

                        String title;
                        // Only the exact language "en" selects nameEN; any other value, including
                        // null, selects nameAr.
                        if ("en".equals(language)) {
                            title = JsonFields.getValue(jsonObject, "nameEN", "");
                        } else {
                            title = JsonFields.getValue(jsonObject, "nameAr", "");
                        }

                        // The id becomes the group's label, later sent with GetDocumentRequest,
                        // and code becomes its kind, later copied into each downloaded record.
                        documentTypes.add(new BeneficiaryGroup(label, kind, title));
                    }

                    // With no entries nothing is posted, and no empty or error signal is raised
                    // either.
                    if (documentTypes.size() > 0) {
                        getDocumentTypesData().postValue(documentTypes);
                    }

                } catch (JSONException e) {
                    getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.unable_to_load_documents)));
                } finally {
                    getLoadingEvent().postValue(false);
                }
            }

            @Override
            public void onError(Exception e) {
                getLoadingEvent().postValue(false);
                getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.unable_to_load_documents)));
            }
        }).execute();
    }

    /**
     * index must be a valid position in documentTypes, or List.get throws
     * IndexOutOfBoundsException.
     */
    public void downloadDocument(int index) {
        getLoadingEvent().postValue(true);
        final BeneficiaryGroup group = documentTypes.get(index);
        new GetDocumentRequest(group.getLabel(), new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {

                    JsonArray requestedDocuments = JsonParser.parseString(JsonFields.getValue(response, "data", new JsonArray()).toString()).getAsJsonArray();
                    // The group's item list is reused across downloads, so it is emptied first to
                    // keep a repeated download of the same type from duplicating entries.
                    group.getItems().clear();
                    for (int i = 0; i < requestedDocuments.size(); i++) {
                        JsonElement requestedDocument = requestedDocuments.get(i).getAsJsonObject();

                        JSONObject jsonObject = new JSONObject(requestedDocument.toString());
                        // getJSONObject throws JSONException when requestedDocument is absent or
                        // not an object, which sends the whole response to the error branch.
                        JSONObject jsonObjectRequestedDocument = jsonObject.getJSONObject("requestedDocument");

                        String content = JsonFields.getValue(jsonObjectRequestedDocument, "content", "");
                        String documentName = JsonFields.getValue(jsonObjectRequestedDocument, "fileName", "");
                        String documentType = JsonFields.getValue(jsonObjectRequestedDocument, "fileType", "");

                        // The file type is compared without case, so "PDF" and "pdf" are kept and
                        // any other type is skipped; the group's kind is carried as the fourth
                        // value.
                        if (documentType.equalsIgnoreCase("pdf")) {
                            group.getItems().add(new FourStringRecord(documentName, documentType, content, group.getKind()));
                        }
                    }

                    // A non-empty list goes to documentsData; a response with no PDF entries,
                    // including an empty data array, raises emptyData instead.
                    if (group.getItems().size() > 0) {
                        getDocumentsData().postValue(group.getItems());
                    } else {
                        getEmptyData().postValue(true);
                    }

                } catch (JSONException | IllegalArgumentException e) {
                    // Download failures use the plain-string errorMessageData rather than the base
                    // error event used by loadDocumentTypes.
                    getErrorMessageData().postValue(getAppContext().getString(R.string.document_download_error));
                } finally {
                    getLoadingEvent().postValue(false);
                }
            }

            @Override
            public void onError(Exception e) {
                getLoadingEvent().postValue(false);
                getErrorMessageData().postValue(getAppContext().getString(R.string.document_download_error));
            }
        }).execute();
    }

    /**
     * Created on first call so every caller and both request callbacks share one LiveData
     * instance; the other getters below follow the same pattern.
     */
    public MutableLiveData<List<BeneficiaryGroup>> getDocumentTypesData() {
        if (documentTypesData == null) {
            documentTypesData = new MutableLiveData<>();
        }
        return documentTypesData;
    }

    public MutableLiveData<List<FourStringRecord>> getDocumentsData() {
        if (documentsData == null) {
            documentsData = new MutableLiveData<>();
        }
        return documentsData;
    }

    public MutableLiveData<String> getErrorMessageData() {
        if (errorMessageData == null) {
            errorMessageData = new MutableLiveData<>();
        }
        return errorMessageData;
    }

    public MutableLiveData<Boolean> getEmptyData() {
        if (emptyData == null) {
            emptyData = new MutableLiveData<>();
        }
        return emptyData;
    }
}
