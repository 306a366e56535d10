/*
 * Binds a card-holder details screen to STPDetailsViewModel. setupViews looks up the widgets;
 * onInitData subscribes view setters to the view model's LiveData; onInitObservers forwards radio,
 * spinner, text and click events to the view model. Both of these later methods dereference the
 * fields that setupViews assigns. Attachments start from an ImagePickerSheet, whose camera,
 * gallery or PDF choice launches another activity. onActivityResult hands the result to the view
 * model as a bitmap or a URI, and the view model's success message then adds a named row to
 * attachmentsContainer, where its delete button removes it again.
 */
package com.selmelor.dralerel.ui.stp;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;

import imagepicker.ImagePickerListener;
import imagepicker.ImagePickerSheet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;

import adapters.CardSpinnerAdapter;

/**
 * Implements ImagePickerListener so that the picker sheet can report when it is shown or
 * dismissed, and which source the user chose.
 */
public class STPCardHolderDetailsActivity extends BaseActivity<STPDetailsViewModel> implements ImagePickerListener {

    public DropDownLayout relationshipSpinner;
    public Button submitButton;
    public RadioGroup staffRadioGroup, residencyRadioGroup;
    public View uploadDocumentsView, uploadDocumentView, attachmentsView, addAnotherView;
    public Group staffIdGroup;
    public LinearLayout attachmentsContainer;
    public TextView attachmentsNoteOne, attachmentsNoteTwo, attachmentsErrorLabel, attachmentsHeaderLabel;
    public ActionableTextInputLayout staffIdInput;


    /**
     * Numbers camera captures in sequence, "captured1", "captured2" and so on; it goes up only
     * after a bitmap has been added.
     */
    public int captureCount = 1;
    /**
     * Passed as EXTRA_MIME_TYPES so that gallery picks are limited to JPEG and PNG.
     */
    public String[] mimeTypes = {"image/jpeg", "image/png"};
    public ImagePickerSheet imagePickerSheet;

    /**
     * The request codes tell onActivityResult which of the three launches a result belongs to.
     */
    public static final int REQUEST_GALLERY = 100;
    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_PDF = 102;

    /**
     * Matched in onRequestPermissionsResult so that the camera is launched only after this
     * particular permission request.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 200;

    private void setEmirates(List<String> emirates) {
        // The list posted by the view model becomes the relationship spinner's items.
        relationshipSpinner.setAdapter(new CardSpinnerAdapter(this,
                R.layout.layout_spinner_material, emirates));
    }

    private void setSubmitEnabled(Boolean isEnabled) {
        submitButton.setEnabled(isEnabled);
    }

    private void setAttachmentsErrorVisible(Boolean isVisible) {
        attachmentsErrorLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The header turns red while the error label is shown and goes back to dark grey when it
        // is hidden.
        attachmentsHeaderLabel.setTextColor(ContextCompat.getColor(this,
                isVisible ? R.color.red : R.color.darkGrey));
    }

    private void setStaffIdGroupVisible(Boolean isBNCard) {
        // The flag works in reverse: true hides the staff ID group and false shows it.
        staffIdGroup.setVisibility(isBNCard ? View.GONE : View.VISIBLE);
    }

    private void setStaffIdInputVisible(Boolean isVisible) {
        if (isVisible) {
            staffIdInput.setVisibility(View.VISIBLE);
        } else {
            // Hiding the input also clears its text.
            staffIdInput.setText("");
            staffIdInput.setVisibility(View.GONE);
        }
    }

    private void setStaffIdError(Boolean isError) {
        if (isError)
            staffIdInput.setError(getString(R.string.enter_valid_staffid));
        else
            staffIdInput.setError(null);
    }

    private void clearAttachments(Boolean clear) {
        // Only true empties the container; false leaves the existing rows in place.
        if (clear)
            attachmentsContainer.removeAllViews();
    }

    private void setUploadDocumentsVisible(Boolean isUploadEnabled) {
        uploadDocumentsView.setVisibility(isUploadEnabled ? View.VISIBLE : View.GONE);
    }

    private void setUploadDocumentVisible(Boolean isVisible) {
        uploadDocumentView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setAddAnotherVisible(Boolean isVisible) {
        addAnotherView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setAttachmentsVisible(Boolean isVisible) {
        attachmentsView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setAttachmentsNoteVisible(Boolean isSingle) {
        // The two notes always show opposite states: true shows note two and false shows note one.
        attachmentsNoteTwo.setVisibility(isSingle ? View.VISIBLE : View.GONE);
        attachmentsNoteOne.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    private void onStaffChecked(RadioGroup radioGroup, int checkedId) {
        viewModel.onDependentsChanged(checkedId);
    }

    private void onResidencyChecked(RadioGroup radioGroup, int checkedId) {
        viewModel.onResidencyChanged(checkedId);
    }

    private void onUploadDocumentClicked(View view) {
        // A new sheet is created on each click; onSheetShown then stores the shown instance in the
        // same field.
        imagePickerSheet = new ImagePickerSheet();
        imagePickerSheet.show(getSupportFragmentManager(), imagePickerSheet.getTag());
    }

    private void onAddAnotherClicked(View view) {
        imagePickerSheet = new ImagePickerSheet();
        imagePickerSheet.show(getSupportFragmentManager(), imagePickerSheet.getTag());
    }

    private void onSubmitClicked(View view) {
        viewModel.submit();
    }

    private boolean onCopyLongClick(View v) {
        // Copies the long-pressed view's text and returns true, which consumes the long click.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(((TextView) v).getText());
        Toast.makeText(v.getContext(), "Text in clipboard", Toast.LENGTH_LONG).show();
        return true;
    }


    @Override
    public void setupViews() {
        submitButton = findViewById(R.id.btn_cnt);
        staffIdInput = findViewById(R.id.ti_staff_id);
        relationshipSpinner = findViewById(R.id.spn_relationship);

        staffRadioGroup = findViewById(R.id.rg_staff);
        residencyRadioGroup = findViewById(R.id.rg_residency);

        uploadDocumentsView = findViewById(R.id.v_upload_documents);
        attachmentsNoteOne = findViewById(R.id.lbl_attachments_note_1);
        attachmentsNoteTwo = findViewById(R.id.lbl_attachments_note_2);
        uploadDocumentView = findViewById(R.id.v_upload_document);
        attachmentsView = findViewById(R.id.v_attachments);
        attachmentsContainer = findViewById(R.id.v_attachments_container);
        addAnotherView = findViewById(R.id.v_add_another);
        attachmentsErrorLabel = findViewById(R.id.lbl_attachments_error);
        attachmentsHeaderLabel = findViewById(R.id.lbl_attachments_header);

        staffIdGroup = findViewById(R.id.group_staff_id);
    }

    @Override
    public STPDetailsViewModel createViewModel() {
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes.
        return new ViewModelProvider(this).get(STPDetailsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stpcard_holder_details;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.stp_applicant_details);
    }

    @Override
    public void onInitData() {
        // Each subscription is tied to this activity's lifecycle, and each LiveData drives one
        // view setter; for example the success message adds an attachment row.
        viewModel.getDocumentsLive().observe(this, this::setEmirates);
        viewModel.getSubmitEnabledLive().observe(this, this::setSubmitEnabled);
        viewModel.getDependentsYesLive().observe(this, this::setStaffIdInputVisible);
        viewModel.getSingleDocumentLive().observe(this, this::setStaffIdError);

        viewModel.getProgressLive().observe(this, this::clearAttachments);
        viewModel.getUploadEnabledLive().observe(this, this::setUploadDocumentsVisible);
        viewModel.getNoDocumentsLive().observe(this, this::setUploadDocumentVisible);
        viewModel.getLoadingLive().observe(this, this::setAddAnotherVisible);
        viewModel.getHasDocumentsLive().observe(this, this::setAttachmentsVisible);
        viewModel.getShowRemoveLive().observe(this, this::setAttachmentsNoteVisible);
        viewModel.getSuccessMessageLive().observe(this, this::addAttachment);
        viewModel.getErrorLive().observe(this, this::setAttachmentsErrorVisible);
        viewModel.getDocumentNameLive().observe(this, this::showErrorDialog5);
        viewModel.getBnplLive().observe(this, this::setStaffIdGroupVisible);
    }

    @Override
    public void onInitObservers() {
        staffRadioGroup.setOnCheckedChangeListener(this::onStaffChecked);
        relationshipSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.onRelationshipSelected(position);
            }
        });
        staffIdInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clears any earlier staff ID error on every edit, before the text is passed to
                // the view model.
                staffIdInput.setError(null);
                viewModel.onRemarksChanged(s);
            }
        });
        residencyRadioGroup.setOnCheckedChangeListener(this::onResidencyChecked);

        ViewUtils.setOnClick(uploadDocumentView, this::onUploadDocumentClicked);
        ViewUtils.setOnClick(addAnotherView, this::onAddAnotherClicked);
        ViewUtils.setOnClick(submitButton, this::onSubmitClicked);
    }

    @Override
    public void onSheetShown(BaseBottomSheetFragment sheet) {
        // Assignments to imagePickerSheet are synchronized on the activity.
        synchronized (this) {
            imagePickerSheet = (ImagePickerSheet) sheet;
        }
    }

    @Override
    public void onSheetDismissed(BaseBottomSheetFragment sheet) {
        synchronized (this) {
            imagePickerSheet = null;
        }
    }

    @Override
    public void onCameraSelected() {
        // The sheet is dismissed before the next screen is launched.
        if (imagePickerSheet != null) {
            imagePickerSheet.dismiss();
        }
        // Without camera permission the permission is requested and the capture starts from
        // onRequestPermissionsResult; with it, capture starts at once.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED)
            requestPermissions(
                    new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        else
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void onPdfSelected() {
        if (imagePickerSheet != null) {
            imagePickerSheet.dismiss();
        }
        // CATEGORY_OPENABLE limits results to URIs that can be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PDF);
    }

    @Override
    public void onGallerySelected() {
        if (imagePickerSheet != null) {
            imagePickerSheet.dismiss();
        }
        // Picks from external image storage, with the type narrowed by mimeTypes.
        startActivityForResult(
                new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        .setType("image/*")
                        .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes),
                REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as after a cancelled pick, ends handling here whatever the request code.
        if (data == null)
            return;

        Uri uri;
        String extension, documentName;

        switch (requestCode) {
            case REQUEST_GALLERY:
                if (resultCode == RESULT_OK) {
                    uri = data.getData();
                    Bitmap resource;
                    // try-with-resources closes the stream; decodeStream returns null for data
                    // that is not an image, and then nothing is added.
                    try (InputStream stream = getContentResolver().openInputStream(uri)) {
                        resource = BitmapFactory.decodeStream(stream);
                        if (resource != null) {
                            String myT = getFilePath(uri);
                            // The extension is the text after the last '.', so "/a/photo.png"
                            // gives "png"; a path without a dot gives the whole path, because -1 +
                            // 1 is 0.
                            extension = myT.substring(myT.lastIndexOf(".") + 1);
                            documentName = myT.substring(myT.lastIndexOf("/") + 1);
                            // The name passed on is "image" followed by the current time in
                            // milliseconds, replacing the name taken from the path.
                            documentName = "image" + System.currentTimeMillis();
                            viewModel.addImageDocument(documentName, resource, extension);
                        }
                    } catch (IOException e) {
                        // A read failure ends this case without adding a document.
                        e.getMessage();
                    }
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // A capture with no output URI returns its bitmap in the "data" extra; without
                    // extras, nothing is added.
                    Bitmap bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
                    if (bitmap != null) {
                        // With captureCount at 1 this builds "captured1".
                        documentName = new StringBuilder("captured").append(captureCount).toString();
                        extension = "jpg";
                        viewModel.addImageDocument(documentName, bitmap, extension);
                        captureCount++;
                    }
                }
                break;
            case REQUEST_PDF:
                if (resultCode == RESULT_OK) {
                    uri = data.getData();
                    // The PDF's content URI is passed on as-is; reading it is left to the view
                    // model.
                    viewModel.addPdfDocument(uri);

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The view model's pending work is cancelled after the base back handling has run.
        viewModel.cancelPending();
    }

    public void addAttachment(String documentName) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, and added to the container below.
        View attachmentView = inflater.inflate(R.layout.item_attachment, null);
        TextView attachmentNameView = attachmentView.findViewById(R.id.tv_image_name);
        attachmentNameView.setText(documentName);
        ImageButton deleteButton = attachmentView.findViewById(R.id.delete);
        ViewUtils.setOnClick(deleteButton, (view) -> removeAttachment(attachmentView, view));
        // Inserts before the container's last child, for example at index 2 when there are three
        // children; in an empty container the index is -1, which appends.
        attachmentsContainer.addView(attachmentView, attachmentsContainer.getChildCount() - 1);
    }

    public void removeAttachment(View attachmentView, View imageView) {
        // The row is found as the delete button's parent, and the name shown in that row is the
        // key sent to removeDocument.
        attachmentView = (View) imageView.getParent();
        TextView attachmentNameView = attachmentView.findViewById(R.id.tv_image_name);

        String documentName = attachmentNameView.getText().toString();
        viewModel.removeDocument(documentName);

        attachmentsContainer.removeView((View) imageView.getParent());
    }

    public String getFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // Asks the content resolver for the file-path column of the URI.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A missing column gives -1, and an empty cursor fails moveToFirst; both fall
                // through to uri.getPath().
                if (column_index >= 0 && cursor.moveToFirst()) {
                    String path = cursor.getString(column_index);
                    if (path != null) {
                        return path;
                    }
                }
            } finally {
                // The cursor is closed on every path out of the try, including an early return.
                cursor.close();
            }
        }
        return uri.getPath();
    }

    /**
     * Shows the received text in red in a cancelable dialog; a long press on the text copies it to
     * the clipboard.
     */
    public void showErrorDialog5(String correlationId) {
        TextView textView = new TextView(this);

        textView.setText(correlationId);
        textView.setTextColor(getColor(R.color.red));
        textView.setOnLongClickListener(this::onCopyLongClick);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(textView);
        AlertDialog myD = builder.create();
        myD.setTitle("correlation ID");
        myD.setCancelable(true);
        myD.show();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera starts only for the camera request, and only when the first result is a
        // grant; an empty result array does nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }
}
