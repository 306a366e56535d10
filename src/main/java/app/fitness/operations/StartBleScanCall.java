/*
 * Starts a BLE scan through the service. The constructor stores the caller's request and a zzae
 * listener. doExecute then sends a fresh StartBleScanRequest that copies the data types and
 * timeout from that request and adds the listener and a callback wrapping this operation.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.fitness.request.zzae;
import com.google.android.gms.internal.fitness.zzbt;
import com.google.android.gms.internal.fitness.zzct;
import com.google.android.gms.internal.fitness.zzen;
import com.google.android.gms.internal.fitness.zzp;

public final class StartBleScanCall extends BleStatusOperation {
    public final StartBleScanRequest request;
    /**
     * Holds the listener given to the constructor. It is separate from the per-call zzen callback
     * created in doExecute.
     */
    public final zzae callback;


    public StartBleScanCall(zzct api, GoogleApiClient client, StartBleScanRequest request, zzae listener) {
        super(client);
        this.request = request;
        callback = listener;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        zzp result = (zzp) client;
        // This local shadows the listener field, so below, this.callback is the zzae listener and
        // the bare callback is this zzen.
        zzen callback = new zzen(this);
        zzbt service = (zzbt) ((BaseGmsClient) result).getService();
        // The request is rebuilt rather than forwarded. For example, a request with one data type
        // and a 10-second timeout is sent with that type and timeout, plus both callbacks.
        StartBleScanRequest request = new StartBleScanRequest(
                this.request.getDataTypes(),
                this.callback,
                this.request.getTimeoutSecs(),
                callback
        );
        service.zza(request);
    }


}
