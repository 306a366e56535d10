/*
 * Passes an ApplyCreditCardPresenter to ApplyForProductModule.provideEvents and returns the
 * DataCallback<FlowState> it yields.
 */
package app.di4;

import app.card.flow.ApplyCreditCardPresenter;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for DataCallback<FlowState> via ApplyForProductModule.provideEvents. The presenter is resolved
 * again on each get().
 */
@DaggerGenerated
public final class EventRepositoryFactory implements Factory<DataCallback<FlowState>> {
  public final ApplyForProductModule module;

  public final Provider<ApplyCreditCardPresenter> sourceProvider;

  public EventRepositoryFactory(ApplyForProductModule module,
      Provider<ApplyCreditCardPresenter> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideRepository(module, sourceProvider.get());
  }

  /**
   * Same as the constructor; module and provider are only stored, and first used at get().
   */
  public static EventRepositoryFactory create(ApplyForProductModule module,
      Provider<ApplyCreditCardPresenter> sourceProvider) {
    return new EventRepositoryFactory(module, sourceProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides when provideEvents returns null,
   * so a null binding shows up at resolution rather than on first use.
   */
  public static DataCallback<FlowState> provideRepository(ApplyForProductModule module,
      ApplyCreditCardPresenter source) {
    return Preconditions.checkNotNullFromProvides(module.provideEvents(source));
  }
}
