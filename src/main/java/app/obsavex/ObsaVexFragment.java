/*
 * Shows the instalment-plans tab: four tappable views for BNPL, EPP, quick cash and balance
 * transfer, dimmed when a feature toggle or an eligibility check rules them out. Taps are routed
 * to other activities, to the view model or to dialogs. initViews fills the view fields that
 * bindViewModel, onViewReady and loadData read, so it has to run before them. View-model LiveData
 * is observed into two dialog builders: showAlertDialog for text and showErrorDialog for string
 * resource ids. Both share one layout and the same slide-in on show; the alert's OK button fades
 * and slides the dialog out before dismissing it.
 */
package app.obsavex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.obsavex.obsavex.DranoLorActivity;
import com.selmelor.dralerel.ui.obsavex.transfer.transferhistory.TransferHistoryActivity;
import com.selmelor.dralerel.ui.main.DfMainActivity;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.main.MainTabFragment;
import com.bridenix.ui.main.MainTabsActivity;
import com.bridenix.ui.AnimationEndListener;

import app.core.CardProductManager;

import java.util.Objects;

import app.constants.ViewUtils;

import app.core2.AppUtils;
import app.core2.ToggleState;

public class ObsaVexFragment extends MainTabFragment<ObsaVexViewModel> {

    /**
     * These four view fields stay null until initViews runs.
     */
    public View eligibleForBnplView;
    public View eligibleForEppView;
    public View quickCashView;
    public View balanceTransferView;


    public interface BnplFlowListener {
        void onBnplFlowRequested();
    }

    @NonNull
    @Override
    public ObsaVexViewModel createViewModel() {
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // of this fragment.
        return new ViewModelProvider(this).get(ObsaVexViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_instalment_plans;
    }

    @Override
    public void initViews(View mView) {
        eligibleForBnplView = mView.findViewById(R.id.v_eligible_for_bnpl);
        eligibleForEppView = mView.findViewById(R.id.v_eligible_for_epp);
        quickCashView = mView.findViewById(R.id.v_quick_cash);
        balanceTransferView = mView.findViewById(R.id.v_balance_transfer);
    }

    @Override
    public void bindViewModel() {

        // Dimming to 0.4 alpha does not disable a view; the click handlers check the same toggles
        // again and show service_unavail instead.
        if (!ToggleState.getInstance(getActivity()).getEpp()) {
            eligibleForEppView.setAlpha(0.4f);
        }

        if (!ToggleState.getInstance(getActivity()).getBalanceTransfer()) {
            balanceTransferView.setAlpha(0.4f);
        }

        if (!ToggleState.getInstance(getActivity()).getQuickCash()) {
            quickCashView.setAlpha(0.4f);
        }

        // Dimmed on the same two conditions that make onBnplClicked return early with an error.
        if (viewModel.isBtEligible() || AppUtils.enabled) {
            eligibleForBnplView.setAlpha(0.4f);
        }

        // Both MainTabsActivity flags are cleared on every bind, just as the BT and QC select
        // methods in ObsaVexActivityViewModel clear them.
        MainTabsActivity.launchBalanceTransfer = MainTabsActivity.launchQuickCash = false;
    }

    @Override
    public void onViewReady() {

        // Error strings are shown with isError false, so they get the non-error icon and an OK
        // button.
        viewModel.getError().observe(this, error -> showAlertDialog(error, false));
        viewModel.getBookingHint().observe(this, this::trackFlowEvent);

        // This eligible-but-not-QC-eligible test is the same one that sends quick-cash and
        // balance-transfer taps to selectCardType instead of their screens.
        if (!viewModel.isQcEligible() && viewModel.isEligible()) {
            eligibleForEppView.setVisibility(View.GONE);
        }

        // Posted values are string resource ids taking one format argument, which showErrorDialog
        // fills in.
        viewModel.getMessageRes().observe(this, this::showErrorDialog);
    }

    @Override
    public void loadData() {

        // Click listeners are attached here rather than in initViews, so taps do nothing until
        // loadData runs.
        ViewUtils.setOnClick(eligibleForBnplView, this::onBnplClicked);
        ViewUtils.setOnClick(eligibleForEppView, this::onEppClicked);
        ViewUtils.setOnClick(quickCashView, this::onQuickCashClick);
        ViewUtils.setOnClick(balanceTransferView, this::onBalanceTransferClick);
    }

    private void showInfoDialog(String message) {
        showAlertDialog(message, false);
    }

    private void trackFlowEvent(String event) {
        // Each booking hint from the view model is logged with flow_epp as the second argument,
        // the same pairing the tap handlers use.
        activity.logEvent2(event, "flow_epp");
    }

    private void onBnplClicked(View v) {

        // Checks run in order: first the AppUtils flag, then BT eligibility, and each of these
        // ends with an error message; only after both pass does eligibility decide the branch
        // below.
        if (AppUtils.enabled) {
            showErrorMessage(getString(R.string.service_unavail));
            return;
        }

        if (viewModel.isBtEligible()) {
            showErrorMessage(getString(R.string.uhnw_this_feature_is_currently));
            return;
        }

        // An ineligible user gets a BNPL card selection recorded; an eligible one asks the host to
        // start the flow, which requires the host to be a DfMainActivity or the cast throws
        // ClassCastException.
        if (!viewModel.isEligible()) {
            selectCardType("BNPL_CARD");
        } else {
            ((DfMainActivity) requireActivity()).onBnplFlowRequested();
        }
    }

    private void onEppClicked(View v) {
        // Logged before the toggle check, so the tap is recorded even when the service is
        // unavailable.
        activity.logEvent2("user_selects_epp", "flow_epp");

        if (!ToggleState.getInstance(getActivity()).getEpp()) {
            showErrorMessage(getString(R.string.service_unavail));
        } else {
            Intent intent = new Intent(activity, DranoLorActivity.class);
            startActivity(intent);
        }
    }

    private void onQuickCashClick(View v) {
        onQuickCashSelected();
    }

    private void onBalanceTransferClick(View v) {
        onBalanceTransferSelected();
    }

    public final void onBalanceTransferSelected() {
        activity.logEvent2("user_selects_bt", "flow_epp");

        // An eligible user who is not QC-eligible is sent to a conventional card selection and
        // never reaches the toggle check or the transfer screen.
        if (!viewModel.isQcEligible() && viewModel.isEligible()) {
            selectCardType("CONVENTIONAL_CARD");
            return;
        }

        if (!ToggleState.getInstance(getActivity()).getBalanceTransfer()) {
            showErrorMessage(getString(R.string.service_unavail));
        } else {
            // The view model's mode is set before the history screen starts, and that screen
            // receives BT under the transfer.type extra; onQuickCashSelected mirrors this with QC.
            viewModel.selectBtMode();

            Intent intent = new Intent(getActivity(), TransferHistoryActivity.class);
            intent.putExtra("transfer.type", "BT");
            startActivity(intent);
        }
    }

    public final void selectCardType(String cardType) {
        viewModel.trackCardSelection(cardType);
    }

    public final void onQuickCashSelected() {
        activity.logEvent2("user_selects_qc", "flow_epp");

        if (!viewModel.isQcEligible() && viewModel.isEligible()) {
            selectCardType("CONVENTIONAL_CARD");
            return;
        }

        if (!ToggleState.getInstance(getActivity()).getQuickCash()) {
            showErrorMessage(getString(R.string.service_unavail));
        } else {
            viewModel.selectQcMode();

            Intent intent = new Intent(getActivity(), TransferHistoryActivity.class);
            intent.putExtra("transfer.type", "QC");
            startActivity(intent);
        }
    }

    /**
     * notEligible is a format string resource taking one string argument, filled with the text of
     * the manager's not-eligible label; for example a format "Call %s" becomes "Call " followed by
     * that label.
     */
    public void showErrorDialog(int notEligible) {

        Dialog mDialog = new Dialog(getActivity(), R.style.DialogTheme);
        Window window = mDialog.getWindow();
        // requireNonNull turns a missing window into an immediate NullPointerException;
        // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend beyond the screen bounds.
        Objects.requireNonNull(window).setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View root = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View cntMain = root.findViewById(R.id.cnt_main);
        // The dim background view starts fully transparent; animateInDialog fades it to 0.8 when
        // the dialog is shown.
        View mView = DialogUtils.setContentWithAlpha(mDialog, root, R.id.v_dialog, 0f);
        mDialog.setOnShowListener(dialogInterface -> animateInDialog(cntMain, mView, dialogInterface));

        ImageView image = mDialog.findViewById(R.id.ic_info);
        // Same literal drawable id that showAlertDialog uses when isError is true.
        image.setImageResource(2131231824);

        TextView message = mDialog.findViewById(R.id.tv_dialog_message);
        int labelToDial = CardProductManager.getInstance(getActivity()).getNotEligibleMessageId();
        String rawMessage = getResources().getString(notEligible, getString(labelToDial));
        // Parsed as legacy HTML, so markup in the formatted string is rendered rather than shown
        // as text.
        CharSequence mNotEligible = HtmlCompat.fromHtml(rawMessage, HtmlCompat.FROM_HTML_MODE_LEGACY);
        message.setText(mNotEligible);

        // The message becomes tappable only if the formatted text contains the label; a tap opens
        // the dialer with the label text as the number.
        if (rawMessage.contains(getResources().getString(labelToDial))) {
            ViewUtils.setOnClick(message, v -> dialPhoneNumber(labelToDial, v));
        }

        Button confirm = mDialog.findViewById(R.id.btn_confirm);
        // With confirm hidden, Close is the only button, and it dismisses at once without the
        // fade-out that showAlertDialog uses.
        confirm.setVisibility(View.GONE);

        Button cancel = mDialog.findViewById(R.id.btn_cancel);
        CharSequence cancelMessage = getText(R.string.close);
        cancel.setTextColor(getResources().getColor(R.color.grey, null));
        cancel.setText(cancelMessage);
        ViewUtils.setOnClick(mDialog.findViewById(R.id.btn_cancel), v -> dismissDialogOnUi(mDialog, v));

        mDialog.show();
    }

    public final void showAlertDialog(String error, boolean isError) {
        Dialog dialog = new Dialog(activity, R.style.DialogTheme);

        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View root = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View cntMain = root.findViewById(R.id.cnt_main);
        View mView = DialogUtils.setContentWithAlpha(dialog, root, R.id.v_dialog, 0f);
        dialog.setOnShowListener(dialogInterface -> animateInDialogFromContext(cntMain, mView, dialogInterface));

        ImageView image = dialog.findViewById(R.id.ic_info);
        // isError picks between two literal drawable ids; every call in this fragment passes
        // false.
        image.setImageResource(isError ? 2131231824 : 2131232116);

        TextView message = dialog.findViewById(R.id.tv_dialog_message);
        message.setText(error);

        Button confirm = dialog.findViewById(R.id.btn_confirm);
        confirm.setText(getString(R.string.ok));
        // OK runs the animated dismissal on the UI thread rather than closing the dialog at once.
        ViewUtils.setOnClick(confirm, v -> confirmDialog(dialog, root, cntMain, v));

        // Cancel is hidden, leaving OK as the only button that closes the dialog.
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);

        dialog.show();
    }

    public static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    private void dismissDialogOnUi(Dialog dialog, View v) {
        // getActivity() is dereferenced, so the fragment must still be attached when Close is
        // tapped.
        getActivity().runOnUiThread(() -> dismissDialog(dialog));
    }

    private void animateInDialog(final View cntMain, final View view, DialogInterface dialogInterface) {

        // The background fades from 0 to 0.8 over the activity's medium animation time, and
        // fillAfter holds it at 0.8 afterwards.
        Animation bgAnimation = new AlphaAnimation(0f, 0.8f);
        bgAnimation.setDuration(activity.mediumAnimTime);
        bgAnimation.setFillAfter(true);
        view.startAnimation(bgAnimation);

        Animation mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        mAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                cntMain.setAlpha(1f);
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                // The content is held at 0.6 alpha while it slides in from the bottom, and is
                // restored to 1 when the slide ends.
                cntMain.setAlpha(0.6f);
            }
        });
        cntMain.startAnimation(mAnimation);

    }

    /**
     * Same animation as animateInDialog, but loads the slide with the activity field instead of
     * getActivity(); showAlertDialog uses this one.
     */
    private void animateInDialogFromContext(final View cntMain, final View view, DialogInterface dialogInterface) {

        Animation bgAnimation = new AlphaAnimation(0f, 0.8f);
        bgAnimation.setDuration(activity.mediumAnimTime);
        bgAnimation.setFillAfter(true);
        view.startAnimation(bgAnimation);

        Animation mAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom);
        mAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                cntMain.setAlpha(1f);
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                cntMain.setAlpha(0.6f);
            }
        });
        cntMain.startAnimation(mAnimation);
    }

    @Override
    public String getScreenName() {
        return "epp_instalment_plans";
    }

    /**
     * phoneNumber is a string resource id whose text follows tel:; ACTION_DIAL only opens the
     * dialer with the number filled in and places no call.
     */
    private void dialPhoneNumber(int phoneNumber, View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + getResources().getString(phoneNumber)));
        startActivity(intent);
    }

    private void onDialogDismissRequested(Dialog dialog, View root, View cnt_main) {
        dismissDialogWithAnimation(dialog, root, cnt_main);
    }


    private void confirmDialog(Dialog dialog, View root, View cnt_main, View v) {
        activity.runOnUiThread(() -> dismissDialogWithAnimation(dialog, root, cnt_main));
    }

    public final void dismissDialogWithAnimation(Dialog dialog, View root, View cnt_main) {
        // The content fades from 0.8 to 0 while the dim view slides out. Only when the fade ends
        // is the dim view made transparent and the dialog dismissed, so the dialog stays up until
        // the animation finishes.
        Animation mAnimation = FadeAnimationUtils.createFadeAnimation(cnt_main, 0.8f, 0.0f);
        mAnimation.setDuration(activity.mediumAnimTime);
        mAnimation.setFillAfter(true);
        mAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                root.findViewById(R.id.v_dialog).setAlpha(0f);
                dialog.dismiss();
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                Animation slideAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
                root.findViewById(R.id.v_dialog).startAnimation(slideAnimation);
            }
        });
        cnt_main.startAnimation(mAnimation);
    }
}
