/*
 * Produces a DataCallback<FlowState> by passing a ContactPresenter to MfpModule.provideStateStore;
 * get() fetches a presenter and calls the module again each time, caching nothing.
 */
package app.di2;

import app.flow2.FlowState;
import app.payment.ContactPresenter;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ItemFactory implements Factory<DataCallback<FlowState>> {
  public final MfpModule module;

  public final Provider<ContactPresenter> sourceProvider;

  public ItemFactory(MfpModule module, Provider<ContactPresenter> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideItems(module, sourceProvider.get());
  }

  public static ItemFactory create(MfpModule module, Provider<ContactPresenter> sourceProvider) {
    return new ItemFactory(module, sourceProvider);
  }

  /**
   * Static entry used by get(); a null from provideStateStore throws NullPointerException rather
   * than being handed out.
   */
  public static DataCallback<FlowState> provideItems(MfpModule instance, ContactPresenter source) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateStore(source));
  }
}
