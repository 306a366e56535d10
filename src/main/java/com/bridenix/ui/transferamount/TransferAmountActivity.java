/*
 * Builds a transfer-amount form from a set of input fields, drop-downs, a preset amount picker and
 * a submit button, and keeps it in step with a TransferAmountViewModel. The base activity's hooks
 * are overridden to give the layout and title, create the view model, bind views in setupViews,
 * bind LiveData to views in onInitData, and attach listeners in onInitObservers. Data flows both
 * ways: each observed LiveData value is pushed into one view through a small setter, and user
 * edits, selections and clicks go back as view model calls. The shared amountTextWatcher is
 * detached while the view model writes the source amount, so that write is not reported back as a
 * user edit.
 */
package com.bridenix.ui.transferamount;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AmountInputLayout;
import com.bridenix.ui.comp.AmountPickerLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;

import java.util.List;

import adapters.CardSpinnerAdapter;
import app.emailupdate.InputFocusSyncer;
import app.core2.KeyboardUtils;
import lib.ibm.utils.ui.AmountTextView;
import text.NumberFormats;
import transferamount.TransferAmountViewModel;
import app.constants.ViewUtils;

public class TransferAmountActivity extends BaseActivity<TransferAmountViewModel> {

	/**
	 * View references stay null until setupViews runs findViewById, so the setters and listeners
	 * below depend on that binding happening first.
	 */
	public AmountTextView convertedAmountView;
	public AmountInputLayout sourceAmountInput;
	public AmountPickerLayout amountPicker;
	public DropDownLayout accountDropDown;
	public ActionableTextInputLayout memoInput;
	public Button submitButton;
	public View loadingView;
	public View contentView;
	public View summaryView;
	public AmountInputLayout secondAmountInput;
	public AmountInputLayout thirdAmountInput;
	public TextView descriptionText;
	public ActionableTextInputLayout firstTextInput;
	public ActionableTextInputLayout secondTextInput;
	public TextView firstLabel;
	public DropDownLayout secondDropDown;
	public DropDownLayout thirdDropDown;
	public ActionableTextInputLayout recipientInput;

	/**
	 * Kept as a field rather than an inline watcher so that setSourceAmount can remove and re-add
	 * this same instance. It reports the amount without its currency suffix, plus whether the
	 * field is focused when the edit happens.
	 */
	public TextWatcher amountTextWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable editable) {
			viewModel.onSendAmountChanged(sourceAmountInput.getAmountWithoutCurrencySuffix(), sourceAmountInput.getEditText().hasFocus());
		}
	};

	@Override
	public String getTitleString() {
		return getString(AppResources.StringRes.transfer_amount_title);
	}

	@Override
	public int getLayoutId() {
		return AppResources.Layout.activity_transfer_amount;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so a back press only reaches the view model's
		// cancelPending and does not finish the activity by default here.
		viewModel.cancelPending();
	}

	@Override
	public TransferAmountViewModel createViewModel() {
		// ViewModelProvider scoped to this activity returns the same instance after a
		// configuration change, so observed state survives rotation.
		return new ViewModelProvider(this).get(TransferAmountViewModel.class);
	}

	@Override
	public void setupViews() {
		loadingView = findViewById(AppResources.Id.loading_view);
		contentView = findViewById(AppResources.Id.content_view);
		summaryView = findViewById(AppResources.Id.summary_view);
		accountDropDown = findViewById(AppResources.Id.account_drop_down);
		sourceAmountInput = findViewById(AppResources.Id.source_amount_input);
		memoInput = findViewById(AppResources.Id.memo_input);
		amountPicker = findViewById(AppResources.Id.amount_picker);
		submitButton = findViewById(AppResources.Id.submit_button);
		convertedAmountView = findViewById(AppResources.Id.converted_amount_view);
		descriptionText = findViewById(AppResources.Id.description_text);
		secondAmountInput = findViewById(AppResources.Id.second_amount_input);
		thirdAmountInput = findViewById(AppResources.Id.third_amount_input);
		firstTextInput = findViewById(AppResources.Id.first_text_input);
		secondTextInput = findViewById(AppResources.Id.second_text_input);
		firstLabel = findViewById(AppResources.Id.first_label);
		secondDropDown = findViewById(AppResources.Id.second_drop_down);
		thirdDropDown = findViewById(AppResources.Id.third_drop_down);
		recipientInput = findViewById(AppResources.Id.recipient_input);
	}

	private void showDropDownError(String message) {
		accountDropDown.setError(message);
	}

	private void setConvertedAmount(Double amount) {
		convertedAmountView.setAmount(amount);
	}

	private void setConvertedCurrency(String name) {
		convertedAmountView.setCurrency(name);
	}

	private void setSourceAmount(String amountText) {
		// Detach the watcher so that setting the amount does not report it back to the view model
		sourceAmountInput.getEditText().removeTextChangedListener(amountTextWatcher);
		sourceAmountInput.setAmount(amountText);
		// Re-adding puts amountTextWatcher back after the formatting watcher, which stays attached
		// throughout, so later user edits still pass through formatting first.
		sourceAmountInput.getEditText().addTextChangedListener(amountTextWatcher);
	}

	private void setSourceCurrency(String currencyName) {
		sourceAmountInput.setCurrency(currencyName);
	}

	private void onAmountFocusChanged(View v, boolean hasFocus) {
		if (hasFocus) {
			KeyboardUtils.hideKeyboard(this);
			AmountTextView amountTextView = (AmountTextView) v;
			viewModel.setAmount(amountTextView.getAmount());
		}
	}

	/**
	 * Unboxes the Integer array into an int array for populateAmounts, for example [10, 20, 50]
	 * becomes {10, 20, 50}; a null element would throw a NullPointerException on unboxing.
	 */
	private void setAmountPickerValues(Integer[] amounts) {
		int[] values = new int[amounts.length];
		for (int i = 0; i < amounts.length; i++) {
			values[i] = amounts[i];
		}
		// The picker takes the source field's current currency, so it shows whatever currency was
		// set before this emission.
		amountPicker.populateAmounts(values, sourceAmountInput.getCurrency(), (view, hasFocus) -> {
			// Focusing a preset amount hides the keyboard and sends that amount to the view model
			// through onAmountFocusChanged; losing focus does nothing.
			onAmountFocusChanged(view, hasFocus);
		});
	}

	private void setDropDownAdapter(List names) {
		// A new CardSpinnerAdapter on the drop_down_item layout replaces the previous one on each
		// emission; the two adapter setters below follow the same pattern for the other
		// drop-downs.
		CardSpinnerAdapter adapter = new CardSpinnerAdapter(this, AppResources.Layout.drop_down_item, names);
		accountDropDown.setAdapter(adapter);
	}

	private void setDropDownSelection(Integer index) {
		// A null index would throw on unboxing to int.
		accountDropDown.setSelection(index);
	}

	private void setSecondAmount(String text) {
		secondAmountInput.setAmount(text);
	}

	private void setSecondAmountHint(String text) {
		secondAmountInput.setHint(text);
	}

	private void setThirdAmount(String text) {
		thirdAmountInput.setAmount(text);
	}

	private void setThirdAmountHint(String text) {
		thirdAmountInput.setHint(text);
	}

	private void setDescriptionText(String description) {
		descriptionText.setText(description);
	}

	private void setFirstText(String text) {
		firstTextInput.setText(text);
	}

	private void setSecondText(String text) {
		secondTextInput.setText(text);
	}

	private void setFirstLabelVisible(Boolean visible) {
		// GONE rather than INVISIBLE, so a hidden view also gives up its layout space; the other
		// visibility setters work the same way.
		firstLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setThirdDropDownVisible(Boolean visible) {
		thirdDropDown.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setRecipientInputVisible(Boolean visible) {
		recipientInput.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setSecondDropDownAdapter(List names) {
		CardSpinnerAdapter adapter = new CardSpinnerAdapter(this, AppResources.Layout.drop_down_item, names);
		secondDropDown.setAdapter(adapter);
	}

	private void setThirdDropDownAdapter(List names) {
		CardSpinnerAdapter adapter = new CardSpinnerAdapter(this, AppResources.Layout.drop_down_item, names);
		thirdDropDown.setAdapter(adapter);
	}

	private void setSubmitEnabled(Boolean enabled) {
		submitButton.setEnabled(enabled);
	}

	private void setAccountDropDownVisible(Boolean visible) {
		accountDropDown.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setLoadingState(Boolean show) {
		loadingView.setVisibility(show ? View.GONE : View.VISIBLE);
		contentView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private void setSecondDropDownVisible(Boolean visible) {
		secondDropDown.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setSummaryVisible(Boolean visible) {
		summaryView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void onSourceFocusChanged(View view, boolean hasFocus) {
		// Reads the EditText's own focus state instead of the hasFocus argument, and passes it to
		// updateActionButton.
		sourceAmountInput.updateActionButton(sourceAmountInput.getEditText().isFocused());
	}

	private void onSourceActionClick(View view) {
		// Clearing the text fires amountTextWatcher, so the view model also receives the emptied
		// amount through onSendAmountChanged.
		sourceAmountInput.getEditText().setText("");
		sourceAmountInput.setError(null);
	}

	private void onRecipientFocusChanged(View view, boolean hasFocus) {
		// Ignores the focus arguments and hands the whole recipient layout to InputFocusSyncer.
		InputFocusSyncer.syncFocus(recipientInput);
	}

	private void onRecipientActionClick(View view) {
		// Clearing through the EditText fires the recipient watcher, so onPurposeInput receives
		// the now empty text.
		recipientInput.getEditText().setText("");
		recipientInput.setError(null);
	}

	private void onMemoActionClick(View view) {
		// Clearing fires the memo watcher, which passes an empty reference to setReference.
		memoInput.getEditText().setText("");
		memoInput.setError(null);
	}

	private void onSubmitClick(View view) {
		viewModel.confirm();
	}

	@Override
	public void onInitData() {
		// Every observer is tied to this activity's lifecycle, so updates arrive only while it is
		// at least started and stop when it is destroyed; each emission goes straight to one
		// setter.
		viewModel.getAmountEnabled().observe(this, v -> setAccountDropDownVisible(v));
		viewModel.getFeeVisible().observe(this, v -> setLoadingState(v));
		viewModel.getButtonEnabled().observe(this, v -> setSecondDropDownVisible(v));
		viewModel.getWarningVisible().observe(this, v -> setSummaryVisible(v));
		viewModel.getErrorMessage().observe(this, message -> showDropDownError(message));
		viewModel.getMaxAmount().observe(this, amount -> setConvertedAmount(amount));
		viewModel.getAccountName().observe(this, name -> setConvertedCurrency(name));
		viewModel.getAmountText().observe(this, amountText -> setSourceAmount(amountText));
		viewModel.getSendAccountLabel().observe(this, label -> setSourceCurrency(label));
		viewModel.getPresetAmounts().observe(this, amounts -> setAmountPickerValues(amounts));
		viewModel.getOwnAccountLabels().observe(this, labels -> setDropDownAdapter(labels));
		viewModel.getFromSelection().observe(this, selection -> setDropDownSelection(selection));
		viewModel.getReceiveAmount().observe(this, text -> setSecondAmount(text));
		viewModel.getSendCurrency().observe(this, text -> setSecondAmountHint(text));
		viewModel.getSendAmount().observe(this, text -> setThirdAmount(text));
		viewModel.getReceiveCurrency().observe(this, text -> setThirdAmountHint(text));
		viewModel.getSummary().observe(this, text -> setDescriptionText(text));
		viewModel.getReceiveTotal().observe(this, text -> setFirstText(text));
		viewModel.getSendTotal().observe(this, text -> setSecondText(text));
		viewModel.getNoticeVisible().observe(this, visible -> setFirstLabelVisible(visible));
		viewModel.getHasBeneficiaries().observe(this, visible -> setThirdDropDownVisible(visible));
		viewModel.getPurposeRequired().observe(this, visible -> setRecipientInputVisible(visible));
		viewModel.getAccountNames().observe(this, names -> setSecondDropDownAdapter(names));
		viewModel.getBeneficiaryNames().observe(this, names -> setThirdDropDownAdapter(names));
		viewModel.getConfirmEnabled().observe(this, enabled -> setSubmitEnabled(enabled));
	}

	@Override
	public void onInitObservers() {
		// The formatting AmountWatcher is added before amountTextWatcher, so each edit reaches the
		// formatter first and amountTextWatcher reads the formatted text.
		sourceAmountInput.getEditText().addTextChangedListener(new NumberFormats.AmountWatcher.Builder().build());
		sourceAmountInput.getEditText().addTextChangedListener(amountTextWatcher);
		sourceAmountInput.setEditTextOnFocusChangeListener((view, hasFocus) -> onSourceFocusChanged(view, hasFocus));
		sourceAmountInput.setOnActionClickListener(v -> onSourceActionClick(v));
		accountDropDown.setOnItemSelectedListener(new EmptyItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The selected position is passed to the view model as an index, with no account
				// name or id.
				viewModel.selectOwnAccount(position);
			}
		});
		secondAmountInput.getEditText().addTextChangedListener(new NumberFormats.AmountWatcher.Builder().build());
		secondAmountInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				// This field also reports through onSendAmountChanged, but passes the raw editable
				// text and its own focus state, not the suffix-stripped amount used for the source
				// field.
				viewModel.onSendAmountChanged(editable.toString(), secondAmountInput.getEditText().hasFocus());
			}
		});
		thirdAmountInput.getEditText().addTextChangedListener(new NumberFormats.AmountWatcher.Builder().build());
		thirdAmountInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				// Edits to this field report through onReceiveAmountChanged along with whether it
				// currently has focus.
				viewModel.onReceiveAmountChanged(editable.toString(), thirdAmountInput.getEditText().hasFocus());
			}
		});
		secondDropDown.setOnItemSelectedListener(new EmptyItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				viewModel.selectFromAccount(position);
			}
		});
		thirdDropDown.setOnItemSelectedListener(new EmptyItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				viewModel.selectPurpose(position);
				// Picking a purpose clears the recipient field after the view model has been told
				// about the new selection.
				recipientInput.setText("");
			}
		});
		recipientInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				// Passes the Editable itself rather than a String copy, so the view model receives
				// the live text object.
				viewModel.onPurposeInput(editable);
			}
		});
		recipientInput.setEditTextOnFocusChangeListener((view, hasFocus) -> onRecipientFocusChanged(view, hasFocus));
		recipientInput.setOnActionClickListener(v -> onRecipientActionClick(v));
		// The action buttons on the recipient, memo and source fields are each set up with
		// updateActionButton(false) here; for the source field, onSourceFocusChanged updates it
		// again when focus changes.
		recipientInput.updateActionButton(false);
		memoInput.setOnActionClickListener(v -> onMemoActionClick(v));
		memoInput.updateActionButton(false);
		memoInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				viewModel.setReference(editable.toString());
			}
		});
		ViewUtils.setOnClickListener(submitButton, (v) -> onSubmitClick(v));
		sourceAmountInput.updateActionButton(false);
		// The button starts disabled until getConfirmEnabled emits true, and requesting focus on
		// it moves the initial focus onto the button rather than onto an input field.
		submitButton.setEnabled(false);
		submitButton.requestFocus();
	}
}
