/*
 * Confirmation screen for a transfer that mirrors ConfirmTransferViewModel state onto twelve
 * views. setupViews assigns the view fields, onInitData registers one observer per LiveData, and
 * each observer sets a text, an amount, a currency or a visibility, or loads the avatar image;
 * onInitObservers routes the confirm button to confirmTransfer(). The observers dereference the
 * view fields, so those must be assigned before any value is delivered.
 */
package com.bridenix.ui.confirmtransfer;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.transfer2.ConfirmTransferViewModel;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import lib.ibm.utils.ui.AmountTextView;

public class ConfirmTransferActivity extends BaseActivity<ConfirmTransferViewModel> {
    public TextView titleText15;
    public TextView subtitleText;
    public TextView statusText;
    public RoundedImageView avatarImage;
    public TextView labelText;
    public TextView detailText;
    public AmountTextView amountView;
    public AmountTextView feeView;
    public TextView noteText;
    public AmountTextView totalView;
    public View container;
    public Button confirmButton;

    private void setFeeVisible(Boolean value) {
        // Uses GONE rather than INVISIBLE, so the hidden view also gives up its layout space; the
        // other visibility setters below behave the same.
        feeView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    private void onConfirmClicked(View view) {
        viewModel.confirmTransfer();
    }

    private void loadAvatar(String nickname) {
        // Treats the nickname string as an image URI; NO_CACHE makes Picasso skip the memory cache
        // lookup, so each new value is loaded afresh instead of being taken from memory.
        Picasso.get()
                .load(Uri.parse(nickname))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(avatarImage);
    }

    private void setDetailText(String notBill) {
        detailText.setText(notBill);
    }

    private void setNoteVisible(Boolean value) {
        noteText.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    private void setContainerVisible(Boolean value) {
        container.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    private void setAmountCurrency(String currency) {
        amountView.setCurrency(currency);
    }

    private void setFeeCurrency(String currency) {
        feeView.setCurrency(currency);
    }

    private void setNoteText(String summaryText) {
        noteText.setText(summaryText);
    }

    private void setTotalCurrency(String currency) {
        totalView.setCurrency(currency);
    }

    private void setAvatarVisible(Boolean value) {
        avatarImage.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    private void setStatusVisible(Boolean value) {
        statusText.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    private void setAvatarRounded(Boolean value) {
        // Driven by getNotBill() in onInitData; the flag goes straight to
        // RoundedImageView.setRound.
        avatarImage.setRound(value);
    }

    @Override
    public ConfirmTransferViewModel createViewModel() {
        return new ViewModelProvider(this).get(ConfirmTransferViewModel.class);
    }

    @Override
    public void onInitData() {
        viewModel.getSourceName().observe(this, titleText15::setText);
        viewModel.getSourceNumber().observe(this, subtitleText::setText);
        viewModel.getNickname().observe(this, this::loadAvatar);
        viewModel.getRecipientDetails().observe(this, statusText::setText);
        viewModel.getRecipientName().observe(this, labelText::setText);
        viewModel.getDescriptionText().observe(this, this::setDetailText);
        // Each AmountTextView gets its amount and its currency from two separate LiveData values:
        // amountView from getAmount and getAmountText, feeView from getExchangeRate and
        // getPayeeAmountText, totalView from getTotalAmount and getFeeText.
        viewModel.getAmount().observe(this, amountView::setAmount);
        viewModel.getAmountText().observe(this, this::setAmountCurrency);
        viewModel.getExchangeRate().observe(this, feeView::setAmount);
        viewModel.getPayeeAmountText().observe(this, this::setFeeCurrency);
        viewModel.getSummaryText().observe(this, this::setNoteText);
        viewModel.getTotalAmount().observe(this, totalView::setAmount);
        viewModel.getFeeText().observe(this, this::setTotalCurrency);
        // The handlers from here on unbox a Boolean argument and are registered through
        // observeNonNull rather than observe.
        viewModel.getHasNickname().observeNonNull(this, this::setAvatarVisible);
        viewModel.getNicknameMissing().observeNonNull(this, this::setStatusVisible);
        viewModel.getNotBill().observeNonNull(this, this::setAvatarRounded);
        // Visibility pairs: getEditable toggles feeView, getOptionsVisible toggles noteText and
        // getFeeVisible toggles container.
        viewModel.getEditable().observeNonNull(this, this::setFeeVisible);
        viewModel.getOptionsVisible().observeNonNull(this, this::setNoteVisible);
        viewModel.getFeeVisible().observeNonNull(this, this::setContainerVisible);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(confirmButton, this::onConfirmClicked);
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.confirm_transfer_title);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_confirm_transfer;
    }

    @Override
    public void onBackPressed() {
        // Back goes only to cancelPending(); the default back handling is not invoked here.
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        // findViewById infers each field's type, so a view of another class under one of these IDs
        // would fail with ClassCastException at the assignment.
        titleText15 = findViewById(AppResources.Id.title_text);
        subtitleText = findViewById(AppResources.Id.subtitle_text);
        statusText = findViewById(AppResources.Id.status_text);
        avatarImage = findViewById(AppResources.Id.avatar_image);
        labelText = findViewById(AppResources.Id.label_text);
        detailText = findViewById(AppResources.Id.detail_text);
        amountView = findViewById(AppResources.Id.amount_view);
        feeView = findViewById(AppResources.Id.fee_view);
        noteText = findViewById(AppResources.Id.note_text);
        totalView = findViewById(AppResources.Id.total_view);
        container = findViewById(AppResources.Id.container);
        confirmButton = findViewById(AppResources.Id.confirm_button);
    }
}
