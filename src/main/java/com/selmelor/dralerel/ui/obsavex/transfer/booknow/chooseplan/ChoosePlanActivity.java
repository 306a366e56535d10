/*
 * Lets the user pick a card, an amount and a plan length for a balance transfer or a quick cash
 * request, and passes each choice to ChoosePlanViewModel. View events flow into the view model:
 * spinner position, amount text, circular seek bar progress, staff choice and the next button. The
 * view model's LiveData flows back into labels, the button's enabled state, the seek bar's
 * intervals and the card list. isQuickCashRequest decides whether the staff question appears, and
 * it picks the names used for the screen name and analytics events. When the plan warning value is
 * true, a bottom sheet that cannot be cancelled is shown, and only its button lets the flow
 * continue.
 */
package com.selmelor.dralerel.ui.obsavex.transfer.booknow.chooseplan;

import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.comp.CircularSeekBar;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.bridenix.ui.comp.spinner.DropDownList;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.constants.ViewUtils;
import app.core.DecimalInputFilter;

import garroza.ChoosePlanViewModel;

import adapters.CardSpinnerAdapter;

import org.apache.commons.lang3.StringUtils;

public class ChoosePlanActivity extends BaseActivity<ChoosePlanViewModel> implements
        CircularSeekBar.ProgressListener {

    public CircularSeekBar durationSeekBar;
    public TextInputEditText amountInput;
    public TextView amountNoteText;
    public TextView monthsText;
    public TextView monthlyInterestRateText;
    public Button nextButton;
    public DropDownList cardSpinner;
    public TextView staffTitleText;
    public RadioGroup staffRadioGroup;

    @Override
    public void onRegisterListeners() {
        // The staff question is made visible only for requests that are not quick cash, and this
        // method never hides it again.
        if (!viewModel.isQuickCashRequest()) {
            staffTitleText.setVisibility(View.VISIBLE);
            staffRadioGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInitData() {
        viewModel.getCardOptions().observe(this, this::populateCards);
        viewModel.getLimitErrorText().observe(this, this::showAmountNote);
        viewModel.getLimitText().observe(this, amountNoteText::setText);
        // Each emission resets the discrete steps the circular seek bar can stop on.
        viewModel.getPlanSelections().observe(this, durationSeekBar::setIntervals);
        viewModel.getDurationText().observe(this, monthsText::setText);
        viewModel.getRateText().observe(this, monthlyInterestRateText::setText);
        // The next button's enabled state is controlled only by the view model.
        viewModel.getButtonEnabled().observe(this, nextButton::setEnabled);
        // Each new duration value logs analytics events through trackPlanSelection.
        viewModel.getDurationMonths().observe(this, this::trackPlanSelection);
        viewModel.getPlanWarning().observe(this, this::showCongratulationsIfNeeded);
    }

    @Override
    public void onInitObservers() {
        // The activity itself receives seek bar progress through onProgressChanged.
        durationSeekBar.setSeekBarChangeListener(this);

        cardSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the spinner position is passed on, so the view model must map it to a card
                // in the same order populateCards used.
                viewModel.onCardSelected(position);
            }
        });

        ViewUtils.setFocusChangeListener(amountInput, this::onAmountFocusChanged);
        // The input filter runs before the text watcher below, so the watcher only sees text the
        // filter has accepted.
        amountInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2)});
        amountInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                // Every edit resets the note to grey, and showAmountNote turns it red again when
                // the view model reports a limit error.
                amountNoteText.setVisibility(View.VISIBLE);
                amountNoteText.setTextColor(getColor(R.color.inactive_grey));

                // Prefix a leading dot with zero and drop a second decimal point
                if (text.toString().startsWith(".")) {
                    // setText re-enters this watcher. On the second pass the zero-prefixed text no
                    // longer starts with a dot, so the recursion stops. Both passes reach
                    // onAmountChanged, so the view model can receive the same amount twice.
                    amountInput.setText("0" + text.toString());
                } else if (amountInput.getText().toString().contains(".") && StringUtils.countMatches(text.toString(), ".") > 1) {
                    amountInput.setText(text.toString().substring(0, text.toString().length() - 1));
                }

                // setText moves the cursor to the start, so it is placed back at the end of the
                // text.
                amountInput.setSelection(amountInput.getText().length());
                // The amount is read from the field, not from the text argument, so it matches any
                // text just rewritten by setText above.
                viewModel.onAmountChanged(amountInput.getText().toString());
            }
        });
        staffRadioGroup.setOnCheckedChangeListener(this::onStaffChoiceChanged);
        ViewUtils.setClickListener(nextButton, this::onNextClicked);
    }

    @Override
    public String getScreenName() {
        // Returns null while the view model has not been created yet. After that it returns
        // "qc_plan" for quick cash and "bt_plan" otherwise.
        return viewModel != null ? viewModel.isQuickCashRequest() ? "qc_plan" : "bt_plan" : null;
    }

    private void onStaffChoiceChanged(RadioGroup group, int checkedId) {
        // Only the rb_yes button gives true. Any other id, including -1 when the group is cleared,
        // gives false.
        viewModel.setAmountOverridden(checkedId == R.id.rb_yes);
    }

    private void onNextClicked(View v) {
        viewModel.validateAmount();
    }

    @Override
    public void onProgressChanged(int progress) {
        // The raw progress from the seek bar is passed on, and the view model turns it into a
        // plan.
        viewModel.selectPlan(progress);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen by itself, and the view model's
        // cancelPending handles it.
        viewModel.cancelPending();
    }

    @Override
    public ChoosePlanViewModel createViewModel() {
        return new ViewModelProvider(this).get(ChoosePlanViewModel.class);
    }

    @Override
    public void setupViews() {

        cardSpinner = findViewById(R.id.spn_cards);
        amountInput = findViewById(R.id.amount);
        amountNoteText = findViewById(R.id.lbl_amount_note);
        monthsText = findViewById(R.id.months_txt);
        durationSeekBar = findViewById(R.id.sb_duration);
        monthlyInterestRateText = findViewById(R.id.monthly_interest_rate);
        nextButton = findViewById(R.id.nextButton);
        staffTitleText = findViewById(R.id.tv_staff_title);
        staffRadioGroup = findViewById(R.id.rg_staff);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_plan;
    }

    /**
     * A new adapter is built for each emission, and the first card is selected, which in turn
     * notifies the view model through the spinner listener.
     */
    private void populateCards(List cards) {
        var cardsAdapter = new CardSpinnerAdapter(
                this,
                R.layout.layout_spinner_material,
                cards
        );
        cardSpinner.setAdapter(cardsAdapter);
        cardSpinner.setSelection(0);
    }

    private void showAmountNote(String limitText) {
        amountNoteText.setText(limitText);
        amountNoteText.setTextColor(getColor(R.color.red));
    }

    /**
     * Logs two events for each duration. For example, a quick cash request with duration 12 logs
     * "user_selects_qc_plan" with plan_duration "12", then "user_selects_qc_plan_12", both under
     * "flow_qc".
     */
    private void trackPlanSelection(Integer duration) {
        HashMap<String, String> params = new HashMap<>();
        params.put("plan_duration", duration.toString());
        logEventWithMap(viewModel.isQuickCashRequest() ? "user_selects_qc_plan" : "user_selects_bt_plan", viewModel.isQuickCashRequest() ? "flow_qc" : "flow_bt", params);
        logEvent2(viewModel.isQuickCashRequest() ? "user_selects_qc_plan_" + duration : "user_selects_bt_plan_" + duration, !viewModel.isQuickCashRequest() ? "flow_bt" : "flow_qc");
    }

    private void showCongratulationsIfNeeded(Boolean showCongratulations) {
        if (showCongratulations) {
            showCongratulationsDialog();
        }
    }

    public final void showCongratulationsDialog() {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheet.setContentView(R.layout.bottom_sheet_dialog);
        // The sheet cannot be cancelled, so the only way to close it is the OK button, which also
        // moves the plan forward.
        bottomSheet.setCancelable(false);
        var contentTitleTextView = (TextView) bottomSheet.findViewById(R.id.tv_header);
        Objects.requireNonNull(contentTitleTextView);
        contentTitleTextView.setText(getString(R.string.bt_congratulation));

        var tvDescription = (TextView) bottomSheet.findViewById(R.id.tv_description);
        Objects.requireNonNull(tvDescription);
        tvDescription.setText(getString(R.string.bt_cashback_msg));

        var headerIcon = (ImageView) bottomSheet.findViewById(R.id.header_icon);
        Objects.requireNonNull(headerIcon);
        headerIcon.setImageResource(2131231010);

        var btnDialog = (Button) bottomSheet.findViewById(R.id.btn_dialog);
        Objects.requireNonNull(btnDialog);
        btnDialog.setVisibility(View.VISIBLE);
        btnDialog.setText(getString(R.string.okay));
        // The sheet is dismissed before proceedWithPlan is called, so the dialog is already
        // closing when the view model moves on.
        ViewUtils.setClickListener(btnDialog, (view) -> {
            bottomSheet.dismiss();
            viewModel.proceedWithPlan();
        });
        bottomSheet.show();
    }

    private void onAmountFocusChanged(View view, boolean hasFocus) {
        // Runs on both gaining and losing focus, and clears the field only when it holds exactly
        // "0".
        if (amountInput.getText().toString().equals("0")) {
            amountInput.setText("");
        }
    }

}
