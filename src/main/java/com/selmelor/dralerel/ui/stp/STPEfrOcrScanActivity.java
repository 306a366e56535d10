/*
 * Runs a two-sided ID-card scan through the document-reader SDK singleton and reports the outcome
 * to the calling activity as a result code. launchScanner loads front and back hint images, picks
 * English or Arabic, sets a 120 timeout and zero stroke width, then opens the reader with
 * scanStateListener and completionHandler. Each state change sets the hint text, adds the scanner
 * frame once, and resumes scanning with go. State 2 first plays a card-flip overlay and delays go
 * by 2000 ms. A complete scan is stored in MdrHolder and returned as RESULT_OK, while errors and
 * timeouts return codes 111 and 444.
 */
package com.selmelor.dralerel.ui.stp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;
import app.core.MdrHolder;
import app.flow2.LocaleUtils;

import com.fenvabex.mdr.DocumentReaderSDK;
import com.fenvabex.mdr.MDROutput;
import com.fenvabex.mdr.enums.DocumentType;
import com.fenvabex.mdr.enums.FeedbackStatus;
import com.fenvabex.mdr.handler.DocumentReaderCompletionHandler;
import com.fenvabex.mdr.handler.DocumentScanStateListener;
import com.fenvabex.mdr.scanner.MDRScannerView;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

public class STPEfrOcrScanActivity extends BaseActivity {

    /**
     * Only ID_CARD gets hint text and hint images in updateHintText and getHintBitmap, so this
     * value decides both.
     */
    public final DocumentType documentType = DocumentType.ID_CARD;
    public TextView instructionText;
    public ImageButton backButton7;

    /**
     * The SDK calls this as the scan moves between sides; captured images and feedback messages
     * are ignored here.
     */
    public final DocumentScanStateListener scanStateListener = new DocumentScanStateListener() {
        @Override public void onImageCaptured(@NonNull Bitmap bitmap, @NonNull DocumentType type, int side) {}
        @Override
        public void onStateChange(@NonNull DocumentType type, int state) {
            updateHintText(type, state);
            addScannerFrame();
            // State 1 shows the front hint and resumes at once. State 2 shows the back hint and
            // the flip overlay, then resumes after 2000 ms, the same delay after which
            // startCardFlipAnimation hides its overlay.
            if (state == 2) {
                // Show the card flip hint before resuming the scan
                startCardFlipAnimation();
                // Posting to the main looper runs go on the UI thread once the flip has played.
                new Handler(Looper.getMainLooper()).postDelayed(DocumentReaderSDK.INSTANCE::go, 2000);
            } else {
                DocumentReaderSDK.INSTANCE.go();
            }
        }
        @Override public void feedbackMessage(@NonNull String s) {}
    };

    /**
     * COMPLETE with a null output is handled as an error. ERROR and TIMEOUT map to their own
     * result codes, and any other status leaves the screen open.
     */
    public final DocumentReaderCompletionHandler completionHandler =
            (feedbackStatus, output, errorMessage) -> {
                switch (feedbackStatus) {
                    case COMPLETE:
                        DocumentReaderSDK.INSTANCE.closeDocumentReader();
                        if (output != null) {
                            // The scan output goes to the MdrHolder singleton rather than into the
                            // result Intent, so the caller must read it from there.
                            MdrHolder.getInstance().setOutput(output);
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            finishWithError();
                        }
                        break;
                    case ERROR:
                        finishWithError();
                        break;
                    case TIMEOUT:
                        finishWithTimeout();
                        break;
                    default:
                        break;
                }
            };

    /**
     * The caller tells these outcomes apart from RESULT_OK and RESULT_CANCELED by these codes.
     */
    public static int errorResultCode = 111;
    public static int timeoutResultCode = 444;

    @Override
    public void setupViews() {
        MDRScannerView mdrScannerView = findViewById(R.id.mdrScannerView);
        backButton7 = findViewById(R.id.ibScannerBack);
        instructionText = findViewById(R.id.tvDocInstruction);
        // The SDK needs this view before showDocumentReader is called in launchScanner.
        DocumentReaderSDK.INSTANCE.setMdrScannerView(mdrScannerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_efr_stp_ocr_scan;
    }

    @Override
    public void onRegisterListeners() {
        launchScanner();
    }

    @Override
    public void onInitObservers() {
        ViewUtils.bindClick(backButton7, this::onBackButtonClicked);
    }

    public final void finishWithError() {
        Intent data = new Intent();
        setResult(errorResultCode, data);
        finish();
    }

    public final void finishWithTimeout() {
        Intent data = new Intent();
        setResult(timeoutResultCode, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The reader is closed and RESULT_CANCELED set before the default back handling finishes
        // the activity.
        DocumentReaderSDK.INSTANCE.closeDocumentReader();
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * For ID_CARD, state 1 gives the front hint and any other state gives the back hint. For other
     * types the hint stays null.
     */
    public final void updateHintText(DocumentType docType, int state) {
        String hint = null;
        if (docType == DocumentType.ID_CARD) {
            if (state == 1) {
                hint = getString(R.string.efr_ocr_hint_front);
            } else {
                hint = getString(R.string.efr_ocr_hint_back);
            }
        }
        instructionText.setText(hint);
    }

    private void onBackButtonClicked(View v) {
        DocumentReaderSDK.INSTANCE.closeDocumentReader();
        onBackPressed();
    }

    public final void launchScanner() {
        Bitmap frontHintBitmap = getHintBitmap(documentType, false);
        Bitmap backHintBitmap = getHintBitmap(documentType, true);
        ArrayList<Bitmap> hintBitmaps = new ArrayList<>();
        hintBitmaps.add(frontHintBitmap);
        hintBitmaps.add(backHintBitmap);
        // Only the exact language "en" selects English; every other language gets Arabic.
        DocumentReaderSDK.INSTANCE.setLanguage("en".equals(LocaleUtils.getLanguage(this)) ? new Locale("en") : new Locale("ar"));
        // When this runs out, the completion handler receives TIMEOUT and the activity finishes
        // with timeoutResultCode.
        DocumentReaderSDK.INSTANCE.setTimeout(120);
        DocumentReaderSDK.INSTANCE.setStrokeWidth(0);
        // The hint list is passed front first, then back.
        DocumentReaderSDK.INSTANCE.showDocumentReader(
                this, documentType, true, false, hintBitmaps, scanStateListener, completionHandler
        );
    }

    /**
     * The flip spins the front hint image to 90 degrees over 1000 ms, swaps in the back image at
     * 270 degrees and turns it on to 360, so the card seems to turn over. The view's animator
     * keeps the 1000 ms duration, so both halves span about 2000 ms.
     */
    public final void startCardFlipAnimation() {
        int width = getResources().getDimensionPixelSize(R.dimen._160sdp);
        int height = getResources().getDimensionPixelSize(R.dimen._100sdp);
        int margin = getResources().getDimensionPixelSize(R.dimen._10sdp);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.setMargins(margin, 0, margin, 0);
        params.gravity = Gravity.CENTER;
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.hint_eid_front);
        imageView.setLayoutParams(params);
        FrameLayout container = new FrameLayout(this);
        // -1 is MATCH_PARENT, so the black backdrop covers the whole overlay.
        container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        container.setBackgroundColor(ContextCompat.getColor(this, R.color.mdrBlack));
        container.addView(imageView);
        ViewGroup overlay = DocumentReaderSDK.INSTANCE.getScannerOverlayView();
        // Without an overlay nothing is shown, though the animation and the delayed hide still
        // run.
        if (overlay != null) {
            overlay.addView(container);
        }
        imageView.setRotationY(0.0f);
        imageView.animate()
                .setDuration(1000)
                .rotationY(90.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        imageView.setImageResource(R.drawable.hint_eid_back);
                        imageView.setRotationY(270.0f);
                        // Clearing the listener stops this end callback from firing again and
                        // restarting the flip.
                        imageView.animate().rotationY(360.0f).setListener(null);
                    }
                });
        // The container is hidden, not removed, so each state-2 change adds another one to the
        // overlay.
        imageView.postDelayed(() -> hideLayout(container), 2000);
    }

    private static void hideLayout(FrameLayout layout) {
        layout.setVisibility(View.GONE);
    }

    /**
     * This is called on every state change. The tag lookup adds the frame only if the overlay does
     * not already hold one.
     */
    public final void addScannerFrame() {
        ImageView frameView = new ImageView(this);
        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.setMargins(20, 0, 20, 0);
        frameView.setLayoutParams(params);
        frameView.setImageResource(R.drawable.scanner_frame);
        frameView.setTag(R.drawable.scanner_frame);
        ViewGroup overlay = DocumentReaderSDK.INSTANCE.getScannerOverlayView();
        if (overlay != null && overlay.findViewWithTag(R.drawable.scanner_frame) == null) {
            overlay.addView(frameView);
        }
    }

    /**
     * Only ID_CARD picks a drawable. The backSide flag chooses between back and front.
     */
    public final Bitmap getHintBitmap(DocumentType type, Boolean backSide) {
        int hint = 0;
        if (type == DocumentType.ID_CARD) {
            hint = backSide ? R.drawable.hint_eid_back : R.drawable.hint_eid_front;
        }
        return BitmapFactory.decodeResource(getResources(), hint);
    }

}
