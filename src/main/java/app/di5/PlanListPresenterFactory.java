package app.di5;

import app.view.PlanListViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class PlanListPresenterFactory implements Factory<PlanListViews.PlanPresenter> {
  public final ConfigModule2 module;

  public PlanListPresenterFactory(ConfigModule2 module) {
    this.module = module;
  }

  @Override
  public PlanListViews.PlanPresenter get() {
    return providePlanListPresenter(module);
  }

  public static PlanListPresenterFactory create(ConfigModule2 module) {
    return new PlanListPresenterFactory(module);
  }

  /**
   * Each call goes to module.provideConfig() anew. This class caches nothing, so any
   * single-instance behaviour must come from whatever wraps it.
   */
  public static PlanListViews.PlanPresenter providePlanListPresenter(ConfigModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideConfig());
  }
}
