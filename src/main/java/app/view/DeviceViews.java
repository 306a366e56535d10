/*
 * Declares device screen contracts. A callback registers a refresh listener and returns itself for
 * chaining, and a presenter aborts or toggles. A view reports whether a Device is present, gets or
 * sets it, and reports whether biometrics are on.
 */
package app.view;

import app.navigation.NavigationTarget;
import app.payment.ValidationView;

import lib.ibm.model.Device;

public interface DeviceViews {
    interface DeviceCallback extends NavigationTarget {
        DeviceCallback setOnRefresh(DeviceDialogListener deviceDialogListener);
        interface DeviceDialogListener {
            void refresh();
        }
    }

    interface DevicePresenter {
        void abort();
        void setEnabled(boolean run);
    }

    interface DeviceLoadingView extends ValidationView {

    }

    interface DeviceView extends ValidationView {
        boolean hasDevice();
        Device getDevice();
        void setDevice(Device ownerDevice);
        boolean isBiometricEnabled();
    }
}
