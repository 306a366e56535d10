/*
 * Shows the outcome of a wallet-connection step. `setupViews` finds the icon, title, description
 * and two buttons, and `onInitData` binds each to a `LiveData` of `TransactionResultViewModel`.
 * `onInitObservers` wires the buttons. The view fields are null until `setupViews` has run, so
 * both binding methods depend on it running first. Done and back only close the screen; learn more
 * closes it and opens a fixed web page.
 */
package com.selmelor.dralerel.ui.walletconnections;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.wallet.TransactionResultViewModel;

import app.constants.ViewUtils;

public class WalletConnectionsResultActivity extends BaseActivity<TransactionResultViewModel> {

    public ImageView iconView;
    public TextView resultTitleView;
    public TextView resultDescriptionView;
    public Button doneButton;

    public static final String TAG_RESULT = "tag.result";
    public static final int CODE_DISMISS = 0;
    public static final int CODE_DONE = 1;
    public static final int CODE_LEARN_MORE = 2;

    public Button learnMoreButton;
    public String learnMoreUrl = "https://mea.mastercard.com/en-region-mea/personal/ways-to-pay/click-to-pay.html";

    private void setLearnMoreVisibility(Boolean isVisible){
        // `isVisible` is unboxed, so the observed value must not be null. False hides the button
        // without keeping its space.
        learnMoreButton.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    private void onDone(View view){
        finish();
    }

    private void onLearnMore(View view){
        // Finishing before starting the viewer removes this screen from the back stack, so
        // returning from the page does not land here again.
        finish();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(learnMoreUrl)));
    }


    @Override
    public void onInitData() {
        // Observing with the activity as owner delivers values only while it is started and drops
        // the observers when it is destroyed.
        viewModel.getTitle().observe(this,resultTitleView::setText);
        viewModel.getMessage().observe(this,resultDescriptionView::setText);
        // The observed value is passed to `setImageResource`, so it must be a drawable resource
        // id.
        viewModel.getIcon().observe(this,iconView::setImageResource);
        viewModel.getButtonLabel().observe(this,doneButton::setText);
        // The learn-more button's visibility follows `actionEnabled`; false removes it from the
        // layout.
        viewModel.getActionEnabled().observe(this,this::setLearnMoreVisibility);
    }

    @Override
    public void onInitObservers() {
        // The done button simply finishes, with no result set.
        ViewUtils.setOnClick(doneButton,view -> finish());
        ViewUtils.setOnClick(learnMoreButton,this::onLearnMore);
    }

    @Override
    public TransactionResultViewModel createViewModel() {
        return new ViewModelProvider(this).get(TransactionResultViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // Skips the default back handling; the effect is the same finish as the done button.
        finish();
    }

    @Override
    public void setupViews() {
        iconView = findViewById(R.id.ic_success);
        resultTitleView = findViewById(R.id.success_title);
        resultDescriptionView = findViewById(R.id.success_description);
        doneButton = findViewById(R.id.btn_done);

        learnMoreButton = findViewById(R.id.btn_learn_more);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_connections_result;
    }
}
