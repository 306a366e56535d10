/*
 * Shows slice pay card details whose image and text follow the view model's card-active flag.
 * Apply taps and back presses are forwarded to the view model. The screen content changes only
 * through the getCardActive observer.
 */
package com.selmelor.dralerel.ui.bnpl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;

import mivotix.BnplCardDetailViewModel;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

public class BnplCardDetailActivity extends BaseActivity<BnplCardDetailViewModel> {

    public TextView contentText;
    public ImageView contentImage;
    public Button applyButton;

    @Override
    public BnplCardDetailViewModel createViewModel() {
        return new ViewModelProvider(this).get(BnplCardDetailViewModel.class);
    }

    @Override
    public void setupViews() {
        contentText = findViewById(R.id.tv_content);
        contentImage = findViewById(R.id.img_content);
        applyButton = findViewById(R.id.btn_apply);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bnpl_card_detail;
    }

    @Override
    public void onInitData() {
        viewModel.getCardActive().observe(this, this::updateCardContent);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(applyButton, this::onApplyClicked);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so a back press does only what cancelPending does and
        // the default finish does not run here.
        viewModel.cancelPending();
    }

    /**
     * Both branches set the text and the image, so each change of the flag fully replaces the
     * previous content: true gives the instalment text, and false gives the availability text with
     * a different image.
     */
    private void updateCardContent(Boolean active) {
        if (active) {
            contentImage.setImageDrawable(ContextCompat.getDrawable(this, 2131230900));
            contentText.setText(R.string.slice_pay_instalment_content);
        } else {
            contentText.setText(R.string.slice_pay_You_can_avail);
            contentImage.setImageDrawable(ContextCompat.getDrawable(this, 2131230940));
        }
    }

    private void onApplyClicked(View view) {
        viewModel.onCardDetailClick();
    }
}
