/*
 * Collects an enquiry through dropdowns, an amount field and a message field, forwarding every
 * change to MakeEnquiryViewModel. Spinner positions and edited text go to the ViewModel's
 * handlers. The ViewModel's text LiveData drives the character counter, and its enabled LiveData
 * drives the Send button. Send calls submit, and back calls cancelPending instead of closing the
 * screen directly.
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
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AmountInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;

import java.util.Locale;

import textformat.IbanFormatWatcher;
import app.constants.ViewUtils;

public class MakeEnquiryActivity extends BaseActivity<MakeEnquiryViewModel> {
   public DropDownLayout categorySpinner;
   public DropDownLayout subCategorySpinner;
   public DropDownLayout cardsSpinner;
   public AmountInputLayout amountInput;
   public DropDownLayout tenureSpinner;
   public ActionableTextInputLayout messageInput;
   public TextView characterCountText;
   public Button sendButton;

   /**
    * Renders the length with English digits whatever the device locale; for example, 42 characters
    * becomes "42/300". The 300 is only displayed and is not enforced here.
    */
   private void updateCharacterCount(String text) {
      this.characterCountText.setText(String.format("%s/300", new Object[]{String.format(Locale.ENGLISH, "%d", new Object[]{Integer.valueOf(text.length())})}));
   }

   private void onSendClicked(View view) {
      this.viewModel.submit();
   }

   @Override
   public void onRegisterListeners() {
      // Seeds the counter from the message field's current contents, before the ViewModel's text
      // LiveData has emitted.
      this.characterCountText.setText(String.format("%s/300", new Object[]{String.format(Locale.ENGLISH, "%d", new Object[]{Integer.valueOf(this.messageInput.getEditText().length())})}));
   }

   @Override
   public void onInitData() {
      // The counter follows the ViewModel's text rather than the EditText, so it changes only
      // after the round trip through onTextChanged.
      this.viewModel.getText().observe(this, (text) -> {
         this.updateCharacterCount(text);
      });
      this.viewModel.getEnabled().observeNonNull(this, this.sendButton::setEnabled);
   }

   @Override
   public void onInitObservers() {
      // Each dropdown forwards its raw position; mapping positions to values is left to the
      // ViewModel.
      this.categorySpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            MakeEnquiryActivity.this.viewModel.onSourceSelected(position);
         }
      });
      this.subCategorySpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            MakeEnquiryActivity.this.viewModel.onReasonSelected(position);
         }
      });
      this.cardsSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            MakeEnquiryActivity.this.viewModel.onTypeSelected(position);
         }
      });
      // The formatting watcher is added first, so on each edit it runs before the watcher that
      // forwards the text to onEnquiryChanged.
      this.amountInput.getEditText().addTextChangedListener(new IbanFormatWatcher(this.amountInput.getEditText()));
      this.amountInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            MakeEnquiryActivity.this.viewModel.onEnquiryChanged(s);
         }
      });
      this.tenureSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            MakeEnquiryActivity.this.viewModel.onPrioritySelected(position);
         }
      });
      this.messageInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            MakeEnquiryActivity.this.viewModel.onTextChanged(s);
         }
      });
      ViewUtils.setOnClickListener(this.sendButton, (view) -> {
         this.onSendClicked(view);
      });
   }

   @Override
   public String getTitleString() {
      return this.getString(R.string.make_an_enquiry);
   }

   @Override
   public MakeEnquiryViewModel createViewModel() {
      return (new ViewModelProvider(this)).get(MakeEnquiryViewModel.class);
   }

   /**
    * super is not called, so leaving the screen depends on what cancelPending does.
    */
   @Override
   public void onBackPressed() {
      this.viewModel.cancelPending();
   }

   @Override
   public void setupViews() {
      this.categorySpinner = (DropDownLayout)this.findViewById(R.id.spn_category);
      this.subCategorySpinner = (DropDownLayout)this.findViewById(R.id.spn_sub_category);
      this.cardsSpinner = (DropDownLayout)this.findViewById(R.id.spn_cards);
      this.amountInput = (AmountInputLayout)this.findViewById(R.id.ti_amount);
      this.tenureSpinner = (DropDownLayout)this.findViewById(R.id.spn_tenure);
      this.messageInput = (ActionableTextInputLayout)this.findViewById(R.id.cnt_message);
      this.characterCountText = (TextView)this.findViewById(R.id.character_count);
      // All views are bound here, before the listener and observer hooks use them.
      this.sendButton = (Button)this.findViewById(R.id.btn_send);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_make_an_enquiry;
   }
}
