/*
 * Injects the login and flow view models, mostly from AppComponent getters: tracking service,
 * session store, use case, device, crypto helper and version. Only the login view model also gets
 * a LoginComponent, built from ListenerModule through SessionFactory and cached by DoubleCheck.
 * That LoginComponent is created on the first login injection and shared afterwards. The
 * constructor sets appComponent before initialize, and inject calls need both done; the Builder
 * defaults ListenerModule and requires AppComponent.
 */
package app.di5;

import com.selmelor.dralerel.ui.LoginViewModel;
import com.bridenix.dep.ui.ListenerModule;
import com.bridenix.dep.ui.SessionFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.di.AppComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.ui.flow.AppFlowActivityViewModel;
import app.ui.flow.DeviceErrorViewModel;
import app.ui.flow.OcrScanViewModel;
import app.login.di.LoginComponent;
import app.login.di.LoginViewModelMembersInjector;
import app.ui.nfc.NfcScanViewModel;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileComponentImpl implements ProfileComponent {
  /**
   * Null until initialize runs; afterwards DoubleCheck returns one LoginComponent for the life of
   * this instance.
   */
  public Provider<LoginComponent> loginComponentProvider;

  public final ProfileComponentImpl profileComponentImpl = this;

  public final AppComponent appComponent;

  public ProfileComponentImpl(ListenerModule listenerModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(listenerModuleParam, appComponentParam);
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final ListenerModule listenerModuleParam,
      final AppComponent appComponentParam) {

    this.loginComponentProvider =
        DoubleCheck.provider(new SessionFactory(listenerModuleParam));
  }

  @CanIgnoreReturnValue
  public final LoginViewModel injectProfileActivity(LoginViewModel instance) {
    // Fields are written in order and each AppComponent result is null-checked. If getDevice
    // returned null, repository, loginCoordinator and useCaseExecutor would already be set while
    // biometricHelper and the version would not.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.loginCoordinator = loginComponentProvider.get();
    instance.useCaseExecutor = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    instance.device = Preconditions.checkNotNullFromComponent(appComponent.getDevice());
    instance.biometricHelper = Preconditions.checkNotNullFromComponent(appComponent.getCryptoHelper());
    // Written last, after the crypto helper, and rejected with NullPointerException if
    // appComponent.version() returns null.
    LoginViewModelMembersInjector.injectVersionNumber(
        instance, Preconditions.checkNotNullFromComponent(appComponent.version()));
    return instance;
  }

  @Override
  public void inject(LoginViewModel viewModel) {
    injectProfileActivity(viewModel);
  }

  @CanIgnoreReturnValue
  public final AppFlowActivityViewModel injectAddressView(
      AppFlowActivityViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    // appFlowState is filled from getSessionStore here and in the OCR scan, NFC scan and device
    // error helpers.
    instance.appFlowState = Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    return instance;
  }

  @Override
  public void inject(AppFlowActivityViewModel activity) {
    injectAddressView(activity);
  }

  @CanIgnoreReturnValue
  public final OcrScanViewModel injectContactView(OcrScanViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.useCase = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    instance.appFlowState = Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    return instance;
  }

  @Override
  public void inject(OcrScanViewModel activity) {
    injectContactView(activity);
  }

  /**
   * Java resolves field access by static type, so the cast makes the repository write land on the
   * field declared in BaseViewModel. The session store and device are set after it.
   */
  @CanIgnoreReturnValue
  public final NfcScanViewModel injectPaymentView(NfcScanViewModel instance) {
    ((com.bridenix.ui.base.BaseViewModel) instance).repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.appFlowState = Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    instance.device = Preconditions.checkNotNullFromComponent(appComponent.getDevice());
    return instance;
  }

  @Override
  public void inject(NfcScanViewModel activity) {
    injectPaymentView(activity);
  }

  @CanIgnoreReturnValue
  public final DeviceErrorViewModel injectSettingsView(
      DeviceErrorViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.appFlowState = Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    return instance;
  }

  @Override
  public void inject(DeviceErrorViewModel activity) {
    injectSettingsView(activity);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ListenerModule listenerModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public ProfileComponent build() {
      // Supplies a fresh ListenerModule when none was set; a missing AppComponent throws
      // IllegalStateException on the next line.
      if (listenerModule == null) {
        this.listenerModule = new ListenerModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ProfileComponentImpl(listenerModule, appComponent);
    }

    public Builder listenerModule(ListenerModule listenerModule) {
      // A null module is rejected here with NullPointerException.
      this.listenerModule = Preconditions.checkNotNull(listenerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
