/*
 * Receives a BleDevicesResult as a zzes subclass and hands it unchanged to the result holder it
 * was built with, which completes that holder's pending call.
 */
package app.fitness.operations;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.fitness.result.BleDevicesResult;
import com.google.android.gms.internal.fitness.zzes;

public final class BleDevicesCallback extends zzes {

    public final BaseImplementation.ResultHolder<BleDevicesResult> holder;

    public BleDevicesCallback(BaseImplementation.ResultHolder<BleDevicesResult> holder) {
        this.holder = holder;
    }

    @Override
    public final void zza(BleDevicesResult result) {
        this.holder.setResult(result);
    }
}
