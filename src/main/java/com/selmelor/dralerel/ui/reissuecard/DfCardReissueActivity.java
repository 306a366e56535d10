/*
 * Drives a card reissue screen from a ScreeningParams view model. onInitData subscribes to the
 * reasons, delivery address, continue-enabled flag and confirm requests, and each update redraws
 * part of the layout. Each reason becomes an inflated row the user checks, and the pick goes back
 * through selectReason; an empty list switches the screen to a call-us panel instead. Continue
 * calls submit, and a confirm request shows an animated dialog whose confirm or cancel choice is
 * stored in confirmed and reported through onConfirmDialogDismissed once the dismiss animation
 * ends. Address editing round-trips through DeliveryAddressActivity with request code 1 and an
 * "address" extra.
 */
package com.selmelor.dralerel.ui.reissuecard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.Nullable;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.dralerel.ui.DeliveryAddressActivity;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;

import app.core.CardProductManager;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import lib.ibm.model.Address;

import screening.ScreeningParams;

import app.context.OutgoingTransfer;
import app.context.TransferBase;

import app.constants.ViewUtils;

/**
 * Credit card reissue screen.
 */
public class DfCardReissueActivity extends BaseActivity<ScreeningParams>
{
    //region Views
    public TextView titleLabel;
    public TextView headerLabel;
    public View reasonsPanel;
    public View contactUsView;
    public View callLocalView;
    public View callInternationalView;
    public ViewGroup reasonsContainer;
    public View editAddressIcon;
    public TextView deliveryAddressLabel;
    public View continueButton;

    public TextView contactNumberLabel;

    /**
     * Records which dialog button was pressed; confirmDismiss and cancelDismiss write it and
     * onConfirmDialogDismissed reads it. It is not reset when a new dialog opens, so the last
     * pressed button's value carries over until the next press.
     */
    public boolean confirmed = false;
    //endregion

    //region Fields
    public TransferBase selectedReason;
    //endregion

    //region Overrides - BaseActivity
    @Override
    public int getLayoutId()
    {
        return R.layout.activity_reissue_card;
    }

    @Override
    public void setupViews()
    {
        this.titleLabel = this.findViewById(R.id.lbl_title);
        this.headerLabel = this.findViewById(R.id.lbl_header);

        this.reasonsPanel = this.findViewById(R.id.v_reasons);

        this.contactUsView = this.findViewById(R.id.v_contact_us);
        this.callLocalView = this.findViewById(R.id.v_call_local);
        this.callInternationalView = this.findViewById(R.id.v_call_international);
        this.reasonsContainer = this.findViewById(R.id.cnt_reasons);
        this.editAddressIcon = this.findViewById(R.id.ic_edit_address);
        this.deliveryAddressLabel = this.findViewById(R.id.lbl_delivery_address);
        // The continue button id comes from a different resource package than the other ids of
        // this layout.
        this.continueButton = this.findViewById(com.cyrizo.fab.R.id.btn_continue);

        this.contactNumberLabel = this.findViewById(R.id.txt_loc_contact_no);
        // The same string resource is dialed by onCallLocalClicked, so the local number shown here
        // and the number dialed stay in step.
        int id = CardProductManager.getInstance(this).getNotEligibleMessageId();
        this.contactNumberLabel.setText(getResources().getString(id));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the one used in onEditAddressClicked; a result with no data
        // leaves the view model's address unchanged.
        if (requestCode == 1 && data != null)
        {
            // Reads back the same "address" key written when the editor was launched; any other
            // type stored under it would fail this cast.
            Address address = (Address) data.getSerializableExtra("address");
            this.viewModel.setAddress(address);
        }
    }

    @Override
    public String getTitleString()
    {
        return "";
    }

    @Override
    public String getScreenName()
    {
        return "card_reissue";
    }

    @Override
    public void onInitData()
    {
        //Init reasons view
        this.viewModel.getReasons().observe(this, this::showReasons);
        this.viewModel.getDeliveryAddress().observe(this, this::setDeliveryAddress);
        this.viewModel.getContinueEnabled().observe(this, this::setContinueEnabled);
        // A confirm request carries the selected reason, which chooses the dialog message in
        // showConfirmDialog.
        this.viewModel.getConfirmRequest().observe(this, this::showConfirmDialog);
    }

    @Override
    public void onInitObservers()
    {
        ViewUtils.setClickListener(this.editAddressIcon, this::onEditAddressClicked);
        ViewUtils.setClickListener(this.callLocalView, this::onCallLocalClicked);
        ViewUtils.setClickListener(this.callInternationalView, this::onCallInternationalClicked);
        ViewUtils.setClickListener(this.continueButton, this::onContinueClicked);
    }

    @Override
    public ScreeningParams createViewModel()
    {
        return new ViewModelProvider(this).get(ScreeningParams.class);
    }
    //endregion

    //region Helpers
    public final void updateHeader(boolean pickReason)
    {
        // showReasons passes true when the reasons list is empty, giving the need-new-card title,
        // the call-to-reissue header and the contact-us panel while hiding the reasons panel and
        // continue button; a non-empty list gives the opposite.
        this.titleLabel.setText(pickReason ? getString(R.string.need_new_card) : getString(R.string.why_do_you_need_a_new_card));
        this.headerLabel.setText(pickReason ? getString(R.string.call_to_reissue_card) : getString(R.string.when_you_report_your_card_as_lost_or_stolen_your_current_card_will_be_immediately_blocked_this_action_can_t_be_undone));
        this.contactUsView.setVisibility(pickReason ? View.VISIBLE : View.GONE);
        this.reasonsPanel.setVisibility(pickReason ? View.GONE : View.VISIBLE);
        this.continueButton.setVisibility(pickReason ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed()
    {
        // super is not called, so what back does here depends entirely on the view model's onBack.
        this.viewModel.onBack();
    }

    //endregion

    //region Private Methods

    /**
     * Handle edit address button clicked.
     *
     * @param view {@link View} The clicked view.
     */
    private void onEditAddressClicked(View view)
    {
        Intent addAddressIntent = new Intent(this, DeliveryAddressActivity.class);
        // The current address goes to the editor so it can open with it; the edited result returns
        // in onActivityResult.
        addAddressIntent.putExtra("address", this.viewModel.getAddress());
        this.startActivityForResult(addAddressIntent, 1);
    }

    /**
     * Handle call inside UAE clicked
     *
     * @param view {@link View}
     */
    private void onCallLocalClicked(View view)
    {
        HashMap<String, String> args = new HashMap<>();
        args.put("call_from", "within_uae");
        // Logs which call option was used before opening the dialer; "within_uae" distinguishes
        // this path from the "outside" value sent by onCallInternationalClicked.
        this.logEventWithMap("user_calls_bank", "flow_cards_reissue", args);

        int resource = CardProductManager.getInstance(this).getNotEligibleMessageId();
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + getString(resource)));
        this.startActivity(intent);
    }

    /**
     * Handle call outside UAE clicked
     *
     * @param view {@link View}
     */
    private void onCallInternationalClicked(View view)
    {
        HashMap<String, String> args = new HashMap<>();
        args.put("call_from", "outside");
        this.logEventWithMap("user_calls_bank", "flow_cards_reissue", args);

        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Unlike the local number, the international number is a fixed string resource rather than
        // one chosen through CardProductManager.
        intent.setData(Uri.parse("tel:" + getString(R.string.contact_international_number)));
        this.startActivity(intent);
    }

    /**
     * Handle conitnue clicked.
     *
     * @param view The clicked view.
     */
    private void onContinueClicked(View view)
    {
        this.viewModel.submit();
    }

    /**
     * Reason item clicked
     */
    private void onReasonSelected(View view)
    {
        View check = view.findViewById(R.id.ic_check);
        // A tap on the row that is already checked does nothing, so selectReason is only called
        // when the selection changes.
        if (check.getVisibility() == View.INVISIBLE)
        {
            // Visits every row, checking the tapped one and clearing the others, so at most one
            // check is visible; the reason object comes from the tag set in showReasons.
            for (int i = 0; i < this.reasonsContainer.getChildCount(); i++)
            {
                View child = this.reasonsContainer.getChildAt(i);
                if (child == view)
                {
                    child.findViewById(R.id.ic_check).setVisibility(View.VISIBLE);
                    this.selectedReason = (TransferBase) child.getTag();
                    this.viewModel.selectReason(this.selectedReason);
                }
                else
                {
                    child.findViewById(R.id.ic_check).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Show reasons list
     */
    private void showReasons(List<TransferBase> objects)
    {
        this.updateHeader(objects.isEmpty());
        for (TransferBase bo : objects)
        {
            // Inflated without a parent, so the row root's XML layout params are ignored and
            // addView gives it the container's defaults.
            ConstraintLayout v = (ConstraintLayout) this.getLayoutInflater().inflate(R.layout.layout_reissue_reason, null);
            // The tag carries the reason object so a click handler can recover it from the view
            // alone.
            v.setTag(bo);

            ImageView icon = v.findViewById(R.id.ic_icon);
            // The reference holds a drawable resource id as decimal text. Non-numeric text throws
            // NumberFormatException.
            icon.setImageResource(Integer.parseInt(bo.getReference()));

            TextView label = v.findViewById(R.id.tv_label);
            label.setText(bo.getSender());

            this.reasonsContainer.addView(v);
            // With exactly one reason the row is checked and selectReason is called at once, and
            // the row gets no click listener; with two or more, nothing is preselected until a
            // tap.
            if (objects.size() == 1)
            {
                // Child 0 is the row just added when the container started empty.
                View child = this.reasonsContainer.getChildAt(0);
                child.findViewById(R.id.ic_check).setVisibility(View.VISIBLE);
                this.selectedReason = (TransferBase) child.getTag();
                this.viewModel.selectReason(this.selectedReason);
            }
            else
            {
                ViewUtils.setClickListener(v, this::onReasonSelected);
            }
        }
    }

    /**
     * Show a dialog to confirm reason selection.
     *
     * @param selectedReason Reason.
     */
    private void showConfirmDialog(TransferBase selectedReason)
    {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // requireNonNull makes a missing window fail here with NullPointerException instead of
        // later at setFlags.
        Window dialogWindow = Objects.requireNonNull(dialog.getWindow());
        // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend past the screen bounds.
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        LayoutInflater inflater = this.getLayoutInflater();
        View content = inflater.inflate(R.layout.alert_confirm_dialog, null);
        View dialogMainView = content.findViewById(R.id.cnt_main);

        // The 0f passed here pairs with animateDialogShow, which sets the dialog view's alpha to
        // 0.6 while it slides in and 1.0 when it lands.
        View dialogView = DialogUtils.setContentWithAlpha(dialog, content, R.id.v_dialog, 0f);

        // Argument order matters: cnt_main goes in as animateDialogShow's content parameter and
        // the v_dialog view as its dialogView.
        dialog.setOnShowListener(dialogInterface -> this.animateDialogShow(dialogMainView, dialogView, dialogInterface));
        // This fires when animateDismiss calls dialog.dismiss(), by which time confirm or cancel
        // has already set confirmed.
        dialog.setOnDismissListener(dialogInterface -> this.onConfirmDialogDismissed(dialogInterface));

        ImageView icon = dialog.findViewById(R.id.ic_info);
        icon.setImageResource(2131231824);
        TextView label = dialog.findViewById(R.id.tv_dialog_message);
        // An OutgoingTransfer reason gets the damaged-card text; any other type, and null since
        // instanceof is false for it, gets the stolen-card text.
        label.setText(this.getString(selectedReason instanceof OutgoingTransfer ? R.string.reissue_damaged_card : R.string.reissue_stolen_card));

        View btnConfirm = dialog.findViewById(R.id.btn_confirm);
        // The dialog, its content and cnt_main are captured so the dismiss animation can reach all
        // three views.
        ViewUtils.setClickListener(btnConfirm, v -> this.onConfirmClicked(dialog, content, dialogMainView, v));

        View btn_cancel = dialog.findViewById(R.id.btn_cancel);
        ViewUtils.setClickListener(btn_cancel, v -> this.onCancelClicked(dialog, content, dialogMainView, v));

        dialog.show();
    }

    /**
     * Update delivery address.
     *
     * @param delivery Delivery address text.
     */
    private void setDeliveryAddress(String delivery)
    {
        this.deliveryAddressLabel.setText(delivery);
    }

    /**
     * Set the enable state for continue button.
     *
     * @param enable Indicates if continue button should be enabled or not.
     */
    private void setContinueEnabled(Boolean enable)
    {
        // setEnabled takes a primitive boolean, so a null Boolean from the view model would throw
        // on unboxing.
        this.continueButton.setEnabled(enable);
    }

    private void animateDialogShow(View content, View dialogView, DialogInterface dialogInterface)
    {
        // Fades the backdrop from transparent to 0.8 opacity; fillAfter holds it at 0.8 after the
        // animation ends instead of snapping back.
        Animation animation = new AlphaAnimation(0.0f, 0.8f);
        animation.setDuration(mediumAnimTime);
        animation.setFillAfter(true);
        content.startAnimation(animation);

        Animation slideInFromBottom = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideInFromBottom.setAnimationListener(new AnimationEndListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // The dialog is partly transparent while it slides up and fully opaque once the
                // slide ends.
                dialogView.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                dialogView.setAlpha(1.0f);
            }
        });
        dialogView.startAnimation(slideInFromBottom);
    }

    private void onConfirmDialogDismissed(DialogInterface dialogInterface)
    {
        this.viewModel.onConfirmDismissed(this.confirmed);
    }

    private void onConfirmClicked(Dialog dialog, View content, View dialogMainView, View button)
    {
        // runOnUiThread runs the action immediately when already on the main thread and posts it
        // there otherwise.
        this.runOnUiThread(() -> this.confirmDismiss(dialog, content, dialogMainView));
    }

    private void confirmDismiss(Dialog dialog, View content, View dialogMainView)
    {
        this.animateDismiss(dialog, content, dialogMainView);
        // Set after the animation starts, but the dialog is only dismissed when it ends, so
        // onConfirmDialogDismissed sees true.
        this.confirmed = true;
    }

    private void onCancelClicked(Dialog dialog, View content, View dialogMainView, View button)
    {
        this.runOnUiThread(() -> this.cancelDismiss(dialog, content, dialogMainView));
    }

    private void cancelDismiss(Dialog dialog, View content, View dialogMainView)
    {
        this.animateDismiss(dialog, content, dialogMainView);
        this.confirmed = false;
    }

    public final void animateDismiss(Dialog dialog, View content, View dialogMainView)
    {
        // Fades the backdrop from 0.8, the level reached in animateDialogShow, down to 0.
        Animation animation = FadeAnimationUtils.createFadeAnimation(dialogMainView, 0.8f, 0f);
        animation.setDuration(mediumAnimTime);
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // Starting the slide-out when the fade starts runs both animations together.
                Animation slideOutFromBottom = AnimationUtils.loadAnimation(DfCardReissueActivity.this, R.anim.slide_out_bottom);
                content.findViewById(R.id.v_dialog).startAnimation(slideOutFromBottom);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The dialog view is hidden and then the dialog dismissed, which triggers
                // onConfirmDialogDismissed with the current confirmed value.
                content.findViewById(R.id.v_dialog).setAlpha(0f);
                dialog.dismiss();
            }
        });
        dialogMainView.startAnimation(animation);
    }
    //endregion
}
