/*
 * Drives the onboarding screen where the user sets a card credit limit and the name line for the
 * card. View-model LiveData pushes texts, flags and a card image path into the views. Edits to the
 * credit limit field go to the view model and also move the seek bar and redraw the chart.
 * Releasing the seek bar writes a value back into that field, which runs the same text watcher
 * again. Every view field is assigned in setupViews, and the other hooks dereference those fields,
 * so setupViews has to run first.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import com.bridenix.banking.ServerConfig;
import android.app.Dialog;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.squareup.picasso.Picasso;

import app.core.AnalyticsEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import textformat.IbanFormatWatcher;

import app.constants.ViewUtils;

import org.apache.commons.lang3.StringUtils;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class CardDetailsActivity<E extends CardDetailsViewModel> extends BaseActivity<CardDetailsViewModel> {

    public TextView headerText;
    public TextView progressText;
    public ProgressBar progressBar;
    public ImageView backImage;
    public Button confirmButton;
    public AppCompatEditText lastNameInput;
    public TextView firstNameText;
    public AppCompatEditText creditLimitInput;
    public SeekBar limitSeekBar;
    public LineChart chart;
    public ImageView cardImage;

    public Picasso picasso;
    public TextView prefDescText;

    @Override
    public void setupViews() {
        headerText = findViewById(R.id.text_header);
        progressText = findViewById(R.id.text_view_progress);
        progressBar = findViewById(R.id.progress_bar);
        backImage = findViewById(R.id.image_back);
        confirmButton = findViewById(R.id.btn_confirm);
        lastNameInput = findViewById(R.id.ti_last_name);
        firstNameText = findViewById(R.id.tv_first_name);
        creditLimitInput = findViewById(R.id.ti_credit_limit);
        limitSeekBar = findViewById(R.id.seek_bar_limit);
        chart = findViewById(R.id.graph);
        cardImage = findViewById(R.id.img_card);
        prefDescText = findViewById(R.id.tv_pref_desc);
    }

    @Override
    public void onRegisterListeners() {

        // Progress is fixed at 70 for this step, and the chart is drawn empty (fill level 0) until
        // an amount arrives.
        headerText.setText(getString(R.string.card_details));
        progressText.setText("70%");
        progressBar.setProgress(70);
        drawLimitGraph(0.0f);
        // Picasso must exist before the subtitle observer calls loadCardImage, or picasso is still
        // null there.
        initPicasso();

        logEventWithScreen("name_on_card", "user_views_name_on_card_page", "flow_get_card");
    }

    @Override
    public void onInitData() {
        // Each LiveData is routed to a view setter; the setters below do no work beyond what they
        // show.
        viewModel.getMinAmountText().observe(this, this::setCreditLimitText);
        viewModel.getFormattedAmount().observe(this, this::setLastNameUpper);
        viewModel.getSummary().observe(this, this::setFirstName);
        viewModel.getContinueEnabled().observe(this, this::setConfirmEnabled);
        viewModel.getLimitError().observe(this, this::showLimitDialogIfNeeded);
        viewModel.getSubtitleText().observe(this, this::loadCardImage);
        viewModel.getBnplEvent().observe(this, this::showPrefDescription);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(confirmButton, this::onContinueClicked);
        ViewUtils.setOnClick(backImage, v -> onBackPressed());

        // The formatting watcher is added first, so it runs before the watcher below on each edit.
        creditLimitInput.addTextChangedListener(new IbanFormatWatcher(creditLimitInput));
        creditLimitInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onAmountChanged(s);
                int amount;
                // Grouping commas are stripped so that "12,000" parses as 12000.
                String stringVal = s.toString().replace(",", "");
                try {
                    amount = Integer.parseInt(stringVal);
                    // Progress is the amount as a percentage of maxAmount, e.g. max 200000 gives a
                    // divisor of 2000, so 50000 becomes progress 25. Amounts at or below minAmount
                    // put the bar at 0. Any parse or arithmetic exception is caught below and the
                    // graph is drawn for minAmount.
                    if (amount > viewModel.minAmount) {
                        limitSeekBar.setProgress(amount / (viewModel.maxAmount / 100));
                    } else {
                        limitSeekBar.setProgress(0);
                    }
                } catch (Exception ignored) {
                    // Fall back to the minimum limit when the amount cannot be used
                    amount = viewModel.minAmount;
                }
                // The graph tracks the typed amount even when the seek bar was left unchanged.
                updateGraphMarker(amount);
            }
        });

        lastNameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onTenureChanged(s);
            }
        });

        limitSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last progress reported, including values set from code, so the release
            // handler can read it.
            public int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                this.progress = progressValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The limit is applied only when the finger lifts, not on every step. Setting the
                // text here runs the credit limit watcher, which moves the bar again from the new
                // amount.
                applyLimitFromSlider(progress);

                logEventWithScreen("name_on_card", "user_changes_limit_slider", "flow_get_card");

            }
        });
    }

    public final void loadCardImage(String url) {
        // An empty or null path loads nothing, so the current image or placeholder stays.
        if (StringUtils.isNotEmpty(url)) {
            picasso.load(ServerConfig.url("https://cards.example:4445") + url)
                    .placeholder(R.drawable.card_placeholder)
                    .into(cardImage);
        }
    }

    @Override
    public CardDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(CardDetailsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_on_card;
    }

    private void setFirstName(String firstName) {
        firstNameText.setText(firstName);
        // The line input allows only what remains of 20 characters after the first name. For
        // example, an 8-letter first name leaves 12, and a name over 20 leaves 0.
        int characterLeft = (firstName.length() > 20) ? 0 : 20 - firstName.length();
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(characterLeft);
        lastNameInput.setFilters(filterArray);
    }

    private void setLastNameUpper(String name) {
        // Setting the text runs the line input's watcher, so the view model receives the
        // uppercased value through onTenureChanged.
        lastNameInput.setText(name.toUpperCase());
    }

    private void setCreditLimitText(String amount) {
        creditLimitInput.setText(amount);
    }

    private void setConfirmEnabled(Boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    private void showLimitDialogIfNeeded(Boolean error) {
        // Only true opens the dialog; false does nothing, so nothing here closes an open dialog.
        if (error) {
            showLimitDialog();
        }
    }

    private void showPrefDescription(Boolean show) {
        // Once the slider and chart are hidden, no code in this class makes them visible again.
        if (show) {
            limitSeekBar.setVisibility(View.GONE);
            chart.setVisibility(View.GONE);
            prefDescText.setVisibility(View.VISIBLE);
        }
    }

    public final void showLimitDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);

        Window window = dialog.getWindow();
        // The dialog needs a window to set flags on; a null window throws here rather than later.
        Objects.requireNonNull(window);
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View dialogView = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View mainView = dialogView.findViewById(R.id.cnt_main);
        // The view returned here is the one the slide-up animation and the alpha changes below act
        // on.
        View view = DialogUtils.setContentWithAlpha(dialog, dialogView, R.id.v_dialog, 0);

        dialog.setOnShowListener(v -> {
            // Fades the main container to 0.8 alpha, and fillAfter keeps it there after the
            // animation ends.
            Animation animFadeIn = new AlphaAnimation(0f, 0.8f);
            animFadeIn.setDuration(mediumAnimTime);
            animFadeIn.setFillAfter(true);
            mainView.startAnimation(animFadeIn);
            Animation animSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
            animSlideUp.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setAlpha(1f);
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    // The sliding view is dimmed to 0.6 while it moves and shown fully once the
                    // slide ends.
                    view.setAlpha(0.6f);
                }
            });
            view.startAnimation(animSlideUp);
        });

        ImageView infoIcon = dialog.findViewById(R.id.ic_info);
        infoIcon.setImageResource(R.drawable.ic_missed_submit);
        TextView messageText = dialog.findViewById(R.id.tv_dialog_message);
        // The message text depends on whether the view model reports the BNPL option as selected.
        messageText.setText(getString(viewModel.isBnplSelected() ? R.string.slicepay_enter_valid_limit : R.string.enter_valid_limit));
        Button confirmDialogButton = dialog.findViewById(R.id.btn_confirm);
        confirmDialogButton.setText(getText(R.string.ok));
        // Only the OK button is offered; the cancel button is hidden.
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        ViewUtils.setOnClick(confirmDialogButton, v -> {
            logEventWithScreen("invalid_amount_entered_card_limit", "user_clicks_ok_button", "flow_get_card");
            runOnUiThread(dialog::dismiss);
        });
        dialog.show();
    }

    public final void applyLimitFromSlider(int progress) {
        int minValue = viewModel.minAmount;
        String type = viewModel.productType;

        // Progress 0 falls back to minAmount; otherwise progress is scaled to the maximum. For
        // example, progress 25 with max 200000 gives 50000.
        int value = (progress > 0) ? Math.round(progress * viewModel.maxAmount / 100) : minValue;

        // Only CONVENTIONAL_CARD raises values below the minimum: with min 3000 and max 200000,
        // progress 1 gives 2000, so 3000 is written. Other product types write the raw value.
        if (type.equalsIgnoreCase("CONVENTIONAL_CARD")) {
            if (value < viewModel.minAmount) {
                creditLimitInput.setText(String.valueOf(viewModel.minAmount));
            } else {
                creditLimitInput.setText(String.valueOf(value));
            }
        } else {
            creditLimitInput.setText(String.valueOf(value));
        }
        // The graph uses the raw value; updateGraphMarker turns anything at or below the minimum
        // into 0.
        updateGraphMarker(value);
    }

    public final void updateGraphMarker(int value) {
        // Maps the amount onto the chart's 0–10 x range, e.g. 50000 with max 200000 gives 2.5. The
        // multiplication by 10 is done in int before the division.
        float enteredAmount = (float) (value * 10) / viewModel.maxAmount;
        float graphValue = (value <= viewModel.minAmount) ? 0 : enteredAmount;
        drawLimitGraph(graphValue);
    }

    // Draws the full limit curve and, over it, the curve up to the entered amount
    public final void drawLimitGraph(float inputAmount) {
        // Caps the fill at the axis maximum of 10.
        if (inputAmount > 10) {
            inputAmount = 10;
        }

        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> mainValues = new ArrayList<>();

        // Only the array's size is used; it sets how many points the background curve has.
        ArrayList<String> months = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.arr_credit_limit)));

        float counter = 0;

        // Background curve y = x² at x = 0, 1, … up to size − 1.
        for (int i = 0; i < months.size(); i++) {
            float x = counter;
            float y = (float) Math.pow(counter, 2);
            values.add(new Entry(x, y));
            counter++;
        }

        counter = 0;
        // The filled part takes integer points below inputAmount. For 2.5 that is x = 0, 1, 2, and
        // the exact end point (2.5, 6.25) is added below. An input of 0 leaves this set empty.
        for (int i = 0; i < inputAmount; i++) {
            float x = counter;
            float y = (float) Math.pow(counter, 2);
            mainValues.add(new Entry(x, y));
            counter++;
        }

        if (inputAmount > 0) {
            mainValues.add(new Entry(inputAmount, (float) Math.pow(inputAmount, 2)));
        }

        // set1 is the light full curve and set2 the darker filled part; set2 is added second so it
        // draws over set1.
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setDrawValues(false);
        set1.setDrawIcons(false);
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);
        set1.setFillColor(getColor(R.color.lightRed));
        set1.setColor(getColor(R.color.white));
        set1.setHighLightColor(getColor(R.color.transparent));

        LineDataSet set2 = new LineDataSet(mainValues, "");
        set2.setDrawValues(false);
        set2.setDrawIcons(false);
        set2.setDrawCircles(false);
        set2.setDrawFilled(true);

        set2.setFillColor(getColor(R.color.graph_red));
        set2.setColor(getColor(R.color.white));
        set2.setHighLightColor(getColor(R.color.transparent));

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);

        LineData data = new LineData(dataSets);
        data.setDrawValues(false);
        data.setHighlightEnabled(false);
        data.setHighlightEnabled(false);

        chart.setScaleEnabled(false);
        chart.setBackgroundColor(getColor(R.color.white));

        chart.setData(data);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);

        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // X labels: positions below 1 read "3K", and others read value × 20, e.g. 5 gives
                // "100K".
                int limitMultiplier = (value < 1) ? 3 : (int) value * 20;
                return limitMultiplier + "K";
            }
        };

        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularity(1.0f);
        xAxis.setDrawAxisLine(false);
        // Forces 11 labels so that each integer position from 0 to 10 gets one.
        xAxis.setLabelCount(11, true);
        xAxis.setAxisMaximum(10f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(formatter);
        xAxis.setAxisLineColor(getColor(R.color.transparent));
        xAxis.setTextColor(getColor(R.color.darkGrey));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(false);
        chart.getAxisRight().setEnabled(false);

        chart.invalidate();
    }

    public final void initPicasso() {
        // A new Picasso instance is built per activity and shut down in onDestroy.
        picasso = new Picasso.Builder(this)
                .listener((picasso1, uri, e) -> Objects.toString(e))
                .build();
        picasso.setLoggingEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Guarded because initPicasso may not have run before destruction.
        if (picasso != null) {
            picasso.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.card_details);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The view model's pending work is cancelled after the default back handling.
        viewModel.cancelPending();
    }

    private void onContinueClicked(View view) {
        logEventWithScreen("name_on_card", "user_clicks_continue_button", "flow_get_card");
        trackAppsFlyerEvent(AnalyticsEvents.CARD_LIMIT_DETAILS_SUBMITTED, null);
        // Analytics events are sent before the view model continues the flow.
        viewModel.onContinue();
    }
}
