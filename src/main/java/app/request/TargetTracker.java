/*
 * Holds Glide targets in a weakly keyed set and forwards start, stop and destroy callbacks to each
 * target currently held. Each forward loops over a snapshot, so a target may add or remove entries
 * during its callback without changing the set mid-loop. A target no longer referenced elsewhere
 * can drop out of the set.
 */
package app.request;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps track of targets and forwards the {@link LifecycleListener} calls to them.
 */
public final class TargetTracker implements LifecycleListener {
  public final Set<Target<?>> targets = Collections.newSetFromMap(
      new WeakHashMap<Target<?>, Boolean>());

  /**
   * Only forgets the targets; none of their callbacks are invoked.
   */
  public void clear() {
    targets.clear();
  }

  @NonNull
  public List<Target<?>> getAll() {
    return Util.getSnapshot(targets);
  }

  public void addTarget(@NonNull Target<?> target) {
    targets.add(target);
  }

  public void removeTarget(@NonNull Target<?> target) {
    targets.remove(target);
  }

  @Override
  public void onDestroy() {
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onStop();
    }
  }
}
