/*
 * Lets the user edit a FilterParams held by the view model and previews how many transactions
 * match through the injected TransactionFilterState. onInitViews injects filterManager, and
 * onRegisterListeners and onInitObservers both read it, so injection must run first. Every control
 * change writes into the params and then calls refreshApplyButton, which reapplies the filter,
 * relabels the apply button and decides whether it is enabled. The view model's active filter
 * count works as a rejection marker: each refresh decrements it, a rejected filter increments it,
 * and applying is blocked while it is nonzero. Finishing returns RESULT_OK with a flag saying
 * whether filters apply and, when they do, how many.
 */
package com.bridenix.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import com.bridenix.R;
import com.bridenix.model.FilterParams;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.FlowLayout;
import com.bridenix.ui.comp.RangeSeekBar;
import com.bridenix.ui.util.CategoriesUtil;

import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import androidx.lifecycle.ViewModelProvider;
import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;
import app.di.AppRegistry;
import androidx.core.content.res.ResourcesCompat;
import app.transactionsfilter.TransactionFilterState;

public class FilterActivity<VM extends FilterViewModel> extends BaseActivity<VM> {
    /**
     * Key of the serializable FilterParams that onRegisterListeners reads from the launching
     * intent.
     */
    public static final String FILTER_PARAMS_EXTRA = "filter_params";
    /**
     * Result key: true when non-default params were applied, false when the defaults were kept.
     */
    public static final String ARE_FILTERS_APPLIED_EXTRA = "are_filters_applied";
    /**
     * Result key for countActiveFilters(); it is set only when filters are applied.
     */
    public static final String NUMBER_OF_FILTERS_APPLIED_EXTRA = "number_of_filters_applied";
    public static final String ACCOUNT_ID_EXTRA = "account.id";

    /**
     * Supplies the currency, the total, filtering and the filtered transaction list. It stays null
     * until onInitViews injects it.
     */
    @Inject
    public TransactionFilterState filterManager;

    public CheckBox firstFilterCheckBox;
    public CheckBox secondFilterCheckBox;
    public View startDateView;
    public ActionableTextInputLayout startDateInput;
    public View endDateView;
    public ActionableTextInputLayout endDateInput;
    public RangeSeekBar amountRangeSeekBar;
    public FlowLayout categoriesLayout;
    public Button applyButton;

    /**
     * Shared by formatDate and syncViewsWithParams. Both format with Locale.US, so the text
     * comparison in the sync matches what the listeners wrote.
     */
    public String datePattern = "dd/MM/yyyy";

    @Override
    public VM createViewModel() {
        // ViewModelProvider scopes the instance to this activity. The object returned is a
        // FilterViewModel whatever VM is.
        return (VM) new ViewModelProvider(this).get(FilterViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    public void setupViews() {
        firstFilterCheckBox = findViewById(R.id.first_filter_check_box);
        secondFilterCheckBox = findViewById(R.id.second_filter_check_box);
        startDateView = findViewById(R.id.start_date_view);
        startDateInput = findViewById(R.id.start_date_input);
        endDateView = findViewById(R.id.end_date_view);
        endDateInput = findViewById(R.id.end_date_input);
        amountRangeSeekBar = findViewById(R.id.amount_range_seek_bar);
        categoriesLayout = findViewById(R.id.categories_layout);
        applyButton = findViewById(R.id.apply_button);
    }

    @Override
    public void onRegisterListeners() {
        // Params are replaced only when extras exist; otherwise the view model keeps what it
        // already holds. If the key is absent, getSerializable yields null and that null is passed
        // to setFilterParams.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            FilterParams filterParams = (FilterParams) extras.getSerializable(FILTER_PARAMS_EXTRA);
            viewModel.setFilterParams(filterParams);
        }

        // Runs after the params are chosen, so the upper limit is set on the params object
        // actually in use.
        viewModel.getFilterParams().setUpperLimit(this.filterManager.getTotal());
        setBackIcon(R.drawable.ic_back);

        // Reveals the toolbar action handled by onActionAction, which resets the filters.
        actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInitViews() {
        // The cast through the raw type makes this generic activity fit the injector's
        // FilterActivity<FilterViewModel> signature.
        AppRegistry.getComponent().inject((FilterActivity<FilterViewModel>) (FilterActivity) this);
    }

    @Override
    public void onInitObservers() {
        firstFilterCheckBox.setTypeface(ResourcesCompat.getFont(this, R.font.checkbox_font));
        // Listeners are attached before syncViewsWithParams runs, so the setChecked calls made by
        // the sync also fire these handlers.
        firstFilterCheckBox.setOnCheckedChangeListener((view, isCheck) -> onFirstFilterToggled(view, isCheck));

        secondFilterCheckBox.setTypeface(ResourcesCompat.getFont(this, R.font.checkbox_font));
        secondFilterCheckBox.setOnCheckedChangeListener((view, isCheck) -> onSecondFilterToggled(view, isCheck));

        Calendar dateCalendar = Calendar.getInstance();
        // Both listeners and both pickers share one Calendar. Each picker loads its stored date
        // into it, and each listener overwrites its fields.
        DatePickerDialog.OnDateSetListener startDateSetListener = (view, year, monthOfYear, dayOfMonth) -> onStartDateSet(dateCalendar, view, year, monthOfYear, dayOfMonth);
        DatePickerDialog.OnDateSetListener endDateSetListener = (view, year, monthOfYear, dayOfMonth) -> onEndDateSet(dateCalendar, view, year, monthOfYear, dayOfMonth);

        amountRangeSeekBar.setCurrency(this.filterManager.getCurrency());
        // The bar spans 0 to the same total that was set as the params' upper limit.
        amountRangeSeekBar.setAbsoluteRange(0, this.filterManager.getTotal());

        // A max of 0 counts as unset and is widened to the total, so a fresh filter covers the
        // full range. This must happen before syncViewsWithParams copies the max onto the bar.
        if (viewModel.getFilterParams().getMaxAmount() == 0)
            viewModel.getFilterParams().setMaxAmount(this.filterManager.getTotal());

        amountRangeSeekBar.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) -> onAmountRangeChanged(bar, minValue, maxValue));

        ViewUtils.bindClick(startDateView, view -> showStartDatePicker(dateCalendar, startDateSetListener, view));
        ViewUtils.bindClick(endDateView, view -> showEndDatePicker(dateCalendar, endDateSetListener, view));

        // Category rows are built here, syncViewsWithParams then pushes every param onto the
        // controls and rebuilds the rows, and refreshApplyButton computes the first label and
        // enabled state.
        populateCategories();

        syncViewsWithParams();
        refreshApplyButton();

        ViewUtils.bindClick(applyButton, view -> applyAndFinish());
    }

    // Start dates more than three months back are rejected
    public final boolean isBeforeMinDate(Calendar dateCalendar) {
        // The limit is today's moment minus three calendar months. Start dates reach this check
        // already set to midnight.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.MONTH, -3);
        return dateCalendar.before(maxCalendar);
    }

    // Checking one filter box clears the other one
    private void onFirstFilterToggled(CompoundButton buttonView, boolean isChecked) {
        // The check reads the params before this box's own value is stored. For example, with only
        // credits included, checking this box unchecks the second box. The second box's handler
        // clears credits, and then debits is set to true.
        if (viewModel.getFilterParams().isIncludeCredits()) {
            secondFilterCheckBox.setChecked(false);
        }

        viewModel.getFilterParams().setIncludeDebits(isChecked);
        refreshApplyButton();
    }

    private void onSecondFilterToggled(CompoundButton buttonView, boolean isChecked) {
        if (viewModel.getFilterParams().isIncludeDebits()) {
            firstFilterCheckBox.setChecked(false);
        }

        viewModel.getFilterParams().setIncludeCredits(isChecked);
        refreshApplyButton();
    }

    private void onStartDateSet(Calendar dateCalendar, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The start is set to 00:00:00.000 so the whole chosen day is included and the too-early
        // check compares the start of the day.
        dateCalendar.set(Calendar.YEAR, year);
        dateCalendar.set(Calendar.MONTH, monthOfYear);
        dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        dateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        dateCalendar.set(Calendar.MINUTE, 0);
        dateCalendar.set(Calendar.SECOND, 0);
        dateCalendar.set(Calendar.MILLISECOND, 0);

        // A rejected date shows an alert and leaves the input and the params unchanged, though the
        // shared calendar already holds it.
        if (isBeforeMinDate(dateCalendar)) {
            showAlertOnUi("", getString(R.string.filter_start_date_too_early));
            return;
        }

        startDateInput.setText(formatDate(dateCalendar));
        viewModel.getFilterParams().setStartDate(dateCalendar.getTime());

        refreshApplyButton();
    }

    private void onEndDateSet(Calendar dateCalendar, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        dateCalendar.set(Calendar.YEAR, year);
        dateCalendar.set(Calendar.MONTH, monthOfYear);
        dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // The end is set to 23:59:59.999 so transactions on the last chosen day fall inside the
        // range.
        dateCalendar.set(Calendar.HOUR_OF_DAY, 23);
        dateCalendar.set(Calendar.MINUTE, 59);
        dateCalendar.set(Calendar.SECOND, 59);
        dateCalendar.set(Calendar.MILLISECOND, 999);

        endDateInput.setText(formatDate(dateCalendar));
        viewModel.getFilterParams().setEndDate(dateCalendar.getTime());

        refreshApplyButton();
    }

    private void onAmountRangeChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
        // The bar reports values as Object. Parsing their string form accepts any Number type,
        // e.g. "150" becomes 150.0.
        viewModel.getFilterParams().setMinAmount(Double.parseDouble(minValue.toString()));
        viewModel.getFilterParams().setMaxAmount(Double.parseDouble(maxValue.toString()));
        refreshApplyButton();
    }

    private void showStartDatePicker(Calendar dateCalendar, DatePickerDialog.OnDateSetListener listener, View v) {
        // With no saved start date, the dialog opens on whatever the shared calendar last held,
        // which is today at first.
        if (viewModel.getFilterParams().getStartDate() != null)
            dateCalendar.setTime(viewModel.getFilterParams().getStartDate());

        DatePickerDialog dialog = new DatePickerDialog(this, listener, dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DATE));

        // The pickable range is one year back to now. A saved end date then replaces the max, so
        // the start cannot follow the end. Picks older than three months are still refused by
        // onStartDateSet.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR, -1);
        dialog.getDatePicker().setMinDate(maxCalendar.getTimeInMillis());

        if (viewModel.getFilterParams().getEndDate() != null)
            dialog.getDatePicker().setMaxDate(viewModel.getFilterParams().getEndDate().getTime());

        // The dialog itself is passed as the positive listener. DatePickerDialog handles
        // BUTTON_POSITIVE by reporting the date to its OnDateSetListener. The null negative
        // listener just dismisses.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dialog_ok), dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), (DialogInterface.OnClickListener) null);
        dialog.show();
    }

    private void showEndDatePicker(Calendar dateCalendar, DatePickerDialog.OnDateSetListener listener, View v) {
        if (viewModel.getFilterParams().getEndDate() != null)
            dateCalendar.setTime(viewModel.getFilterParams().getEndDate());

        DatePickerDialog dialog = new DatePickerDialog(this, listener, dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DATE));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        Calendar maxCalendar = Calendar.getInstance();
        // The minimum is three months back. A saved start date replaces it, so the end cannot
        // precede the start.
        maxCalendar.add(Calendar.MONTH, -3);
        dialog.getDatePicker().setMinDate(maxCalendar.getTimeInMillis());

        if (viewModel.getFilterParams().getStartDate() != null)
            dialog.getDatePicker().setMinDate(viewModel.getFilterParams().getStartDate().getTime());

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dialog_ok), dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), (DialogInterface.OnClickListener) null);
        dialog.show();
    }

    private void onApplyClicked(View v) {
        applyAndFinish();
    }

    private void onCategoryToggled(CategoriesUtil.Category category, Drawable d, CompoundButton buttonView, boolean isChecked) {
        // The params and the icon tint change together. MULTIPLY tints the bitmap with the
        // selected or unselected colour.
        if (isChecked) {
            viewModel.getFilterParams().addCategory(category);
        } else {
            viewModel.getFilterParams().removeCategory(category);
        }

        d.setColorFilter(ContextCompat.getColor(this, isChecked ? R.color.category_selected : R.color.category_unselected), PorterDuff.Mode.MULTIPLY);
        refreshApplyButton();
    }


    public void populateCategories() {
        // Sorts by title with String.compareTo, which is case-sensitive, so "B" sorts before "a".
        List<CategoriesUtil.Category> cats = CategoriesUtil.getAllCategories();
        Collections.sort(cats, (c1, c2) -> FilterActivity.compareCategories(c1, c2));

        // Clearing first lets syncViewsWithParams rerun this without duplicating rows. Each
        // rebuild reads the checked state from the params.
        categoriesLayout.removeAllViews();

        for (CategoriesUtil.Category category : cats) {

            View v = LayoutInflater.from(this).inflate(R.layout.item_filter_category, null);
            CheckBox catCb = v.findViewById(R.id.category_check_box);
            catCb.setTypeface(ResourcesCompat.getFont(this, R.font.checkbox_font));
            catCb.setLayoutParams(new FlowLayout.FlowLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT));
            catCb.setText(category.getTitle());

            Drawable d = new BitmapDrawable(getResources(), CategoriesUtil.getBitmap(category.getId()));

            // The checked state is set before the listener is attached, so building rows adds or
            // removes no categories and triggers no refresh.
            if (viewModel.getFilterParams() != null) {
                catCb.setChecked(isCategorySelected(category));
            }

            catCb.setOnCheckedChangeListener((view, isCheck) -> onCategoryToggled(category, d, view, isCheck));
            // setCompoundDrawablesRelative draws at these bounds, 75 by 75 pixels, rather than at
            // the bitmap's own size.
            d.setBounds(0, 0, 75, 75);
            d.setColorFilter(ContextCompat.getColor(this, catCb.isChecked() ? R.color.category_selected : R.color.category_unselected), PorterDuff.Mode.MULTIPLY);
            catCb.setCompoundDrawablesRelative(d, null, null, null);
            categoriesLayout.addView(v);
        }
    }

    /**
     * Orders by title alone. A null title on c1 throws NullPointerException.
     */
    public static int compareCategories(CategoriesUtil.Category c1, CategoriesUtil.Category c2) {
        return c1.getTitle().compareTo(c2.getTitle());
    }

    public void syncViewsWithParams() {
        // Without params, every control keeps its current state.
        if (viewModel.getFilterParams() == null)
            return;

        FilterParams params = viewModel.getFilterParams();

        // Each control is written only when it differs, so unchanged boxes do not re-fire their
        // listeners. A box that does change runs its handler, which writes back into the params
        // and refreshes.
        if (firstFilterCheckBox.isChecked() != params.isIncludeDebits()) {
            firstFilterCheckBox.setChecked(params.isIncludeDebits());
        }

        if (secondFilterCheckBox.isChecked() != params.isIncludeCredits()) {
            secondFilterCheckBox.setChecked(params.isIncludeCredits());
        }

        // Exact double comparison: 100.0 against 100.0000001 counts as different and resets the
        // bar.
        if (amountRangeSeekBar.getSelectedMinValue().doubleValue() != params.getMinAmount()) {
            amountRangeSeekBar.setSelectedMinValue(params.getMinAmount());
        }

        if (amountRangeSeekBar.getSelectedMaxValue().doubleValue() != params.getMaxAmount()) {
            amountRangeSeekBar.setSelectedMaxValue(params.getMaxAmount());
        }

        // An input already showing the stored date, formatted the same way, is left alone. A null
        // date clears the field.
        DateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);

        Calendar c = Calendar.getInstance();

        if (params.getStartDate() != null && !startDateInput.getText().equals(dateFormat.format(params.getStartDate()))) {
            c.setTime(params.getStartDate());
            startDateInput.setText(formatDate(c));
        } else if (params.getStartDate() == null) {
            startDateInput.setText("");
        }

        if (params.getEndDate() != null && !endDateInput.getText().equals(dateFormat.format(params.getEndDate()))) {
            c.setTime(params.getEndDate());
            endDateInput.setText(formatDate(c));
        } else if (params.getEndDate() == null) {
            endDateInput.setText("");
        }

        populateCategories();
    }

    @Override
    public void onActionAction() {
        // The manager's getFilteredTransactions runs before the view model resets the params. The
        // views and button are then brought in line with the cleared params.
        filterManager.getFilteredTransactions();
        viewModel.clearFilters();
        syncViewsWithParams();
        refreshApplyButton();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    public void applyAndFinish() {
        // A nonzero count, raised by refreshApplyButton on a rejected filter, makes apply do
        // nothing.
        if (viewModel.getActiveFilterCount() > 0)
            return;

        // Only the flag and the count go into the result, not the params object. The default
        // branch calls getFilteredTransactions before finishing.
        if (!viewModel.getFilterParams().isDefault()) {
            Intent intent = new Intent();
            intent.putExtra(ARE_FILTERS_APPLIED_EXTRA, true);
            intent.putExtra(NUMBER_OF_FILTERS_APPLIED_EXTRA,
                    viewModel.getFilterParams().countActiveFilters());

            setResult(RESULT_OK, intent);
            finish();
        } else {
            filterManager.getFilteredTransactions();
            Intent intent = new Intent();
            intent.putExtra(ARE_FILTERS_APPLIED_EXTRA, false);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void refreshApplyButton() {
        // Each refresh clears the previous date error and decrements the count, so a rejection
        // from the last refresh is lifted before filtering again.
        endDateInput.setError(null);
        viewModel.decrementActiveFilterCount();

        try {
            // When applyFilter throws InvalidParameterException, the handler below marks the end
            // date input and increments the count.
            filterManager.applyFilter(viewModel.getFilterParams());

            if (viewModel.getFilterParams().isDefault()) {
                applyButton.setText(getString(R.string.filters));
            } else {
                // The label shows the match count, e.g. "1" with the singular word or "12" with
                // the plural. Default params show the plain filters title instead.
                if (filterManager.getTransactions().size() == 1) {
                    applyButton.setText(filterManager.getTransactions().size() + " " + getString(R.string.transaction_singular));
                } else {
                    applyButton.setText(filterManager.getTransactions().size() + " " + getString(R.string.transactions_plural));
                }
            }
        } catch (InvalidParameterException e) {
            endDateInput.setError(getString(R.string.invalid_date_range));
            viewModel.incrementActiveFilterCount();
        }

        // Enabled only when no rejection is pending and at least one transaction matches.
        applyButton.setEnabled(viewModel.getActiveFilterCount() == 0 && filterManager.getTransactions().size() > 0);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.filters);
    }

    public String formatDate(Calendar dateCalendar) {
        // Only the date part is formatted, so an end set to 23:59:59.999 still shows just its day.
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);
        return dateFormat.format(dateCalendar.getTime());
    }


    public boolean isCategorySelected(CategoriesUtil.Category category) {
        // Matches by id with equals, so a different Category instance with the same id counts as
        // selected. A null id on the given category throws.
        for (CategoriesUtil.Category appliedCategory : viewModel.getFilterParams().getCategories()) {
            if (category.getId().equals(appliedCategory.getId())) {
                return true;
            }
        }
        return false;
    }
}
