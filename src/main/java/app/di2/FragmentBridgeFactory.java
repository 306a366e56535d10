/*
 * Supplies an Injector from LoadBeneficiariesModule, built by its provideInjector method around
 * the ActivityHolder that activityProvider returns. get() fetches the holder per call and
 * delegates to the static provideFragmentBridge, which refuses a null Injector.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.activity.ActivityHolder;

import javax.inject.Provider;

import app.navigation.Injector;

/**
 * A {@link Factory} for
 * {@link LoadBeneficiariesModule#provideFragmentNavigator(ActivityHolder)}.
 */
@DaggerGenerated
public final class FragmentBridgeFactory implements Factory<Injector> {
  public final LoadBeneficiariesModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public FragmentBridgeFactory(LoadBeneficiariesModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    // The holder is resolved afresh on every call, and nothing is cached in this factory.
    return provideFragmentBridge(module, activityProvider.get());
  }

  public static FragmentBridgeFactory create(LoadBeneficiariesModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new FragmentBridgeFactory(module, activityProvider);
  }

  public static Injector provideFragmentBridge(LoadBeneficiariesModule instance,
      ActivityHolder<BaseActivity> activity) {
    // The call goes to provideInjector, and a null result throws NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideInjector(activity));
  }
}
