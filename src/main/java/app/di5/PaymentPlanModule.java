/*
 * Binds PlanPresenter to a presenter from the AppRegistry push client, created once per component
 * because of @ApplicationScope.
 */
package app.di5;

import app.di.AppRegistry;
import app.di.ApplicationScope;
import app.view.PlanListViews.PlanPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class PaymentPlanModule {

  @Provides
  @ApplicationScope
  public PlanPresenter provideConfig() {
    return AppRegistry.getPushClient().createPresenter();
  }

}
