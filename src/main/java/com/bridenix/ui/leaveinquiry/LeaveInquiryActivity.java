/*
 * Lets the user submit an inquiry: the launching intent gives a feature number and an optional
 * card id, injection supplies the profile, card source and validator, and the view model holds
 * every form value and error. Text watchers, the account spinner and the topic picker each write
 * into the view model and then call updateSubmitState, which enables submit only when isFormValid
 * passes. Picking a topic is a round trip through SelectTopicActivity, whose result updates the
 * topic, the category id and the spinner's visibility. Submitting observes the view model's
 * submitted signal and opens the success screen, whose OK result closes this activity too.
 * Injection in onInitViews must have run before onRegisterListeners and onInitObservers read the
 * injected fields.
 */
package com.bridenix.ui.leaveinquiry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.dep.ui.TopicComponentImpl;
import com.bridenix.dep.ui.LeaveInquiryModule;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InquirySuccessActivity;
import com.bridenix.ui.SelectTopicActivity;
import com.bridenix.ui.UiValidation;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.bridenix.ui.comp.spinner.DropDownList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import app.constants.ViewUtils;

import adapters.CardSpinnerAdapter;

import lib.ibm.model.Applicant;
import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.OwnCreditCard;

import app.context.Biller;
import app.context.OwnBankAccount;

import org.apache.commons.lang3.StringUtils;

import app.di.AppRegistry;

import app.emailupdate.InputFocusSyncer;

import wj.LeaveInquiryViewModel;

import app.core2.BillerRegistry;

/**
 * Leave Inquiry Activity Class
 */
public class LeaveInquiryActivity extends BaseActivity<LeaveInquiryViewModel> {

    /**
     * Intent extra with the inquiry feature number; it is read with a default of 0 and forwarded
     * to the topic picker.
     */
    public static final String EXTRA_FEATURE = "leave.inquiry.feature";
    public static final String EXTRA_CARD_ID = "leave.inquiry.card.id";
    /**
     * Shared key for the topic: going out it carries the displayed topic name, coming back from
     * the picker it carries the selected topic id.
     */
    public static final String EXTRA_TOPIC = "tag.topic";
    /**
     * Request codes that onActivityResult uses to tell the success screen apart from the topic
     * picker.
     */
    public static final int REQUEST_SUCCESS = 1;
    public static final int REQUEST_SELECT_TOPIC = 2;

    @Inject
    public Applicant profile;
    @Inject
    public LeaveInquiryActivity.AccountsManager accountsManager;
    @Inject
    public UiValidation uiValidation;
    public ActionableTextInputLayout categoryInput;
    public ActionableTextInputLayout cardNumberInput;
    public Button submitButton;
    public View topicSelector;
    public TextView topicText;
    public DropDownList accountSpinner;
    public CardSpinnerAdapter spinnerAdapter;
    /**
     * Feature number from the intent; it picks the category label and the primary biller, and
     * decides whether cards are scanned.
     */
    public int inquiryFeature;
    public String creditCardId;
    /**
     * Filled while scanning cards in onRegisterListeners; the spinner maps position 0 to
     * bankAccountId and every other position to creditCardId.
     */
    public String bankAccountId;

    private void showCardError(String error) {
        cardNumberInput.setError(error);
    }
    private void showCategoryError(String error) {
        categoryInput.setError(error);
    }
    /**
     * Calls onStop2 before showing the message, pairing with the onStart2 call in submitInquiry on
     * the failure path, as onInquirySubmitted does on success.
     */
    private void handleErrorMessage(String errorMessage) {
        onStop2();
        showErrorMessage(errorMessage);
    }
    private void onCardFocusChanged(View view, boolean hasFocus) {
        InputFocusSyncer.syncFocus(cardNumberInput);
    }
    private void clearCardInput(View v) {
        cardNumberInput.setText("");
        cardNumberInput.setError(null);
    }
    /**
     * Sends the currently displayed topic text (a name, not an id) and the feature to the picker;
     * its answer arrives in onActivityResult under REQUEST_SELECT_TOPIC.
     */
    private void openTopicSelector(View v) {
        final String topic = topicText.getText().toString();
        final Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TOPIC, topic);
        bundle.putInt(EXTRA_FEATURE, inquiryFeature);

        final Intent intent = new Intent(this, SelectTopicActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SELECT_TOPIC);
    }
    /**
     * Checks the field's raw text with isValidEmail. On failure the message goes into the view
     * model's card error, and the observer from onInitData shows it on the field.
     */
    private void submitInquiry(View v) {
        if (uiValidation.isValidEmail(cardNumberInput.getText())) {
            onStart2();
            viewModel.getInquirySubmitted().observe(this, this::onInquirySubmitted);
        } else {
            viewModel.getCardError().setValue(getString(AppResources.StringRes.error_email_invalid));
        }
    }
    public final void navigateToSuccess() {
        startActivityForResult(new Intent(this, InquirySuccessActivity.class), REQUEST_SUCCESS);
    }
    public void updateSubmitState() {
        final boolean enabled = isFormValid();
        submitButton.setEnabled(enabled);
    }
    public final boolean isFormValid() {
        // a visible account selector needs a selection
        final boolean accountsValid = !accountSpinner.isShown() || accountSpinner.hasSelection();
        return accountsValid
                && !StringUtils.isEmpty(viewModel.getCategoryId().getValue())
                && !StringUtils.isEmpty(viewModel.getCardInput().getValue())
                && !StringUtils.isEmpty(viewModel.getCategoryInput().getValue());
    }

    /**
     * Cards are scanned only when the profile collection is non-empty, the feature is 1 and no
     * card id was passed. Each card overwrites cardId, so the last card wins: with cards [bank A,
     * credit B], cardId ends as B, bankAccountId as A and creditCardId as B.
     */
    @Override
    public void onRegisterListeners() {
        inquiryFeature = getIntent().getIntExtra(EXTRA_FEATURE, 0);
        String cardId = getIntent().getStringExtra(EXTRA_CARD_ID);
        // The spinner's entries come from the own_card_types string array, copied into a mutable
        // list.
        spinnerAdapter = new CardSpinnerAdapter(
                this,
                AppResources.Layout.spinner_card_item,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(AppResources.Array.own_card_types))));
        accountSpinner.setAdapter(spinnerAdapter);
        if (!profile.isCollectionEmpty() && inquiryFeature == 1 && StringUtils.isEmpty(cardId)) {
            List<OwnCard> cards = accountsManager.getCards();
            for (BankAccount card : cards) {
                cardId = card.getId();
                if (card instanceof OwnBankAccount) {
                    bankAccountId = card.getId();
                } else if (card instanceof OwnCreditCard) {
                    creditCardId = card.getId();
                }
            }
        }
        viewModel.getAccountId().setValue(cardId);
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.inquiry_leave_inquiry);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_leave_inquiry;
    }

    @Override
    public void setupViews() {
        categoryInput = findViewById(AppResources.Id.category_input);
        cardNumberInput = findViewById(AppResources.Id.card_number_input);
        submitButton = findViewById(AppResources.Id.submit_button);
        topicSelector = findViewById(AppResources.Id.topic_selector);
        topicText = findViewById(AppResources.Id.topic_text);
        accountSpinner = findViewById(AppResources.Id.account_spinner);
    }

    /**
     * Builds the leave-inquiry component, keeps it in AppRegistry.leaveInquiryComponent and
     * injects profile, accountsManager and uiValidation into this activity.
     */
    @Override
    public void onInitViews() {
        (AppRegistry.leaveInquiryComponent = TopicComponentImpl.builder()
                .appComponent(AppRegistry.getComponent())
                .leaveInquiryModule(new LeaveInquiryModule())
                .build())
                .injectLeaveInquiry(this);
    }

    /**
     * Routes view-model errors to the UI: card and category errors go onto their fields, and
     * general messages go through handleErrorMessage.
     */
    @Override
    public void onInitData() {
        viewModel.getCardError().observe(this, this::showCardError);
        viewModel.getCategoryError().observe(this, this::showCategoryError);
        viewModel.getErrorMessage().observe(this, this::handleErrorMessage);
    }

    @Override
    public void onInitObservers() {
        // Each edit stores the trimmed text in the view model and re-evaluates the submit button.
        cardNumberInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.getCardInput().setValue(editable.toString().trim());
                updateSubmitState();
            }
        });
        cardNumberInput.setEditTextOnFocusChangeListener(this::onCardFocusChanged);
        cardNumberInput.setText(profile.getEmployer());
        cardNumberInput.setOnActionClickListener(this::clearCardInput);
        cardNumberInput.updateActionButton(false);

        categoryInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.getCategoryInput().setValue(editable.toString().trim());
                updateSubmitState();
            }
        });
        // getCategoryLabel returns null for features other than 2, 3 and 4, so the category text
        // is set to null in that case.
        categoryInput.setText(getCategoryLabel(inquiryFeature));

        // When the feature has a primary biller, it becomes the default topic and category id.
        // Otherwise this code sets the category id only when the picker returns a topic.
        final Biller primaryBiller = BillerRegistry.getInstance().findPrimaryBiller(inquiryFeature);
        if (primaryBiller != null) {
            viewModel.getCategoryId().setValue(primaryBiller.getId());
            topicText.setText(primaryBiller.getName());
            updateSubmitState();
        }

        ViewUtils.setOnClick(topicSelector, this::openTopicSelector);

        ViewUtils.setOnClick(submitButton, this::submitInquiry);

        // Position 0 selects the bank account id and any other position the credit card id; either
        // can be null if the scan found no such card.
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.getAccountId().setValue(position == 0 ? bankAccountId : creditCardId);
                updateSubmitState();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Only RESULT_OK results are handled here, and any other result code is passed to the
     * superclass. An OK result with an unknown request code is neither handled nor passed on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SUCCESS) {
                // close from success view
                finish();
            } else if (requestCode == REQUEST_SELECT_TOPIC) {
                // result from select topic view
                final String selectedId = data.getStringExtra(EXTRA_TOPIC);
                // The picker returns an id; the label shown comes from looking that id up in the
                // biller registry.
                final Biller selectedBiller = BillerRegistry.getInstance().findBillerById(selectedId);
                topicText.setText(selectedBiller.getName());
                // The category id and spinner visibility are updated before updateSubmitState, so
                // the check sees the new topic and the new spinner state.
                viewModel.getCategoryId().setValue(selectedId);
                accountSpinner.setVisibility(shouldShowAccountSpinner(selectedId) ? View.VISIBLE : View.GONE);
                updateSubmitState();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Maps feature 2 to complaint, 3 to compliment and 4 to support; every other value, including
     * 1 and the default 0, yields null.
     */
    public final String getCategoryLabel(int feature) {
        switch (feature) {
            case 3:
                return getString(AppResources.StringRes.inquiry_category_compliment);

            case 2:
                return getString(AppResources.StringRes.inquiry_category_complaint);

            case 4:
                return getString(AppResources.StringRes.inquiry_category_support);

        }
        return null;
    }

    @Override
    public LeaveInquiryViewModel createViewModel() {
        final ViewModelProvider provider = new ViewModelProvider(this);
        return provider.get(LeaveInquiryViewModel.class);
    }

    /**
     * True only when the profile collection is non-empty, both account ids were found, and the
     * topic id is not in the list. Example: with both ids set, "5" gives index -1 and true, while
     * "27" gives index 4 and false. A non-numeric or null id makes Integer.parseInt throw
     * NumberFormatException.
     */
    public final boolean shouldShowAccountSpinner(final String selectedId) {
        // topics in this list never show the account selector
        final List<Integer> CHECK = Arrays.asList(
                14, 34, 15, 18, 27, 13, 16, 28);
        final int selectedInt = Integer.parseInt(selectedId);
        final int index = CHECK.indexOf(selectedInt);
        return !profile.isCollectionEmpty() && bankAccountId != null && creditCardId != null && index == -1;
    }

    /**
     * The message value is not read; the method calls onStop2, matching handleErrorMessage, then
     * opens the success screen.
     */
    public final void onInquirySubmitted(final String message) {
        onStop2();
        navigateToSuccess();
    }

    /**
     * Source of the user's own cards, injected by the leave-inquiry component and read in
     * onRegisterListeners.
     */
    public interface AccountsManager {

        List<OwnCard> getCards();

    }

}
