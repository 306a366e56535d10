/*
 * Wires the request-submission flow around one RequestFlowPresenter. A navigator built over the
 * ActivityHolder goes into that presenter, and the module then exposes the presenter as
 * PlanPresenter, DataCallback<FlowState> and RequestUi. The callback bound here is what
 * ServiceRequestUseCase receives, so the use case reports back to the same presenter. Every
 * binding carries @RequestScope, so within one component each role is served by a single instance.
 */
package app.di4;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.card.flow.RequestFlowPresenter;
import app.dralerel.callbacks.ContractViews.PlanPresenter;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.usecase2.RequestSubmitUseCase.RequestManager;
import app.usecase2.RequestSubmitUseCase.RequestUi;
import com.selmelor.dralerel.mfp.ServiceRequestUseCase;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;
import app.di.RequestScope;

@Module
public class FlowModule {

  public FlowState flowState;

  /**
   * Because the constructor needs a FlowState, Dagger cannot create this module on its own, and
   * the component must be handed a module instance.
   */
  public FlowModule(FlowState flowState) {
    this.flowState = flowState;
  }

  @RequestScope
  @Provides
  public PlanPresenter provideSupport(RequestFlowPresenter controller) {
    return controller;
  }

  @RequestScope
  @Provides
  public Injector provideNavigator(ActivityHolder<BaseActivity> target) {
    // An anonymous BaseNavigator whose resolve passes the target class and data string straight to
    // the captured holder's find.
    return new BaseNavigator<BaseActivity>(target) {
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> clazz, String data) {
        return target.find(clazz, data);
      }
    };
  }


  @RequestScope
  @Provides
  public RequestFlowPresenter provideController(Injector navigator) {
    return new RequestFlowPresenter(navigator);
  }

  @RequestScope
  @Provides
  public RequestManager provideMfpHandler(Context context,
                                          DataCallback<FlowState> session) {
    return new ServiceRequestUseCase(context, session);
  }

  @RequestScope
  @Provides
  public DataCallback<FlowState> provideHolder(RequestFlowPresenter controller) {
    return controller;
  }

  @RequestScope
  @Provides
  public RequestUi provideBinder(RequestFlowPresenter controller) {
    return controller;
  }
}
