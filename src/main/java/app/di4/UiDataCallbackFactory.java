package app.di4;

import app.usecase.DataCallback;
import app.flow2.FlowState;
import app.card.flow.ConfirmFlow;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provides DataCallback<FlowState> through UiModule.provideTransaction. A ConfirmFlow is requested
 * again on each get.
 */
@dagger.internal.QualifierMetadata
public final class UiDataCallbackFactory implements dagger.internal.Factory<DataCallback<FlowState>> {
  public final UiModule uiModule;

  public final Provider<ConfirmFlow> flowProvider;

  public UiDataCallbackFactory(UiModule uiModule, Provider<ConfirmFlow> flowProvider) {
    this.uiModule = uiModule;
    this.flowProvider = flowProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideSession(uiModule, flowProvider.get());
  }

  public static UiDataCallbackFactory create(UiModule uiModule,
      Provider<ConfirmFlow> flowProvider) {
    return new UiDataCallbackFactory(uiModule, flowProvider);
  }

  public static DataCallback<FlowState> provideSession(UiModule instance,
      ConfirmFlow flow) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransaction(flow));
  }
}
