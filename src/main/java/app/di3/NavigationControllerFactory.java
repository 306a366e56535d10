/*
 * Supplies the ActivityFactory binding from AppModule.provideNavigationController, which builds a
 * DfNavigator; a null result throws a NullPointerException. provideTransferRepository takes an
 * ActivityFactory parameter, which this binding fills.
 */
package app.di3;

import com.bridenix.ui.ActivityFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class NavigationControllerFactory implements Factory<ActivityFactory> {
  public final AppModule module;

  public NavigationControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ActivityFactory get() {
    return proxyProvideNavigationController(module);
  }

  public static NavigationControllerFactory create(AppModule module) {
    return new NavigationControllerFactory(module);
  }

  public static ActivityFactory proxyProvideNavigationController(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationController());
  }
}
