/*
 * Sends the same kind of zze request as the address-only operation, but built from a full
 * BleDevice, so the service receives both the device object and its address.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.zze;
import com.google.android.gms.internal.fitness.zzcq;
import com.google.android.gms.internal.fitness.zzct;
import com.google.android.gms.internal.fitness.zzen;
import com.google.android.gms.internal.fitness.zzp;

public final class BleDeviceOperation extends BaseApiOperation {

    public final BleDevice device;

    public BleDeviceOperation(zzct developerKey, GoogleApiClient googleApiClient, BleDevice device) {
        super(googleApiClient);
        this.device = device;
    }

    /**
     * The address is read from the device only when the call runs, so a null device passes the
     * constructor but throws NullPointerException here.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzp) anyClient).getService().zza(new zze(device.getAddress(), device, (zzcq) new zzen(this)));
    }
}
