/*
 * Shows one device's OS name and last login time, and asks the user to tick a checkbox before the
 * delink button will act. The device comes in through the view model's LiveData and is kept in a
 * field, and a delink click hands that same object back to the view model. Cancel and back both go
 * to the view model so it can move the flow on. The listener, data and observer hooks all use the
 * view fields, so setupViews must run before any of them.
 */
package com.selmelor.dralerel.ui.managedevices;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;

import com.selmelor.dralerel.model.DfDevice;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

public class DfConfirmDelinkDeviceActivity extends BaseActivity<DfConfirmDelinkDeviceViewModel> {

    public ImageView imgDevice;
    public TextView tvDeviceOs;
    public TextView tvLastLoginTime;
    public CheckBox cbConfirm;
    public Button btnDelink;
    public Button btnCancel;
    /**
     * Mirrors the checkbox. It starts false, so the delink button starts disabled and clicks are
     * ignored until the box is ticked.
     */
    public boolean confirmed;
    public DfDevice device;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_delink_device;
    }

    @Override
    public void setupViews() {
        imgDevice = findViewById(R.id.img_device);
        tvDeviceOs = findViewById(R.id.tv_device_os);
        tvLastLoginTime = findViewById(R.id.tv_last_login_time);
        cbConfirm = findViewById(R.id.cb_confirm);
        btnDelink = findViewById(R.id.btn_delink_device);
        btnCancel = findViewById(R.id.btn_cancel);
    }

    @Override
    public void onRegisterListeners() {
        // Applies the starting state, which is disabled because confirmed is still false unless
        // the checkbox has already fired.
        btnDelink.setEnabled(confirmed);
    }

    @Override
    public void onInitData() {
        viewModel.getDevice().observe(this, this::showDevice);
    }

    /**
     * Keeps the device so that the delink click can pass on exactly what is shown.
     */
    private void showDevice(DfDevice device) {
        this.device = device;
        if (device.isCurrent()) {
            // icon for the current device
            imgDevice.setImageResource(2131230897);
        } else {
            // icon for another linked device
            imgDevice.setImageResource(2131231481);
        }
        tvDeviceOs.setText(device.getOsName());
        tvLastLoginTime.setText(device.getLastLoginTime());
    }

    @Override
    public void onInitObservers() {
        cbConfirm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            confirmed = isChecked;
            btnDelink.setEnabled(confirmed);
        });

        ViewUtils.setOnClickListener(btnDelink, v -> {
            // Checked here as well as through setEnabled, so a click that reaches the listener
            // while the box is unticked does nothing.
            if (confirmed) {
                viewModel.onDeviceRemoved(device);
                // Stops repeat taps while the removal is handled. onResume makes the button
                // clickable again if this screen is shown again.
                btnDelink.setClickable(false);
            }
        });

        ViewUtils.setOnClickListener(btnCancel, v -> onCancelClicked());
    }

    private void onCancelClicked() {
        viewModel.onReady();
    }

    @Override
    public String getScreenName() {
        return "confirm_delink_device";
    }

    @Override
    public DfConfirmDelinkDeviceViewModel createViewModel() {
        return new ViewModelProvider(this).get(DfConfirmDelinkDeviceViewModel.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the view model is told even though the screen
        // is already finishing.
        viewModel.cancelPending();
    }

    @Override
    public void onResume() {
        super.onResume();
        btnDelink.setClickable(true);
    }
}
