/*
 * An Observer that throws NullPointerException on a null value and passes every other value to
 * onValue.
 */
package app.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import java.util.Objects;

import androidx.annotation.Nullable;

public interface ValueObserver<V> extends Observer<V> {
    void onValue(@NonNull V v);

    @Override
    default void onChanged(@Nullable V v) {
        Objects.requireNonNull(v);
        onValue(v);
    }
}
