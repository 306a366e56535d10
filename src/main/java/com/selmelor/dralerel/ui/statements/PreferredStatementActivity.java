/*
 * Shows a bottom-sheet dialog that offers a statement as PDF or Excel and returns the choice to
 * the caller as a result code. The launching intent's extras decide which formats may be returned
 * and, through the statement date, whether the Excel option is shown at all. An enabled option
 * sets its result code and closes the screen. Tapping the backdrop or dragging the sheet out of
 * view closes it without setting a code. Success and error data from the view model go to onStop2
 * and onError2.
 */
package com.selmelor.dralerel.ui.statements;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.NoTransitionActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.constants.ViewUtils;
import app.statements.PreferredStatementViewModel;
import app.util2.DataUtils;

public class PreferredStatementActivity extends NoTransitionActivity<PreferredStatementViewModel> {

    /**
     * The caller tells the chosen format apart by these result codes alone, since no result intent
     * is attached.
     */
    public static final int PDF_RESULT_CODE = 556;
    public static final int EXCEL_RESULT_CODE = 557;
    public View backdrop;
    public ConstraintLayout dialogView;
    public View pdfOption;
    public View excelOption;
    public TextView pdfLabel;
    public TextView excelLabel;
    /**
     * These are read from the isPDF and isExcel extras. When a flag is false, tapping that option
     * shows an information sheet instead of returning a result.
     */
    public boolean pdfSelected;
    public boolean excelSelected;

    public static ConstraintLayout getDialogView(PreferredStatementActivity statementActivity) {
        return statementActivity.dialogView;
    }

    /**
     * Set as the dialog's touch listener. Returning true for every event means the dialog consumes
     * each touch on itself.
     */
    public static boolean consumeTouch(View v, MotionEvent ev) {
        return true;
    }

    private void onCompleted(Boolean b) {
        onStop2();
    }

    private void onErrorReceived(Exception e) {
        onError2(e);
    }

    private void onCloseClicked(View v) {
        onBackPressed();
    }

    private void onCancel() {
        onBackPressed();
    }

    private void onPdfClicked(View v) {

        // setResult must come before onBackPressed so the code is in place when the activity
        // finishes. The OK button on the information sheet only closes this screen, with no code
        // set.
        if (pdfSelected) {
            setResult(PDF_RESULT_CODE);
            onBackPressed();
        } else
            showBottomSheet(2131231824, getString(R.string.statement_generation), getString(R.string.statement_sub_title), getString(R.string.ok), false, false, this::onBackPressed);

    }

    private void onBackClicked() {
        onBackPressed();
    }

    private void onExcelClicked(View v) {

        if (excelSelected) {
            setResult(EXCEL_RESULT_CODE);
            onBackPressed();
        } else
            showBottomSheet(2131231824, getString(R.string.statement_generation), getString(R.string.statement_sub_title), getString(R.string.ok), false, false, this::onBackPressed);

    }

    @Override
    public void onRegisterListeners() {

        // setFillAfter keeps the backdrop at 80% opacity after the fade ends, while the dialog
        // slides in from the bottom.
        Animation backdropAnim = new AlphaAnimation(0f, 0.8f);
        backdropAnim.setDuration(mediumAnimTime);
        backdropAnim.setFillAfter(true);
        backdrop.startAnimation(backdropAnim);


        Animation a = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        dialogView.startAnimation(a);


        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // getExtras() is not null-checked, so the launching intent must carry extras. A missing
        // key reads as false.
        pdfSelected = getIntent().getExtras().getBoolean("isPDF", false);
        excelSelected = getIntent().getExtras().getBoolean("isExcel", false);

        try {

            // The timestamp, which carries milliseconds and a literal Z, is cut to its
            // year-month-day part. It is then parsed with the same pattern as the cutoff, so
            // neither Date carries a time of day.
            String statementDate = DataUtils.reformatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd",
                    getIntent().getExtras().getString("statementDate"));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            Date minDate = sdf.parse("2024-05-23");
            Date statementDatePDF = sdf.parse(statementDate);

            // Hide the Excel option depending on the statement date compared with the cutoff date
            if (viewModel.isAfter(minDate, statementDatePDF))
                excelOption.setVisibility(View.GONE);


        } catch (Exception e) {
            // A missing date extra or an unparsable value lands here. The Excel option then stays
            // visible.
            e.printStackTrace();
        }


    }

    @Override
    public void onInitData() {
        viewModel.getSuccessData().observe(this, this::onCompleted);
        viewModel.getErrorData().observe(this, this::onErrorReceived);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onInitObservers() {


        ViewUtils.setOnClickListener(backdrop, v -> onBackPressed());
        ViewUtils.setOnClickListener(pdfOption, this::onPdfClicked);
        ViewUtils.setOnClickListener(excelOption, this::onExcelClicked);
        dialogView.setOnTouchListener(PreferredStatementActivity::consumeTouch);

        // The dialog view itself is the bottom sheet. It opens fully expanded, and its peek height
        // is set to its current height.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(dialogView);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                Rect rect = new Rect();
                PreferredStatementActivity.this.findViewById(R.id.main).getHitRect(rect);
                // getLocalVisibleRect refills rect with the dialog's visible part and returns
                // false once none of it is on screen, for example after a full drag down. On any
                // state change in that case, the screen closes.
                if (!getDialogView(PreferredStatementActivity.this).getLocalVisibleRect(rect)) {
                    PreferredStatementActivity.this.onBackPressed();

                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(dialogView.getHeight());


    }

    @Override
    public String getTitleString() {
        return getString(R.string.download_statement);
    }

    /**
     * Every exit path ends here: backdrop taps, the drag-away callback and both options. A result
     * set just before is therefore what the caller receives.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public PreferredStatementViewModel createViewModel() {
        return new ViewModelProvider(this).get(PreferredStatementViewModel.class);
    }


    @Override
    public void setupViews() {
        backdrop = findViewById(R.id.cnt_main);
        dialogView = findViewById(R.id.v_dialog);
        pdfOption = findViewById(R.id.v_pdf);
        excelOption = findViewById(R.id.v_excel);
        pdfLabel = findViewById(R.id.tx_pdf);
        excelLabel = findViewById(R.id.tx_excel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preferred_statement;
    }

}
