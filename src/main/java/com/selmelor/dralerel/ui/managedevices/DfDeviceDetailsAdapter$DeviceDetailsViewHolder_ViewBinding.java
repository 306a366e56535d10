/*
 * Binds the five views of a device row into the view holder's fields and clears them again on
 * unbind. The constructor looks up each view by id in the row's root view. unbind may run only
 * once per binding.
 */
package com.selmelor.dralerel.ui.managedevices;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class DfDeviceDetailsAdapter$DeviceDetailsViewHolder_ViewBinding implements Unbinder {

    public DfDeviceDetailsAdapter.DeviceDetailsViewHolder target;

    @UiThread
    public DfDeviceDetailsAdapter$DeviceDetailsViewHolder_ViewBinding(
            DfDeviceDetailsAdapter.DeviceDetailsViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.imgDevice = Utils.findRequiredViewAsType(source, R.id.img_device, "field " +
        		"'imgDevice'", ImageView.class);
        target.tvDeviceOs = Utils.findRequiredViewAsType(source, R.id.tv_device_os, "field 'tvDeviceOs'",
                TextView.class);
        target.tvLastLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_last_login_time, "field " +
                "'tvLastLoginTime'", TextView.class);
        target.btnDelinkDevice = Utils.findRequiredViewAsType(source, R.id.btn_delink_device, "field " +
                "'btnDelinkDevice'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DfDeviceDetailsAdapter.DeviceDetailsViewHolder target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so this binding no longer refers to
        // the holder.
        this.target = null;

        target.tvTitle = null;
        target.imgDevice = null;
        target.tvDeviceOs = null;
        target.tvLastLoginTime = null;
        target.btnDelinkDevice = null;
    }
}
