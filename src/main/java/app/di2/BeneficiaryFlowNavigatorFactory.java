/*
 * Produces a Navigator by giving BeneficiaryFlowModule.provideNavigator an ActivityHolder typed to
 * BaseActivity. get() resolves the holder and delegates to provideInstance, which a component can
 * also call directly, and create() builds the factory from the module and the holder provider.
 */
package app.di2;

import app.activity.ActivityHolder;
import app.navigation.Navigator;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped factory. Each get() asks activityProvider for a holder and calls provideNavigator
 * again, so a single shared Navigator needs a DoubleCheck wrapper.
 */
@DaggerGenerated
public final class BeneficiaryFlowNavigatorFactory implements Factory<Navigator> {
  public final BeneficiaryFlowModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public BeneficiaryFlowNavigatorFactory(BeneficiaryFlowModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    return provideInstance(module, activityProvider.get());
  }

  public static BeneficiaryFlowNavigatorFactory create(BeneficiaryFlowModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new BeneficiaryFlowNavigatorFactory(module, activityProvider);
  }

  public static Navigator provideInstance(BeneficiaryFlowModule module,
      ActivityHolder<BaseActivity> activity) {
    // The Navigator is built from whatever holder activityProvider returned for this get(), and a
    // null Navigator from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNavigator(activity));
  }
}
