/*
 * Lets the user attach document images from the gallery or the camera, lists them as removable
 * rows and submits them once confirmed. The picker bottom sheet calls back into openGallery or
 * openCamera, which start one of two result launchers. handleImageResult decodes each result into
 * a bitmap and passes it to the view model with a name, extension, source and size. The view model
 * owns the document list and drives the screen through observed streams: visibility, submit
 * enablement, one row per new file name, and the dialogs. Removing a row tells the view model by
 * the row's title text.
 */
package com.selmelor.dralerel.ui.kyc.uploaddocuments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;

import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;
import app.imagepicker.ImagePickerBottomSheet;
import app.imagepicker.ImagePickerListener;

/**
 * Upload document activity.
 *
 * @param <E> view model.
 */
public class UploadDocumentActivity<E extends BaseViewModel> extends BaseActivity<UploadDocumentViewModel> implements ImagePickerListener {

    /**
     * Only used inside this class to choose a branch in handleImageResult; the launchers send no
     * request code to the system.
     */
    public static final int REQUEST_GALLERY = 100;
    public static final int REQUEST_CAMERA = 101;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult to launch the camera
     * after a grant.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 200;
    /**
     * Set when a sheet is opened or reported shown and set to null on dismissal; openGallery and
     * openCamera dismiss it before acting.
     */
    public ImagePickerBottomSheet optionsDialog;
    /**
     * Numbers camera captures from 1 upward and grows only when a capture returns a bitmap.
     */
    public int captureCount = 1;
    public Button uploadButton;
    public View attachmentsView;
    public LinearLayout attachmentsContainer;
    public View addAnotherView;
    public SwitchCompat confirmSwitch;
    public Button submitButton;
    public TextView limitInfoLabel;
    public TextView attachmentsErrorLabel;
    public TextView attachmentsHeaderLabel;
    public TextView attachmentsNoteLabel;
    /**
     * Size of the most recent gallery image, used as the fallback when a gallery result has no
     * URI; 0 until the first one loads.
     */
    public long lastFileSize = 0;

    /**
     * Launchers are created in field initializers because the Activity Result API needs
     * registration before the activity starts. Results of this camera launcher go to
     * onGalleryResult, which handles them as REQUEST_CAMERA.
     */
    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onGalleryResult);
    /**
     * Results of this gallery launcher go to onCameraResult, which handles them as
     * REQUEST_GALLERY.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onCameraResult);

    private void onFileSizeExceededChanged(@NonNull final Boolean isExceeded) {
        // Only true shows the dialog; false does nothing, so an open dialog is not hidden here.
        if (isExceeded) {
            showFileSizeExceededDialog();
        }
    }

    private void onAddImageClicked(@NonNull final View view) {
        optionsDialog = new ImagePickerBottomSheet();
        optionsDialog.show(getSupportFragmentManager(), optionsDialog.getTag());
    }

    private void onAddAnotherClicked(@NonNull final View view) {
        optionsDialog = new ImagePickerBottomSheet();
        optionsDialog.show(getSupportFragmentManager(), optionsDialog.getTag());
    }

    private void onConfirmChecked(@NonNull final CompoundButton buttonView, final boolean isChecked) {
        viewModel.setConfirmed(isChecked);
    }

    private void onSubmitClicked(@NonNull final View view) {
        viewModel.submit();
    }

    /**
     * When a gallery image is loaded.
     *
     * @param imageName Image name
     * @param bitmap    Image bitmap
     * @param fileExt   Image extension.
     * @param fileSize  The file size.
     */
    private void onGalleryImageLoaded(final String imageName,
                                      final Bitmap bitmap,
                                      final String fileExt,
                                      final Long fileSize) {
        // Assigning to the long field unboxes fileSize, so a null size would throw; the stored
        // value becomes the fallback for later gallery results without a URI.
        this.lastFileSize = fileSize;
        viewModel.addImageDocument(imageName, bitmap, fileExt, "gallery", fileSize);
    }

    private boolean onCopyTextLongClick(@NonNull final View view) {
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(((TextView) view).getText());
        Toast.makeText(view.getContext(), "Text in clipboard", Toast.LENGTH_LONG).show();
        // Returning true consumes the long press, so no other long-click handling runs after the
        // copy.
        return true;
    }

    private void animateDialogShow(@NonNull final View background,
                                   @NonNull final View contentView,
                                   @NonNull final DialogInterface dialogInterface) {
        // With fill-after set, the view keeps 0.8 alpha once the fade ends instead of returning to
        // full opacity.
        final AlphaAnimation animation = new AlphaAnimation(0.0f, 0.8f);
        animation.setDuration(mediumAnimTime);
        animation.setFillAfter(true);
        background.startAnimation(animation);

        final Animation contentAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);

        contentAnim.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setAlpha(1f);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // The sliding view starts at 0.6 alpha and becomes fully opaque only when the
                // slide finishes.
                contentView.setAlpha(0.6f);
            }
        });

        contentView.startAnimation(contentAnim);
    }

    public static void dismissDialog(@NonNull final Dialog dialog, @NonNull final View view) {
        dialog.dismiss();
    }

    private void onGalleryResult(@NonNull final ActivityResult result) {
        // Cancelled or failed results are ignored, so nothing is added and no message is shown.
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleImageResult(REQUEST_CAMERA, result.getData());
        }
    }

    private void onCameraResult(@NonNull final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleImageResult(REQUEST_GALLERY, result.getData());
        }
    }

    private void onDeleteClicked(@NonNull final View view,
                                 @NonNull final View deleteButton) {
        removeAttachment(view, deleteButton);
    }

    private void setUploadButtonVisible(@NonNull final Boolean show) {
        uploadButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setAddAnotherVisible(@NonNull final Boolean show) {
        addAnotherView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setAttachmentsVisible(@NonNull final Boolean show) {
        attachmentsView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setSubmitEnabled(@NonNull final Boolean enable) {
        submitButton.setEnabled(enable);
    }

    @Override
    public void setupViews() {
        final ActionableTextInputLayout documentTypeInput = (ActionableTextInputLayout) findViewById(R.id.spn_document_type);
        documentTypeInput.setEnabled(false);
        // The type field shows the emirates_id_label text and is disabled, so the user cannot pick
        // another type on this screen.
        documentTypeInput.setText(getString(R.string.emirates_id_label));
        uploadButton = (Button) findViewById(R.id.btn_upload);
        attachmentsView = findViewById(R.id.v_attachments);
        attachmentsContainer = (LinearLayout) findViewById(R.id.v_attachments_container);
        addAnotherView = findViewById(R.id.v_add_another);
        confirmSwitch = (SwitchCompat) findViewById(R.id.switch_confirm);
        submitButton = (Button) findViewById(R.id.btn_submit);
        limitInfoLabel = (TextView) findViewById(R.id.tv_limit_info);
        attachmentsErrorLabel = (TextView) findViewById(R.id.lbl_attachments_error);
        attachmentsHeaderLabel = (TextView) findViewById(R.id.lbl_attachments_header);
        attachmentsNoteLabel = (TextView) findViewById(R.id.lbl_attachments_note_1);
    }

    @Override
    public void onInitData() {
        // Each stream drives one view; the file name stream adds a row for every emitted name, so
        // a name emitted twice gives two rows.
        viewModel.getEmptyState().observe(this, this::setUploadButtonVisible);
        viewModel.getSingleDocument().observe(this, this::setAddAnotherVisible);
        viewModel.getHasDocuments().observe(this, this::setAttachmentsVisible);
        viewModel.getUploadedFileName().observe(this, this::addAttachmentView);
        viewModel.getContinueEnabled().observe(this, this::setSubmitEnabled);
        viewModel.getShowError().observe(this, this::onFileSizeExceededChanged);
        viewModel.getMessage().observe(this, this::showError);
    }

    @Override
    public void onRegisterListeners() {
        ViewUtils.setOnClick(uploadButton, this::onAddImageClicked);
        ViewUtils.setOnClick(addAnotherView, this::onAddAnotherClicked);
        confirmSwitch.setOnCheckedChangeListener(this::onConfirmChecked);
        ViewUtils.setOnClick(submitButton, this::onSubmitClicked);
    }

    /**
     * Adds uploaded image to list.
     *
     * @param title item title.
     */
    public void addAttachmentView(@NonNull final String title) {
        final LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so layout_ attributes on the row's root element are not
        // applied when it is added.
        final View docUploadRow = inflater.inflate(R.layout.item_upload, null);
        final TextView titleText = (TextView) docUploadRow
                .findViewById(R.id.tv_image_name);
        titleText.setText(title);
        final ImageButton deleteButton = (ImageButton) docUploadRow
                .findViewById(R.id.delete);
        ViewUtils.setOnClick(deleteButton, view -> this.removeAttachment(docUploadRow, view));
        // Index childCount - 1 puts the row before the container's last child, which stays at the
        // end; e.g. with 3 children the row goes to index 2. With an empty container the index is
        // -1, which appends.
        attachmentsContainer.addView(docUploadRow, attachmentsContainer.getChildCount() - 1);
    }

    /**
     * Removes a document.
     *
     * @param fileRow     File row to remove.
     * @param removeImage Remove image button.
     */
    public void removeAttachment(@NonNull final View fileRow,
                                 @NonNull final View removeImage) {
        // The row is taken as the delete button's direct parent, so item_upload must keep the
        // delete button and tv_image_name under that same parent view.
        final View parentRow = (View) removeImage.getParent();
        final TextView titleText = (TextView) parentRow
                .findViewById(R.id.tv_image_name);
        // The title text is the key sent to the view model, so it must match the name the view
        // model emitted for this document.
        viewModel.removeDocument(titleText.getText().toString());
        attachmentsContainer.removeView((View) removeImage.getParent());
    }

    /**
     * Handles an image picked from the gallery or taken with the camera.
     *
     * @param request Request code.
     * @param intent  Image result.
     */
    public void handleImageResult(final int request, @NonNull final Intent intent) {
        switch (request) {
            case REQUEST_GALLERY: {
                final Uri uri = intent.getData();
                // try-with-resources closes the stream after decoding, even when an exception is
                // thrown.
                try (InputStream imageStream = getContentResolver().openInputStream(uri)) {
                    final Bitmap imagePath = BitmapFactory.decodeStream(imageStream);
                    // A stream that does not decode to an image is dropped with no document added
                    // and no message.
                    if (imagePath != null) {
                        final String filePath = getFilePath(uri);
                        // The extension is everything after the last dot, e.g.
                        // /storage/pics/id.jpeg gives jpeg; with no dot, lastIndexOf returns -1
                        // and the whole path is used.
                        final String fileExt = filePath.substring(filePath.lastIndexOf(".") + 1);
                        final String imageName = "image" + System.currentTimeMillis();

                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        if (uri != null) {
                            // The document is added only inside the size callback, with the name,
                            // bitmap and extension captured at this point.
                            viewModel.readFileSizeAsync(uri, filePathColumn,
                                    size -> onGalleryImageLoaded(imageName, imagePath, fileExt, size));
                        } else {
                            viewModel.addImageDocument(imageName, imagePath, fileExt, "gallery", lastFileSize);
                        }

                    }
                } catch (IOException e) {
                    // An IOException ends the branch with no document added and nothing shown.
                    e.getMessage();
                }
                break;
            }
            case REQUEST_CAMERA: {
                final Bundle imageBundle = intent.getExtras();
                // The capture intent returns its bitmap under the data extra; a missing bundle or
                // bitmap leaves the capture ignored and captureCount unchanged.
                final Bitmap imagePath = imageBundle != null ? (Bitmap) imageBundle.get("data") : null;
                if (imagePath != null) {
                    // Camera images are named "captured" followed by captureCount, so captured1
                    // then captured2, with extension jpg and size 0.
                    viewModel.addImageDocument(
                            StringBuilderHelper.newBuilder("captured").append(captureCount).toString(),
                            imagePath, "jpg", "camera", 0L);
                    ++captureCount;
                }
                break;
            }
            default:
                // Any other request code shows the generic error with an empty title.
                showMessageOnUi("", getString(R.string.error));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_document;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.upload_kyc_passport_header);
    }

    void showError(final String message) {

        // The message goes into a red TextView so a long press can copy it to the clipboard.
        final TextView tv = new TextView(this);
        tv.setText(message);
        tv.setTextColor(getColor(R.color.red));

        tv.setOnLongClickListener(this::onCopyTextLongClick);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(tv);
        final AlertDialog alert = builder.create();
        alert.setTitle("correlation ID");
        // Cancelable, so back closes this dialog.
        alert.setCancelable(true);
        alert.show();

    }

    public final void showFileSizeExceededDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend past the screen's decor bounds;
        // requireNonNull fails fast if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        @SuppressLint("InflateParams") final View inflate = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);

        final View contentView = inflate.findViewById(R.id.cnt_main);
        final View backgroundView = DialogUtils.setContentWithAlpha(dialog, inflate, R.id.v_dialog, 0.0f);

        // With this argument order cnt_main fades from 0 to 0.8 alpha and stays there, while the
        // view returned by setContentWithAlpha slides in from the bottom.
        dialog.setOnShowListener(dialogInterface -> animateDialogShow(contentView, backgroundView, dialogInterface));
        // drawable resource id of the info icon
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(getString(R.string.kyc_file_size_exceeded));
        Button okButton = (Button) dialog.findViewById(R.id.btn_confirm);
        okButton.setText(getText(R.string.retry));
        // The cancel button is hidden and the dialog is not cancelable, so only the retry button
        // closes it, and all it does is dismiss.
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        ViewUtils.setOnClick(okButton, view -> dismissDialog(dialog, view));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onSheetShown(final BaseBottomSheetFragment bottomSheetFragment) {
        // Guards the reference written here and cleared in onSheetDismissed.
        synchronized (this) {
            this.optionsDialog = (ImagePickerBottomSheet) bottomSheetFragment;
        }
    }

    @Override
    public void openGallery() {
        // Relies on onAttach having set optionsDialog. After onSheetDismissed it is null.
        optionsDialog.dismiss();
        final String[] mimeTypes = {"image/jpeg"};

        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        galleryLauncher.launch(intent);
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so back only calls cancelPending and does not finish the
        // activity here.
        viewModel.cancelPending();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request, or a cancelled one with empty grantResults, launches nothing and shows
        // no message.
        if (requestCode == REQUEST_CAMERA_PERMISSION
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraLauncher.launch(cameraIntent);
        }
    }

    public String getFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }

        String[] projection = {MediaStore.Images.Media.DATA};

        // Asks the content resolver for the DATA column of this URI to get a file path.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // Falls back to the URI's own path when the column is missing (index -1, and
            // moveToFirst is then not called), when the cursor has no rows, or when the stored
            // value is null.
            final String path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : uri.getPath();
            cursor.close();
            return path != null ? path : uri.getPath();
        } else {
            return uri.getPath();

        }
    }

    @Override
    public void openCamera() {
        // As in openGallery, optionsDialog must be set; the sheet is dismissed before any
        // permission prompt or camera launch.
        optionsDialog.dismiss();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            // Without permission, the camera starts only once onRequestPermissionsResult sees the
            // grant.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraLauncher.launch(cameraIntent);
        }
    }

    @Override
    public void onSheetDismissed(final BaseBottomSheetFragment bottomSheetFragment) {
        synchronized (this) {
            optionsDialog = null;
        }
    }

    @Override
    public UploadDocumentViewModel createViewModel() {
        return new ViewModelProvider(this).get(UploadDocumentViewModel.class);
    }
}
