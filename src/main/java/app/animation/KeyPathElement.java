/*
 * Declares two operations on key-path elements: resolving a KeyPath at a depth with an accumulator
 * list, and setting a typed value with an optional callback.
 */
package app.animation;

import androidx.annotation.RestrictTo;

import app.keyframe.ValueCallback;
import com.airbnb.lottie.model.KeyPath;

import java.util.List;

import androidx.annotation.Nullable;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface KeyPathElement {
  void resolveKeyPath(KeyPath keyPath, int depth,
                      List<KeyPath> accumulator,
                      KeyPath currentPartialKeyPath);

  <T> void setValue(T value, @Nullable ValueCallback<T> callback);
}
