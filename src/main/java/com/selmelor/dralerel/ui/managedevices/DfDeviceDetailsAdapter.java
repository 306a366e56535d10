/*
 * Draws one row per device with its OS name, last login time and a delink button, and passes a
 * tapped device back to its listener. Row 0 is treated as the current device and gets its own
 * header and icon. Row 1 carries the header for the other devices, and later rows have no header,
 * so they read as one group under it. setDevices only swaps the list, so the caller must notify
 * the adapter afterwards.
 */
package com.selmelor.dralerel.ui.managedevices;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmelor.dralerel.model.DfDevice;
import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

public class DfDeviceDetailsAdapter extends RecyclerView.Adapter<DfDeviceDetailsAdapter.DeviceDetailsViewHolder> {

    public List<DfDevice> devices;
    public OnDelinkClickListener listener;

    public DfDeviceDetailsAdapter(List<DfDevice> devices, OnDelinkClickListener listener) {
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceDetailsViewHolder holder, int position) {
        // With three devices, for example, position 0 shows the this-device header, position 1 the
        // other-devices header, and position 2 no header.
        if (position == 0) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(R.string.this_device);
        } else if (position == 1) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(R.string.other_linked_devices);
        } else {
            // Set to GONE explicitly because a recycled holder may still show a header from an
            // earlier position.
            holder.tvTitle.setVisibility(View.GONE);
        }

        // Chosen by position, not by any flag on the device, so the icon follows list order.
        if (position == 0) {
            // icon for the current device
            holder.imgDevice.setImageResource(2131230897);
        } else {
            // icon for another linked device
            holder.imgDevice.setImageResource(2131231481);
        }

        holder.tvDeviceOs.setText(devices.get(position).getOsName());
        holder.tvLastLoginTime.setText(devices.get(position).getLastLoginTime());

        // Rebound on every bind so that a recycled button acts for its new position.
        ViewUtils.setOnClickListener(holder.btnDelinkDevice, v -> onDelinkClicked(position));
    }

    @NonNull
    @Override
    public DeviceDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        return new DeviceDetailsViewHolder(
                ViewInflater.inflateView(parent, R.layout.item_device_details, parent, false));
    }

    private void onDelinkClicked(int position) {
        // Looks up the device at click time in whatever list is current.
        listener.onDelinkClicked(devices.get(position));
    }

    public void setDevices(List<DfDevice> devices) {
        // Only replaces the reference; it sends no change notification.
        this.devices = devices;
    }

    public static class DeviceDetailsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.img_device)
        public ImageView imgDevice;
        @BindView(R.id.tv_device_os)
        public TextView tvDeviceOs;
        @BindView(R.id.tv_last_login_time)
        public TextView tvLastLoginTime;
        @BindView(R.id.btn_delink_device)
        public Button btnDelinkDevice;

        public DeviceDetailsViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from the row view.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the activity, which forwards the device to its view model.
     */
    public interface OnDelinkClickListener {
        void onDelinkClicked(DfDevice device);
    }
}
