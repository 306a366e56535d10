package app.di4;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.selmelor.dralerel.uc.DfKycEmirate.DfKycEmirateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DfKycEmirateManager from ProfileModule.provideUseCase, given a Context, a Payee and the
 * DataCallback<FlowState> session.
 */
@dagger.internal.QualifierMetadata
public final class DfKycEmirateManagerFactory implements Factory<DfKycEmirateManager> {
  public final ProfileModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> dataProvider;

  public final Provider<DataCallback<FlowState>> sessionProvider;

  public DfKycEmirateManagerFactory(ProfileModule module, Provider<Context> contextProvider,
      Provider<Payee> dataProvider, Provider<DataCallback<FlowState>> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DfKycEmirateManager get() {
    // Every call resolves all three providers, in the order context, data, session; the module
    // signature must take them in that order.
    return provideUseCase(module, contextProvider.get(), dataProvider.get(), sessionProvider.get());
  }

  public static DfKycEmirateManagerFactory create(ProfileModule module, Provider<Context> contextProvider,
      Provider<Payee> dataProvider, Provider<DataCallback<FlowState>> sessionProvider) {
    return new DfKycEmirateManagerFactory(module, contextProvider, dataProvider, sessionProvider);
  }

  public static DfKycEmirateManager provideUseCase(ProfileModule module, Context context, Payee data,
      DataCallback<FlowState> session) {
    return Preconditions.checkNotNullFromProvides(module.provideDfKycEmirateManager(context, data, session));
  }
}
