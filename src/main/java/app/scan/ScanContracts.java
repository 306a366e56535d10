package app.scan;

import app.navigation.NavigationTarget;

/**
 * The scan screen (EtbScanViewModel) and the presenter it hands its cancel to.
 */
public interface ScanContracts {

    interface ScanView extends NavigationTarget {

        /** Keeps the presenter and returns the view. */
        ScanView attachPresenter(ScanPresenter presenter);

        interface ScanPresenter {
            void cancel();
        }
    }
}
