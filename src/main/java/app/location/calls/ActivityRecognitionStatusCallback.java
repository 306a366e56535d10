/*
 * Binder callback that turns a status reported by the location service into the outcome of a
 * pending Task.
 */
package app.location.calls;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ActivityRecognitionStatusCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource taskSource;

    public ActivityRecognitionStatusCallback(ActivityRecognitionClient activityRecognitionClient, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        // A successful status completes the task with a result, and any other status fails it with
        // an ApiException built from that status.
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }
}
