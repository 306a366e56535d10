/*
 * Drives a points-redemption form with a type dropdown, a points field, a free-text message with a
 * live character counter, and a send button. Each user edit is forwarded to RedeemPointsViewModel:
 * the type position, the points text and the message text. The view model's streams in turn fill
 * the dropdown, the points label and the counter, and set whether send is enabled. Send calls
 * submit(), and Back is handed to the view model instead of closing the screen.
 */
package com.selmelor.dralerel.ui;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;

import java.util.List;
import java.util.Locale;

import adapters.CardSpinnerAdapter;
import app.constants.ViewUtils;
import textformat.IbanFormatWatcher;

public class RedeemPointsActivity extends BaseActivity<RedeemPointsViewModel> {

    public DropDownLayout typeSpinner;
    public ActionableTextInputLayout pointsInput;
    public TextView pointsLabel;
    public ActionableTextInputLayout messageInput;
    public TextView characterCount;
    public Button sendButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_redeem_points;
    }

    @Override
    public String getScreenName() {
        return "card_redeem";
    }

    @Override
    public String getTitleString() {
        return getString(R.string.redeem_points);
    }

    /**
     * super is not called, so Back does not finish the activity here. It only calls cancelPending
     * on the view model.
     */
    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public RedeemPointsViewModel createViewModel() {
        return new ViewModelProvider(this).get(RedeemPointsViewModel.class);
    }

    @Override
    public void setupViews() {
        typeSpinner = findViewById(R.id.spn_redeem_type);
        pointsInput = findViewById(R.id.ti_points_to_redeem);
        pointsLabel = findViewById(R.id.lbl_points_to_redeem);
        messageInput = findViewById(R.id.cnt_message);
        characterCount = findViewById(R.id.character_count);
        sendButton = findViewById(R.id.btn_send);
    }

    /**
     * These three static accessors all return the same view model typed as BaseViewModel, and each
     * caller casts it back to RedeemPointsViewModel.
     */
    public static BaseViewModel getViewModelForSpinner(RedeemPointsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getViewModelForPoints(RedeemPointsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getViewModelForMessage(RedeemPointsActivity activity) {
        return activity.viewModel;
    }

    @Override
    public void onInitObservers() {
        // Only the selected position is sent, so it indexes the list last passed to
        // populateRedeemTypes.
        typeSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p1, View p2, int pos, long p4) {
                ((RedeemPointsViewModel) getViewModelForSpinner(RedeemPointsActivity.this)).selectType(pos);
            }
        });
        // The formatting watcher is registered before the watcher that reports to the view model,
        // so it is notified of each edit first.
        pointsInput.getEditText().addTextChangedListener(new IbanFormatWatcher(pointsInput.getEditText()));
        pointsInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable p1) {
                ((RedeemPointsViewModel) getViewModelForPoints(RedeemPointsActivity.this)).onInputChanged(p1);
            }
        });
        messageInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable p1) {
                ((RedeemPointsViewModel) getViewModelForMessage(RedeemPointsActivity.this)).onTextChanged(p1);
            }
        });
        ViewUtils.setOnClickListener(sendButton, this::onSendClicked);

    }

    private void onSendClicked(View v) {
        viewModel.submit();
    }

    @Override
    public void onInitData() {
        viewModel.redeemTypes().observe(this, this::populateRedeemTypes);
        viewModel.getText().observe(this, this::updateCharacterCount);
        viewModel.pointsMessage().observe(this, pointsLabel::setText);
        viewModel.getEnabled().observeNonNull(this, sendButton::setEnabled);
    }

    /**
     * Counts the message's UTF-16 chars. Locale.ENGLISH keeps the digits ASCII, so a 42-character
     * message shows "42/300".
     */
    private void updateCharacterCount(String message) {
        int numCharacchters = message.length();
        String max = String.format("%s/300", String.format(Locale.ENGLISH, "%d", numCharacchters));
        characterCount.setText(max);
    }

    /**
     * Each emission builds a new adapter, so the dropdown always shows the latest list and earlier
     * positions refer to that list.
     */
    private void populateRedeemTypes(List redeemTypes) {
        CardSpinnerAdapter adapter = new CardSpinnerAdapter(this, R.layout.layout_spinner_material, redeemTypes);
        typeSpinner.setAdapter(adapter);
    }

    @Override
    public void onRegisterListeners() {
        // Sets the counter from the field's current length before any message emission arrives,
        // for example "0/300" for an empty field.
        characterCount.setText(String.format("%s/300", String.format(Locale.ENGLISH, "%d", messageInput.getEditText().length())));
    }
}
