/*
 * Supplies an Injector by calling BillModule.provideNavigator with the ActivityHolder from
 * activityProvider. get() reads the holder each time and forwards it to the static
 * provideDialogBridge, and create() builds the factory from a module and a holder provider.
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
 * {@link BillModule#provideNavigator(ActivityHolder)}.
 */
@DaggerGenerated
public final class DialogBridgeFactory implements Factory<Injector> {
  public final BillModule module;

  /**
   * Yields the ActivityHolder of BaseActivity that the navigator is built around.
   */
  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public DialogBridgeFactory(BillModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    // Each call asks the module again, and nothing is kept in this factory between calls.
    return provideDialogBridge(module, activityProvider.get());
  }

  public static DialogBridgeFactory create(BillModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new DialogBridgeFactory(module, activityProvider);
  }

  public static Injector provideDialogBridge(BillModule instance,
      ActivityHolder<BaseActivity> activity) {
    // Throws NullPointerException if provideNavigator returns null, rather than injecting
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activity));
  }
}
