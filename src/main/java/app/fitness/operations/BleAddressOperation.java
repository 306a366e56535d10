/*
 * Asks the fitness service, through the connected zzp client, to act on a Bluetooth LE device
 * known only by its address string; the zze request carries a null BleDevice and a zzen built on
 * this operation.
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

public final class BleAddressOperation extends BaseApiOperation {

    public final String address;

    public BleAddressOperation(zzct developerKey, GoogleApiClient googleApiClient, String address) {
        super(googleApiClient);
        this.address = address;
    }

    /**
     * The client is cast to zzp, so this operation must run against a client of that type or the
     * cast throws ClassCastException.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzp) anyClient).getService().zza(new zze(address, (BleDevice) null, (zzcq) new zzen(this)));
    }
}
