/*
 * Binds the fingerprint prompt objects for one request scope. A ValidationFlow is made by
 * app.payment.ComponentFactory from the scoped Injector and the UseCase2<FlowState>, and
 * provideStore exposes that same instance as FingerprintPromptUseCase.PromptListener. The Injector
 * is a BaseNavigator that resolves targets through the ActivityHolder.
 */
package app.di2;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.ComponentFactory;
import app.payment.ValidationFlow;
import biometric.FingerprintPromptUseCase;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.Module;
import dagger.Provides;

@Module
public class FingerprintPromptModule {

  @Provides
  @RequestScope
  public ValidationFlow provideConfigService(ComponentFactory type, Injector env,
      UseCase2<FlowState> state) {
    // Because this is request-scoped, the PromptListener from provideStore is this object, not a
    // second one.
    return type.createDataListener(env, state);
  }

  @Provides
  @RequestScope
  public Injector provideManager(ActivityHolder<BaseActivity> holder) {
    return new BaseNavigator<BaseActivity>(holder) {

      @Override
      public <S> S resolve(Class<? extends NavigationTarget> kClass, String tag) {
        // Resolution is delegated to ActivityHolder.find with the class and tag as given.
        return holder.find(kClass, tag);
      }
    };
  }

  @Provides
  @RequestScope
  public FingerprintPromptUseCase.PromptListener provideStore(ValidationFlow manager) {
    return manager;
  }
}
