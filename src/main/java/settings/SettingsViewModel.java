package settings;

import android.app.Application;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.login.CredentialStore;
import app.ui.viewmodel.ObservableData;

import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Inject;

import lib.ibm.model.Device;

/**
 * Settings screen: the first switch shows whether this device is linked, the second whether it
 * supports biometric login (both read-only facts of the device), the third turns biometric login
 * on or off. The warning shows when the device has no biometric support.
 */
public class SettingsViewModel extends BaseViewModel {

    @Inject
    public AbstractProfileAuthenticator accountService;
    @Inject
    public BiometricManager biometricManager;
    @Inject
    public Device device;
    @Inject
    public CredentialStore credentialStore;
    @Inject
    public UseCase2<FlowState> useCase;

    public ObservableData<Boolean> firstSwitchState;
    public ObservableData<Boolean> secondSwitchState;
    public ObservableData<Boolean> thirdSwitchState;
    public ObservableData<Boolean> warningVisible;

    public SettingsViewModel(@NonNull Application application) {
        super(application);
        // The screen reads getWarningVisible().getValue() right after creation, so the device must
        // be known here.
        AppStores.appComponent.injectWalletFragment(this);
        getWarningVisible().setValue(!device.isBiometricSupported());
        getFirstSwitchState().setValue(device.isLinked());
        getSecondSwitchState().setValue(device.isBiometricSupported());
        getThirdSwitchState().setValue(device.isBiometricEnabled());
    }

    public ObservableData<Boolean> getFirstSwitchState() {
        return firstSwitchState == null ? firstSwitchState = new ObservableData<>() : firstSwitchState;
    }

    public ObservableData<Boolean> getSecondSwitchState() {
        return secondSwitchState == null ? secondSwitchState = new ObservableData<>() : secondSwitchState;
    }

    public ObservableData<Boolean> getThirdSwitchState() {
        return thirdSwitchState == null ? thirdSwitchState = new ObservableData<>() : thirdSwitchState;
    }

    public ObservableData<Boolean> getWarningVisible() {
        return warningVisible == null ? warningVisible = new ObservableData<>() : warningVisible;
    }

    /**
     * The linked state belongs to the device, so a change asked for here only shows the real one
     * again.
     */
    public void updateFirstSwitch(boolean checked) {
        getFirstSwitchState().postValue(device.isLinked());
    }

    /**
     * Biometric support is a property of the hardware; the switch keeps showing it.
     */
    public void updateSecondSwitch(boolean checked) {
        getSecondSwitchState().postValue(device.isBiometricSupported());
    }

    /**
     * Applies the biometric login choice through the biometric manager and shows the state it
     * returns; an unsupported device keeps the switch off.
     */
    public void updateThirdSwitch(boolean checked) {
        if (checked && !device.isBiometricSupported()) {
            getThirdSwitchState().postValue(false);
            return;
        }
        device = biometricManager.applyBiometric(device, checked);
        getThirdSwitchState().postValue(device.isBiometricEnabled());
    }

    /**
     * The action under the switches reloads the profile settings from the server.
     */
    public void onActionClicked() {
        accountService.loadConfigurations();
    }
}
