/*
 * Completes a TaskCompletionSource from a Status: setResult passes the status to TaskUtil, which
 * completes the task on success or fails it with an ApiException, and setFailedResult is not
 * supported.
 */
package app.fitness.operations;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusTaskResultHolder implements BaseImplementation.ResultHolder
{
    public final TaskCompletionSource taskSource;
    
    public StatusTaskResultHolder(final TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }
    
    @Override
    public final void setFailedResult(final Status status) {
        throw new UnsupportedOperationException("This method should never get invoked");
    }
    
    @Override
    public final void setResult(final Object result) {
        // The cast requires a Status; any other result type throws ClassCastException.
        TaskUtil.setResultOrApiException((Status) result, this.taskSource);
    }
}
