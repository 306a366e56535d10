/*
 * Collects document files for upload and hands each one to UploadDocumentViewModel. The upload
 * button and the add-another view open an ImagePickerSheet. The choice there (PDF, gallery or
 * camera) starts a system picker whose result arrives in onActivityResult, which passes the file
 * to the view model. The view model posts state flags that this activity observes to toggle the
 * widgets, and each posted attachment name adds a row; deleting a row removes the attachment with
 * the same shown name. optionsSheet is shared between the show calls and the sheet callbacks. The
 * gallery path carries pendingFileName and lastFileSize across an asynchronous size read.
 */
package com.selmelor.dralerel.ui.stp.ocrfailure;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.BaseBottomSheetFragment;

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;
import app.util2.DataUtils;
import imagepicker.ImagePickerListener;
import imagepicker.ImagePickerSheet;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class STPUploadDocumentActivity extends BaseActivity<UploadDocumentViewModel> implements ImagePickerListener {

    /**
     * Holds the sheet currently on screen. It is replaced on each show and set to null by
     * onSheetDismissed, and the picker callbacks dismiss the sheet through this field.
     */
    public ImagePickerSheet optionsSheet;
    public Button uploadButton;
    public View attachmentsView;
    public View addAnotherView;
    public LinearLayout attachmentsContainer;
    public Button submitButton;
    public TextView attachmentsErrorLabel;
    public TextView attachmentsHeaderLabel;
    /**
     * These codes tell the three pickers apart in onActivityResult. Any other code that arrives
     * with data reaches the default error branch.
     */
    public static final int REQUEST_GALLERY = 100, REQUEST_CAMERA = 101, REQUEST_PDF = 102;

    /**
     * Passed as EXTRA_MIME_TYPES to limit the gallery picker to JPEG images.
     */
    public String[] mimeTypes = {"image/jpeg"};
    public static final int PERMISSION_CAMERA = 200;
    /**
     * Numbers camera captures as captured1, captured2 and so on. It grows only when a capture
     * yields a bitmap.
     */
    public int photoCounter = 1;
    /**
     * Size of the last gallery image, as delivered by the view model's size callback. It is reused
     * when a gallery result has no URI.
     */
    public long lastFileSize = 0l;
    /**
     * Name for the gallery image being added. It is set before the asynchronous size read so that
     * saveGalleryBitmap can use it when the callback runs.
     */
    public String pendingFileName = "";

    /**
     * Decodes the stream into a bitmap and always closes it, ignoring errors from close. A stream
     * that is not a decodable image yields null.
     */
    private static Bitmap decodeAndClose(InputStream in) {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Callback for the size read. It stores the size and adds the image under pendingFileName with
     * the label gallery.
     */
    private void saveGalleryBitmap(Bitmap bitmap, String extension, Long size) {
        lastFileSize = size;
        viewModel.addImageAttachment(pendingFileName, bitmap, extension, "gallery", lastFileSize);
    }

    private void onRemoveRequested(View view, View button) {
        removeAttachmentView(view, button);
    }

    private void setUploadVisible(Boolean visible) {
        uploadButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAddAnotherVisible(Boolean visible) {
        addAnotherView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAttachmentsVisible(Boolean visible) {
        attachmentsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setSubmitEnabled(Boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    private void setErrorState(Boolean showError) {
        attachmentsErrorLabel.setVisibility(showError ? View.VISIBLE : View.GONE);
        // The header turns red while the error shows and returns to dark grey when the error is
        // cleared.
        attachmentsHeaderLabel.setTextColor(ContextCompat.getColor(this, showError ? R.color.red : R.color.darkGrey));
    }

    private void showUploadOptions(View view) {
        optionsSheet = new ImagePickerSheet();
        optionsSheet.show(getSupportFragmentManager(), optionsSheet.getTag());
    }

    /**
     * Same as showUploadOptions, bound to the add-another view.
     */
    private void showUploadOptionsAgain(View view) {
        optionsSheet = new ImagePickerSheet();
        optionsSheet.show(getSupportFragmentManager(), optionsSheet.getTag());
    }

    private void onSubmitClick(View view) {
        viewModel.submitAttachments();
    }

    @Override
    public UploadDocumentViewModel createViewModel() {
        return new ViewModelProvider(this).get(UploadDocumentViewModel.class);
    }

    @Override
    public void onInitData() {
        // Each flag posted by the view model's refreshState toggles one widget, and each posted
        // attachment name adds a new row.
        viewModel.getEmptyLiveData().observe(this, b -> setUploadVisible(b));
        viewModel.getCanAddMoreLiveData().observe(this, b -> setAddAnotherVisible(b));
        viewModel.getAttachmentsPresentLiveData().observe(this, b -> setAttachmentsVisible(b));
        viewModel.getAttachmentNameLiveData().observe(this, this::addAttachmentView);
        viewModel.getHasAttachmentsLiveData().observe(this, b -> setSubmitEnabled(b));
        viewModel.getFileSizeExceededLiveData().observe(this, b -> setErrorState(b));
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(uploadButton, this::showUploadOptions);
        ViewUtils.setClickListener(addAnotherView, this::showUploadOptionsAgain);
        ViewUtils.setClickListener(submitButton, this::onSubmitClick);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.stp_upload_emirates_passport);
    }

    /**
     * Keeps optionsSheet pointing at the visible sheet. The picker callbacks below call dismiss()
     * on it, so they rely on it being set.
     */
    @Override
    public synchronized void onSheetShown(BaseBottomSheetFragment bottomSheet) {
        optionsSheet = (ImagePickerSheet) bottomSheet;
    }

    @Override
    public synchronized void onSheetDismissed(BaseBottomSheetFragment bottomSheet) {
        optionsSheet = null;
    }

    @Override
    public void onPdfSelected() {
        optionsSheet.dismiss();
        // Asks for any openable PDF document. The result comes back under REQUEST_PDF.
        Intent SelectIntent = new Intent(Intent.ACTION_GET_CONTENT);
        SelectIntent.setType("application/pdf");
        SelectIntent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(SelectIntent, REQUEST_PDF);
    }

    @Override
    public void onGallerySelected() {
        optionsSheet.dismiss();
        // Picks from external image storage, limited by mimeTypes.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(galleryIntent, REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent is ignored, whatever the request code.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_GALLERY:
                    if (resultCode == RESULT_OK) {
                        ContentResolver contentResolver = getContentResolver();
                        Uri filePath = data.getData();
                        try {
                            InputStream t = contentResolver.openInputStream(filePath);
                            // Decoding checks that the chosen file is a readable image. A null
                            // bitmap adds nothing.
                            Bitmap bm = decodeAndClose(t);

                            if (bm != null) {
                                String imageResponse = DataUtils.getRealPathFromUri(
                                        data.getData(), this);
                                // The extension is the text after the last dot of the resolved
                                // path, so /sdcard/DCIM/a.photo.jpeg gives jpeg. A path with no
                                // dot gives the whole path, because lastIndexOf returns -1 and the
                                // substring then starts at 0.
                                String extension = imageResponse.substring(imageResponse.lastIndexOf(".") + 1);
                                // A name built from the current epoch milliseconds keeps
                                // successive gallery attachments distinct.
                                pendingFileName = "image" + System.currentTimeMillis();
                                Uri uri = data.getData();
                                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                if (uri != null) {
                                    // The size read is posted to the main looper and comes back
                                    // through saveGalleryBitmap, so the attachment is added after
                                    // this method returns.
                                    viewModel.postUploadFromUri(uri, filePathColumn, (size) -> saveGalleryBitmap(bm, extension, size));
                                } else {
                                    // Without a URI, the image is added with the size kept from
                                    // the previous gallery result.
                                    viewModel.addImageAttachment(pendingFileName, bm, extension, "gallery", lastFileSize);
                                }
                            }
                        } catch (FileNotFoundException ex) {
                            ex.getMessage();
                            break;
                        }
                    }
                    break;
                case REQUEST_CAMERA:
                    if (resultCode == RESULT_OK) {
                        // The bitmap comes from the data extra of the camera result. If that extra
                        // is missing, nothing is added.
                        Bitmap bm = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
                        if (bm != null) {
                            // Camera images are always stored as jpg with size 0.
                            viewModel.addImageAttachment("captured" + photoCounter, bm, "jpg", "camera", 0);
                            photoCounter++;
                        }
                    }
                    break;
                case REQUEST_PDF:
                    if (resultCode == RESULT_OK) {
                        viewModel.addPdfAttachment(data.getData());
                    }
                    break;
                default:
                    // Any other request code that arrives with non-null data shows a generic error
                    // message.
                    showMessageOnUi("", getString(R.string.error));
            }
        }
    }

    /**
     * Only cancels pending work in the view model; super.onBackPressed() is not called here.
     */
    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera opens only when the first result for the camera request is granted. A denial
        // or an empty result array does nothing.
        if (requestCode == PERMISSION_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    public void onCameraSelected() {
        // If permission is denied, it is requested and the camera opens later from
        // onRequestPermissionsResult. Otherwise the camera opens at once.
        optionsSheet.dismiss();
        int cameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (cameraPermission == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    PERMISSION_CAMERA);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Adds one row for each attachment name posted by the view model. The row's delete button
     * removes both the row and the matching attachment.
     */
    public void addAttachmentView(String name) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View attachmentView = layoutInflater.inflate(R.layout.item_upload, null);

        TextView tv_image_name = attachmentView.findViewById(R.id.tv_image_name);
        tv_image_name.setText(name);
        ImageButton deleteImg = attachmentView.findViewById(R.id.delete);
        ViewUtils.setClickListener(deleteImg, v -> onRemoveRequested(attachmentView, v));

        // Inserting at childCount - 1 keeps the container's last child at the end: with 3
        // children, the new row goes to index 2. On an empty container the index is -1, which
        // appends.
        attachmentsContainer.addView(attachmentView, attachmentsContainer.getChildCount() - 1);
    }

    @Override
    public void setupViews() {
        uploadButton = findViewById(R.id.btn_upload);
        attachmentsView = findViewById(R.id.v_attachments);
        attachmentsContainer = findViewById(R.id.v_attachments_container);
        addAnotherView = findViewById(R.id.v_add_another);
        submitButton = findViewById(R.id.btn_submit);
        attachmentsErrorLabel = findViewById(R.id.lbl_attachments_error);
        attachmentsHeaderLabel = findViewById(R.id.lbl_attachments_header);
    }

    /**
     * The row is the delete button's parent. The name shown in that row is the key passed to
     * viewModel.removeAttachment, and then the row itself is removed from the container.
     */
    public void removeAttachmentView(View view, View v) {
        TextView tvName = ((View) v.getParent()).findViewById(R.id.tv_image_name);
        String name = tvName.getText().toString();
        viewModel.removeAttachment(name);
        attachmentsContainer.removeView((View) v.getParent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_document_stp;
    }

    /**
     * Single-method callback the view model uses to return a result, here the file size for a
     * gallery image.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }
}
