/*
 * Runs the document reader SDK to scan both sides of an ID card and reports the outcome as an
 * activity result. setupViews attaches the scanner view to the SDK singleton, and startScanner in
 * onRegisterListeners then sets language, timeout and front/back hint images and opens the reader.
 * Each state change from the SDK updates the instruction text and makes sure the frame overlay is
 * present before telling the SDK to go on. For state 2 a card-flip animation plays first and the
 * go is delayed. The completion handler stores a scan result in MdrHolder and finishes with
 * RESULT_OK, or finishes with the custom failure or timeout code; back cancels.
 */
package com.selmelor.dralerel.ui.kyc.kycemirate;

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

import app.core.MdrHolder;

import java.util.ArrayList;
import java.util.Locale;

import app.flow2.LocaleUtils;

import app.constants.ViewUtils;

public class KycEfrOcrScanActivity extends BaseActivity {

    /**
     * Custom result codes the caller checks, apart from RESULT_OK and RESULT_CANCELED.
     */
    public static int RESULT_FAILURE = 111;
    public static int RESULT_TIMEOUT = 444;

    public TextView instructionText;
    public ImageButton backButton5;
    public final DocumentType documentType = DocumentType.ID_CARD;

    public final DocumentScanStateListener scanStateListener = new DocumentScanStateListener() {
        @Override
        public void onStateChange(@NonNull DocumentType documentType, int id) {
            // State 1 shows the front-side hint text and every other state the back-side text.
            updateInstruction(documentType,id);
            addFrameOverlay();
            // For state 2 the flip animation runs and go is posted 2000 ms later, the same delay
            // after which the flip layout is hidden; every other state resumes at once.
            if (id == 2){
                animateCardFlip();
                final Handler handler = new Handler(Looper.getMainLooper());
                final DocumentReaderSDK sdk = DocumentReaderSDK.INSTANCE;
                handler.postDelayed(sdk::go, 2000);
            }else
                DocumentReaderSDK.INSTANCE.go();

        }

        @Override
        public void feedbackMessage(@NonNull String s) { }

        @Override
        public void onImageCaptured(@NonNull Bitmap bitmap, @NonNull DocumentType documentType, int i) { }
    };

    public final DocumentReaderCompletionHandler completionHandler;

    public KycEfrOcrScanActivity() {
        // Built in the constructor so the lambda can call the instance method handleScanResult.
        this.completionHandler = (status, output, msg) -> handleScanResult(status, output, msg);
    }

    private void handleScanResult(FeedbackStatus status, MDROutput output, String msg) {
        switch (status){
            case TIMEOUT:
                finishWithTimeout();
                break;
            case ERROR:
            finishWithFailure();
            break;
            case COMPLETE:
                final DocumentReaderSDK sdk = DocumentReaderSDK.INSTANCE;
                // The reader is closed before the result is checked, so it is closed whether or
                // not output arrived.
                sdk.closeDocumentReader();

                if (output != null) {
                    // The scan output is handed over through the MdrHolder singleton, not the
                    // result Intent, which stays empty; the caller reads it from MdrHolder after
                    // RESULT_OK.
                    MdrHolder instance = MdrHolder.getInstance();
                    instance.setOutput(output);
                    final Intent data = new Intent();
                    setResult(Activity.RESULT_OK,data);
                    finish();
                }else {
                    // A COMPLETE status without output is reported the same way as an ERROR.
                    finishWithFailure();
                }
                break;
            // Other statuses leave the activity open and scanning.
            default:
                //no op
        }
    }

    private void onCloseClicked(View v) {
        final DocumentReaderSDK sdk = DocumentReaderSDK.INSTANCE;
        sdk.closeDocumentReader();
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_efr_kyc_ocr_scan;
    }

    @Override
    public void setupViews() {
        final MDRScannerView viewById = findViewById(R.id.mdrScannerView);
        backButton5 = findViewById(R.id.ibScannerBack);
        instructionText = findViewById(R.id.tvDocInstruction);
        DocumentReaderSDK.INSTANCE.setMdrScannerView(viewById);
    }

    @Override
    public void onRegisterListeners() { startScanner(); }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(backButton5,this::onCloseClicked);
    }

    public final void addFrameOverlay() {
        final ImageView frameOverLay = new ImageView(this);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // setMargins takes pixels, so these are 20 px side margins, not dp.
        params.setMargins(20, 0, 20, 0);
        frameOverLay.setLayoutParams(params);
        frameOverLay.setImageResource(R.drawable.scanner_frame);
        // The tag lets later state changes find the frame already added, so repeated calls add it
        // only once.
        frameOverLay.setTag(R.drawable.scanner_frame);
        final DocumentReaderSDK sdk = DocumentReaderSDK.INSTANCE;
        final ViewGroup overLay = sdk.getScannerOverlayView();
        // With no overlay view from the SDK nothing is added.
        if (overLay != null && overLay.findViewWithTag(R.drawable.scanner_frame) == null)
                overLay.addView(frameOverLay);
    }


    public final Bitmap loadHintBitmap(DocumentType documentType, Boolean adjustForSide) {
        int resource;

        switch (documentType) {
            case ID_CARD:
                // adjustForSide true selects the back hint and false the front; only ID_CARD has
                // hint images here.
                resource = adjustForSide ? R.drawable.hint_eid_back : R.drawable.hint_eid_front;
                break;
            default:
                resource = 0;
        }

        return BitmapFactory.decodeResource(getResources(), resource);
    }

    public final void finishWithFailure() {
        final Intent data = new Intent();

        setResult(RESULT_FAILURE, data);
        finish();
    }

    public final void finishWithTimeout(){
        final Intent data = new Intent();
        setResult(RESULT_TIMEOUT,data);
        finish();
    }


    @Override
    public void onBackPressed() {
        // The reader is closed and RESULT_CANCELED set before super finishes the activity.
        DocumentReaderSDK.INSTANCE.closeDocumentReader();
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    public final void updateInstruction(DocumentType documentType, int id) {
        String instruction = null;

        switch (documentType) {
            case ID_CARD:
                instruction = id == 1 ? this.getString(R.string.efr_ocr_hint_front) : this.getString(R.string.efr_ocr_hint_back);
                break;
        }

        instructionText.setText(instruction);
    }




    public final void startScanner() {

        final Bitmap frontSide = loadHintBitmap(documentType, false);
        final Bitmap backSide = loadHintBitmap(documentType, true);

        final ArrayList<Bitmap> hintBitmaps = new ArrayList<>();

        hintBitmaps.add(frontSide);
        hintBitmaps.add(backSide);

        final DocumentReaderSDK documentReaderSDK = DocumentReaderSDK.INSTANCE;
        // Any language other than "en" runs the reader in Arabic.
        documentReaderSDK.setLanguage("en".equals(LocaleUtils.getLanguage(this)) ? new Locale("en") : new Locale("ar"));
        // When this timeout expires the SDK reports TIMEOUT, which handleScanResult turns into
        // RESULT_TIMEOUT.
        documentReaderSDK.setTimeout(120L);
        documentReaderSDK.setStrokeWidth(0);
        documentReaderSDK.showDocumentReader(
                this,
                documentType,
                true,
                false,
                hintBitmaps,
                scanStateListener,
                completionHandler
        );
    }

    public final void animateCardFlip() {
        // Dimension resources give pixel sizes for the hint card and its side margins.
        final int defaultWidth = getResources().getDimensionPixelSize(R.dimen._160sdp);
        final int defaultHeight = getResources().getDimensionPixelSize(R.dimen._100sdp);
        final int defaultMargins = getResources().getDimensionPixelSize(R.dimen._10sdp);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(defaultWidth, defaultHeight);
        layoutParams.setMargins(defaultMargins, 0, defaultMargins, 0);
        layoutParams.gravity = Gravity.CENTER;

        ImageView cardImage = new ImageView(this);
        cardImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cardImage.setImageResource(R.drawable.hint_eid_front);
        cardImage.setLayoutParams(layoutParams);

        FrameLayout frameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(layoutParams1);
        // A full-size black backdrop covers the scanner view while the card flips on top of it.
        frameLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.mdrBlack));
        frameLayout.addView(cardImage);

        DocumentReaderSDK sdk = DocumentReaderSDK.INSTANCE;
        ViewGroup overlay = sdk.getScannerOverlayView();
        if (overlay != null) {
            overlay.addView(frameLayout);
        }

        cardImage.setRotationY(0.0f);

        // The flip goes 0 to 90 degrees, edge-on, over 1000 ms; the end listener swaps in the back
        // image and jumps to 270 so the last turn to 360 shows it unmirrored.
        cardImage.animate()
                .setDuration(1000)
                .rotationY(90.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        cardImage.setImageResource(R.drawable.hint_eid_back);
                        cardImage.setRotationY(270.0f);
                        cardImage.animate()
                                .rotationY(360)
                                .setListener(null);
                    }
                });

        // After 2000 ms the layout is set to GONE but stays in the overlay, so each state-2 event
        // adds another hidden layout.
        cardImage.postDelayed(() -> hideLayout(frameLayout),2000);
    }

    public static void hideLayout(FrameLayout layout) {
        layout.setVisibility(View.GONE);
    }

}
