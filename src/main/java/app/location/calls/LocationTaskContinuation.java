/*
 * Continuation that copies a finished task's outcome into another task source and returns that
 * source's task.
 */
package app.location.calls;

import android.location.Location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationTaskContinuation implements Continuation {
    public final TaskCompletionSource taskSource;

    public LocationTaskContinuation(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = this.taskSource;

        if (task.isSuccessful()) {
            // trySetResult leaves an already completed source alone; a result that is not a
            // Location throws ClassCastException.
            taskCompletionSource.trySetResult((Location) task.getResult());
        } else {
            Exception exception = task.getException();
            // A task that failed without an exception, such as a cancelled one, leaves the source
            // untouched.
            if (exception != null) {
                taskCompletionSource.setException(exception);
            }
        }

        return taskCompletionSource.getTask();
    }
}
