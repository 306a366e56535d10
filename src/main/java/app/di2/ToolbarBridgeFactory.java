/*
 * Supplies an Injector through ChapterModule.provideChapterNavigator, built around the
 * ActivityHolder that activityProvider returns. get() reads the holder on every call and delegates
 * to the static provideToolbarBridge, which throws NullPointerException rather than hand out null.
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
 * {@link ChapterModule#provideChapterNavigator(ActivityHolder)}.
 */
@DaggerGenerated
public final class ToolbarBridgeFactory implements Factory<Injector> {
  public final ChapterModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ToolbarBridgeFactory(ChapterModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    // Nothing is held between calls, so each get() invokes the module again.
    return provideToolbarBridge(module, activityProvider.get());
  }

  public static ToolbarBridgeFactory create(ChapterModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ToolbarBridgeFactory(module, activityProvider);
  }

  public static Injector provideToolbarBridge(ChapterModule instance,
      ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideChapterNavigator(activity));
  }
}
