/*
 * Drives a bill-setup screen whose form fields are rebuilt for each choice in the first drop-down
 * and then submitted together. setupViews binds the title, the field container, both drop-downs
 * and the confirm button, and every later method relies on those fields already being set.
 * onInitData pushes view-model values into the views. onInitObservers sends user actions back:
 * picking a bill rebuilds the container, picking an account is forwarded, and confirm hands over
 * the container. Options and errors for the rebuilt fields are keyed by child index in the
 * container.
 */
package com.bridenix.ui.billernew;

import app.billpay.BillPaymentViewModel;

import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources.Id;
import com.bridenix.AppResources.Layout;
import com.bridenix.AppResources.StringRes;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;

import java.util.List;

import app.constants.ViewUtils;
import adapters.CardSpinnerAdapter;

public class NewBillerDetailsActivity extends BaseActivity<BillPaymentViewModel> {

    public TextView titleView;
    public LinearLayout container;
    public DropDownLayout firstDropDown, secondDropDown;
    public View confirmButton;


    @Override
    public String getTitleString() {
        return getString(StringRes.bill_payment);
    }

    @Override
    public int getLayoutId() {
        return Layout.activity_new_biller_details;
    }


    @Override
    public void onBackPressed() {
        // Does not call super, so pressing back never finishes the activity directly; only
        // cancelPending runs.
        viewModel.cancelPending();
    }

    @Override
    public BillPaymentViewModel createViewModel() {
        return new ViewModelProvider(this).get(BillPaymentViewModel.class);
    }

    //region setup
    @Override
    public void setupViews() {

        titleView = findViewById(Id.tv_title);
        container = findViewById(Id.ll_fields);
        firstDropDown = findViewById(Id.dd_primary);
        secondDropDown = findViewById(Id.dd_secondary);
        confirmButton = findViewById(Id.btn_continue);

    }

    //endregion

    //region listeners

    @Override
    public void onRegisterListeners() {

        // Only moves focus to the first drop-down; its selection listener is attached in
        // onInitObservers.
        firstDropDown.requestFocus();

    }

    //endregion

    //region methods
    private void setHeaderText(String s) {
        titleView.setText(s);
    }

    private void setSecondDropDownVisible(Boolean aBoolean) {

        secondDropDown.setVisibility(aBoolean ? View.VISIBLE : View.GONE);

    }

    private void setFirstDropDownItems(List<String> strings) {

        firstDropDown.setAdapter(new CardSpinnerAdapter(NewBillerDetailsActivity.this, Layout.item_dropdown, strings));

    }

    private void setSecondDropDownItems(List<String> strings) {

        secondDropDown.setAdapter(new CardSpinnerAdapter(NewBillerDetailsActivity.this, Layout.item_dropdown, strings));

    }

    /**
     * Each key is a child index in container, and the child at that index must be a
     * DropDownLayout: the cast fails for any other view, and an index past the last child gives
     * null from getChildAt. For example, keys 0 and 2 give new adapters to the first and third
     * fields and leave the second untouched.
     */
    private void setContainerDropDownAdapters(SparseArray<List<String>> stringSparseArray) {

        for (int i = 0; i < stringSparseArray.size(); i++) {

            int key = stringSparseArray.keyAt(i);

            List<String> strings = stringSparseArray.get(key);

            DropDownLayout dropDown = (DropDownLayout) container.getChildAt(key);

            dropDown.setAdapter(new CardSpinnerAdapter(NewBillerDetailsActivity.this, Layout.item_dropdown, strings));

        }

    }

    private void setConfirmEnabled(Boolean aBoolean) {

        confirmButton.setEnabled(aBoolean);

    }

    /**
     * Keys are child indexes in container, as for the option map. A child that is neither a
     * DropDownLayout nor an ActionableTextInputLayout gets no error, and neither does a missing
     * child, because null fails both instanceof tests.
     */
    private void showFieldErrors(SparseArray<String> fieldErrors) {

        for (int i = 0; i < fieldErrors.size(); i++) {

            int key = fieldErrors.keyAt(i);

            String error = fieldErrors.get(key);

            View childAt = container.getChildAt(key);

            if (childAt instanceof DropDownLayout) {

                ((DropDownLayout) childAt).setError(error);

            } else if (childAt instanceof ActionableTextInputLayout) {

                // a field may wrap a nested input layout that should show the error instead
                View optionalLayout = childAt.findViewById(Id.input_layout);

                // The nested view is cast to ActionableTextInputLayout, so whatever carries
                // Id.input_layout must be of that type.
                if (optionalLayout == null) {

                    ((ActionableTextInputLayout) childAt).setError(error);

                } else {

                    ((ActionableTextInputLayout) optionalLayout).setError(error);

                }

            }

        }

    }

    private void onConfirmClick(View view) {

        // Passes the container itself, whose children are the fields last built by showBillItem,
        // rather than any collected values.
        viewModel.submitFields(container);

    }

    //endregion

    //region observers

    @Override
    public void onInitData() {

        viewModel.getBillDescription().observe(this, this::setHeaderText);

        viewModel.getRequiresAccount().observe(this, this::setSecondDropDownVisible);

        viewModel.getBillTitles().observeNonNull(this, this::setFirstDropDownItems);

        viewModel.getAccountLabels().observeNonNull(this, this::setSecondDropDownItems);

        viewModel.getGroupedOptions().observeNonNull(this, this::setContainerDropDownAdapters);

        viewModel.getSubmitEnabled().observeNonNull(this, this::setConfirmEnabled);

        viewModel.getErrorMessages().observeNonNull(this, this::showFieldErrors);

    }

    @Override
    public void onInitObservers() {

        firstDropDown.getDropDown().setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Clearing first stops fields of the previously chosen bill from piling up. It
                // also makes child indexes, which the option and error maps rely on, start at 0
                // for the views added next.
                container.removeAllViews();

                viewModel.showBillItem(container, getLayoutInflater(), position);

            }
        });

        secondDropDown.getDropDown().setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position is the index in the list last given to setSecondDropDownItems.
                viewModel.selectAccount(position);

            }
        });

        ViewUtils.setClickListener(confirmButton, this::onConfirmClick);

    }

    //endregion

}
