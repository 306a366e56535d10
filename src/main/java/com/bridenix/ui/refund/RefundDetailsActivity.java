/*
 * Shows a single refund's details with no editing: each of seven view model streams writes one
 * text view or the amount view, all bound by id in setupViews. The Dagger component is rebuilt in
 * onCreate before the base class runs, and goBack shares the onBackPressed path.
 */
package com.bridenix.ui.refund;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import app.di.AppComponent;
import app.di.AppRegistry;

import lib.ibm.utils.ui.AmountTextView;

import app.refund.RefundDetailsViewModel;

import app.tracking.config.AppModule;
import app.tracking.config.DaggerAppComponent;

public class RefundDetailsActivity extends BaseActivity<RefundDetailsViewModel>
{
    public static final String TAG_REFUND = "tag.refund";

    public TextView referenceText;
    public TextView statusText;
    public TextView dateText;
    public TextView merchantText;
    public TextView descriptionText;
    public AmountTextView amountView;

    /**
     * Runs before super.onCreate (the view model injects from it there) and replaces AppRegistry.tracker each time this activity is
     * created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        AppComponent component = AppRegistry.getComponent();
        // The new component is built on the application-wide component from AppRegistry, with a
        // fresh AppModule each time.
        builder.appComponent = component;
        builder.appModule = new AppModule();
        AppRegistry.tracker = builder.build();
        super.onCreate(savedInstanceState);
    }

    @Override
    public RefundDetailsViewModel createViewModel() {
        // A ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change.
        return new ViewModelProvider(this).get(RefundDetailsViewModel.class);
    }

    private void setReference(String reference) {
        referenceText.setText(reference);
    }

    private void setStatus(String status) {
        statusText.setText(status);
    }

    private void setDate(String date) {
        dateText.setText(date);
    }

    private void setMerchant(String merchant) {
        merchantText.setText(merchant);
    }

    private void setDescription(String description) {
        descriptionText.setText(description);
    }

    private void setAmount(Double amount) {
        amountView.setAmount(amount);
    }

    private void setCurrency(String currency) {
        amountView.setCurrency(currency);
    }

    @Override
    public void onRegisterListeners() {
        // Only the back icon is set, since this screen has no inputs to listen to.
        setBackIcon(R.drawable.T2);
    }

    @Override
    public void onInitData() {
        // Streams and views pair as written here, not by name: the transaction id fills
        // statusText, the status fills merchantText, the bill name fills descriptionText, and the
        // summary becomes the amount's currency.
        viewModel.getReference().observe(this, this::setReference);
        viewModel.getTransactionId().observe(this, this::setStatus);
        viewModel.getDate().observe(this, this::setDate);
        viewModel.getStatus().observe(this, this::setMerchant);
        viewModel.getBillName().observe(this, this::setDescription);
        viewModel.getAmount().observe(this, this::setAmount);
        viewModel.getSummary().observe(this, this::setCurrency);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.ei);
    }

    @Override
    public void goBack() {
        // Routes goBack through onBackPressed, which this class does not override, so both paths
        // share the inherited back handling.
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.S0;
    }

    @Override
    public void setupViews() {

        referenceText = findViewById(R.id.nr);
        statusText = findViewById(R.id.kr);
        dateText = findViewById(R.id.jr);
        merchantText = findViewById(R.id.lr);
        descriptionText = findViewById(R.id.gr);
        amountView = findViewById(R.id.er);
    }
}
