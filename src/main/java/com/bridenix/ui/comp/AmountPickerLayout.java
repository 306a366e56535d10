/*
 * Fills this layout with a grid of tappable amount cells. populateAmounts inflates the picker
 * layout into itself, then walks the amounts in order, starting a new table row every columns
 * items and inflating one cell per value with the given currency and focus listener. columns is
 * read only during that call, so it must be set before it.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import app.constants.ViewUtils;

import com.bridenix.AppResources;

import lib.ibm.utils.ui.AmountTextView;

import androidx.annotation.Nullable;

public class AmountPickerLayout extends LinearLayout{
    public int[] amounts;
    public View.OnFocusChangeListener focusListener;
    /**
     * Cells per row; it is used as a divisor, so it must be above zero.
     */
    public int  columns = 3;
    public AmountPickerLayout(Context context) {
        super(context);
    }

    public AmountPickerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountPickerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void populateAmounts(int[] amounts, String currencySYmbol, View.OnFocusChangeListener focusChangeListener) {
        this.amounts = amounts;
        this.focusListener = focusChangeListener;
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            return;
        View view = inflater.inflate(AppResources.Layout.amount_picker, this, true);
        TableLayout tableLayout = view.findViewById(AppResources.Id.amount_table);
        TableRow tableRow = null;
        // With 7 amounts and 3 columns, rows start at indexes 0, 3 and 6, giving rows of 3, 3 and
        // 1 cells; an empty array adds no rows.
        for (int i = 0; i < amounts.length; i++) {
            if (i % columns == 0) {
                tableRow = new TableRow(getContext());
                TableRow.LayoutParams params = new TableRow.LayoutParams();
                params.width = TableRow.LayoutParams.MATCH_PARENT;
                params.height = TableRow.LayoutParams.WRAP_CONTENT;
                tableRow.setLayoutParams(params);
                tableLayout.addView(tableRow);
            }
            // Inflating against the row without attaching gives the cell row-style layout params;
            // it is added to the row below.
            AmountTextView amountTextView = (AmountTextView) inflater.inflate(AppResources.Layout.amount_item, tableRow, false);
            amountTextView.setAmount(amounts[i]);
            amountTextView.setCurrency(currencySYmbol);
            amountTextView.setClickable(true);
            ViewUtils.setFocusListener(amountTextView, focusChangeListener);

            if (tableRow != null) {
                tableRow.addView(amountTextView);
            }

        }
    }
}
