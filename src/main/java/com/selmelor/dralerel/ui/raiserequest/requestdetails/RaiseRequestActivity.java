/*
 * Collects a service request. The view model publishes customer details, three levels of category
 * choices, attachment rules and form validity, and each LiveData is mirrored onto its view. Input
 * goes back the other way as dropdown positions, comment text, attachment removal and submit.
 * Attachments come from an ImagePickerSheet: camera and gallery images are re-encoded as JPEG and
 * Base64 in onActivityResult, while a PDF is handed over as a URI. Rows in the attachment list are
 * added only when the view model emits a file name on getAttachmentAddedEvent, and each row is
 * removed by its delete button.
 */
package com.selmelor.dralerel.ui.raiserequest.requestdetails;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import imagepicker.ImagePickerListener;
import imagepicker.ImagePickerSheet;
import requestdetails.RaiseRequestViewModel;
import adapters.CardSpinnerAdapter;
import app.constants.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class RaiseRequestActivity extends BaseActivity<RaiseRequestViewModel> implements ImagePickerListener {

    public ActionableTextInputLayout nameInput;
    public ActionableTextInputLayout emailInput;
    public ActionableTextInputLayout phoneInput;
    public DropDownLayout categoryDropDown;
    public DropDownLayout subCategoryDropDown;
    public DropDownLayout subCategory2DropDown;
    public ActionableTextInputLayout commentsInput;
    public View uploadDocumentsSection;
    public TextView attachmentsHeader;
    public TextView attachmentsNote;
    public TextView attachmentsError;
    public View attachmentsSection;
    public View addAnotherButton, uploadDocumentButton;
    public LinearLayout attachmentsContainer;
    public Button submitButton;

    /**
     * These request codes tell results apart in onActivityResult; 200 is used only for the camera
     * permission request.
     */
    public static final int REQUEST_PICK_IMAGE = 100;
    public static final int REQUEST_CAPTURE_IMAGE = 101;
    public static final int REQUEST_PICK_PDF = 102;
    /**
     * Set when a sheet is opened or reported as shown, and cleared on dismissal; each picker
     * callback dismisses it first.
     */
    public ImagePickerSheet pickerDialog;
    public static final int REQUEST_CAMERA_PERMISSION = 200;


    @Override
    public int getLayoutId() {
        return R.layout.activity_raise_request;
    }

    @Override
    public void setupViews() {
        nameInput = findViewById(R.id.tv_name);
        emailInput = findViewById(R.id.tv_email);
        phoneInput = findViewById(R.id.tv_phone_number);
        categoryDropDown = findViewById(R.id.spn_category);
        subCategoryDropDown = findViewById(R.id.spn_sub_category);
        subCategory2DropDown = findViewById(R.id.spn_sub2_category);
        commentsInput = findViewById(R.id.tv_comments);
        uploadDocumentsSection = findViewById(R.id.v_upload_documents);
        attachmentsHeader = findViewById(R.id.lbl_attachments_header);
        attachmentsNote = findViewById(R.id.lbl_attachments_note);
        attachmentsError = findViewById(R.id.lbl_attachments_error);
        attachmentsSection = findViewById(R.id.v_attachments);
        attachmentsContainer = findViewById(R.id.v_attachments_container);
        addAnotherButton = findViewById(R.id.v_add_another);
        uploadDocumentButton = findViewById(R.id.v_upload_document);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    public void onInitData() {
        viewModel.getCustomerNameLiveData().observe(this, nameInput::setText);
        viewModel.getCustomerNumberLiveData().observe(this, emailInput::setText);
        viewModel.getCustomerPhoneLiveData().observe(this, phoneInput::setText);
        viewModel.getRequestNamesLiveData().observe(this, this::setCategoryItems);
        viewModel.getItemNamesLiveData().observe(this, this::setSubCategoryItems);
        viewModel.getSubItemLabels().observe(this, this::setSubCategory2Items);
        viewModel.getHasSubItems().observe(this, this::setSubCategory2Visible);
        // A true value removes every attachment row; false leaves the list untouched.
        viewModel.getRequestSelected().observe(this, this::clearAttachments);
        viewModel.getAttachmentSectionVisible().observe(this, this::setUploadDocumentsVisible);
        viewModel.getAttachmentTitle().observe(this, attachmentsHeader::setText);
        viewModel.getAttachmentNote().observe(this, this::setAttachmentsNote);
        viewModel.getAttachmentRequiredState().observe(this, this::setAttachmentsNoteVisible);
        // Showing or hiding the error also hides the note and recolours the header.
        viewModel.getFormInvalid().observe(this, this::setAttachmentsErrorVisible);
        viewModel.getNoAttachments().observe(this, this::setUploadDocumentVisible);
        viewModel.getCanAddAttachment().observe(this, this::setAddAnotherVisible);
        viewModel.getHasAttachments().observe(this, this::setAttachmentsVisible);
        // Each emitted name adds exactly one row.
        viewModel.getAttachmentAddedEvent().observe(this, this::addAttachment);
        viewModel.getFormValid().observe(this, this::setSubmitEnabled);
    }

    @Override
    public RaiseRequestViewModel createViewModel() {
        return new ViewModelProvider(this).get(RaiseRequestViewModel.class);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.RR_raise_a_request);
    }

    @Override
    public void onInitObservers() {
        categoryDropDown.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position refers to the list last passed to setCategoryItems, so both must
                // keep the view model's order.
                viewModel.selectRequest(i);
            }
        });

        subCategoryDropDown.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                viewModel.selectItem(i);
            }
        });

        subCategory2DropDown.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                viewModel.selectSubItem(i);
            }
        });

        commentsInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The full text is sent on every edit, not just the change.
                viewModel.setDescription(editable.toString());
            }
        });

        // Both buttons open the same picker sheet.
        ViewUtils.setOnClickListener(uploadDocumentButton, this::showPickerDialog);
        ViewUtils.setOnClickListener(addAnotherButton, this::showAddAnotherDialog);
        ViewUtils.setOnClickListener(submitButton, this::onSubmitClicked);
    }

    private void onSubmitClicked(View btn) {
        viewModel.submit();
    }

    private void setCategoryItems(List items) {
        // A new adapter is built on every emission and replaces the old choices.
        CardSpinnerAdapter spinnerAdapter = new CardSpinnerAdapter(this, R.layout.layout_spinner_material, items);
        categoryDropDown.setAdapter(spinnerAdapter);
    }

    private void setSubCategoryItems(List items) {
        // Clearing the shown text first keeps an earlier sub-category label from staying on screen
        // after the parent choice changes.
        subCategoryDropDown.setText("");
        CardSpinnerAdapter spinnerAdapter = new CardSpinnerAdapter(this, R.layout.layout_spinner_material, items);
        subCategoryDropDown.setAdapter(spinnerAdapter);
    }

    private void setSubCategory2Items(List items) {
        subCategory2DropDown.setText("");
        CardSpinnerAdapter spinnerAdapter = new CardSpinnerAdapter(this, R.layout.layout_spinner_material, items);
        subCategory2DropDown.setAdapter(spinnerAdapter);
    }

    private void setSubCategory2Visible(Boolean visible) {
        // Because of unboxing, a null emission would throw here, as it would in the other Boolean
        // setters.
        subCategory2DropDown.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void clearAttachments(Boolean clear) {
        // Clearing only removes rows; rows come back only through new attachment events.
        if (clear)
            attachmentsContainer.removeAllViews();
    }

    private void setUploadDocumentsVisible(Boolean visible) {
        uploadDocumentsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAttachmentsNote(String note) {
        // The note is parsed as HTML in legacy mode, and the movement method makes its links
        // tappable.
        attachmentsNote.setText(HtmlCompat.fromHtml(note, 0));
        attachmentsNote.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setAttachmentsNoteVisible(Boolean visible) {
        attachmentsNote.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAttachmentsErrorVisible(Boolean visible) {
        attachmentsError.setVisibility(visible ? View.VISIBLE : View.GONE);
        attachmentsNote.setVisibility(View.GONE);
        // The header turns red while the error is shown and dark grey otherwise.
        attachmentsHeader.setTextColor(ContextCompat.getColor(this, visible ? R.color.red : R.color.darkGrey));
    }

    private void setUploadDocumentVisible(Boolean visible) {
        uploadDocumentButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAddAnotherVisible(Boolean visible) {
        addAnotherButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAttachmentsVisible(Boolean visible) {
        attachmentsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setSubmitEnabled(Boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    /**
     * Each tap creates a new sheet; onSheetShown later stores the sheet instance that was actually
     * shown.
     */
    private void showPickerDialog(View v) {
        pickerDialog = new ImagePickerSheet();
        pickerDialog.show(getSupportFragmentManager(), pickerDialog.getTag());
    }

    private void showAddAnotherDialog(View v) {
        pickerDialog = new ImagePickerSheet();
        pickerDialog.show(getSupportFragmentManager(), pickerDialog.getTag());
    }

    public void addAttachment(String fileName) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout_* attributes on the row's XML root are not applied.
        View rowView = inflater.inflate(R.layout.item_attachment, null);
        TextView fileNameTextView = rowView.findViewById(R.id.tv_image_name);
        fileNameTextView.setText(fileName);
        ImageButton delete = rowView.findViewById(R.id.delete);
        ViewUtils.setOnClickListener(delete, v -> removeAttachment(rowView, v));
        // Inserts the row before the last child so that child stays at the end: with three
        // children the row goes to index 2, and in an empty container the index is -1, which
        // appends.
        attachmentsContainer.addView(rowView, attachmentsContainer.getChildCount() - 1);
    }

    public void removeAttachment(View view, View v) {
        // The delete button must be a direct child of the row, because the row is found as its
        // parent.
        View rowView = (View) v.getParent();
        TextView fileNameTextView = rowView.findViewById(R.id.tv_image_name);
        String fileName = fileNameTextView.getText().toString();
        // The row's displayed file name is the key the view model removes by.
        viewModel.removeAttachment(fileName);
        attachmentsContainer.removeView((View) v.getParent());
    }

    @Override
    public void onSheetShown(BaseBottomSheetFragment bottomSheet) {
        // Guards the shared field together with onSheetDismissed.
        synchronized (this){
            pickerDialog = (ImagePickerSheet)bottomSheet;
        }
    }

    @Override
    public void onPdfSelected() {
        // The sheet is closed before the picker opens, so pickerDialog must be non-null at this
        // point.
        pickerDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        // CATEGORY_OPENABLE limits the choices to documents that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PICK_PDF);
    }

    @Override
    public void onGallerySelected() {
        pickerDialog.dismiss();
        String[] mimeTypes = {"image/jpeg", "image/png"};
        // ACTION_PICK on the media store, narrowed to JPEG and PNG through EXTRA_MIME_TYPES.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored for every request code.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CAPTURE_IMAGE:
                    if (resultCode == RESULT_OK) {
                        // Without EXTRA_OUTPUT, the camera app returns a small preview bitmap in
                        // the "data" extra.
                        Bitmap bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
                        if (bitmap != null) {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            // Base64.DEFAULT inserts line breaks into the encoded text.
                            String encodedImageData = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);

                            if (encodedImageData != null) {
                                // Names run "captured1", "captured2" and so on, one per successful
                                // capture.
                                viewModel.addAttachment("captured" + capturedCount, encodedImageData, "jpg");
                                capturedCount++;
                            }
                        }
                    }
                    break;
                case REQUEST_PICK_IMAGE:
                    if (resultCode == RESULT_OK) {
                        Uri uri = data.getData();

                        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                            // decodeStream returns null for data it cannot decode, and in that
                            // case nothing is added.
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            if (bitmap != null) {
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                // Every picked image is decoded and compressed again as JPEG at
                                // quality 100 before encoding.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                String encodedImageData = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
                                String path = getFilePath(uri);
                                // The extension is the text after the last dot of the resolved
                                // path, so "/sdcard/a.png" gives "png"; a path with no dot yields
                                // the whole path, and an unresolved path falls back to "jpg".
                                String type = path != null ? path.substring(path.lastIndexOf(".") + 1) : "jpg";
                                // Each picked image is named "image" plus the clock value in
                                // milliseconds.
                                String name = "image" + System.currentTimeMillis();

                                viewModel.addAttachment(name, encodedImageData, type);
                            }
                        } catch (IOException e) {
                            e.getMessage();
                        }
                    }
                    break;
                case REQUEST_PICK_PDF:
                    if (resultCode == RESULT_OK) {
                        Uri uri = data.getData();
                        // The PDF is not read here; the view model receives only the URI.
                        viewModel.onAttachmentPicked(uri);
                    }
                    break;
            }
        }
    }

    /**
     * Starts at 1 and lives only as long as this activity instance.
     */
    public int capturedCount = 1;

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not close the screen directly.
        viewModel.cancelPending();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Only the first result is checked because a single permission was requested; a denial
            // does nothing further.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE);
            }
        }
    }

    @Override
    public void onCameraSelected() {
        pickerDialog.dismiss();

        // When the permission is denied, the capture starts later from onRequestPermissionsResult
        // once the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE);
        }
    }

    /**
     * Looks up the DATA column for the URI. It returns null for a null URI, or when the cursor has
     * no row or no such column. It falls back to uri.getPath() only when the query returns no
     * cursor.
     */
    public String getFilePath(Uri uri) {

        if (uri == null) {
            return null;
        }

        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column_index >= 0 && cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
                return null;
            } finally {
                // Closed on every return path through finally.
                cursor.close();
            }
        }

        return uri.getPath();
    }

    @Override
    public void onSheetDismissed(BaseBottomSheetFragment bottomSheet) {
        synchronized (this){
            // Cleared so that the field refers only to a sheet that is still showing.
            pickerDialog = null;
        }
    }
}
