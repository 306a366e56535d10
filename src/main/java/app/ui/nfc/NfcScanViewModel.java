package app.ui.nfc;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import app.payment.FeatureFlags;

import com.selmelor.dralerel.ui.efr.registration.nfc.EfrRegNfcScanViewModel;

import javax.inject.Inject;

import lib.ibm.model.Device;

/**
 * NFC scan step of the second-device login; the shared flags and the device come from
 * app.di5.ProfileComponent.
 */
public class NfcScanViewModel extends EfrRegNfcScanViewModel {

    @Inject
    public FeatureFlags appFlowState;

    @Inject
    public Device device;

    public NfcScanViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object arg, Intent callback) {
        super.onFirstResult(arg, callback);
        AppStores.profileComponentZb.inject(this);
    }
}
