/*
 * Shows a callback request form, filled in from data the view model publishes: scanned document
 * fields on one stream and contact details on another. As soon as contact details arrive the
 * request is submitted without a tap, and the continue button submits it again on demand. The lead
 * response picks the outcome: a verified result shows a conflict alert, and any other result shows
 * a non-cancellable "we will contact you" sheet. A duplicate-lead failure shows the same alert
 * with a different message. Closing either the alert or the sheet calls reloadRequest. The view
 * fields are null until setupViews runs.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.di3.AppStores;

import com.selmelor.dralerel.model.ContactDetails;
import com.selmelor.dralerel.model.StatusResult;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.MobileNumberInputLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import idscan.result.DocumentScanResult;

public class RequestCallbackActivity extends BaseActivity<RequestCallbackViewModel> {

    /**
     * These are bound by id in setupViews, and the observers and listeners below rely on them
     * being non-null.
     */
    public ActionableTextInputLayout firstNameLayout,lastNameLayout,emailLayout,dobLayout,nationalityLayout,salaryLayout;
    public MobileNumberInputLayout mobileNumberLayout;
    public Button continueButton;
    public TextView headerText;
    public ImageView backImage;
    public RelativeLayout progressBarLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_callback_onboarding;
    }

    @Override
    public void setupViews() {
        firstNameLayout = findViewById(R.id.cnt_first_name);
        lastNameLayout = findViewById(R.id.cnt_last_name);
        mobileNumberLayout = findViewById(R.id.ti_mobile_number);
        emailLayout = findViewById(R.id.ti_email);
        dobLayout = findViewById(R.id.ti_dob);
        salaryLayout = findViewById(R.id.ti_salary);
        nationalityLayout = findViewById(R.id.spn_nationlity);
        continueButton = findViewById(com.cyrizo.fab.R.id.btn_continue);
        headerText = findViewById(R.id.text_header);
        backImage = findViewById(R.id.image_back);
        progressBarLayout = findViewById(R.id.rel_progress_bar);
    }

    @Override
    public RequestCallbackViewModel createViewModel() {
        return new ViewModelProvider(RequestCallbackActivity.this).get(RequestCallbackViewModel.class);
    }

    @Override
    public void onInitViews() {
        // Fields on this activity are injected through the shared application component rather
        // than by a constructor.
        AppStores.appComponent.injectRequestCallback(this);
    }
   @Override
    public void onRegisterListeners() {
       headerText.setText(getString(R.string.request_callback_c));
       // Only starts the check; the answer comes back through getLivenessFailed, which is observed
       // in onInitData.
       viewModel.checkLivenessFailure();
       progressBarLayout.setVisibility(View.GONE);
       logEventWithScreen("request_callback","user_views_request_callback_page","flow_get_card");
    }

    @Override
    public void onInitData() {

        // Each observer runs on the main thread while this activity is at least started, and again
        // whenever its stream emits a new value.
        viewModel.getRequestResult().observe(this, this::populatePersonalDetails);
        viewModel.getDetails().observe(this, this::populateContactDetails);
        viewModel.getLivenessFailed().observe(this, this::hideBackImage);
        viewModel.getResponse().observe(this,this::handleLeadResponse);
        viewModel.getCallbackFailed().observe(this,this::handleDuplicateLead);

    }
    private void populatePersonalDetails(DocumentScanResult result){
        if(result!=null) {
            firstNameLayout.setText("" + result.getFirstName());
            lastNameLayout.setText("" + result.getLastName());
            nationalityLayout.setText(""+result.getNationalityFull());
            // Converts the scanned ISO date to day-first order, for example "1990-04-25" becomes
            // "25/04/1990".
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
            Date date1 = null;
            try {
                if (result.getDob() != null) {
                    date1 = sdf.parse(result.getDob());
                }
            } catch (ParseException e) {
                // A missing or unparseable date leaves the field blank.
                date1 = null;
            }
            // The date field is only written when parsing succeeded; otherwise it keeps whatever
            // it held before.
            if (date1 != null) {
                String date = sdf2.format(date1);
                dobLayout.setText(date);
            }

        }
    }
    private void populateContactDetails(ContactDetails details){
        if(details!=null) {
            salaryLayout.setText("" + details.getLimit());
            emailLayout.setText("" + details.getReferenceCode());
            // substring(3) drops the first three characters of the number's string form before
            // showing it in the mobile field. A string shorter than three characters throws
            // StringIndexOutOfBoundsException.
            mobileNumberLayout.setText(""+details.getPhoneNumber().toString().substring(3));
            // The request goes out automatically once the fields are filled, so it can be sent
            // before the user ever presses continue.
            viewModel.submitRequest();

        }
    }

    private void hideBackImage(Boolean failed){
        // Only a true value changes anything; a false value never shows the back image again.
        if(failed){
           backImage.setVisibility(View.INVISIBLE);
        }
    }
    private void handleLeadResponse(StatusResult item){
        // A verified status shows the conflict alert (true). Any other status counts as a
        // successful lead and shows the bottom sheet.
        if(item.isVerified()){
            showAlertDialog(true);
        }else{
            showLeadSubmittedSheet();
        }
    }
    private void handleDuplicateLead(Boolean failed){
        if(failed){
            showAlertDialog(false);
        }
    }
    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(continueButton, this::onContinueClicked);
        // The back arrow goes through onBackPressed, so it also cancels pending work in the view
        // model.
        ViewUtils.setOnClickListener(backImage, view -> onBackPressed());
    }

    private void onContinueClicked(View view){
        logEventWithScreen("request_callback","user_clicks_continue_button","flow_get_card");
        viewModel.submitRequest();
    }
    private void onBackClicked(View view){
        onBackPressed();
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Pending work is cancelled after the default back handling has run.
        viewModel.cancelPending();
    }
    /**
     * Builds the dialog on each call. verified=true shows the onboarding-conflict message and
     * false shows the duplicate-lead message. Only the confirm button is left, and pressing it
     * dismisses the dialog and reloads the request.
     */
    public final void showAlertDialog(boolean verified) {
        // custom dialog
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend past the screen edges.
        // requireNonNull throws at once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View view = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View contentView = view.findViewById(R.id.cnt_main);
        // The view returned here is the one slid in by animateDialogShow, while the inflated
        // content view gets the fade.
        View dialogParent = DialogUtils.setContentWithAlpha(dialog, view, R.id.v_dialog, 0);
        // The animation starts in the show listener, so it runs only once the dialog is actually
        // on screen.
        dialog.setOnShowListener(dialogInterface -> animateDialogShow(contentView, dialogParent, dialogInterface));
        ImageView header = dialog.findViewById(R.id.ic_info);
        header.setImageResource(2131231824);
        TextView description = dialog.findViewById(R.id.tv_dialog_message);
        if(verified) {
            description.setText(getString(R.string.onboarding_conflict));
        }else{
            description.setText(getString(R.string.error_duplicate_lead));
        }
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_confirm);
        dialogButton.setText(getText(R.string.close));
        // The cancel button is hidden, so confirm is the only way out through a button.
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        ViewUtils.setOnClickListener(dialog.findViewById(R.id.btn_confirm), view1 -> onAlertConfirmed(dialog, view1));
        dialog.show();
    }
    /**
     * Fades in the first view and slides the second view up from the bottom when the dialog opens.
     *
     * @param finalContentView first view
     * @param parent       second view.
     * @param i            dialog interface.
     */
    private void animateDialogShow(View finalContentView, View parent, DialogInterface i) {
        // Fades from fully transparent to 0.8 alpha. setFillAfter keeps the 0.8 level after the
        // animation ends instead of snapping back.
        Animation fadeInAnim = new AlphaAnimation(0.0f, 0.8f);
        fadeInAnim.setDuration(mediumAnimTime);
        fadeInAnim.setFillAfter(true);
        finalContentView.startAnimation(fadeInAnim);

        Animation slideInBottom = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        // The parent sits at 0.6 alpha while it slides in and goes to full opacity when the slide
        // finishes.
        slideInBottom.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                parent.setAlpha(1);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                parent.setAlpha(0.6f);
            }
        });
        parent.startAnimation(slideInBottom);
    }
    private void onAlertConfirmed(Dialog dialog, View view) {
        // runOnUiThread runs the work at once when already on the UI thread, and otherwise posts
        // it there.
        runOnUiThread(() -> dismissDialogAndLoad(dialog));

    }
    private void dismissDialogAndLoad(Dialog dialog) {
        dialog.dismiss();
        viewModel.reloadRequest();
    }
    /**
     * setCancelable(false) means a back press or an outside tap will not close the sheet, so the
     * okay button is the only exit. Each requireNonNull throws if the layout lacks the looked-up
     * id.
     */
    public void showLeadSubmittedSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog);
        bottomSheetDialog.setCancelable(false);
        TextView header = bottomSheetDialog.findViewById(R.id.tv_header);
        Objects.requireNonNull(header).setText(getString(R.string.contact_you_soon));
        TextView description = bottomSheetDialog.findViewById(R.id.tv_description);
        Objects.requireNonNull(description).setText(getString(R.string.auto_lead_success_msg));
        ImageView statusImage = bottomSheetDialog.findViewById(R.id.header_icon);
        Objects.requireNonNull(statusImage).setImageResource(2131231824);
        Button primaryButton = bottomSheetDialog.findViewById(R.id.btn_dialog);
        Objects.requireNonNull(primaryButton).setVisibility(View.VISIBLE);
        primaryButton.setText(getString(R.string.okay));
        ViewUtils.setOnClickListener(primaryButton, view -> onSheetConfirmed(bottomSheetDialog, view));
        bottomSheetDialog.show();
    }

    /**
     * Does the same as confirming the alert: close, then reload the request.
     */
    private void onSheetConfirmed(BottomSheetDialog dialog, View view){
        dialog.dismiss();
        viewModel.reloadRequest();
    }
}
