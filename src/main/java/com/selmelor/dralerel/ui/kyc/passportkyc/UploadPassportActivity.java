/*
 * Passport version of the shared document upload screen. It reuses UploadDocumentActivity's views,
 * options dialog and launchers, and fixes the document-type field to the passport label with a
 * passport disclaimer. onRegisterListeners writes to views that setupViews looks up, so setupViews
 * has to run first. The options dialog hands off to openGallery or openCamera; each closes the
 * dialog and then launches one of the base class's launchers.
 */
package com.selmelor.dralerel.ui.kyc.passportkyc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.kyc.uploaddocuments.UploadDocumentActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;

import documentupload.UploadPassportViewModel;
import app.imagepicker.ImagePickerListener;

public class UploadPassportActivity
        extends UploadDocumentActivity<UploadPassportViewModel>
        implements ImagePickerListener {

    public int selectedDocumentType = 1;
    public ActionableTextInputLayout documentTypeInput;
    public TextView disclaimerText;

    @Override
    public void onRegisterListeners() {
        super.onRegisterListeners();
        // The field shows the passport label only; setupViews disables it so the user can't change
        // it.
        documentTypeInput.setText(getString(R.string.upload_kyc_passport_label));
        disclaimerText.setText(getString(R.string.upload_kyc_passport_disclaimer));
    }

    @Override
    public String getTitleString() {
        return getString(R.string.upload_kyc_passport_header);
    }

    @Override
    public UploadPassportViewModel createViewModel() {
        return new ViewModelProvider(this).get(UploadPassportViewModel.class);
    }


    @Override
    public void openGallery() {
        optionsDialog.dismiss();
        String[] mimeTypes = {"image/jpeg"};
        // Sets the type as image/*. This ensures only components of type image are
        // selected
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        galleryLauncher.launch(intent);
    }

    @Override
    public void onBackPressed() {
        // Back skips super, so the key only cancels pending view-model work.
        viewModel.cancelPending();
    }

    @Override
    public void openCamera() {
        optionsDialog.dismiss();
        int cameraPermission = ContextCompat
                .checkSelfPermission(UploadPassportActivity.this, android.Manifest.permission.CAMERA);
        // When permission is denied, this call only requests it with code 200 and does not open
        // the camera. The camera opens only when permission is already granted.
        if (cameraPermission == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA},
                               200);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraLauncher.launch(intent);
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        documentTypeInput = findViewById(R.id.spn_document_type);
        // Disabled so the passport label set in onRegisterListeners stays fixed.
        documentTypeInput.setEnabled(false);
        disclaimerText = findViewById(R.id.tv_disclaimer);
    }
}
