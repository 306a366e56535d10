/*
 * Dagger factory that assembles RequestTransfer.AccountsManager from six inputs: ComponentFactory,
 * AccountStore, Context, Payee, the FlowState DataCallback and FeatureFlags. get() resolves each
 * provider in that fixed order. It forwards the values by position to
 * RequestTransferModule.provideTransferPresenter through the static provideProcessor. Only the
 * module and the providers are stored, so every get() makes a new call into the module.
 */
package app.di4;

import com.bridenix.manager.AccountsRepository;
import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.usecase2.RequestTransfer;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ProcessorFactory implements Factory<RequestTransfer.AccountsManager> {
  public final RequestTransferModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AccountsRepository.AccountStore> settingsProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> prefsProvider;

  public final Provider<DataCallback<FlowState>> sessionProvider;

  /**
   * clientProvider supplies the FeatureFlags value, which is passed last to the module.
   */
  public final Provider<FeatureFlags> clientProvider;

  public ProcessorFactory(RequestTransferModule module, Provider<ComponentFactory> managerProvider,
      Provider<AccountsRepository.AccountStore> settingsProvider, Provider<Context> contextProvider,
      Provider<Payee> prefsProvider, Provider<DataCallback<FlowState>> sessionProvider,
      Provider<FeatureFlags> clientProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public RequestTransfer.AccountsManager get() {
    // Java evaluates these arguments left to right; if any provider throws, the module is never
    // called and no partial manager is built.
    return provideProcessor(module, managerProvider.get(), settingsProvider.get(), contextProvider.get(), prefsProvider.get(), sessionProvider.get(), clientProvider.get());
  }

  public static ProcessorFactory create(RequestTransferModule module,
      Provider<ComponentFactory> managerProvider, Provider<AccountsRepository.AccountStore> settingsProvider,
      Provider<Context> contextProvider, Provider<Payee> prefsProvider,
      Provider<DataCallback<FlowState>> sessionProvider, Provider<FeatureFlags> clientProvider) {
    return new ProcessorFactory(module, managerProvider, settingsProvider, contextProvider, prefsProvider, sessionProvider, clientProvider);
  }

  public static RequestTransfer.AccountsManager provideProcessor(RequestTransferModule instance,
      ComponentFactory manager, AccountsRepository.AccountStore settings, Context context, Payee prefs,
      DataCallback<FlowState> session, FeatureFlags client) {
    // The argument order must match provideTransferPresenter's parameters exactly, with Context
    // third and FeatureFlags sixth. A null result is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTransferPresenter(manager, settings, context, prefs, session, client));
  }
}
