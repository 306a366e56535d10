/*
 * Sends one request that removes the subscription given at construction. The request carries a
 * callback wrapping this operation, which is sent when the client framework runs doExecute on a
 * connected client.
 */
package app.fitness.operations;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.request.zzbj;
import com.google.android.gms.internal.fitness.zzam;
import com.google.android.gms.internal.fitness.zzcb;
import com.google.android.gms.internal.fitness.zzdt;
import com.google.android.gms.internal.fitness.zzen;

public final class UnsubscribeRequest extends HistoryStatusOperation {
    public final Subscription subscription;

    public UnsubscribeRequest(zzdt api, GoogleApiClient client, Subscription subscription) {
        super(client);
        this.subscription = subscription;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        zzam fitnessClient = (zzam) client;
        zzen resultCallback = new zzen(this);
        // Both casts assume the client passed in is a zzam that is also a BaseGmsClient; any other
        // client type throws ClassCastException.
        zzcb service = (zzcb) ((BaseGmsClient) fitnessClient).getService();
        // The boolean argument is always false here. A RemoteException from the send propagates to
        // the caller.
        zzbj request = new zzbj(this.subscription, false, resultCallback);
        service.zza(request);
    }
}
