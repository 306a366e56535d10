/*
 * Filter screen for a transaction list. It builds category chips, an amount range slider, two date
 * fields and three mutually exclusive check boxes, all backed by the DfFilterParams held in
 * DfFilterViewModel. onRegisterListeners copies the filter manager's current params into the view
 * model, and syncViewsWithParams pushes those params back into the widgets. Each widget listener
 * writes its change into the params and then calls refreshApplyButton. refreshApplyButton re-runs
 * the filter through filterManager to label and enable the apply button with the match count, and
 * applyAndFinish logs which kinds of filter are in use before the base class takes over.
 */
package com.selmelor.dralerel.ui;

import org.apache.commons.lang3.StringUtils;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.filter.DfFilterParams;
import com.selmelor.dralerel.ui.util.DfCategoriesUtil.DfCategory;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.FilterActivity;
import com.bridenix.ui.comp.FlowLayout;
import com.bridenix.ui.comp.RangeSeekBar;
import com.bridenix.ui.util.CategoriesUtil;
import com.bridenix.ui.util.CategoriesUtil.Category;

import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import app.core2.DateTimeUtils;
import app.flow2.LocaleUtils;
import filter.DfFilterViewModel;

import lib.ibm.utils.ui.AmountTextView;

import androidx.core.content.res.ResourcesCompat;

/**
 * A filter screen with sliders to apply range filters
 */
public class DfFilterActivity extends FilterActivity<DfFilterViewModel> {
    /**
     * Labels under the slider that echo the selected minimum and maximum; the slider listener,
     * saved params and the manager's defaults all set them.
     */
    public AmountTextView minAmountView;
    public AmountTextView maxAmountView;
    /**
     * Three toggles bound in turn to the params' FatcaOnly, CrsOnly and TinOnly flags; their
     * listeners keep at most one of those flags set.
     */
    public CheckBox allPlansCheckBox;
    public CheckBox eligibleTransactionCheckBox;
    public CheckBox activePlansCheckBox;

    @Override
    public void populateCategories() {
        List<Category> categories = CategoriesUtil.getAllCategories();
        // Chips are ordered by title with String.compareTo, which is case-sensitive, so titles
        // starting in uppercase sort before those starting in lowercase.
        Collections.sort(categories, (category1, category2) -> {
            return category1.getTitle().compareTo(category2.getTitle());
        });

        // Clearing first matters because syncViewsWithParams calls this method again; without it
        // each sync would append a second full set of chips.
        categoriesLayout.removeAllViews();

        for (Category category: categories) {
            LayoutInflater li = LayoutInflater.from(this);
            View v = li.inflate(R.layout.item_category_filter, null);
            CheckBox chip = v.findViewById(R.id.cb_category);
            chip.setTypeface(ResourcesCompat.getFont(this, R.font.regular));

            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            chip.setLayoutParams(params);
            chip.setText(category.getTitle());

            // Each chip gets its own drawable, so the tint set below and in onCategoryChecked
            // changes only that chip's icon.
            Drawable image = new BitmapDrawable(getResources(), CategoriesUtil.getBitmap(category.getId()));
            // Checked state and colours are only set when params exist; otherwise the chip keeps
            // its layout defaults. setChecked runs before this chip's listener is attached, so
            // restoring state here does not call onCategoryChecked or refreshApplyButton.
            if (viewModel.getFilterParams() != null) {
                chip.setChecked(isCategorySelected(category));
                boolean selected = chip.isChecked();
                // MULTIPLY with white leaves the icon colours as they are, while inactive grey
                // darkens and greys the icon.
                image.setColorFilter(selected ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.inactive_grey), PorterDuff.Mode.MULTIPLY);
                chip.setBackground(selected ? createCategoryBackground(category) : ContextCompat.getDrawable(this, R.drawable.category_rounded_bg));
                chip.setTextColor(selected ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.inactive_grey));
            }

            chip.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onCategoryChecked(category, image, buttonView, isChecked);
            });

            // setCompoundDrawablesRelative draws with the drawable's existing bounds, so the icon
            // is sized here to 75 by 75 pixels; without bounds it would not show.
            image.setBounds(0, 0, 75, 75);
            chip.setCompoundDrawablesRelative(image, null, null, null);
            categoriesLayout.addView(v);
        }
    }

    @Override
    public void syncViewsWithParams() {
        // Nothing to sync until params exist.
        if (viewModel.getFilterParams() == null)
            return;

        DfFilterParams params = (DfFilterParams) viewModel.getFilterParams();

        // Each widget is written only when it differs from the params, so widgets that already
        // match are left alone.
        if (amountRangeSeekBar.getSelectedMinValue().doubleValue() != params.getMinAmount()) {
            amountRangeSeekBar.setSelectedMinValue(params.getMinAmount());
            minAmountView.setAmount(params.getMinAmount());
        }

        if (amountRangeSeekBar.getSelectedMaxValue().doubleValue() != params.getMaxAmount()) {
            amountRangeSeekBar.setSelectedMaxValue(params.getMaxAmount());
            maxAmountView.setAmount(params.getMaxAmount());
        }

        // The date fields are compared with the params formatted by datePattern, but are filled
        // through formatDate; a null date clears its field.
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.US);
        Calendar c = Calendar.getInstance();

        if (params.getStartDate() != null && !startDateInput.getText().equals(sdf.format(params.getStartDate()))) {
            c.setTime(params.getStartDate());
            startDateInput.setText(formatDate(c));
        } else if (params.getStartDate() == null) {
            startDateInput.setText("");
        }

        if (params.getEndDate() != null && !endDateInput.getText().equals(sdf.format(params.getEndDate()))) {
            c.setTime(params.getEndDate());
            endDateInput.setText(formatDate(c));
        } else if (params.getEndDate() == null) {
            endDateInput.setText("");
        }
        // When the manager holds saved params, both amount labels are refreshed from them even if
        // the slider already matched.
        if(filterManager.getParams()!=null){
            minAmountView.setAmount(viewModel.getFilterParams().getMinAmount());
            maxAmountView.setAmount(viewModel.getFilterParams().getMaxAmount());

        }

        // Rebuilds every chip so checked state and colours follow the current category selection.
        populateCategories();

        // Once the listeners from onInitObservers are attached, setChecked here fires them too, so
        // they write the same flag back, clear the other two toggles and refresh the apply button.
        if (allPlansCheckBox.isChecked() != params.isFatcaOnly()){
            allPlansCheckBox.setChecked(params.isFatcaOnly());
            allPlansCheckBox.setTextColor(allPlansCheckBox.isChecked() ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.inactive_grey));
        }

        if (eligibleTransactionCheckBox.isChecked() != params.isCrsOnly()) {
            eligibleTransactionCheckBox.setChecked(params.isCrsOnly());
            eligibleTransactionCheckBox.setTextColor(eligibleTransactionCheckBox.isChecked() ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.inactive_grey));
        }

        if (activePlansCheckBox.isChecked() != params.isTinOnly()) {
            activePlansCheckBox.setChecked(params.isTinOnly());
            activePlansCheckBox.setTextColor(activePlansCheckBox.isChecked() ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.inactive_grey));
        }
    }

    @Override
    public void onRegisterListeners() {

        // In Arabic the slider is mirrored with scaleX -1 so it runs right to left; the amount
        // labels are not mirrored.
        if ("ar".equals(LocaleUtils.getLanguage(this))) {
            amountRangeSeekBar.setScaleX(-1);
        }
        // The view model starts from the manager's current params, and the upper limit is the
        // manager's total, which is also the default maximum shown below.
        viewModel.setFilterParams(filterManager.getParams());
        viewModel.getFilterParams().setUpperLimit(filterManager.getTotal());

        setBackIcon(2131231049);
        actionButton.setVisibility(View.VISIBLE);
        // Defaults run from 0 to the total, shown in the manager's currency; AED is shown through
        // a localized string and other currencies by their currency code.
        minAmountView.setAmount(0.0);
        if(filterManager.getCurrency().getCurrencyCode().equals("AED")) {
            minAmountView.setCurrency(getResources().getString(R.string.aed));
        } else {
            minAmountView.setCurrency(filterManager.getCurrency().getCurrencyCode());
        }
        maxAmountView.setAmount(filterManager.getTotal());
        if(filterManager.getCurrency().getCurrencyCode().equals("AED")) {
            maxAmountView.setCurrency(getResources().getString(R.string.aed));
        } else {
            maxAmountView.setCurrency(filterManager.getCurrency().getCurrencyCode());
        }
        // Saved params, when present, override those default amounts.
        if(filterManager.getParams()!=null){
            minAmountView.setAmount(viewModel.getFilterParams().getMinAmount());
            maxAmountView.setAmount(viewModel.getFilterParams().getMaxAmount());

        }
    }

    @Override
    public void onInitObservers() {
        // Base class observers are registered first, and these listeners are added on top of them.
        super.onInitObservers();

        amountRangeSeekBar.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) -> {
            onAmountRangeChanged2(bar, minValue, maxValue);
        });

        allPlansCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSecondFilterToggled(buttonView, isChecked);
        });

        eligibleTransactionCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onEligibleTransactionChanged(buttonView, isChecked);
        });

        activePlansCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onActivePlansChanged(buttonView, isChecked);
        });
    }

    /**
     * The seek bar is generic, so its bounds arrive as Object and are parsed through toString; an
     * Integer 250 becomes "250" and then 250.0. Params and labels both update before the apply
     * button is recomputed.
     */
    private void onAmountRangeChanged2(RangeSeekBar<?> bar, Object minValue, Object maxValue) {
        viewModel.getFilterParams().setMinAmount(Double.parseDouble(minValue.toString()));
        viewModel.getFilterParams().setMaxAmount(Double.parseDouble(maxValue.toString()));
        minAmountView.setAmount(Double.parseDouble(minValue.toString()));
        maxAmountView.setAmount(Double.parseDouble(maxValue.toString()));
        refreshApplyButton();
    }

    /**
     * Rounded pill with a white outline for a checked chip, filled with the category's foreground
     * colour. The radius scales with displayDensity, so at density 3.0 it is 75 pixels. The cast
     * means every category passed in must be a DfCategory.
     */
    public final GradientDrawable createCategoryBackground(Category category) {
        int radiusPixel = (int) (25 * displayDensity);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(((DfCategory) category).getForegroundColor());
        background.setCornerRadius(radiusPixel);
        background.setStroke(1, ContextCompat.getColor(this, R.color.white));
        return background;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.filters);
    }

    @Override
    public void applyAndFinish() {
        // Builds a slash-joined analytics value from the kinds of filter in use, in the order
        // amount, date, category, epp; with amount, dates and categories all set it becomes
        // amount/date/category. The event is logged only when the value is not empty.
        String selectedFilters = viewModel.getFilterParams().hasAmountRange() ? "amount" : "";
        selectedFilters = viewModel.getFilterParams().hasDates() ? ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder(selectedFilters).append(org.apache.commons.lang3.StringUtils.isEmpty(selectedFilters) ? "" : "/date").toString() : selectedFilters;
        selectedFilters = viewModel.getFilterParams().hasCategories() ? ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder(selectedFilters).append(org.apache.commons.lang3.StringUtils.isEmpty(selectedFilters) ? "" : "/category").toString() : selectedFilters;
        selectedFilters = ((DfFilterParams) viewModel.getFilterParams()).hasAnyFilter() ? ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder(selectedFilters).append(org.apache.commons.lang3.StringUtils.isEmpty(selectedFilters) ? "" : "/epp").toString() : selectedFilters;

        if (org.apache.commons.lang3.StringUtils.isNotEmpty(selectedFilters)) {
            HashMap<String, String> analyticsParams = new HashMap<>();
            analyticsParams.put("filter_by", selectedFilters);
            logEventWithMap("user_applies_filter", "flow_transaction_filter", analyticsParams);
        }

        super.applyAndFinish();
    }


    @Override
    public DfFilterViewModel createViewModel() {
        return new ViewModelProvider(this).get(DfFilterViewModel.class);
    }

    @Override
    public void refreshApplyButton() {
        endDateInput.setError(null);
        // The active filter count is lowered before applying and raised again if applying throws,
        // so an invalid range keeps the count above zero and the button disabled.
        viewModel.decrementActiveFilterCount();

        try {
            // If applyFilter throws InvalidParameterException, the catch below marks the end date
            // field with the end-before-start message.
            filterManager.applyFilter(viewModel.getFilterParams());

            // Default params show the plain filter label. Otherwise the match count is formatted
            // with Locale.ENGLISH so the digits stay ASCII: 3 matches use show_items with "3",
            // while 1 or 0 use show_item.
            if (viewModel.getFilterParams().isDefault())
                applyButton.setText(getString(R.string.filter));
            else if (filterManager.getTransactions().size() > 1)
                applyButton.setText(getString(R.string.show_items, String.format(Locale.ENGLISH, "%d", filterManager.getTransactions().size())));
            else
                applyButton.setText(getString(R.string.show_item, String.format(Locale.ENGLISH, "%d", filterManager.getTransactions().size())));
        } catch (InvalidParameterException e) {
            endDateInput.setError(getString(R.string.error_end_date_before_start_date));
            viewModel.incrementActiveFilterCount();
        }

        // Enabled only when no filter errors are active and at least one transaction matches.
        applyButton.setEnabled(viewModel.getActiveFilterCount() == 0 && filterManager.getTransactions().size() > 0);
    }

    @Override
    public String formatDate(Calendar c) {
        // Dates are shown in the shared day-month-year form rather than in datePattern.
        return DateTimeUtils.formatDayMonthYear(c.getTime());
    }

    @Override
    public void onActionAction() {
        // Logs the clear action before the base class handles it.
        logEvent2("user_clears_filter", "flow_transaction_filter");
        super.onActionAction();
    }

    /**
     * Keeps the three toggles exclusive. Any other toggle whose flag is set is unchecked first,
     * which runs that toggle's own listener to clear its flag, and only then is this toggle's flag
     * stored. The text turns white when checked and grey otherwise.
     */
    private void onSecondFilterToggled(CompoundButton buttonView, boolean isChecked) {
        buttonView.setTextColor(isChecked ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.inactive_grey));
        if (((DfFilterParams) viewModel.getFilterParams()).isTinOnly())
            activePlansCheckBox.setChecked(false);

        if (((DfFilterParams) viewModel.getFilterParams()).isCrsOnly())
            eligibleTransactionCheckBox.setChecked(false);

        ((DfFilterParams) viewModel.getFilterParams()).setFatcaOnly(isChecked);

        refreshApplyButton();
    }

    /**
     * Same exclusive rule as onSecondFilterToggled, applied here to the CrsOnly flag.
     */
    private void onEligibleTransactionChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.setTextColor(isChecked ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.inactive_grey));
        if (((DfFilterParams) viewModel.getFilterParams()).isTinOnly())
            activePlansCheckBox.setChecked(false);

        if (((DfFilterParams) viewModel.getFilterParams()).isFatcaOnly())
            allPlansCheckBox.setChecked(false);

        ((DfFilterParams) viewModel.getFilterParams()).setCrsOnly(isChecked);

        refreshApplyButton();
    }

    /**
     * Same exclusive rule, applied here to the TinOnly flag.
     */
    private void onActivePlansChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.setTextColor(isChecked ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.inactive_grey));
        if (((DfFilterParams) viewModel.getFilterParams()).isFatcaOnly())
            allPlansCheckBox.setChecked(false);

        if (((DfFilterParams) viewModel.getFilterParams()).isCrsOnly())
            eligibleTransactionCheckBox.setChecked(false);

        ((DfFilterParams) viewModel.getFilterParams()).setTinOnly(isChecked);

        refreshApplyButton();
    }

    @Override
    public void setupViews() {
        // These fields are null until this runs, and the other methods here dereference them
        // without checks.
        super.setupViews();
        maxAmountView = findViewById(R.id.tv_max_amount_range);
        minAmountView = findViewById(R.id.tv_min_amount_range);
        allPlansCheckBox = findViewById(R.id.allPlans);
        eligibleTransactionCheckBox = findViewById(R.id.eligible_transaction);
        activePlansCheckBox = findViewById(R.id.active_plans);

    }

    @Override
    public String getScreenName() {
        return "transaction_filter";
    }

    /**
     * Adds or removes the category in the params, then restyles the chip to match: white icon,
     * coloured background and white text when checked, grey otherwise. Finally it recomputes the
     * apply button.
     */
    private void onCategoryChecked(Category category, Drawable image, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            viewModel.getFilterParams().addCategory(category);
        } else {
            viewModel.getFilterParams().removeCategory(category);
        }

        image.setColorFilter(isChecked ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.inactive_grey), PorterDuff.Mode.MULTIPLY);
        buttonView.setBackground(isChecked ? createCategoryBackground(category) : ContextCompat.getDrawable(this, R.drawable.category_rounded_bg));
        buttonView.setTextColor(isChecked ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.inactive_grey));

        refreshApplyButton();
    }
}
