/*
 * A MutableLiveData whose observers skip the value present when they subscribe and receive only
 * values set afterwards. A shared AtomicInteger counts setValue calls. Each observer is wrapped in
 * a VersionedObserver that records the count at subscription and ignores deliveries until the
 * count changes; from then on it forwards everything. observerMap links each caller's observer to
 * its wrapper, so removeObserver can find the wrapper that LiveData actually holds.
 */
package app.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.annotation.MainThread;

// Observers only receive values set after they subscribed.
public class VersionedLiveData<T> extends MutableLiveData<T> {
    public AtomicInteger version = new AtomicInteger(0);
    /**
     * Keys are the observers callers passed in; values are the wrappers registered with LiveData.
     */
    public HashMap<Observer<? super T>, Observer<T>> observerMap;

    public VersionedLiveData() {
        observerMap = new HashMap<Observer<? super T>, Observer<T>>();
    }

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // The wrapper is registered in place of the caller's observer, so the replay of the
        // current value that LiveData sends on start goes through the version check.
        VersionedObserver wrappedObserver = new VersionedObserver<T>(version, observer);
        observerMap.put(observer, wrappedObserver);
        super.observe(owner, wrappedObserver);
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        VersionedObserver wrappedObserver = new VersionedObserver<T>(version, observer);
        observerMap.put(observer, wrappedObserver);
        super.observeForever(wrappedObserver);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // Callers pass their own observer, so its wrapper is looked up first.
        Observer<T> unwrappedObserver = observerMap.get(observer);
        if (unwrappedObserver != null) {
            observerMap.remove(observer);
            super.removeObserver(unwrappedObserver);
        } else if (observer instanceof VersionedObserver) {
            observerMap.values().remove(observer);
            super.removeObserver(observer);
        }
    }

    public class VersionedObserver<T> implements Observer<T> {
        public AtomicInteger sharedVersion;
        public Observer<? super T> delegate;
        public int version;

        // Skips values until the shared version moves past the one seen at subscription.
        public Observer<? super T> observer = new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // For example, subscribing at version 3 stores 3. The replayed current value still
                // sees 3 and is dropped, while the next setValue raises the count to 4 and is
                // delivered.
                if (sharedVersion.get() != VersionedObserver.this.version) {
                    // After the first forwarded value the check replaces itself with the delegate,
                    // so later values skip the comparison.
                    VersionedObserver.this.observer = VersionedObserver.this.delegate;
                    VersionedObserver.this.observer.onChanged(t);
                }
            }
        };

        public VersionedObserver(AtomicInteger sharedVersion, Observer<? super T> delegate) {
            // A snapshot taken at subscription; sharedVersion itself keeps moving.
            this.version = sharedVersion.get();
            this.sharedVersion = sharedVersion;
            this.delegate = delegate;
        }

        @Override
        public void onChanged(T t) {
            observer.onChanged(t);
        }
    }

    @MainThread
    @Override
    public void setValue(T t) {
        // The count rises before super.setValue dispatches, so observers called inside it already
        // see the new version. postValue also ends in setValue on the main thread, so posted
        // values are counted too.
        version.incrementAndGet();
        super.setValue(t);
    }
}
