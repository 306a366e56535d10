/*
 * Runs an ID-card scan screen on top of DocumentReaderSDK and reports the outcome to the calling
 * activity as a result code. The base class hooks do the setup: setupViews hands the scanner view
 * to the SDK, onRegisterListeners starts the reader with front and back hint bitmaps, the language
 * and two callbacks, and onInitObservers wires the back button. While scanning, the state listener
 * updates the instruction text and adds a frame overlay once. When side 2 is reached it plays a
 * card-flip hint before calling go. The completion handler maps TIMEOUT, ERROR and COMPLETE to
 * codes 444, 111 or RESULT_OK, and on success it stores the output in MdrHolder.
 */
package com.selmelor.dralerel.ui.ocr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvabex.mdr.DocumentReaderSDK;
import com.fenvabex.mdr.MDROutput;
import com.fenvabex.mdr.enums.DocumentType;
import com.fenvabex.mdr.enums.FeedbackStatus;
import com.fenvabex.mdr.handler.DocumentReaderCompletionHandler;
import com.fenvabex.mdr.handler.DocumentScanStateListener;
import com.fenvabex.mdr.scanner.MDRScannerView;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;
import app.core.MdrHolder;
import app.flow2.LocaleUtils;

import java.util.ArrayList;
import java.util.Locale;

public class DfEFROnBoardingScanActivity extends BaseActivity {

    /**
     * Fixed to ID_CARD, and both the hint lookup and showDocumentReader use it, so only the
     * ID-card hints and instruction texts are ever reached.
     */
    public final DocumentType documentType = DocumentType.ID_CARD;
    /**
     * Custom result codes sit apart from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
     * tell an error or a timeout from success or a back press.
     */
    public static int errorResultCode = 111;
    public static int timeoutResultCode = 444;

    public ImageButton backButton;

    public TextView instructionText;

    // -----------------------------
    // Click Handling
    // -----------------------------

    private void onBackClicked(View view) {
        // Routing through onBackPressed closes the reader and sets RESULT_CANCELED just as the
        // system back key does.
        onBackPressed();
    }

    // -----------------------------
    // Lifecycle
    // -----------------------------

    @Override
    public int getLayoutId() {
        return R.layout.activity_efr_scan;
    }

    @Override
    public void setupViews() {
        MDRScannerView scannerView = findViewById(R.id.mdrScannerView);
        backButton = findViewById(R.id.ibScannerBack);
        instructionText = findViewById(R.id.tvDocInstruction);
        // The view is handed to the SDK singleton, which drives it from then on; this activity
        // keeps no reference to it.
        DocumentReaderSDK.INSTANCE.setMdrScannerView(scannerView);
    }

    @Override
    public void onRegisterListeners() {
        // The reader is started from this hook, so scanning begins as soon as the base class
        // registers listeners.
        startDocumentReader();
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(backButton, this::onBackClicked);
    }

    // -----------------------------
    // UI Helpers
    // -----------------------------

    public final void updateInstructionText(DocumentType type, int state) {
        // For any type other than ID_CARD the text stays null, which clears the instruction view.
        String text = null;
        if (type == DocumentType.ID_CARD) {
            // state 1 shows the front-side hint, any other state the back-side hint
            text = state == 1 ?
                    getString(R.string.efr_ocr_hint_front)
                    : getString(R.string.efr_ocr_hint_back);
        }
        instructionText.setText(text);
    }

    public final void addScannerFrame() {
        ImageView imageView = new ImageView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(20, 0, 20, 0);
        imageView.setLayoutParams(lp);
        imageView.setImageResource(R.drawable.scanner_frame);
        ViewGroup scannerContainer = DocumentReaderSDK.INSTANCE.getScannerOverlayView();
        // The drawable id doubles as the view tag. Repeated state changes therefore add the frame
        // at most once per overlay container, and nothing is added when the SDK has no overlay.
        if (scannerContainer != null && scannerContainer.findViewWithTag(R.drawable.scanner_frame) == null) {
            imageView.setTag(R.drawable.scanner_frame);
            scannerContainer.addView(imageView);
        }
    }

    // -----------------------------
    // Scanner
    // -----------------------------

    public final DocumentScanStateListener scanStateListener = new DocumentScanStateListener() {

        // SDK feedback messages are ignored; only side changes and the final result affect the UI.
        @Override
        public void feedbackMessage(@NonNull String s) {
        }

        @Override
        public void onStateChange(@NonNull DocumentType documentType, int documentSide) {
            updateInstructionText(documentType, documentSide);
            addScannerFrame();
            if (documentSide == 2) {
                // show the card-flip hint, then resume scanning after it
                animateHintCard();
                // The 2000 ms delay matches the 2000 ms hide in animateHintCard, so scanning
                // resumes as the flip overlay disappears.
                new Handler(Looper.getMainLooper()).postDelayed(DocumentReaderSDK.INSTANCE::go, 2000);
            } else {
                // Sides other than 2 continue straight away with no hint animation.
                DocumentReaderSDK.INSTANCE.go();
            }
        }

        // Captured images are unused; the data arrives only through completionHandler.
        @Override
        public void onImageCaptured(@NonNull Bitmap bitmap, @NonNull DocumentType documentType, int documentSide) {
        }
    };

    /**
     * Statuses other than these three fall to default and leave the activity open.
     */
    private void onDocumentResult(FeedbackStatus status, MDROutput output, String error) {
        switch (status) {
            case TIMEOUT:
                finishWithTimeout();
                break;
            case ERROR:
                finishWithError();
                break;
            case COMPLETE:
                DocumentReaderSDK.INSTANCE.closeDocumentReader();
                if (output != null) {
                    // The returned intent is empty, so the caller must read the scan output from
                    // the MdrHolder singleton.
                    MdrHolder.getInstance().setOutput(output);
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                } else {
                    finishWithError();
                }
                break;
            default:
                break;
        }
    }

    public final DocumentReaderCompletionHandler completionHandler = this::onDocumentResult;

    public final Bitmap getHintImage(DocumentType docType, Boolean isBack) {
        int resource = 0;
        if (docType == DocumentType.ID_CARD) {
            // isBack is unboxed here, so it must not be null; startDocumentReader passes literal
            // false and true.
            resource = isBack ? R.drawable.hint_eid_back : R.drawable.hint_eid_front;
        }
        return BitmapFactory.decodeResource(getResources(), resource);
    }

    // -----------------------------
    // Results
    // -----------------------------

    public final void finishWithError() {
        Intent returnIntent = new Intent();
        setResult(errorResultCode, returnIntent);
        finish();
    }

    public final void finishWithTimeout() {
        Intent returnIntent = new Intent();
        setResult(timeoutResultCode, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        DocumentReaderSDK.INSTANCE.closeDocumentReader();
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    // -----------------------------
    // Start Scanner
    // -----------------------------

    public final void startDocumentReader() {
        Bitmap hintFront = getHintImage(documentType, false);
        Bitmap hintBack = getHintImage(documentType, true);
        // The list holds the front hint first and the back hint second.
        ArrayList<Bitmap> hintImages = new ArrayList<>();
        hintImages.add(hintFront);
        hintImages.add(hintBack);
        // Any language other than "en" falls back to Arabic.
        Locale lang = "en".equals(LocaleUtils.getLanguage(this)) ?
                new Locale("en") : new Locale("ar");

        DocumentReaderSDK.INSTANCE.setLanguage(lang);
        // When this timeout expires, the SDK's TIMEOUT status is handled in onDocumentResult,
        // which ends the activity with timeoutResultCode.
        DocumentReaderSDK.INSTANCE.setTimeout(120L);
        DocumentReaderSDK.INSTANCE.setStrokeWidth(0);
        DocumentReaderSDK.INSTANCE.showDocumentReader(
                this,
                documentType,
                true,
                false,
                hintImages,
                scanStateListener,
                completionHandler
        );
    }

    // -----------------------------
    // Animations
    // -----------------------------

    public final void animateHintCard() {
        int baseWidth = getResources().getDimensionPixelSize(R.dimen._160sdp);
        int baseHeight = getResources().getDimensionPixelSize(R.dimen._100sdp);
        int sideMargin = getResources().getDimensionPixelSize(R.dimen._10sdp);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(baseWidth, baseHeight);
        lp.setMargins(sideMargin, 0, sideMargin, 0);
        lp.gravity = Gravity.CENTER;

        ImageView hintImage = new ImageView(this);
        hintImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        hintImage.setImageResource(R.drawable.hint_eid_front);
        hintImage.setLayoutParams(lp);

        // A full-size black layer is added over the scanner overlay, so the hint card shows on a
        // plain background.
        FrameLayout hintLayout = new FrameLayout(this);
        hintLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        hintLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.mdrBlack));
        hintLayout.addView(hintImage);

        ViewGroup scannerContainer = DocumentReaderSDK.INSTANCE.getScannerOverlayView();
        if (scannerContainer != null) {
            scannerContainer.addView(hintLayout);
        }

        hintImage.setRotationY(0f);
        // First half of the flip: rotate from 0 to 90 degrees over 1000 ms, which leaves the card
        // edge-on.
        hintImage.animate()
                .setDuration(1000)
                .rotationY(90f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        hintImage.setImageResource(R.drawable.hint_eid_back);
                        // Jumping to 270 and turning on to 360 makes the back image swing in
                        // facing forward rather than mirrored. The same animator keeps its 1000 ms
                        // duration.
                        hintImage.setRotationY(270f);
                        // The listener is cleared so the end of this second half does not swap the
                        // image and restart the turn again.
                        hintImage.animate().rotationY(360f).setListener(null);
                    }
                });
        // After about 2000 ms, roughly both 1000 ms halves, the layer is hidden. It is set to GONE
        // rather than removed from the container.
        hintImage.postDelayed(() -> hideLayout(hintLayout), 2000);
    }

    public static void hideLayout(FrameLayout layout) {
        layout.setVisibility(View.GONE);
    }

}
