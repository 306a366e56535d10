/*
 * Declares a per-activity component that depends on AppComponent, installs ListenerModule and
 * injects the login, app flow, OCR scan, NFC scan and device error view models.
 */
package app.di5;

import com.selmelor.dralerel.ui.LoginViewModel;
import com.bridenix.dep.ui.ListenerModule;
import app.di.AppComponent;
import app.di.PerActivityScope;
import dagger.Component;
import app.ui.flow.AppFlowActivityViewModel;
import app.ui.flow.DeviceErrorViewModel;
import app.ui.flow.OcrScanViewModel;
import app.ui.nfc.NfcScanViewModel;

@Component(
    dependencies = AppComponent.class,
    modules = { ListenerModule.class }
)
@PerActivityScope
public interface ProfileComponent {

    // Parameter names carry no meaning to Dagger; the parameter type selects the injection.
    void inject(LoginViewModel profileActivity);

    void inject(AppFlowActivityViewModel activity);

    void inject(OcrScanViewModel ocrScanActivity);

    void inject(NfcScanViewModel ocrScanActivity);

    void inject(DeviceErrorViewModel settingsFragment);
}
