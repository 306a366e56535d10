/*
 * Completes a TaskCompletionSource from a Status result: setResult feeds the status to TaskUtil,
 * and setFailedResult is not supported.
 */
package app.fitness.operations;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanTaskResultHolder implements BaseImplementation.ResultHolder
{
    public final TaskCompletionSource taskSource;
    
    public BooleanTaskResultHolder(final TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }
    
    @Override
    public final void setFailedResult(final Status status) {
        throw new UnsupportedOperationException("This method should never get invoked");
    }
    
    @Override
    public final void setResult(final Object result) {
        final Status status = (Status) result;
        // A successful status completes the task with Boolean.TRUE, and a failed one fails it with
        // an ApiException, so the false value is not delivered.
        TaskUtil.setResultOrApiException(status, Boolean.valueOf(status.isSuccess()), this.taskSource);
    }
}
