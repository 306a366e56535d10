/*
 * Abstract API for enqueueing, cancelling, querying, updating and pruning WorkManager work.
 * getInstance fetches the implementation from WorkManagerImpl and fails fast if there is none. The
 * three final methods wrap one OneTimeWorkRequest in a single-element list and delegate to the
 * list-based abstract methods, so implementations only provide the list forms. Each operation
 * returns a ListenableFuture or a RemoteWorkContinuation instead of a direct result.
 */
package remotework;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import androidx.work.WorkRequest;

import workmanager.WorkManagerImpl;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class RemoteWorkManager {
    /**
     * The constructor is restricted to the library group, so outside code obtains instances
     * through getInstance.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public RemoteWorkManager() {
    }

    @NonNull
    public static RemoteWorkManager getInstance(@NonNull Context context) {
        // getRemoteWorkManager may return null; that case throws IllegalStateException, so callers
        // never receive null from here.
        RemoteWorkManager remoteWorkManager = WorkManagerImpl.getInstance(context).getRemoteWorkManager();
        if (remoteWorkManager == null) {
            throw new IllegalStateException("Unable to initialize RemoteWorkManager");
        }
        return remoteWorkManager;
    }

    @NonNull
    public final RemoteWorkContinuation beginSingleUniqueWork(@NonNull String workName, @NonNull ExistingWorkPolicy existingWorkPolicy, @NonNull OneTimeWorkRequest work) {
        // Collections.singletonList gives an immutable one-element list, so implementations must
        // not modify the list they receive.
        return beginUniqueWork(workName, existingWorkPolicy, Collections.singletonList(work));
    }

    @NonNull
    public final RemoteWorkContinuation beginWork(@NonNull OneTimeWorkRequest work) {
        return beginWorkList(Collections.singletonList(work));
    }

    @NonNull
    public final ListenableFuture<Void> enqueueSingleUniqueWork(@NonNull String workName, @NonNull ExistingWorkPolicy existingWorkPolicy, @NonNull OneTimeWorkRequest work) {
        return enqueueUniqueWorkList(workName, existingWorkPolicy, Collections.singletonList(work));
    }

    /**
     * Also reached from beginSingleUniqueWork; the ExistingWorkPolicy decides what happens when
     * work with this unique name already exists.
     */
    @NonNull
    public abstract RemoteWorkContinuation beginUniqueWork(@NonNull String uniqueWorkName, @NonNull ExistingWorkPolicy existingWorkPolicy, @NonNull List<OneTimeWorkRequest> work);

    @NonNull
    public abstract RemoteWorkContinuation beginWorkList(@NonNull List<OneTimeWorkRequest> work);

    @NonNull
    public abstract ListenableFuture<Void> cancelAllWorkByTag(@NonNull String tag);

    @NonNull
    public abstract ListenableFuture<Void> cancelUniqueWork(@NonNull String uniqueWorkName);

    @NonNull
    public abstract ListenableFuture<Void> cancelWorkById(@NonNull UUID id);

    /**
     * Periodic work has its own policy type and takes a single request, not a list.
     */
    @NonNull
    public abstract ListenableFuture<Void> enqueueUniquePeriodicWork(@NonNull String uniqueWorkName, @NonNull ExistingPeriodicWorkPolicy existingPeriodicWorkPolicy, @NonNull PeriodicWorkRequest periodicWork);

    @NonNull
    public abstract ListenableFuture<Void> enqueueUniqueWorkList(@NonNull String uniqueWorkName, @NonNull ExistingWorkPolicy existingWorkPolicy, @NonNull List<OneTimeWorkRequest> work);

    @NonNull
    public abstract ListenableFuture<List<WorkInfo>> getWorkInfos(@NonNull WorkQuery workQuery);

    @NonNull
    public abstract ListenableFuture<Void> pruneWork();

    /**
     * setProgress and updateWorkImpl are restricted to the library group and are not part of the
     * public surface.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public abstract ListenableFuture<Void> setProgress(@NonNull UUID id, @NonNull Data data);

    @NonNull
    public abstract ListenableFuture<Void> updateWork(@NonNull WorkRequest request);

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public abstract ListenableFuture<Void> updateWorkImpl(@NonNull WorkContinuation continuation);

    @NonNull
    public abstract ListenableFuture<Void> updateWorks(@NonNull List<WorkRequest> requests);
}
