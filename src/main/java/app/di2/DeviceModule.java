/*
 * Chooses between two device presenters based on the code of the FlowState given to the
 * constructor. provideDeviceManager creates the presenter, a DeviceSubFlow for codes 69 and 90 and
 * a factory-made one otherwise, and stores it in the matching field. provideDeviceInfo,
 * provideDeviceV2 and provideState only read those fields, so they return the stored presenter
 * only if provideDeviceManager has already run on this module instance. The biometric service and
 * the Injector are built independently of that choice.
 */
package app.di2;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.di.RequestScope;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.login.CredentialStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.ComponentFactory;
import app.payment.DeviceFlow;
import app.payment.DeviceSubFlow;
import app.usecase.DataCallback;
import app.view.DeviceViews;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;
import lib.ibm.model.Device;
import lib.ibm.uc.BiometricSettingUseCase;

@Module
public class DeviceModule {

  /**
   * getCode() is read on every provider call, so the branch follows the code at call time, not at
   * construction.
   */
  public final FlowState deviceInfo;
  /**
   * Written only by provideDeviceManager, when the code is 69 or 90.
   */
  public DeviceSubFlow deviceFallback;
  /**
   * Written only by provideDeviceManager for every other code; read as DeviceFlow,
   * DataCallback<FlowState> and DevicePresenter.
   */
  public DeviceFlow deviceFallbackV2;

  public DeviceModule(FlowState deviceType) {
    this.deviceInfo = deviceType;
  }

  @Provides
  @RequestScope
  public BiometricSettingUseCase.BiometricService provideDevice(
      com.bridenix.manager.ComponentFactory type, Context context,
      BiometricManager.DeviceHolder device, CredentialStore pinStore,
      DataCallback<FlowState> state) {

    // This ComponentFactory is the com.bridenix.manager one, unlike the app.payment factory used
    // in provideDeviceManager.
    return type.createPinRequester(context, device, pinStore, state);
  }

  @Provides
  public DeviceViews.DevicePresenter provideDeviceInfo() {
    // Here codes 69 and 90 pick deviceFallback, while every other code gets deviceFallbackV2.
    // The result is null if that field has not been stored yet.
    if (deviceInfo.getCode() != 69 && deviceInfo.getCode() != 90) {
      return deviceFallbackV2;
    }
    return deviceFallback;
  }

  @Provides
  @RequestScope
  public DeviceFlow provideDeviceV2() {
    // Example: a code of 12 returns deviceFallbackV2, while 69 returns deviceFallback.
    int code = deviceInfo.getCode();
    if (code != 69 && code != 90) {
      return deviceFallbackV2;
    }
    return deviceFallback;
  }

  @Provides
  @RequestScope
  public DataCallback<FlowState> provideState() {
    int code = deviceInfo.getCode();
    // Uses the same test as provideDeviceV2, so within one scope both bindings return the same
    // stored object.
    if (code != 69 && code != 90) {
      return deviceFallbackV2;
    }
    return deviceFallback;
  }

  @Provides
  @RequestScope
  public Injector provideManagerView(ActivityHolder<BaseActivity> holder) {
    // Same pattern as the other modules: only resolve is overridden, and it delegates to the
    // holder.
    return new BaseNavigator<BaseActivity>(holder) {

      @Override
      public <S> S resolve(Class<? extends NavigationTarget> kClass, String tag) {
        return holder.find(kClass, tag);
      }
    };
  }

  @Provides
  public BiometricSettingUseCase.BiometricView provideDeviceManager(ComponentFactory type, Injector env, Device flow) {
    // Flow codes 69 and 90 use the sub flow, all others the factory-made presenter.
    int code = deviceInfo.getCode();
    if (code != 69 && code != 90) {
      // The assignment inside the return stores the presenter so the field-reading providers hand
      // out this same instance.
      return deviceFallbackV2 = type.createDevicePresenter(env, flow);
    }
    // DeviceSubFlow is created directly from the Injector and Device, without going through the
    // factory.
    return deviceFallback = new DeviceSubFlow(env, flow);
  }
}
