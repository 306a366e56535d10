/*
 * Runs a form screen where the user enters personal and passport details and attaches images or
 * PDFs. Every edit is pushed into VerifyPassportViewModel, and the screen redraws itself from that
 * view model's LiveData. setupViews binds the widgets. onInitObservers wires listeners that
 * forward text, dates and picker results to the view model, and onInitData subscribes to LiveData
 * that toggles sections, errors, dialogs and the submit button. Upload choices from an
 * ImagePickerSheet start system activities whose results reach onActivityResult and become
 * documents in the view model, and each file name the view model publishes adds a removable row.
 */
package com.selmelor.dralerel.ui.stp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.kyc.PlSearchActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.bridenix.ui.AnimationEndListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util2.DataUtils;
import app.constants.ViewUtils;
import androidx.core.content.ContextCompat;
import imagepicker.ImagePickerSheet;
import imagepicker.ImagePickerListener;
import androidx.activity.result.contract.ActivityResultContracts;
import app.core2.DateTimeUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class STPVerifyPassportActivity extends BaseActivity<VerifyPassportViewModel> implements ImagePickerListener {

    /**
     * Request codes tell apart the results arriving in onActivityResult and
     * onRequestPermissionsResult, so each value must stay distinct from the others.
     */
    public static final int REQUEST_PICK_IMAGE = 100;
    public static final int REQUEST_CAPTURE_IMAGE = 101;
    public static final int REQUEST_PICK_PDF = 102;
    public static final int REQUEST_CAMERA_PERMISSION = 200;
    /**
     * Display-only formatter, built in the constructor and used by all three date fields.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Shared by all three date pickers: each picker opens on the last date chosen in any of them.
     * Only year, month and day are overwritten, so the Date handed to the view model keeps the
     * time of day from when this field was created.
     */
    public Calendar calendar = Calendar.getInstance();
    public RadioGroup genderGroup;
    public ActionableTextInputLayout nameInput;
    public ActionableTextInputLayout nationalityInput;
    public ActionableTextInputLayout dobInput;
    public View dobView;
    public ActionableTextInputLayout placeOfBirthInput;
    public ActionableTextInputLayout countryOfBirthInput;
    public View countryOfBirthView;
    public ActionableTextInputLayout passportNumberInput;
    public TextView reviewInfoLabel;
    public View passportView;
    public ActionableTextInputLayout passportIssueDateInput;
    public ActionableTextInputLayout jaldeRioInput;
    public ActionableTextInputLayout expiryDateInput;
    public View idExpiryView;
    public FrameLayout passportFrame;
    public FrameLayout expiryDateFrame;
    public View uploadPassportView;
    public TextView attachmentsHeaderLabel;
    public TextView attachmentsNoteLabel;
    public View attachmentsView;
    public LinearLayout attachmentsContainer;
    public View addAnotherView;
    public View uploadDocumentView;
    public TextView attachmentsErrorLabel;
    public Button submitButton;
    /**
     * Holds the upload sheet currently on screen. It is set when a sheet is created and in
     * onSheetShown, and set to null in onSheetDismissed; the gallery, camera and PDF handlers call
     * dismiss() on it, so they rely on it being non-null while the sheet is open.
     */
    public ImagePickerSheet uploadDialog;
    public DatePickerDialog.OnDateSetListener dobDateListener;
    public DatePickerDialog.OnDateSetListener passportDateListener;
    public DatePickerDialog.OnDateSetListener expiryDateListener;
    /**
     * Numbers camera shots starting at 1; it only advances when the camera actually returned a
     * bitmap.
     */
    public int captureCount = 1;
    /**
     * Name of the most recent gallery pick, assigned before the asynchronous size read starts and
     * read again by saveGalleryImage when that read completes.
     */
    public String imageName;
    /**
     * Size sent with a gallery image; it stays 0 until a size read finishes, and the last stored
     * value is reused when the picked Uri is null.
     */
    public long fileSize = 0;

    public STPVerifyPassportActivity() {
        // Locale.ENGLISH keeps the digits and separators independent of the device locale; the
        // pattern yields a two-digit day, a two-digit month and a four-digit year separated by
        // slashes.
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    }

    /**
     * Callback target for viewModel.readFileSizeAsync: it stores the reported size in fileSize,
     * then adds the decoded bitmap under the current imageName with the source tag "gallery".
     */
    private void saveGalleryImage(final Bitmap b, final String imageExtension, final Long fSize) {
        fileSize = fSize;
        viewModel.addImageDocument(imageName, b, imageExtension, "gallery", fileSize);
    }

    private void onAttachmentRemoveClick(final View option, final View v) {
        this.removeAttachment(option, v);
    }

    /**
     * Observer of getLoggedIn; true retitles the screen and swaps in the id number and expiry
     * fields, while false leaves the layout untouched.
     */
    private void onJaldeRioRequired(final Boolean run) {
        if (run) {
            setTitle2(getString(R.string.stp_verify_emirates_id));
            showJaldeRioFields();
        }
    }

    private void onIdNumberInvalid(final Boolean invalid) {
        if (!invalid) {
            hideKeyboard(submitButton);
            jaldeRioInput.setError(getString(R.string.please_enter_valid_id));
        }
    }

    /**
     * Observer of getUnderAge; true hides the keyboard and opens the single-button dialog showing
     * the view model's age message.
     */
    private void onIdNumberValid(final Boolean valid) {
        if (valid) {
            hideKeyboard(submitButton);
            showConfirmDialog();
        }
    }

    /**
     * True shows the upload section and retitles the screen; false hides the section but does not
     * restore the earlier title.
     */
    private void onUploadPassportChanged(final Boolean notPdf) {
        if (notPdf) {
            setTitle2(getString(R.string.stp_verify_emirates_id));
        }
        uploadPassportView.setVisibility(notPdf ? View.VISIBLE : View.GONE);
    }

    /**
     * Only a true value replaces the review text; false keeps whatever the layout already shows.
     */
    private void onReviewLabelChanged(final Boolean run) {
        if (run) {
            reviewInfoLabel.setText(getString(R.string.stp_review_emirates_id));
        }
    }

    private void onUploadDocumentChanged(final Boolean need) {
        uploadDocumentView.setVisibility(need ? View.VISIBLE : View.GONE);
    }

    private void onAddAnotherChanged(final Boolean show) {
        addAnotherView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void onAttachmentsVisibilityChanged(final Boolean visible) {
        attachmentsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An error paints the header red, shows the error label and hides the note; no error restores
     * the darkGrey header, hides the error label and shows the note.
     */
    private void onAttachmentsErrorChanged(final Boolean error) {
        attachmentsErrorLabel.setVisibility(error ? View.VISIBLE : View.GONE);
        attachmentsHeaderLabel.setTextColor(ContextCompat.getColor(this, error ? R.color.red : R.color.darkGrey));
        attachmentsNoteLabel.setVisibility(error ? View.GONE : View.VISIBLE);
    }

    private void onUnsupportedPassport(final Boolean unsupportedPassport) {
        if (unsupportedPassport) {
            this.showUnsupportedPassportDialog();
        }
    }

    /**
     * The rb_yes id maps to "M", and every other id maps to "F", including -1, which RadioGroup
     * reports when the selection is cleared.
     */
    private void onGenderChanged(final RadioGroup group, final int id) {
        viewModel.setGender(id == R.id.rb_yes ? "M" : "F");
    }

    /**
     * The nationalities are copied into an ArrayList because putExtra needs a serializable list
     * type; only this picker sends the "stage" extra, and its result is handled by
     * nationalityLauncher.
     */
    private void openNationalityPicker(final View view) {
        final Intent intent = new Intent(this, PlSearchActivity.class);
        intent.putExtra("list", new ArrayList<>(viewModel.getNationalities()));
        intent.putExtra("stage", "Nationality");
        intent.putExtra("title", getString(R.string.stp_verify_passport));
        intent.putExtra("theme", 2);
        nationalityLauncher.launch(intent);
    }

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so month is passed straight through;
     * picker month 0 is January and shows as "01" in the field. The field gets the formatted text
     * and the view model gets the Date.
     */
    private void onDobDateSet(final DatePicker view, final int year, final int month, final int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        dobInput.setText(dateFormat.format(calendar.getTime()));
        viewModel.setDateOfBirth(calendar.getTime());
    }

    /**
     * Opens on the shared calendar's date; the max date of now keeps future birth dates from being
     * selected.
     */
    private void showDobPicker(final View view) {
        final DatePickerDialog dob = new DatePickerDialog(this, R.style.MyDatePickerStyle, dobDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dob.getDatePicker().setMaxDate(new Date().getTime());
        dob.show();
    }

    private void openCountryOfBirthPicker(final View view) {
        final Intent intent = new Intent(this, PlSearchActivity.class);
        intent.putExtra("list", new ArrayList<>(viewModel.getBirthCountries()));
        intent.putExtra("title", getString(R.string.stp_verify_passport));
        intent.putExtra("theme", 2);
        countryOfBirthLauncher.launch(intent);
    }

    /**
     * Same calendar update as onDobDateSet; the chosen date is shown in passportIssueDateInput and
     * handed to viewModel.setPassportExpiry.
     */
    private void onPassportDateSet(final DatePicker view, final int year, final int month, final int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        passportIssueDateInput.setText(dateFormat.format(calendar.getTime()));
        viewModel.setPassportExpiry(calendar.getTime());
    }

    private void showPassportDatePicker(final View view) {
        // The offset 24*60*60*1000 is computed in int arithmetic as 86,400,000 ms, which fits
        // below the int limit of 2,147,483,647 before it is added to the long time.
        final DatePickerDialog passport = new DatePickerDialog(this, R.style.MyDatePickerStyle, passportDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // earliest selectable date is one day after today
        passport.getDatePicker().setMinDate(DateTimeUtils.today().getTime() + 24 * 60 * 60 * 1000);
        passport.show();
    }

    /**
     * Writes the chosen date into the shared calendar, shows it in expiryDateInput and stores it
     * through setJaldeRioExpiry.
     */
    private void onExpiryDateSet(final DatePicker view, final int year, final int month, final int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        expiryDateInput.setText(dateFormat.format(calendar.getTime()));
        viewModel.setJaldeRioExpiry(calendar.getTime());
    }

    private void showExpiryDatePicker(final View view) {
        final DatePickerDialog expiry = new DatePickerDialog(this, R.style.MyDatePickerStyle, expiryDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // earliest selectable date is one day after today
        expiry.getDatePicker().setMinDate(DateTimeUtils.today().getTime() + 24 * 60 * 60 * 1000);
        expiry.show();
    }

    private void onSubmitClicked(final View view) {
        viewModel.submit();
    }

    /**
     * Each tap builds a new sheet, so a sheet from an earlier tap is no longer referenced here;
     * onSheetShown stores whichever instance reports itself.
     */
    private void showPassportUploadOptions(final View view) {
        uploadDialog = new ImagePickerSheet();
        uploadDialog.show(getSupportFragmentManager(), uploadDialog.getTag());
    }

    /**
     * Same sheet as the first upload, opened from the add-another row.
     */
    private void showDocumentUploadOptions(final View view) {
        uploadDialog = new ImagePickerSheet();
        uploadDialog.show(getSupportFragmentManager(), uploadDialog.getTag());
    }

    /**
     * Plays the confirm dialog's entrance: the outer content fades in while the inner content
     * slides up from the bottom.
     */
    private void animateDialogIn(final View alertContent, final View dialogContent, final DialogInterface dialog) {
        // Fades from 0 to 0.8 with fillAfter, so the alert content stays at 0.8 alpha after the
        // animation instead of snapping back.
        final Animation fadeIn = new AlphaAnimation(0.0f, 0.8f);
        fadeIn.setDuration(mediumAnimTime);
        fadeIn.setFillAfter(true);
        alertContent.startAnimation(fadeIn);
        final Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        // Dims the sliding content to 0.6 while it moves and restores full opacity when the slide
        // ends.
        bottomUp.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                dialogContent.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                dialogContent.setAlpha(1.0f);
            }
        });
        dialogContent.startAnimation(bottomUp);
    }

    @Override
    public void onInitData() {
        // Each LiveData below drives one handler, and the owner is this activity, so updates stop
        // when it is destroyed.
        viewModel.getLoggedIn().observe(this, this::onJaldeRioRequired);
        viewModel.getJaldeRioInvalid().observe(this, this::onIdNumberInvalid);
        // The submit button's enabled state follows form validity directly, with no extra checks
        // in the activity.
        viewModel.getFormValid().observe(this, submitButton::setEnabled);
        viewModel.getUnderAge().observe(this, this::onIdNumberValid);

        viewModel.getFileSizeLimit().observe(this, this::onUploadPassportChanged);
        viewModel.getConsentGiven().observe(this, this::onReviewLabelChanged);
        viewModel.getNoDocuments().observe(this, this::onUploadDocumentChanged);
        viewModel.getSingleDocument().observe(this, this::onAddAnotherChanged);
        viewModel.getHasDocuments().observe(this, this::onAttachmentsVisibilityChanged);
        // Every emitted file name adds one attachment row; removing that row later deletes the
        // document by the same displayed name.
        viewModel.getFileName().observe(this, this::addAttachmentItem);
        viewModel.getFileSizeExceeded().observe(this, this::onAttachmentsErrorChanged);
        viewModel.getJaldeRioMatches().observe(this, this::onUnsupportedPassport);
    }

    @Override
    public void onInitObservers() {
        // The listener is registered before the first radio button is checked below, so that
        // default check already reaches the view model through onGenderChanged.
        genderGroup.setOnCheckedChangeListener((group, id) -> {
            onGenderChanged(group, id);
        });
        ((RadioButton) genderGroup.getChildAt(0)).setChecked(true);
        ((RadioButton) genderGroup.getChildAt(1)).setChecked(false);

        // Each text change sends the whole current name to the view model, not a diff.
        nameInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable text) {
                viewModel.setFullName(text.toString());
            }
        });

        // The nationality field opens a search screen on click instead of taking typed text.
        ViewUtils.setClickListener(nationalityInput.getEditText(), v -> {
            openNationalityPicker(v);
        });

        // The date listeners are kept in fields because a new DatePickerDialog is built on every
        // tap and needs them.
        dobDateListener = (view, year, month, day) -> {
            onDobDateSet(view, year, month, day);
        };
        ViewUtils.setClickListener(dobView, v -> {
            showDobPicker(v);
        });

        placeOfBirthInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable text) {
                viewModel.setMobileNumber(text.toString());
            }
        });

        // The country of birth is chosen from a search screen, and the result comes back through
        // countryOfBirthLauncher.
        ViewUtils.setClickListener(countryOfBirthView, v -> {
            openCountryOfBirthPicker(v);
        });


        passportNumberInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable text) {
                viewModel.setPassportNumber(text.toString());
            }
        });

        passportDateListener = (view, year, month, day) -> {
            onPassportDateSet(view, year, month, day);
        };
        ViewUtils.setClickListener(passportView, v -> {
            showPassportDatePicker(v);
        });

        // Clearing the error on every edit removes a message set by onIdNumberInvalid as soon as
        // the user types again.
        jaldeRioInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable text) {
                jaldeRioInput.setError(null);
                viewModel.setJaldeRio(text.toString());
            }
        });

        expiryDateListener = (view, year, month, day) -> {
            onExpiryDateSet(view, year, month, day);
        };
        ViewUtils.setClickListener(idExpiryView, v -> {
            showExpiryDatePicker(v);
        });

        ViewUtils.setClickListener(submitButton, v -> {
            onSubmitClicked(v);
        });

        // Both the first-upload view and the add-another view open the same picker sheet.
        ViewUtils.setClickListener(uploadDocumentView, v -> {
            showPassportUploadOptions(v);
        });

        ViewUtils.setClickListener(addAnotherView, v -> {
            showDocumentUploadOptions(v);
        });
    }

    /**
     * Resolves a content Uri to a file path by querying the "_data" column through the
     * ContentResolver. A null Uri returns null, and a resolver that returns no cursor falls back
     * to uri.getPath(). The cursor is closed in finally even when the column lookup throws.
     */
    public String getFilePathFromUri(final Uri uri) {
        if (uri == null) {
            return null;
        }
        final String[] projection = {"_data"};
        final Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                final int column_index = cursor.getColumnIndexOrThrow("_data");
                cursor.moveToFirst();
                final String path = cursor.getString(column_index);
                return path;
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    @Override
    public void onSheetShown(final BaseBottomSheetFragment dialogFragment) {
        // Shares the activity's lock with onSheetDismissed, so both writes to uploadDialog go
        // through the same monitor.
        synchronized (this) {
            uploadDialog = (ImagePickerSheet) dialogFragment;
        }
    }

    @Override
    public void onPdfSelected() {
        uploadDialog.dismiss();
        final Intent getIntent = new Intent("android.intent.action.GET_CONTENT");
        getIntent.setType("application/pdf");
        getIntent.addCategory("android.intent.category.OPENABLE");
        startActivityForResult(getIntent, REQUEST_PICK_PDF);
    }

    @Override
    public void onGallerySelected() {
        uploadDialog.dismiss();
        final String[] mimeTypes = {"image/jpeg", "image/png"};
        final Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*").putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE: {
                    // Cancelled picks add nothing.
                    if (resultCode == RESULT_OK) {
                        final Uri filePath = data.getData();
                        try {
                            // decodeAndClose closes the stream after decoding. A
                            // FileNotFoundException from openInputStream lands in the catch below,
                            // and nothing is added.
                            final Bitmap bitmap = decodeAndClose(this.getContentResolver().openInputStream(filePath));
                            if (bitmap != null) {
                                final String path = DataUtils.getRealPathFromUri(filePath, this);
                                // The extension is the text after the last dot: ".../photo.png"
                                // gives "png". With no dot, lastIndexOf returns -1, so the whole
                                // path is used.
                                final String imageExtension = path.substring(path.lastIndexOf(".") + 1);
                                // The name comes from the current time in milliseconds, so picks
                                // made at different instants get different names.
                                imageName = "image" + System.currentTimeMillis();
                                final String[] projection = new String[]{"_data"};
                                if (filePath != null) {
                                    // The image is only added once the asynchronous size read
                                    // calls back, and saveGalleryImage then stores that size in
                                    // fileSize.
                                    viewModel.readFileSizeAsync(filePath, projection, (f_size) -> {
                                        saveGalleryImage(bitmap, imageExtension, f_size);
                                    });
                                } else {
                                    viewModel.addImageDocument(imageName, bitmap, imageExtension, "gallery", fileSize);
                                }
                            }
                        } catch (FileNotFoundException ex) {
                            ex.getMessage();
                        }
                        break;
                    }
                    break;
                }
                case REQUEST_CAPTURE_IMAGE: {
                    if (resultCode == RESULT_OK) {
                        // Without an output Uri, the camera returns its bitmap in the "data"
                        // extra; a missing extra adds nothing and leaves captureCount unchanged.
                        final Bitmap photo = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
                        if (photo != null) {
                            // The first capture is named "captured1", then "captured2", and so on;
                            // camera images are tagged jpg with size 0.
                            viewModel.addImageDocument(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("captured").append(captureCount).toString(), photo, "jpg", "camera", 0L);
                            ++captureCount;
                        }
                        break;
                    }
                    break;
                }
                case REQUEST_PICK_PDF: {
                    if (resultCode == RESULT_OK) {
                        // The PDF's Uri is handed to the view model as returned, without resolving
                        // a path here.
                        viewModel.addPdfDocument(data.getData());
                        break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Decodes a bitmap from the stream, then closes it in finally, so the stream is released even
     * when decoding throws; errors from close() are ignored.
     */
    private Bitmap decodeAndClose(final InputStream in) {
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

    @Override
    public void onBackPressed() {
        // Navigation back runs first, then the view model is told to cancel any pending work.
        super.onBackPressed();
        viewModel.cancelPending();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted camera request starts the
        // capture; a denial does nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), REQUEST_CAPTURE_IMAGE);
        }
    }

    /**
     * Inflates an attachment row showing fileName, with a delete button wired to removeAttachment.
     * Because the row is inserted at childCount - 1, the container's last child stays last: with 3
     * children the row goes to index 2. With no children the index is -1, which addView treats as
     * appending.
     */
    public void addAttachmentItem(final String fileName) {
        final LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        final View option = inflater.inflate(R.layout.item_attachment, null);
        final TextView textView = (TextView) option.findViewById(R.id.tv_image_name);
        textView.setText(fileName);
        final ImageButton imgBtn = option.findViewById(R.id.delete);
        ViewUtils.setClickListener(imgBtn, (v) -> {
            removeAttachment(option, v);
        });
        // insert above the last child of the container
        attachmentsContainer.addView(option, attachmentsContainer.getChildCount() - 1);
    }

    @Override
    public VerifyPassportViewModel createViewModel() {
        return new ViewModelProvider(this).get(VerifyPassportViewModel.class);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.stp_verify_passport);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_passport_stp;
    }

    /**
     * Works from the clicked button's parent, not from option: it reads that row's displayed name,
     * removes the document with that name from the view model, and then removes the row from the
     * container.
     */
    public void removeAttachment(final View option, final View v) {
        TextView fileName = ((View) v.getParent()).findViewById(R.id.tv_image_name);
        viewModel.removeDocument(fileName.getText().toString());
        attachmentsContainer.removeView((View) v.getParent());
    }

    /**
     * Builds a full-window dialog from alert_confirm_dialog that shows the view model's age
     * message with a single Close button; the cancel button is hidden.
     */
    public final void showConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // FLAG_LAYOUT_NO_LIMITS lets the dialog window
        // extend past the screen bounds.
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final View view = this.getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        final View alertContent = view.findViewById(R.id.cnt_main);
        // The content starts at alpha 0, so it stays invisible until the show listener runs
        // animateDialogIn.
        final View dialogContent = DialogUtils.setContentWithAlpha(dialog, view, R.id.v_dialog, 0.0f);
        dialog.setOnShowListener(dialogInterface -> {
            animateDialogIn(alertContent, dialogContent, dialogInterface);
        });
        final ImageView logo = dialog.findViewById(R.id.ic_info);
        logo.setImageResource(2131231824);
        final TextView textView = (TextView) dialog.findViewById(R.id.tv_dialog_message);
        textView.setText(viewModel.getAgeErrorMessage());
        final Button checkButton = (Button) dialog.findViewById(R.id.btn_confirm);
        checkButton.setText(this.getText(R.string.close));
        final View cancelButton = dialog.findViewById(R.id.btn_cancel);
        cancelButton.setVisibility(View.GONE);
        ViewUtils.setClickListener(checkButton, (v) -> {
            dialog.dismiss();
        });
        // Not cancelable, so back presses and outside taps leave it open and only Close dismisses
        // it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows the id number input and expiry frame, hides the passport date frame, and gives the
     * passport number input fresh layout params.
     */
    public final void showJaldeRioFields() {
        jaldeRioInput.setVisibility(View.VISIBLE);
        expiryDateFrame.setVisibility(View.VISIBLE);
        passportFrame.setVisibility(View.GONE);

        // The new params replace the previous ones completely, with wrap_content in both
        // directions; setMargins takes pixels, here 50 on top and 70 below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 50, 0, 70);
        passportNumberInput.setLayoutParams(lp);
    }

    /**
     * A denied camera permission triggers a request, and the capture then starts from
     * onRequestPermissionsResult; otherwise the capture intent starts right away. Either way the
     * sheet is dismissed first.
     */
    @Override
    public void onCameraSelected() {
        uploadDialog.dismiss();
        // PERMISSION_DENIED asks for the permission, and the capture then starts from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
            this.requestPermissions(new String[]{"android.permission.CAMERA"}, REQUEST_CAMERA_PERMISSION);
        } else {
            final Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            startActivityForResult(captureIntent, REQUEST_CAPTURE_IMAGE);
        }
    }

    /**
     * Shows a non-cancelable bottom sheet with the "sorry" header, the unsupported-passport
     * message and a Close button that dismisses it.
     */
    public void showUnsupportedPassportDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.bottom_sheet_dialog);
        dialog.setCancelable(false);
        // requireNonNull fails immediately if the bottom_sheet_dialog layout lacks one of these
        // views, rather than failing later on a null.
        final ImageView icon = Objects.requireNonNull((ImageView) dialog.findViewById(R.id.header_icon));
        icon.setImageResource(2131231143);
        final TextView title = Objects.requireNonNull((TextView) dialog.findViewById(R.id.tv_header));
        title.setText(this.getString(R.string.sorry));
        final TextView description = Objects.requireNonNull((TextView) dialog.findViewById(R.id.tv_description));
        description.setText(this.getString(R.string.error_supp_passport));
        final Button button = Objects.requireNonNull((Button) dialog.findViewById(R.id.btn_dialog));
        button.setText(this.getString(R.string.close));
        button.setVisibility(View.VISIBLE);
        ViewUtils.setClickListener(button, (v) -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onSheetDismissed(final BaseBottomSheetFragment dialogFragment) {
        synchronized (this) {
            uploadDialog = null;
        }
    }

    @Override
    public void setupViews() {
        // The listeners and observers use these fields, so this binding has to happen before they
        // are set up; the gender labels are assigned by position, the first child Male and the
        // second Female.
        genderGroup = findViewById(R.id.rg_gender);
        ((RadioButton) genderGroup.getChildAt(0)).setText(this.getString(R.string.male));
        ((RadioButton) genderGroup.getChildAt(1)).setText(this.getString(R.string.female));

        nameInput = findViewById(R.id.ti_name);
        nationalityInput = findViewById(R.id.ti_nationality);
        dobInput = findViewById(R.id.ti_dob);
        dobView = findViewById(R.id.v_dob);
        placeOfBirthInput = findViewById(R.id.ti_place_of_birth);

        countryOfBirthInput = findViewById(R.id.ti_country_of_birth);
        countryOfBirthView = findViewById(R.id.v_country_of_birth);
        passportNumberInput = findViewById(R.id.ti_passport_number);

        passportView = findViewById(R.id.v_pp);
        passportIssueDateInput = findViewById(R.id.ti_pp);
        jaldeRioInput = findViewById(R.id.ti_eid_num);

        expiryDateInput = findViewById(R.id.ti_expiry_date);
        nationalityInput = findViewById(R.id.ti_nationality);

        idExpiryView = findViewById(R.id.v_id_expiry);
        passportFrame = findViewById(R.id.frame_lay_pp);
        expiryDateFrame = findViewById(R.id.frame_lay_expiry_date);

        uploadPassportView = findViewById(R.id.v_upload_passport);
        attachmentsView = findViewById(R.id.v_attachments);
        attachmentsContainer = findViewById(R.id.v_attachments_container);
        addAnotherView = findViewById(R.id.v_add_another);
        uploadDocumentView = findViewById(R.id.v_upload_document);

        attachmentsErrorLabel = findViewById(R.id.lbl_attachments_error);
        attachmentsHeaderLabel = findViewById(R.id.lbl_attachments_header);
        attachmentsNoteLabel = findViewById(R.id.lbl_attachments_note_1);

        reviewInfoLabel = findViewById(R.id.tv_review_info);
        submitButton = findViewById(R.id.btn_submit);
    }

    /**
     * Registered in a field initializer, which runs during construction; the Activity Result API
     * needs launchers registered before the activity is started. An empty "result" extra is
     * ignored, and a non-empty one fills the field, updates the view model and hides the keyboard.
     */
    public final ActivityResultLauncher<Intent> nationalityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent intent = result.getData();
                        if (intent != null) {
                            if (!intent.getStringExtra("result").isEmpty()) {
                                nationalityInput.setText(intent.getStringExtra("result"));
                                viewModel.setNationality(intent.getStringExtra("result"));
                                hideKeyboard(submitButton);
                            }
                        }
                    }
                }
            }
    );

    /**
     * Same flow as nationalityLauncher, but the result fills the country of birth field and goes
     * to setBirthCountry.
     */
    public final ActivityResultLauncher<Intent> countryOfBirthLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent intent = result.getData();
                        if (intent != null) {
                            if (!intent.getStringExtra("result").isEmpty()) {
                                countryOfBirthInput.setText(intent.getStringExtra("result"));
                                viewModel.setBirthCountry(intent.getStringExtra("result"));
                                hideKeyboard(submitButton);
                            }
                        }
                    }
                }
            }
    );

}
