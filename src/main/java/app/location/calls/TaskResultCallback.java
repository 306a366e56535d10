/*
 * Completion callback that finishes the task with a null result; trySetResult makes later calls do
 * nothing once the task is complete.
 */
package app.location.calls;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultCallback implements OnCompleteCallback {
    public final TaskCompletionSource taskSource;

    public TaskResultCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onComplete() {
        this.taskSource.trySetResult(null);
    }
}
