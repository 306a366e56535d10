/*
 * On each get(), resolves four providers in a fixed order (store, context, Payee, data callback)
 * and passes the values with the module to the static provideController. create and the
 * constructor both just store their arguments, so no provider is touched until get() runs.
 * provideController can also be called directly with ready values.
 */
package app.di2;

import com.bridenix.banking.BeneficiaryRepository;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.SaveBeneficiaryUseCase;
import app.flow2.FlowState;
import app.context.Payee;
import app.usecase.DataCallback;

import javax.inject.Provider;

/**
 * Supplies SaveBeneficiaryUseCase.BeneficiaryUpdater by passing four inputs to
 * BeneficiaryFormModule.provideMfpService.
 */
@DaggerGenerated
public final class ServiceBeneficiaryUpdaterFactory implements Factory<SaveBeneficiaryUseCase.BeneficiaryUpdater> {
  /**
   * Passed as the receiver of every provideMfpService call, so one module object serves all
   * updaters this factory produces.
   */
  public final BeneficiaryFormModule module;

  public final Provider<BeneficiaryRepository.BeneficiaryStore> config;

  public final Provider<Context> context;

  public final Provider<Payee> clock;

  public final Provider<DataCallback<FlowState>> useCase;

  public ServiceBeneficiaryUpdaterFactory(BeneficiaryFormModule module,
      Provider<BeneficiaryRepository.BeneficiaryStore> config, Provider<Context> context, Provider<Payee> clock,
      Provider<DataCallback<FlowState>> useCase) {
    this.module = module;
    this.config = config;
    this.context = context;
    this.clock = clock;
    this.useCase = useCase;
  }

  @Override
  public SaveBeneficiaryUseCase.BeneficiaryUpdater get() {
    // config is resolved first and useCase last; if one provider throws, the later ones are never
    // called. Nothing is kept between calls.
    return provideController(module, config.get(), context.get(), clock.get(), useCase.get());
  }

  public static ServiceBeneficiaryUpdaterFactory create(BeneficiaryFormModule module,
      Provider<BeneficiaryRepository.BeneficiaryStore> config, Provider<Context> context, Provider<Payee> clock,
      Provider<DataCallback<FlowState>> useCase) {
    return new ServiceBeneficiaryUpdaterFactory(module, config, context, clock, useCase);
  }

  public static SaveBeneficiaryUseCase.BeneficiaryUpdater provideController(BeneficiaryFormModule instance,
      BeneficiaryRepository.BeneficiaryStore client, Context context, Payee clock,
      DataCallback<FlowState> useCase) {
    // A null from provideMfpService throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMfpService(client, context, clock, useCase));
  }
}
