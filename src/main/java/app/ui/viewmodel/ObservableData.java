package app.ui.viewmodel;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class ObservableData<T> extends MutableLiveData<T> {
    public boolean active;

    public ObservableData() {
        super();
    }
    public ObservableData(T value) {
        super(value);
    }
    /**
     * This constructor sets no initial value; it only records active.
     */
    public ObservableData(boolean active) {
        this.active = active;
    }

    /**
     * ValueObserver throws NullPointerException on a null value, so setting null breaks observers
     * registered this way.
     */
    public void observeNonNull(@NonNull LifecycleOwner owner, @NonNull final ValueObserver<? super T> observer) {
        super.observe(owner, observer);
    }

    /**
     * Registers an observer for the values posted as events.
     */
    public void observeEvent(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        observe(owner, observer);
    }

    /**
     * Registers a plain observer for the owner's lifecycle.
     */
    public void observeWithObserver(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        observe(owner, observer);
    }

    /**
     * The flow's steps set values from their own threads: there the value is posted to the main
     * thread.
     */
    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }

    /**
     * Declared final, so subclasses cannot change how observers are registered.
     */
    @Override
    public final void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, observer);
    }
}
