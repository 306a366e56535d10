/*
 * Lists the user's linked devices in a RecyclerView and passes a tapped device to the view model.
 * The list arrives from the view model's LiveData as a Set, is copied into a new list for the
 * adapter, and is redrawn in full. The activity itself is the adapter's click listener.
 */
package com.selmelor.dralerel.ui.managedevices;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.model.DfDevice;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Set;

public class DfDeviceDetailsActivity extends BaseActivity<DfDeviceDetailsViewModel> implements DfDeviceDetailsAdapter.OnDelinkClickListener {

    public RecyclerView rvDeviceDetails;
    public DfDeviceDetailsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_details;
    }

    @Override
    public void setupViews() {
        rvDeviceDetails = findViewById(R.id.rv_device_details);

        // Starts empty so the adapter can report its item count before the first set of devices
        // arrives.
        adapter = new DfDeviceDetailsAdapter(new ArrayList<>(), this);

        rvDeviceDetails.setLayoutManager(new LinearLayoutManager(this));
        rvDeviceDetails.setAdapter(adapter);
        // Lets the list scroll together with its parent instead of on its own.
        rvDeviceDetails.setNestedScrollingEnabled(false);
    }

    @Override
    public void onRegisterListeners() {
        titleText.setText(getString(R.string.manage_devices));
    }

    @Override
    public void onInitData() {
        viewModel.getDevices().observe(this, this::showDevices);
    }

    private void showDevices(Set devices) {
        // An empty set hides the list: for example, size 0 gives GONE and size 3 gives VISIBLE.
        rvDeviceDetails.setVisibility(devices.size() > 0 ? View.VISIBLE : View.GONE);
        // Copied into a list for index access. The adapter treats index 0 as this device, so the
        // set's iteration order decides which row gets that header.
        adapter.setDevices(new ArrayList<>(devices));
        // Redraws every row, because no finer change is tracked.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInitObservers() {

    }

    @Override
    public String getTitleString() {
        return getString(R.string.manage_devices);
    }

    @Override
    public String getScreenName() {
        return "device_details";
    }

    @Override
    public DfDeviceDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(DfDeviceDetailsViewModel.class);
    }

    @Override
    public void onDelinkClicked(DfDevice device) {
        // Reached from a row's delink button through the adapter.
        viewModel.onDeviceUpdated(device);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.cancelPending();
    }
}
