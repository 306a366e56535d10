/*
 * A selectable payment-option row that inflates radio_button_payment through its superclass and
 * binds a title, an amount field and a check mark. It fills the title and amount from XML
 * attributes. readAttributes calls configureAmountView, which dereferences amountView, so
 * bindViews must have run before it. setCheckMark shows or hides the check mark, and
 * CustomRadioGroup calls it to mark selection.
 */
package com.selmelor.dralerel.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmelor.pbg.ae.dubaifirst.R;

import lib.ibm.utils.ui.AmountTextView;

public class CustomRadioButton extends widgets.LogEntry {

    public String titleText;
    public TextView titleView;
    public String amountText;
    public AmountTextView amountView;
    public ImageView checkMarkView;

    public CustomRadioButton(Context context) {
        super(context, R.layout.radio_button_payment, R.styleable.radioButton);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.radio_button_payment, R.styleable.radioButton);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.radio_button_payment, R.styleable.radioButton);
    }

    @Override
    public void bindViews() {
        titleView = findViewById(butterknife.R.id.title);
        amountView = findViewById(R.id.tv_payment_amount);
        checkMarkView = findViewById(R.id.check_mark_image);
    }

    @Override
    public void readAttributes() {
        // attribute indices within the radio button styleable
        readTitleAttribute(1);
        readAmountAttribute(0);
        configureAmountView();
    }

    @Override
    public void updateViews() {
        titleView.setText(titleText);
        // The amount attribute is optional. When present, it must parse as a double, or
        // Double.parseDouble throws NumberFormatException.
        if (amountText != null) {
            amountView.setAmount(Double.parseDouble(amountText));
        }
    }

    public final void configureAmountView() {
        amountView.setMaxLines(1);
        amountView.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void setAmountEditable(boolean editable) {
        amountView.setEditable(editable);
    }

    public final void readAmountAttribute(int index) {
        // An absent attribute leaves the field as it was, null unless set earlier, and updateViews
        // then skips the amount.
        if (hasAttribute(index)) {
            amountText = styledAttributes.getString(index);
        }
    }

    public final void readTitleAttribute(int index) {
        if (hasAttribute(index)) {
            titleText = styledAttributes.getString(index);
        }
    }

    public final boolean hasAttribute(int index) {
        return styledAttributes.hasValue(index);
    }

    public void setAmount(Double amount) {
        amountView.setAmount(amount);
    }

    @Override
    public void setCheckMark(boolean isChecked) {
        // GONE rather than INVISIBLE, so a hidden check mark takes no layout space.
        if (isChecked) {
            checkMarkView.setVisibility(View.VISIBLE);
        } else {
            checkMarkView.setVisibility(View.GONE);
        }
    }

    public void setCurrency(String currency) {
        amountView.setCurrency(currency);
    }
}
