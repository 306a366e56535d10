/*
 * Wires the OTP screen around one OtpPresenter built from a navigator and a UiValidation view,
 * then exposes that presenter as TrackingHandle, DataCallback<FlowState> and DfAppRateUi. The
 * callback bound here is what DfDefaultListener receives, so the listener reports back to the same
 * presenter. Every binding is under @RequestScope, so a component using this module shares one
 * instance per role.
 */
package app.di4;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.card.flow.OtpPresenter;
import app.context.Payee;
import contracts.SettingsContracts;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.usecase2.DfAppRate;
import app.usecase2.DfAppRate.DfAppRateManager;
import com.selmelor.dralerel.manager.DfDefaultListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import dagger.Module;
import dagger.Provides;
import app.di.RequestScope;

@Module
public class PresentationModule {

  @RequestScope
  @Provides
  public SettingsContracts.TrackingHandle provideTracker(OtpPresenter controller) {
    return controller;
  }

  @RequestScope
  @Provides
  public OtpPresenter provideHandlerController(Injector navigator, UiValidation view) {
    // The navigator comes from provideNavigator below, and the view comes from whatever binds
    // UiValidation in the component.
    return new OtpPresenter(navigator, view);
  }

  @RequestScope
  @Provides
  public DataCallback<FlowState> provideHolder(OtpPresenter controller) {
    return controller;
  }

  @RequestScope
  @Provides
  public Injector provideNavigator(ActivityHolder<BaseActivity> target) {
    // Same navigator shape as in FlowModule: resolve hands the class and data string to the
    // captured holder's find.
    return new BaseNavigator<BaseActivity>(target) {
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> clazz, String data) {
        return target.find(clazz, data);
      }
    };
  }

  @RequestScope
  @Provides
  public DfAppRateManager provideUiHandler(Context context,
                                           Payee data, DataCallback<FlowState> session) {
    return new DfDefaultListener(context, session);
  }

  @RequestScope
  @Provides
  public DfAppRate.DfAppRateUi provideUiBinder(OtpPresenter controller) {
    return controller;
  }

}
