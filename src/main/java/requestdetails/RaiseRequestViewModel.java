/*
 * Backs a form for raising a request, in which the user picks a request group, then an item, then
 * a sub-item if that item has any, and adds a description and attachments. Customer name, email
 * and phone come from the injected profile once the groups arrive in onItemsLoaded, after
 * onFirstResult has injected fields and dispatched. Each select method replaces the lists below
 * the chosen level and clears the lower selections. refreshState and isFormComplete turn the
 * shared selection and attachment state into lazily created LiveData values for the screen. submit
 * hands the collected values to the injected flow presenter.
 */
package requestdetails;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.CategoryGroup;
import com.selmelor.dralerel.model.CategoryItem;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import app.dralerel.callbacks.ContractViews;
import lib.ibm.model.Applicant;
import records.LabelValue;
import app.di3.AppStores;
import app.core2.PhoneNumberFormatter;

public class RaiseRequestViewModel extends BaseViewModel implements ContractViews.ListCallback {
    /**
     * Source of the customer fields; onItemsLoaded reads first name, last name, email and phone
     * from it.
     */
    @Inject
    public Applicant profile;
    /**
     * cancelPending re-attaches this view model to it, and submit sends the finished form through
     * it.
     */
    @Inject
    public ContractViews.PlanPresenter flow;

    /**
     * Like every LiveData field here, these stay null until their getter first creates them, so
     * read them through the getters.
     */
    public MutableLiveData<String> customerNameLiveData;
    public MutableLiveData<String> customerNumberLiveData;
    public MutableLiveData<String> customerPhoneLiveData;

    public RaiseRequestViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Replaced by the groups from onItemsLoaded; selectRequest(pos) indexes it with the same
     * positions as the labels posted to requestNamesLiveData.
     */
    public List<CategoryGroup> requests = new ArrayList<>();
    /**
     * Children of selectedRequest, set by selectRequest; positions match the labels in
     * itemNamesLiveData.
     */
    public List<CategoryItem> items = new ArrayList<>();
    /**
     * Children of selectedItem, set by selectItem; when it is non-empty, isFormComplete requires
     * selectedSubItem.
     */
    public List<CategoryItem> subItems = new ArrayList<>();

    // Selection
    public CategoryGroup selectedRequest;
    public CategoryItem selectedItem;
    public CategoryItem selectedSubItem;

    public String description;

    /**
     * Each entry holds a file label, its Base64 content and an extension; removeAttachment finds
     * entries by label, a dot and getUnit().
     */
    public List<LabelValue> attachments = new ArrayList<>();

    public String customerName;
    public String customerNumber;
    public String customerPhone;

    public MutableLiveData<List<String>> requestNamesLiveData;
    public MutableLiveData<List<String>> itemNamesLiveData;
    public MutableLiveData<List<String>> subItemLabels;

    /**
     * Written by refreshState from the selected request and the attachment count.
     */
    public MutableLiveData<String> attachmentTitle;
    public MutableLiveData<String> attachmentNote;
    public MutableLiveData<Boolean> noAttachments;
    public MutableLiveData<Boolean> hasAttachments;
    public MutableLiveData<Boolean> requestSelected;
    public MutableLiveData<Boolean> canAddAttachment;
    public MutableLiveData<Boolean> attachmentSectionVisible;
    public MutableLiveData<Boolean> attachmentRequiredState;
    public MutableLiveData<Boolean> formInvalid;
    public MutableLiveData<Boolean> hasSubItems;
    public MutableLiveData<Boolean> formValid;
    public MutableLiveData<String> attachmentAddedEvent;
    /**
     * Copied from selectedRequest.hasDescription() on each refreshState; it decides which
     * attachment title is shown.
     */
    public boolean attachmentRequired;


    /**
     * The form component injects repository and the stores before the dispatch.
     */
    @Override
    public void onFirstResult(Object parent, Intent result) {
        // Injection runs first so that profile, flow and repository are set before dispatch and
        // any callback it leads to.
        AppStores.formComponent2.inject(this);
        repository.dispatch(parent, this);
    }

    public MutableLiveData<Boolean> getAttachmentSectionVisible() {
        // Lazy creation: the first caller creates the LiveData and later calls return the same
        // instance.
        if (attachmentSectionVisible == null) {
            attachmentSectionVisible = new MutableLiveData<>();
        }
        return attachmentSectionVisible;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // After the base class cancels pending work, the view model is attached to the flow
        // presenter again.
        flow.attachView(this);
    }

    /**
     * The form is complete only with all four text fields non-empty, a request and an item chosen,
     * a sub-item chosen when the item has sub-items, and at least one attachment when the
     * request's hasDescription() is true. For example, with no sub-items and hasDescription()
     * false, no sub-item or attachment is needed. The null check on selectedRequest comes before
     * hasDescription(), so short-circuiting avoids calling it on null.
     */
    public final boolean isFormComplete() {
        return StringUtils.isNotEmpty(customerName) &&
                StringUtils.isNotEmpty(customerNumber) &&
                StringUtils.isNotEmpty(customerPhone) &&
                StringUtils.isNotEmpty(description) &&
                selectedRequest != null &&
                selectedItem != null &&
                (subItems.size() <= 0 || selectedSubItem != null) &&
                (!selectedRequest.hasDescription() || attachments.size() > 0);
    }

    public final boolean canSubmit() {
        return true;
    }

    public void removeAttachment(String attachment) {
        // -1 means no match; only the first matching entry is removed, so with duplicates one copy
        // remains.
        int index = -1;
        for (int i = 0; i < attachments.size(); i++) {
            // For example, label "report" and unit "pdf" match the argument "report.pdf".
            if ((attachments.get(i).getLabel()+"."+attachments.get(i).getUnit()).equals(attachment)){
                index = i;
                break;
            }
        }
        if (index > -1) {
            attachments.remove(index);
        }
        // Runs even when nothing was removed, so the attachment flags are posted again either way.
        refreshState();
    }

    @Override
    public void onItemsLoaded(List<CategoryGroup> groups) {
        // Name is first and last name joined by one space; the phone gets a leading "+" after
        // masking.
        customerName = profile.getFirstName() + " " + profile.getLastName();
        customerNumber = profile.getEmail();
        customerPhone = "+" + PhoneNumberFormatter.formatMasked(profile.getPhone());

        // postValue hands each value to the main thread, so this works whatever thread delivers
        // the callback.
        getCustomerNameLiveData().postValue(customerName);
        getCustomerNumberLiveData().postValue(customerNumber);
        getCustomerPhoneLiveData().postValue(customerPhone);

        requests = groups;

        List<String> labels = new ArrayList<>();

        for (CategoryGroup requestGroup : groups) {
            // Labels are added in group order, so a position chosen from this list indexes
            // requests directly.
            labels.add(requestGroup.getCode());
        }
        getRequestNamesLiveData().postValue(labels);
    }

    public MutableLiveData<Boolean> getHasAttachments() {
        if (hasAttachments == null) {
            hasAttachments = new MutableLiveData<>();
        }
        return hasAttachments;
    }

    /**
     * When data or the context is null, fileName stays empty. The content is still read below, and
     * an attachment is added only when it could be read.
     */
    public void onAttachmentPicked(Uri data) {
        // Stays empty unless the query returns both a display name and a size column.
        String fileName = "";

        if (data != null && getAppContext() != null) {
            Cursor cursor = getAppContext().getContentResolver().query(data, null, null, null, null);
            if (cursor != null) {
                int fileNameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int fileSizeColumn = cursor.getColumnIndex(OpenableColumns.SIZE);
                // Only the first row is read.
                cursor.moveToFirst();
                if(fileNameColumn >= 0 && fileSizeColumn >= 0){
                    fileName = cursor.getString(fileNameColumn);
                    try{
                        // Cuts the name at its last ".pdf": "report.pdf" becomes "report" and
                        // "a.pdf.pdf" becomes "a.pdf". Without ".pdf", lastIndexOf gives -1 and
                        // substring(0, -1) throws, which the catch below absorbs.
                        fileName = fileName.substring(0,fileName.lastIndexOf(".pdf"));
                    }catch (Exception ignored){
                        // no ".pdf" suffix: keep the name as it is
                    }
                    cursor.getLong(fileSizeColumn);
                }
                cursor.close();
            }
        }

        String base64Str = "";
        // A null data or context makes this throw NullPointerException, which is caught below, so
        // nothing is attached.
        try (InputStream inputStream = getAppContext().getContentResolver().openInputStream(data)) {

            // The stream is copied in 8192-byte chunks until read returns -1, then the bytes are
            // encoded in one go.
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }

            byte[] bytes = output.toByteArray();
            base64Str = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (IOException | NullPointerException e) {
            e.getMessage();
            // An unreadable document is not attached.
            return;
        }
        // The first pattern deletes literal text of a quoted escaped line break followed by , "".
        // The second deletes the real newlines that Base64.DEFAULT puts into its output, and trim
        // drops any left at the ends.
        base64Str = base64Str.replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "");
        base64Str = base64Str.replaceAll("\n", "");
        base64Str = base64Str.trim();

        // The label is the name without ".pdf" and the extension is always "pdf", so
        // removeAttachment can match it with the name posted below.
        attachments.add(new LabelValue(fileName, base64Str, "pdf"));
        refreshState();
        // The event carries the name with ".pdf" appended again, the same string removeAttachment
        // expects.
        getAttachmentAddedEvent().postValue(fileName + ".pdf");
    }

    public MutableLiveData<Boolean> getRequestSelected() {
        if (requestSelected == null) {
            requestSelected = new MutableLiveData<>();
        }
        return requestSelected;
    }

    public MutableLiveData<String> getCustomerNumberLiveData() {
        if (customerNumberLiveData == null) {
            customerNumberLiveData = new MutableLiveData<>();
        }
        return customerNumberLiveData;
    }

    public void selectRequest(int pos) {
        // pos must be a valid index into requests, otherwise get throws.
        selectedRequest = requests.get(pos);

        // Lower selections are cleared so no item or sub-item of a different group survives.
        selectedItem = null;
        selectedSubItem = null;

        List<String> labels = new ArrayList<>();
        items = new ArrayList<>();

        // The list made on the line above is dropped; items now refers to the group's own children
        // list.
        items = selectedRequest.getChildren();
        for (CategoryItem itemGroup : items) {
            labels.add(itemGroup.getCode());
        }
        getItemNamesLiveData().postValue(labels);

        // An empty label list and hasSubItems false clear the sub-item picker until an item is
        // chosen.
        List<String> subItemDummyLabels = new ArrayList<>();
        getSubItemLabels().postValue(subItemDummyLabels);
        getHasSubItems().postValue(false);

        // Attachments are dropped on each request change, so the count that refreshState and
        // isFormComplete check starts at zero.
        attachments = new ArrayList<>();
        getRequestSelected().postValue(true);
        refreshState();
        // With selectedItem just cleared, this posts false.
        getFormValid().postValue(isFormComplete());
    }


    public MutableLiveData<String> getCustomerNameLiveData() {
        if (customerNameLiveData == null) {
            customerNameLiveData = new MutableLiveData<>();
        }
        return customerNameLiveData;
    }

    public void setDescription(String value) {
        description = value;
        // LiveData.setValue must run on the main thread, so this method must be called there.
        getFormValid().setValue(isFormComplete());
    }

    public MutableLiveData<String> getCustomerPhoneLiveData() {
        if (customerPhoneLiveData == null) {
            customerPhoneLiveData = new MutableLiveData<>();
        }
        return customerPhoneLiveData;
    }

    public MutableLiveData<List<String>> getRequestNamesLiveData() {
        if (requestNamesLiveData == null) {
            requestNamesLiveData = new MutableLiveData<>();
        }
        return requestNamesLiveData;
    }

    public MutableLiveData<String> getAttachmentAddedEvent() {
        if (attachmentAddedEvent == null) {
            attachmentAddedEvent = new MutableLiveData<>();
        }
        return attachmentAddedEvent;
    }

    public MutableLiveData<List<String>> getItemNamesLiveData() {
        if (itemNamesLiveData == null) {
            itemNamesLiveData = new MutableLiveData<>();
        }
        return itemNamesLiveData;
    }

    public MutableLiveData<Boolean> getFormInvalid() {
        if (formInvalid == null) {
            formInvalid = new MutableLiveData<>();
        }
        return formInvalid;
    }

    public void addAttachment(String filename, String imageBase64, String extension) {
        // Same cleaning as onAttachmentPicked; imageBase64 must not be null, since replaceAll is
        // called on it.
        attachments.add(new LabelValue(filename, imageBase64
                .replaceAll("\"(?:\\\\r\\\\n|\\\\n\\\\r|\\\\n|\\\\r)\", \"\"", "")
                .replaceAll("\n", "")
                .trim(), extension));
        refreshState();

        // The event string is filename, a dot and extension, the form that removeAttachment
        // matches.
        getAttachmentAddedEvent().postValue(filename + "." + extension);
    }

    public MutableLiveData<List<String>> getSubItemLabels() {
        if (subItemLabels == null) {
            subItemLabels = new MutableLiveData<>();
        }
        return subItemLabels;
    }

    public void selectItem(int pos) {
        // pos must index items; the previous sub-item choice is cleared because subItems is
        // replaced below.
        selectedItem = items.get(pos);
        selectedSubItem = null;

        List<String> labels = new ArrayList<>();
        subItems = new ArrayList<>();

        subItems = selectedItem.getChildren();

        for (CategoryItem subItemsGroup : subItems) {
            labels.add(subItemsGroup.getCode());
        }

        getSubItemLabels().postValue(labels);
        // True when the chosen item has at least one child, which shows the sub-item picker.
        getHasSubItems().postValue(labels.size() > 0);

        // With no sub-items, this can already be true.
        getFormValid().postValue(isFormComplete());
    }

    public MutableLiveData<Boolean> getHasSubItems() {
        if (hasSubItems == null) {
            hasSubItems = new MutableLiveData<>();
        }
        return hasSubItems;
    }

    public void selectSubItem(int pos) {
        // pos must index the subItems list of the current item.
        selectedSubItem = subItems.get(pos);
        getFormValid().postValue(isFormComplete());
    }

    public void submit() {
        if (canSubmit()) {
            // selectedSubItem may be null here when the item has no sub-items.
            flow.submitPlan(customerName, customerNumber, customerPhone, selectedRequest, selectedItem, selectedSubItem, description, attachments);
        } else {
            getFormInvalid().postValue(true);
        }
    }

    public final void refreshState() {
        // The invalid flag is cleared on every state change, even before a request is chosen.
        getFormInvalid().postValue(false);
        // Without a selected request, none of the attachment state is posted.
        if (selectedRequest != null) {
            getAttachmentSectionVisible().postValue(true);
            attachmentRequired = selectedRequest.hasDescription();
            // Title text depends on attachmentRequired, giving a required or an optional wording.
            getAttachmentTitle().postValue(getAppContext().getString(attachmentRequired ? R.string.RR_attachments : R.string.RR_attachments_optional));
            // The note string resource is used as a format pattern with the request's description
            // as its argument.
            String note = String.format(getAppContext().getString(R.string.RR_attachment_note), selectedRequest.getDescription());
            getAttachmentNote().postValue(note);
            getAttachmentRequiredState().postValue(attachmentRequired);
            getNoAttachments().postValue(attachments.size() <= 0);
            getHasAttachments().postValue(attachments.size() > 0);
            // True while there are at most two attachments, so 0, 1 or 2 allow another and 3
            // blocks further additions.
            getCanAddAttachment().postValue(attachments.size() <= 2);
            // setValue here means refreshState, and each caller of it, must run on the main
            // thread.
            getFormValid().setValue(isFormComplete());
        }
    }


    public MutableLiveData<String> getAttachmentTitle() {
        if (attachmentTitle == null) {
            attachmentTitle = new MutableLiveData<>();
        }
        return attachmentTitle;
    }

    public MutableLiveData<String> getAttachmentNote() {
        if (attachmentNote == null) {
            attachmentNote = new MutableLiveData<>();
        }
        return attachmentNote;
    }

    public MutableLiveData<Boolean> getFormValid() {
        if (formValid == null) {
            formValid = new MutableLiveData<>();
        }
        return formValid;
    }

    public MutableLiveData<Boolean> getCanAddAttachment() {
        if (canAddAttachment == null) {
            canAddAttachment = new MutableLiveData<>();
        }
        return canAddAttachment;
    }

    public MutableLiveData<Boolean> getAttachmentRequiredState() {
        if (attachmentRequiredState == null) {
            attachmentRequiredState = new MutableLiveData<>();
        }
        return attachmentRequiredState;
    }

    public MutableLiveData<Boolean> getNoAttachments() {
        if (noAttachments == null) {
            noAttachments = new MutableLiveData<>();
        }
        return noAttachments;
    }

    /** The flow cancelled this step: the screen closes. */
    @Override
    public void cancel() {
        // Closes the screen.
        finishScreen();
    }

    /** Nothing is requested from this screen on its own, so there is nothing to repeat. */
    @Override
    public void retry() {
    }
}
