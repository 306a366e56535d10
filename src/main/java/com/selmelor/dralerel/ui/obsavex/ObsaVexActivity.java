/*
 * Shows four option cards (BNPL, instalment plans, quick cash, balance transfer) and routes each
 * tap either to a card selection in the view model, to a "service unavailable" error, or to the
 * next screen. setupViews must run before onInitObservers and onRegisterListeners, since both read
 * the card fields it assigns. Static flags on MainTabsActivity can skip the card screen entirely
 * by launching a transfer flow and finishing at once. Messages from the view model appear in a
 * custom animated dialog, and confirming that dialog closes this activity.
 */
package com.selmelor.dralerel.ui.obsavex;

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

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.bnpl.BNPLDranoLorActivity;
import com.selmelor.dralerel.ui.obsavex.obsavex.DranoLorActivity;
import com.selmelor.dralerel.ui.obsavex.transfer.transferhistory.TransferHistoryActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.main.MainTabsActivity;

import app.core.CardProductManager;
import androidx.core.text.HtmlCompat;
import app.constants.ViewUtils;
import app.obsavex.ObsaVexActivityViewModel;
import app.core2.ToggleState;

import java.util.Objects;

/**
 * EPP home screen showing the BNPL, Instalment Plans, Quick Cash and Balance Transfer options
 */
public class ObsaVexActivity extends BaseActivity<ObsaVexActivityViewModel> {
    /**
     * Card views assigned in setupViews; they stay null until it runs, so any method reading them
     * depends on that order.
     */
    public View bnplCard;
    public View eppCard;
    public View quickCashCard;
    public View balanceTransferCard;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_instalment_plans;
    }

    @Override
    public String getScreenName() {
        return "epp_instalment_plans";
    }

    @NonNull
    @Override
    public ObsaVexActivityViewModel createViewModel() {
        // Scoping the provider to this activity returns the same view model instance for as long
        // as this activity's ViewModelStore is retained.
        return new ViewModelProvider(this).get(ObsaVexActivityViewModel.class);
    }

    @Override
    public void setupViews() {
        bnplCard = findViewById(R.id.v_eligible_for_bnpl);
        eppCard = findViewById(R.id.v_eligible_for_epp);
        quickCashCard = findViewById(R.id.v_quick_cash);
        balanceTransferCard = findViewById(R.id.v_balance_transfer);

        // When asked to go straight into a transfer flow, open it and close this screen
        if (MainTabsActivity.launchBalanceTransfer) {
            openBalanceTransfer();
            // finish runs whichever branch openBalanceTransfer took, whether it started a screen,
            // submitted a card selection or showed an error.
            finish();
        } else if (MainTabsActivity.launchQuickCash) {
            openQuickCash();
            finish();
        }
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(bnplCard, this::onBnplClicked);
        ViewUtils.setOnClick(eppCard, this::onEppClicked);
        ViewUtils.setOnClick(quickCashCard, this::onQuickCashClicked);
        ViewUtils.setOnClick(balanceTransferCard, this::onBalanceTransferClicked);
        // Each booking event string from the view model is logged as an analytics event under the
        // "flow_epp" flow.
        viewModel.getBookingEvents().observe(this, this::logFlowEvent);
    }

    @Override
    public void onInitData() {
        // Each message uses the non-success icon, and its OK button finishes this activity after
        // the dialog animates out.
        viewModel.getMessages().observe(this, this::showMessage);
    }

    private void showMessage(String message) {
        showDialog(message, false);
    }

    private void onBnplClicked(View view) {
        // A conventional-card holder gets a "BNPL_CARD" selection submitted to the view model
        // instead of the BNPL screen. Everyone else opens BNPLDranoLorActivity with request code
        // 121.
        if (viewModel.hasConventionalCard()) {
            selectCard("BNPL_CARD");
        } else {
            Intent intent = new Intent(this, BNPLDranoLorActivity.class);
            startActivityForResult(intent, 121);
        }
    }

    private void onEppClicked(View view) {
        // Logged before the toggle check, so the tap is recorded even when the service is switched
        // off.
        logEvent2("user_selects_epp", "flow_epp");
        if (!ToggleState.getInstance(this).getEpp()) {
            showErrorOnUi(getString(R.string.service_unavail));
        } else {
            Intent intent1 = new Intent(this, DranoLorActivity.class);
            startActivity(intent1);
        }
    }

    private void onQuickCashClicked(View view) {
        openQuickCash();
    }

    private void onBalanceTransferClicked(View view) {
        openBalanceTransfer();
    }

    public final void openQuickCash() {
        logEvent2("user_selects_qc", "flow_epp");
        // The card check comes before the toggle check. With instalments disabled and a
        // conventional card, "CONVENTIONAL_CARD" is submitted even when the quick cash toggle is
        // off, so no error is shown.
        if (!viewModel.isInstalmentEnabled() && viewModel.hasConventionalCard()) {
            selectCard("CONVENTIONAL_CARD");
        } else if (!ToggleState.getInstance(this).getQuickCash()) {
            showErrorOnUi(getString(R.string.service_unavail));
        } else {
            // The view model is told about the choice before the screen starts. The "QC" extra is
            // the only difference from the balance transfer launch, which opens the same activity.
            viewModel.selectQuickCash();
            Intent intent = new Intent(this, TransferHistoryActivity.class);
            intent.putExtra("transfer.type", "QC");
            startActivity(intent);
        }
    }

    public final void openBalanceTransfer() {
        logEvent2("user_selects_bt", "flow_epp");
        // Follows the same order as openQuickCash. Only the toggle read, the logged event, the
        // view model call and the "BT" extra differ.
        if (!viewModel.isInstalmentEnabled() && viewModel.hasConventionalCard()) {
            selectCard("CONVENTIONAL_CARD");
        } else if (!ToggleState.getInstance(this).getBalanceTransfer()) {
            showErrorOnUi(getString(R.string.service_unavail));
        } else {
            viewModel.selectBalanceTransfer();
            Intent intent = new Intent(this, TransferHistoryActivity.class);
            intent.putExtra("transfer.type", "BT");
            startActivity(intent);
        }
    }

    /**
     * Receives both "BNPL_CARD" and "CONVENTIONAL_CARD" and passes the string unchanged to the
     * view model.
     */
    public final void selectCard(String cardTypeConventional) {
        viewModel.submitCardSelection(cardTypeConventional);
    }


    private void logFlowEvent(String message) {
        logEvent2(message, "flow_epp");
    }

    /**
     * Builds a one-button dialog from alert_confirm_dialog. It is made non-cancelable after show,
     * so OK is its only exit, and OK animates it out and then finishes the activity.
     */
    public final void showDialog(String dialogMessage, boolean successDialog) {

        // Creating the message dialog
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend beyond the screen bounds, so the
        // dimmed backdrop can cover the whole display.
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View dialogLayout = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View mainContent = dialogLayout.findViewById(R.id.cnt_main);

        // The content starts at alpha 0 so nothing shows before the show listener starts the
        // slide-in.
        View contentView = DialogUtils.setContentWithAlpha(dialog, dialogLayout, R.id.v_dialog, 0f);
        dialog.setOnShowListener(dialog1 -> animateDialogIn(mainContent, contentView, dialog1));

        ImageView dialogIcon = dialog.findViewById(R.id.ic_info);
        // successDialog chooses between two fixed drawable resource ids.
        dialogIcon.setImageResource(successDialog ? 2131231824 : 2131232116);
        // A string resource id whose text is matched against the message and, when found, used as
        // the number to dial.
        int label = CardProductManager.getInstance(this).getNotEligibleMessageId();
        TextView messageTextView = dialog.findViewById(R.id.tv_dialog_message);
        // Flags 0 selects legacy HTML parsing, so the message may carry simple markup.
        messageTextView.setText(HtmlCompat.fromHtml(dialogMessage, 0));
        // Tapping the message dials the contact number when the message contains it
        if(dialogMessage.contains(getString(label))) {
            ViewUtils.setOnClick(messageTextView, v -> dialNumber(label, v));
        }

        Button okButton = dialog.findViewById(R.id.btn_confirm);
        okButton.setText(getString(R.string.ok));
        ViewUtils.setOnClick(okButton, view -> dismissDialogAndFinish(dialog, dialogLayout, mainContent, view));
        // With cancel hidden and setCancelable(false), back presses and outside taps cannot bypass
        // the finish on OK.
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        dialog.show();
        dialog.setCancelable(false);
    }

    private void animateDialogIn(View mainContent, View contentView, DialogInterface dialog1) {
        // The backdrop fades from 0 to 0.8 alpha and fillAfter holds it at 0.8. The content slides
        // in from the bottom at 0.6 alpha and snaps to full opacity when the slide ends.
        Animation dimmingAnimation = new AlphaAnimation(0f, 0.8f);
        dimmingAnimation.setDuration(mediumAnimTime);
        dimmingAnimation.setFillAfter(true);
        mainContent.startAnimation(dimmingAnimation);

        Animation contextAnimation = AnimationUtils.loadAnimation(ObsaVexActivity.this, R.anim.slide_in_bottom);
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

    private void dialNumber(int label, View v) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the label text prefilled after "tel:" and does not
        // place the call itself.
        intent.setData(Uri.parse("tel:".concat(getString(label))));
        startActivity(intent);
    }

    private void dismissDialogAndFinish(Dialog dialog, View dialogLayout, View mainContent, View view) {
        // Finishes only once the dismiss animation has dismissed the dialog.
        dialog.setOnDismissListener(d -> finish());
        // The dismiss listener must be set before the animation, because the animation's end is
        // what calls dismiss and so triggers finish.
        animateDialogOut(dialog, dialogLayout, mainContent);
    }

    public final void animateDialogOut(Dialog dialog, View dialogLayout, View mainContent) {
        // Reverses the entrance: the backdrop fades from 0.8 to 0 while the content slide-out
        // starts at the same moment. At the end the content is hidden and the dialog dismissed.
        Animation dimmingAnimation = FadeAnimationUtils.createFadeAnimation(mainContent, 0.8f, 0f);
        dimmingAnimation.setDuration(mediumAnimTime);
        dimmingAnimation.setFillAfter(true);
        dimmingAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation contentAnimation = AnimationUtils.loadAnimation(ObsaVexActivity.this, R.anim.slide_out_bottom);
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


    @Override
    public void onRegisterListeners() {

        // Disabled services are only dimmed to 0.4 alpha and stay tappable. Their click handlers
        // read the same toggles again and show the unavailable error instead.
        if (!ToggleState.getInstance(this).getEpp()){
            eppCard.setAlpha(0.4f);
        }
        if (!ToggleState.getInstance(this).getBalanceTransfer()){
            balanceTransferCard.setAlpha(0.4f);
        }
        if (!ToggleState.getInstance(this).getQuickCash()){
            quickCashCard.setAlpha(0.4f);
        }
    }
}
