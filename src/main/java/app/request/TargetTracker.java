package app.request;

import androidx.annotation.NonNull;

import app.imagetarget.Target2;
import app.util3.ObjectUtils;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps track of targets and forwards the {@link LifecycleListener} calls to them.
 */
public final class TargetTracker implements LifecycleListener {
  /**
   * Held weakly; a target nobody else references drops out without removeTarget.
   */
  public final Set<Target2<?>> targets = Collections.newSetFromMap(
      new WeakHashMap<Target2<?>, Boolean>());

  /**
   * Forgets the targets without calling onDestroy on any of them.
   */
  public void clear() {
    targets.clear();
  }

  @NonNull
  public List<Target2<?>> getAll() {
    return ObjectUtils.snapshot(targets);
  }

  public void addTarget(@NonNull Target2<?> target) {
    targets.add(target);
  }

  public void removeTarget(@NonNull Target2<?> target) {
    targets.remove(target);
  }

  @Override
  public void onDestroy() {
    // Callbacks run on ObjectUtils.snapshot, so a callback that changes targets does not disturb
    // this loop.
    for (Target2<?> target : ObjectUtils.snapshot(targets)) {
      target.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (Target2<?> target : ObjectUtils.snapshot(targets)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (Target2<?> target : ObjectUtils.snapshot(targets)) {
      target.onStop();
    }
  }
}
