/*
 * Shows the result of a delink request. Title, message and icon all come from the view model's
 * LiveData, and the reported screen name depends on whether the delink succeeded. Back is ignored
 * and the toolbar back button is hidden, so Done is the only way forward. Done resets the request
 * tracker and lets the view model report the status.
 */
package com.selmelor.dralerel.ui.managedevices;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.core2.ApiRequestTracker;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

public class DfDelinkDeviceSuccessActivity extends BaseActivity<DfDelinkDeviceSuccessViewModel> {

    public ImageView imgSuccess;
    public TextView tvTitle;
    public TextView tvMessage;
    public Button btnDone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delink_device_success;
    }

    @Override
    public void setupViews() {
        imgSuccess = findViewById(R.id.img_success);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        btnDone = findViewById(R.id.btn_done);
    }

    @Override
    public void onRegisterListeners() {
        // Hidden together with the empty onBackPressed, so the user can leave only through Done.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void onInitData() {
        // LiveData gives a newly active observer the latest value, so a result posted before these
        // calls still shows.
        viewModel.getTitle().observe(this, tvTitle::setText);
        viewModel.getMessage().observe(this, tvMessage::setText);
        viewModel.getImageRes().observe(this, imgSuccess::setImageResource);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(btnDone, v -> onDoneClicked());
    }

    private void onDoneClicked() {
        ApiRequestTracker.reset();
        ApiRequestTracker.reset();
        viewModel.onStarted();
    }

    @Override
    public void onBackPressed() {
        //no op
    }

    @Override
    public String getScreenName() {
        // Guards the case where the view model is not yet set; in that case no screen name is
        // reported.
        if (viewModel != null)
            return viewModel.isDelinked() ? "delink_device_success" : "delink_device_error";
        return null;
    }

    @Override
    public DfDelinkDeviceSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(DfDelinkDeviceSuccessViewModel.class);
    }

}
