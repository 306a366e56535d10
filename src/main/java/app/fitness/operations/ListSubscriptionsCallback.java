/*
 * Receives a ListSubscriptionsResult as a zzci subclass and passes it unchanged to the result
 * holder it was built with, which completes that holder's pending call.
 */
package app.fitness.operations;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;
import com.google.android.gms.internal.fitness.zzci;

public final class ListSubscriptionsCallback extends zzci {
    public final BaseImplementation.ResultHolder<ListSubscriptionsResult> holder;

    public ListSubscriptionsCallback(BaseImplementation.ResultHolder<ListSubscriptionsResult> holder) {
        this.holder = holder;
    }

    @Override
    public final void zza(ListSubscriptionsResult result) {
        this.holder.setResult(result);
    }
}
