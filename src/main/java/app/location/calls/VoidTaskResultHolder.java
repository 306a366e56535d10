/*
 * Result holder that completes a Void task from a Status reply.
 */
package app.location.calls;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.annotation.Nullable;

public final class VoidTaskResultHolder implements BaseImplementation.ResultHolder {
    public final TaskCompletionSource<Void> taskSource;

    public VoidTaskResultHolder(TaskCompletionSource<Void> taskCompletionSource) {
        // A null source is rejected here, so later calls never meet a null taskSource.
        this.taskSource = Preconditions.checkNotNull(taskCompletionSource);
    }

    @Override
    public final void setFailedResult(@Nullable Status status) {
        // A null failure status is ignored; otherwise setException fails the task, and it throws
        // if the task is already complete.
        if (status != null) {
            this.taskSource.setException(new ApiException(status));
        }
    }

    @Override
    public final void setResult(Object result) {
        Status status = (Status) result;
        // Success completes the task with the null result given here, and any other status fails
        // it with an ApiException.
        TaskUtil.setResultOrApiException(status, null, this.taskSource);
    }
}
