package app.request;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import app.annotation.Tracked;
import app.util3.ObjectUtils;

import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A class for tracking, clearing, pausing and restarting requests.
 */
public class RequestTracker {
  public static final String TAG = "RequestTracker";
  // Tracked requests, held weakly.
  public final Set<Request> requests = Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
  // Requests that were cleared while paused; the list is dropped on resume.
  public final List<Request> pendingRequests = new ArrayList<>();
  public boolean isPaused;

  /**
   * Starts tracking the given request.
   */
  @Tracked
  public void trackRequest(Request request) {
    requests.add(request);
  }

  /**
   * Stops tracking the given request and clears it, also calling {@link Request#a()} on it when
   * {@code isNotPendingRemove} is set. Returns <code>true</code> if the request was tracked or is
   * <code>null</code>, <code>false</code> otherwise.
   */
  public final boolean removeRequest(@Nullable Request request, boolean isNotPendingRemove) {
    if (request == null) {
      return true;
    }
    // Both collections are purged so a removed request cannot later be restarted from either one.
    boolean isOwnedByUs = requests.remove(request);
    // Avoid short circuiting.
    isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
    // Requests this tracker does not hold are left untouched and yield false; only owned ones are
    // cleared.
    if (isOwnedByUs) {
      request.clear();
      if (isNotPendingRemove)
        request.a();
    }
    return isOwnedByUs;
  }

  /**
   * Stops tracking and clears the given request.
   *
   * @see #clearRequests()
   */
  public boolean clearRequest(@Nullable Request request) {
    return removeRequest(request, true);
  }

  /**
   * Stops tracking and clears all requests.
   */
  public void clearRequests() {
    // removeRequest changes requests while looping, so the loop walks ObjectUtils.snapshot instead
    // of the live set; false skips the a() call for this bulk clear.
    for (Request request : ObjectUtils.snapshot(requests))
      removeRequest(request, false);
    // Leaves pendingRequests empty even for entries the loop above did not reach.
    pendingRequests.clear();
  }

  /**
   * Returns {@code true} if requests are currently paused
   */
  public boolean isPaused() {
    return isPaused;
  }

  /**
   * Clears running requests and those for which {@link Request#h()} holds, and keeps them as
   * pending.
   *
   * @see #resumeRequests()
   */
  public void pauseRequests() {
    // Set before the loop so that runRequest called from here on queues requests instead of
    // starting them.
    isPaused = true;
    // We copy the requests here to avoid concurrent modification errors.
    for (Request request : ObjectUtils.snapshot(requests)) {
      if (request.isRunning() || request.h()) {
        request.clear();
        // This list holds strong references, so paused requests stay in the weak set until resume.
        pendingRequests.add(request);
      }
    }
  }

  /**
   * Stops any in progress requests.
   *
   * @see #resumeRequests()
   */
  public void pauseRunningRequests() {
    isPaused = true;
    for (Request request : ObjectUtils.snapshot(requests)) {
      if (request.isRunning()) {
        request.clear();
        pendingRequests.add(request);
      }
    }
  }

  /**
   * Clears every request for which neither {@link Request#h()} nor {@link Request#g()} holds and
   * starts it again, or keeps it as pending while paused.
   *
   * @see #pauseRequests()
   */
  public void restartUnfinishedRequests() {
    for (Request request : ObjectUtils.snapshot(requests)) {
     // Requests for which h() or g() holds are left alone; all others are cleared, running or not.
     if (!request.h() && !request.g()) {
       request.clear();
       if (!isPaused) {
         request.l();
       } else {
         pendingRequests.add(request);
       }
     }
    }
  }

  /**
   * Starts again every request that is not running and for which {@link Request#h()} does not hold.
   *
   * @see #pauseRequests()
   */
  public void resumeRequests() {
    // Cleared first, so requests started below or tracked later start at once.
    isPaused = false;
    for (Request request : ObjectUtils.snapshot(requests)) {
      // The isRunning check keeps an already running request from being started twice.
      if (!request.h() && !request.isRunning()) {
        request.l();
      }
    }
    // Pending entries were also in requests and were held strongly, so the loop above already
    // covered them.
    pendingRequests.clear();
  }

  /**
   * Tracks the given request and starts it, or clears it and keeps it as pending while paused.
   */
  public void runRequest(@NonNull Request request) {
    // Tracked before the paused check, so it is tracked even when it is only queued.
    requests.add(request);
    if (!isPaused) {
      request.l();
    } else {
      request.clear();
      pendingRequests.add(request);
    }
  }

  @Override
  public String toString() {
    return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
  }
}
