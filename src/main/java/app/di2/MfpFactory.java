/*
 * Wires a BeneficiaryStore, a Context, a Payee and a DataCallback<FlowState> into
 * BillDetailsModule.provideMfpService to yield a BeneficiaryRepository. An instance keeps the
 * module and the four providers, while the static provide lets a caller pass ready values instead.
 * create and the constructor do the same thing.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.bridenix.banking.BeneficiaryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds BeneficiaryRepository through BillDetailsModule.provideMfpService from four inputs. Nothing is
 * cached: each get() pulls all four providers anew, so each call costs whatever those providers
 * cost.
 */
@DaggerGenerated
public final class MfpFactory implements Factory<BeneficiaryRepository> {
  public final BillDetailsModule module;

  public final Provider<BeneficiaryRepository.BeneficiaryStore> nameProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> dependencyProvider;

  /**
   * This DataCallback<FlowState> slot matches the type that ControllerFlowCallbackFactory
   * supplies.
   */
  public final Provider<DataCallback<FlowState>> useCaseProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get().
   */
  public MfpFactory(BillDetailsModule module,
                    Provider<BeneficiaryRepository.BeneficiaryStore> nameProvider,
                    Provider<Context> contextProvider, Provider<Payee> dependencyProvider,
                    Provider<DataCallback<FlowState>> useCaseProvider) {
    this.module = module;
    this.nameProvider = nameProvider;
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MfpFactory create(BillDetailsModule module,
                                  Provider<BeneficiaryRepository.BeneficiaryStore> nameProvider,
                                  Provider<Context> contextProvider,
                                  Provider<Payee> dependencyProvider,
                                  Provider<DataCallback<FlowState>> useCaseProvider) {
    return new MfpFactory(module, nameProvider, contextProvider, dependencyProvider, useCaseProvider);
  }

  public static BeneficiaryRepository provide(BillDetailsModule instance,
                                              BeneficiaryRepository.BeneficiaryStore name,
                                              Context context, Payee dependency,
                                              DataCallback<FlowState> useCase) {
    // Argument order must match provideMfpService's parameters (store, context, payee, callback),
    // and a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMfpService(name, context, dependency, useCase));
  }

  @Override
  public BeneficiaryRepository get() {
    // Java evaluates the four provider calls left to right, so if one throws, the later ones are
    // not called and no repository is built.
    return provide(module, nameProvider.get(), contextProvider.get(), dependencyProvider.get(), useCaseProvider.get());
  }
}
