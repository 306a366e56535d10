/*
 * Shows instalment plans in three tabs (available, active and completed) filled from lists held by
 * the view model, plus feedback dialogs. Each observed LiveData drives one path: the loaded signal
 * builds the pager, error and info messages open a one-button dialog with a matching icon, error
 * codes are only logged, and eligibility messages open a close-only dialog. Unlike the option
 * screen, none of these dialogs finish the activity; they just dismiss.
 */
package com.selmelor.dralerel.ui.obsavex.obsavex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import obsavex.ActivePlansFragment;
import app.plans.AvailablePlansFragment;
import completedplans.CompletedPlansFragment;
import app.constants.ViewUtils;
import ui.obsavex.InstalmentPagerAdapter;
import ui.obsavex.DranoLorViewModel;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.FlexibleTabLayout;

import java.util.Objects;

public class DranoLorActivity extends BaseActivity<DranoLorViewModel> {

    /**
     * Assigned in setupViews. pagerAdapter is replaced with a new instance each time setupPages
     * runs.
     */
    public FlexibleTabLayout tabLayout;
    public ViewPager viewPager;
    public InstalmentPagerAdapter pagerAdapter;

    @Override
    public void setupViews() {
        tabLayout = findViewById(R.id.tbs_plans);
        viewPager = findViewById(R.id.v_plans);
    }

    @Override
    public DranoLorViewModel createViewModel() {
        return new ViewModelProvider(this).get(DranoLorViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_instalment_plans;
    }


    @Override
    public void onInitData() {
        // Every emission, true or false, rebuilds the pages, because setupPages never reads the
        // value.
        viewModel.getLoaded().observe(this, this::setupPages);
        viewModel.getErrorMessage().observe(this, (message) -> showDialog(message, false));
        viewModel.getMessage().observe(this, (message) -> showDialog(message, true));
        // Error codes are not shown to the user; each is logged as an analytics event under
        // "flow_epp".
        viewModel.getErrorCode().observe(this, this::logFlowEvent);
        // The eligibility message arrives as a string resource id rather than text.
        viewModel.getEligibilityMessage().observe(this, this::showNotEligibleDialog);
    }

    private void setupPages(Boolean loaded) {
        // Calling addFragment in this order fixes the tabs: index 0 available, 1 active, 2
        // completed. setCurrentItem(0) then opens on the available plans, and the tab layout is
        // linked only after the adapter is set.
        pagerAdapter = new InstalmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new AvailablePlansFragment(viewModel.getEligiblePlans()), getString(R.string.available_epp));
        pagerAdapter.addFragment(new ActivePlansFragment(viewModel.getActivePlans()), getString(R.string.active_epp));
        pagerAdapter.addFragment(new CompletedPlansFragment(viewModel.getCompletedPlans()), getString(R.string.completed_epp));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void showErrorDialog(String message) {
        showDialog(message, false);
    }

    private void showInfoDialog(String message) {
        showDialog(message, true);
    }

    private void logFlowEvent(String message) {
        logEvent2(message, "flow_epp");
    }

    /**
     * Builds the not-eligible dialog: a fixed icon, no OK button and a grey Close button that only
     * dismisses. Cancelable is never turned off here, so the default back-press dismissal stays
     * on.
     */
    public void showNotEligibleDialog(int dialogMessage) {

        // Creating the not eligible dialog
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View dialogLayout = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View mainContent = dialogLayout.findViewById(R.id.cnt_main);

        View contentView = DialogUtils.setContentWithAlpha(dialog, dialogLayout, R.id.v_dialog, 0f);

        dialog.setOnShowListener(dialog1 -> animateDialogIn(mainContent, contentView, dialog1));

        ImageView dialogIcon = dialog.findViewById(R.id.ic_info);
        dialogIcon.setImageResource(2131231824);
        // The contact text both decides whether the message is tappable and is appended after
        // "tel:" when dialling.
        String message = this.getResources().getString(R.string.contact_dial_number_not_eligible_to_apply_card);

        TextView messageTextView = dialog.findViewById(R.id.tv_dialog_message);
        // getText keeps any styling in the resource for display, while getString yields the plain
        // text used for the contains check.
        messageTextView.setText(getText(dialogMessage));
        String fullDialogMessage = this.getResources().getString(dialogMessage);
        // Tapping the message dials the contact number when the message contains it
        if (fullDialogMessage.contains(message)) {
            ViewUtils.setOnClick(messageTextView, v -> dialNumber(message, v));
        }

        Button okButton = dialog.findViewById(R.id.btn_confirm);
        okButton.setVisibility(View.GONE);

        Button cancelButton = dialog.findViewById(R.id.btn_cancel);
        cancelButton.setTextColor(getResources().getColor(R.color.grey, null));
        cancelButton.setText(getText(R.string.close));

        ViewUtils.setOnClick(dialog.findViewById(R.id.btn_cancel), v -> dismissDialogOnUiThread(dialog, v));

        dialog.show();
    }

    private void dismissDialogOnUiThread(Dialog dialog, View v) {
        // Click callbacks already run on the UI thread, where runOnUiThread executes the action
        // immediately.
        runOnUiThread(() -> dismissDialog(dialog));
    }

    public static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Unlike the option screen's version, the message is shown as plain text with no dial link. OK
     * dismisses the dialog with the exit animation but leaves this activity open.
     */
    public final void showDialog(String dialogMessage, boolean successDialog) {

        // Creating the message dialog
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View dialogLayout = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View mainContent = dialogLayout.findViewById(R.id.cnt_main);
        View contentView = DialogUtils.setContentWithAlpha(dialog, dialogLayout, R.id.v_dialog, 0f);
        // animateConfirmDialogIn has the same steps as animateDialogIn, which the not-eligible
        // dialog uses instead.
        dialog.setOnShowListener(dialog1 -> animateConfirmDialogIn(mainContent, contentView, dialog1));

        ImageView dialogIcon = dialog.findViewById(R.id.ic_info);
        dialogIcon.setImageResource(successDialog ? 2131231824 : 2131232116);

        TextView messageTextView = dialog.findViewById(R.id.tv_dialog_message);
        messageTextView.setText(dialogMessage);

        Button okButton = dialog.findViewById(R.id.btn_confirm);
        okButton.setText(getString(R.string.ok));

        ViewUtils.setOnClick(okButton, v -> dismissDialogWithAnimationOnUiThread(dialog, dialogLayout, mainContent, v));

        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);

        dialog.show();
    }

    private void dialNumber(String message, View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + message));
        startActivity(intent);
    }

    private void dismissDialogWithAnimationOnUiThread(Dialog dialog, View dialogLayout, View mainContent, View v) {
        runOnUiThread(() -> dismissDialogWithAnimation(dialog, dialogLayout, mainContent));
    }

    private void dismissDialogWithAnimation(Dialog dialog, View dialogLayout, View mainContent) {
        animateDialogOut(dialog, dialogLayout, mainContent);
    }

    public final void animateDialogOut(Dialog dialog, View dialogLayout, View mainContent) {
        // The backdrop fades from 0.8 to 0 as the content slides out together. When the fade ends,
        // the content is hidden and the dialog is dismissed, with no listener to finish the
        // activity.
        Animation dimmingAnimation = FadeAnimationUtils.createFadeAnimation(mainContent, 0.8f, 0f);
        dimmingAnimation.setDuration(mediumAnimTime);
        dimmingAnimation.setFillAfter(true);
        dimmingAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation contentAnimation = AnimationUtils.loadAnimation(DranoLorActivity.this, R.anim.slide_out_bottom);
                dialogLayout.findViewById(R.id.v_dialog).startAnimation(contentAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogLayout.findViewById(R.id.v_dialog).setAlpha(0f);
                dialog.dismiss();

            }
        });
        mainContent.startAnimation(dimmingAnimation);
    }

    private void animateConfirmDialogIn(View mainContent, View contentView, DialogInterface dialog1) {
        // Dims the backdrop to 0.8 and keeps it there. The content slides in at 0.6 alpha and
        // rises to full opacity when the slide finishes.
        Animation dimmingAnimation = new AlphaAnimation(0f, 0.8f);
        dimmingAnimation.setDuration(mediumAnimTime);
        dimmingAnimation.setFillAfter(true);
        mainContent.startAnimation(dimmingAnimation);

        Animation contextAnimation = AnimationUtils.loadAnimation(DranoLorActivity.this, R.anim.slide_in_bottom);
        contextAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                contentView.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setAlpha(1f);
            }
        });
        contentView.startAnimation(contextAnimation);
    }

    private void animateDialogIn(View mainContent, View contentView, DialogInterface dialog1) {
        // Same sequence as animateConfirmDialogIn, so a change to one entrance should be mirrored
        // in the other to keep both dialogs alike.
        Animation dimmingAnimation = new AlphaAnimation(0f, 0.8f);
        dimmingAnimation.setDuration(mediumAnimTime);
        dimmingAnimation.setFillAfter(true);
        mainContent.startAnimation(dimmingAnimation);

        Animation contextAnimation = AnimationUtils.loadAnimation(DranoLorActivity.this, R.anim.slide_in_bottom);
        contextAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                contentView.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setAlpha(1f);
            }
        });
        contentView.startAnimation(contextAnimation);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.instalment_plan);
    }
}
