/*
 * Lets the user pick a month and year for a past credit-card statement and request it after a
 * confirmation dialog. The account is looked up from the intent extra "tag.account" through the
 * injected AccountsManager and handed to StatementPeriodViewModel. That view model's streams fill
 * both dropdowns and toggle the request button. Pressing the button posts true to the view model's
 * submit stream, whose observer opens the dialog. Confirming calls requestPreviousStatement, and
 * the view model's refresh event then opens RequestStatementSuccessActivity, while cancelling only
 * animates the dialog away.
 */
package com.selmelor.dralerel.ui;

import org.apache.commons.lang3.StringUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import adapters.CardSpinnerAdapter;
import app.di3.AppStores;
import lib.ibm.model.def.BaseCreditAccount;
import app.constants.ViewUtils;

public class RequestStatementActivity extends BaseActivity<StatementPeriodViewModel> {

    public DropDownLayout monthSpinner;
    public DropDownLayout yearSpinner;
    public Button requestButton;
    public CardSpinnerAdapter monthAdapter;
    public CardSpinnerAdapter yearAdapter;
    /**
     * Loaded in onInitData and passed again to requestPreviousStatement when the user confirms.
     */
    public BaseCreditAccount creditAccount;
    @Inject public AccountsManager accountProvider;

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_statement;
    }

    @Override
    public String getScreenName() {
        return "card_previous_statement";
    }

    @Override
    public StatementPeriodViewModel createViewModel() {
        return new ViewModelProvider(this).get(StatementPeriodViewModel.class);
    }

    @Override
    public void onInitViews() {
        // Fills accountProvider, which onInitData reads.
        AppStores.appComponent.injectRequestStatementActivity(this);
    }

    @Override
    public void onInitData() {
        // Precondition: the id must name a credit account, or the cast below throws
        // ClassCastException.
        String extra = getIntent().getStringExtra("tag.account");
        creditAccount = (BaseCreditAccount) accountProvider.getAccountById(extra);
        viewModel.setSelectedAccount(creditAccount);

        // Each list emission rebuilds its adapter, so dropdown positions always index the list set
        // last.
        viewModel.getMonthsLiveData().observeNonNull(this, this::setMonthOptions);
        viewModel.getYearsLiveData().observeNonNull(this, this::setYearOptions);
        // A null or empty selected year closes the year dropdown. StringUtils.isEmpty treats null
        // as empty.
        viewModel.getSelectedYearLiveData().observe(this, this::resetYearIfBlank);
        viewModel.getLoadingLiveDataValue().observeNonNull(this, this::setRequestEnabled);
        viewModel.getRefreshEvent().observe(this, this::onRequestSucceeded);
        // Any value on this stream opens a confirmation dialog. The Boolean is not read, so false
        // opens one too.
        viewModel.getSubmitEnabledLiveData().observeNonNull(this, this::showConfirmDialog);
    }

    /**
     * Despite its name, the parameter is the loading stream's value, passed to setEnabled
     * unchanged.
     */
    private void setRequestEnabled(Boolean isSuccess) {
        requestButton.setEnabled(isSuccess);
    }

    /**
     * The event carries no data. Each emission starts one success screen, and this activity is not
     * finished, so it stays beneath it.
     */
    private void onRequestSucceeded(Void unused) {
        startActivity(new Intent(this, RequestStatementSuccessActivity.class));
    }

    private void resetYearIfBlank(String l) {
        if (org.apache.commons.lang3.StringUtils.isEmpty(l)) {
            yearSpinner.dismissDropDown();
        }
    }

    private void setYearOptions(List dropdownItems) {
        yearAdapter = new CardSpinnerAdapter(this, R.layout.layout_spinner_material, dropdownItems);
        yearSpinner.setAdapter(yearAdapter);
    }

    private void setMonthOptions(List dropdownItems) {
        monthAdapter = new CardSpinnerAdapter(this, R.layout.layout_spinner_material, dropdownItems);
        monthSpinner.setAdapter(monthAdapter);

    }

    @Override
    public void setupViews() {
        monthSpinner = findViewById(R.id.spn_month);
        yearSpinner = findViewById(R.id.spn_year);
        requestButton = findViewById(R.id.btn_request);
    }

    public static BaseViewModel getViewModelForMonth(RequestStatementActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getViewModelForYear(RequestStatementActivity activity) {
        return activity.viewModel;
    }

    @Override
    public void onInitObservers() {
        // Only the position is sent, so it indexes the list most recently set in the matching
        // adapter.
        monthSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p1, View p2, int pos, long p4) {
                ((StatementPeriodViewModel) getViewModelForMonth(RequestStatementActivity.this)).selectMonth(pos);
            }
        });

        yearSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p1, View p2, int pos, long p4) {
                ((StatementPeriodViewModel) getViewModelForYear(RequestStatementActivity.this)).selectYear(pos);
            }
        });

        ViewUtils.setOnClickListener(requestButton, this::onRequestClicked);

    }

    private void onRequestClicked(View v) {
        // The dialog is not opened here. Posting true makes the submit-stream observer open it,
        // and postValue delivers that on the main thread later, not during this call.
        viewModel.getSubmitEnabledLiveData().postValue(true);
    }

    /**
     * Builds the confirmation dialog. Its window may draw past screen limits, cnt_main is the dim
     * layer, and the view from DialogUtils.setContentWithAlpha slides in on show. The dialog is
     * not stored, so only its own button handlers close it.
     */
    private void showConfirmDialog(Boolean bool) {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        Window window = Objects.requireNonNull(dialog.getWindow());
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_confirm_dialog, null);
        View animatedView = dialogLayout.findViewById(R.id.cnt_main);
        View view = DialogUtils.setContentWithAlpha(dialog, dialogLayout, R.id.v_dialog, 0.0f);
        dialog.setOnShowListener(di -> showDialogEntryAnimation(animatedView, view, di));

        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231818);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(getString(R.string.confirm_request_statement));
        Button btnConfirm = dialog.findViewById(R.id.btn_confirm);

        btnConfirm.setText(getText(R.string.request));

        // Click listeners run on the main thread, so the runOnUiThread calls in both handlers
        // execute immediately.
        ViewUtils.setOnClickListener(dialog.findViewById(R.id.btn_confirm), v -> confirmRequestAction(dialog, dialogLayout, animatedView, v));
        ViewUtils.setOnClickListener(dialog.findViewById(R.id.btn_cancel), v -> cancelRequestAction(dialog, dialogLayout, animatedView, v));

        dialog.show();
    }

    /**
     * Cancel only animates the dialog out. Nothing is sent to the view model and the screen stays
     * open.
     */
    private void cancelRequestAction(Dialog dialog, View dialogLayout, View animatedView, View view) {
        runOnUiThread(() -> animateDialogOut(dialog, dialogLayout, animatedView));
    }

    private void closeDialog(Dialog dialog, View dialogLayout, View animatedView) {
        animateDialogOut(dialog, dialogLayout, animatedView);
    }

    private void confirmRequestAction(Dialog dialog, View dialogLayout, View animatedView, View view) {
        runOnUiThread(() -> confirmRequest(dialog, dialogLayout, animatedView));
    }

    /**
     * The request starts together with the exit animation, not after it ends.
     */
    private void confirmRequest(Dialog dialog, View dialogLayout, View animatedView) {
        animateDialogOut(dialog, dialogLayout, animatedView);
        viewModel.requestPreviousStatement(creditAccount);
    }

    /**
     * The dim layer fades from 0.8 to 0.0 while the sheet slides out. At the fade's end the sheet
     * is made transparent and the dialog dismissed.
     */
    public final void animateDialogOut(Dialog dialog, View dialogLayout, View animatedView) {
        Animation anim = FadeAnimationUtils.createFadeAnimation(animatedView, 0.8f, 0.0f);
        anim.setDuration(mediumAnimTime);
        anim.setFillAfter(true);
        anim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation slideInBottom = AnimationUtils.loadAnimation(RequestStatementActivity.this, R.anim.slide_out_bottom);
                dialogLayout.findViewById(R.id.v_dialog).startAnimation(slideInBottom);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogLayout.findViewById(R.id.v_dialog).setAlpha(0.0f);
                dialog.dismiss();
            }
        });
        animatedView.startAnimation(anim);
    }

    /**
     * view is the dim layer, faded to 0.8 and held there. view2 is the sheet: it is drawn at 0.6
     * alpha during its slide-in and made fully opaque once the slide ends.
     */
    private void showDialogEntryAnimation(View view, View view2, DialogInterface dialogInterface) {
        Animation anim = new AlphaAnimation(0.0f, 0.8f);
        anim.setDuration(mediumAnimTime);
        anim.setFillAfter(true);
        view.startAnimation(anim);

        Animation slideInBottom = AnimationUtils.loadAnimation(RequestStatementActivity.this, R.anim.slide_in_bottom);
        slideInBottom.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view2.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view2.setAlpha(1.0f);
            }
        });
        view2.startAnimation(slideInBottom);
    }
}
