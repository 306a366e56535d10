/*
 * Groups the callback interfaces for the update and device screens; declarations only.
 */
package app.update.listeners;

import com.selmelor.dralerel.model.DfDevice;

import java.util.Set;

import app.navigation.NavigationTarget;

public interface UpdateListeners {

    /**
     * Unlike the other three, this interface does not extend NavigationTarget; it receives a
     * target through attach instead.
     */
    interface StatusListener {
        void attach(NavigationTarget callback);
        void onStatusChanged(boolean cancelled);
        void onDeviceUpdated(DfDevice dfDevice);
        void onDeviceRemoved(DfDevice dfDevice);
    }

    /**
     * Extending NavigationTarget lets these listeners be looked up by the navigator's resolve,
     * which accepts only NavigationTarget classes.
     */
    interface DeviceListener extends NavigationTarget {
        void showFieldError(int resId);
        void onDevicesLoaded(Set<DfDevice> devices);
        void onDeviceUpdated(DfDevice device);
        void onStart2();
        void onStop2();
        void onError2(Exception e);
    }

    interface InstallListener extends NavigationTarget {
        void showFieldError(int resId);
        void onReady();
        void onDeviceAdded(DfDevice device);
        void onDeviceRemoved(DfDevice device);
        void onStart2();
        void onStop2();
        void onError2(Exception e);
    }

    interface UpdateCheckListener extends NavigationTarget {
        void onRetry();
        void onStart2();
        void onStarted();

        void onStop2();
        void onError2(Exception error);
    }
}
