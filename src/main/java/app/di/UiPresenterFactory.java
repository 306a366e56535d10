/*
 * Supplies AccountsManager through AppModule.uiPresenter, resolving ComponentFactory,
 * AccountStore, Context, Payee and FeatureFlags from their providers. The module asks
 * ComponentFactory to build a form manager from those values plus the shared NoOpListener
 * instance. uiPresenter is unscoped, so each get() builds a separate manager. Whether that manager
 * shares its store and flags with others depends on how those providers are scoped.
 */
package app.di;

import android.content.Context;

import app.context.Payee;
import app.payment.FeatureFlags;

import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.AccountsManager;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class UiPresenterFactory implements dagger.internal.Factory<AccountsManager> {
  public final AppModule module;

  /**
   * Builds the manager inside the module via createFormManager.
   */
  public final Provider<ComponentFactory> managerProvider;

  /**
   * The account store that each new AccountsManager is built around.
   */
  public final Provider<AccountsRepository.AccountStore> managerKeyProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> servicesProvider;

  /**
   * Flags passed into the form manager along with the store.
   */
  public final Provider<FeatureFlags> processorProvider;

  public UiPresenterFactory(
      AppModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AccountsRepository.AccountStore> managerKeyProvider,
      Provider<Context> contextProvider,
      Provider<Payee> servicesProvider,
      Provider<FeatureFlags> processorProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.managerKeyProvider = managerKeyProvider;
    this.contextProvider = contextProvider;
    this.servicesProvider = servicesProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public AccountsManager get() {
    // Asks the five providers in parameter order at each call, then builds the manager from those
    // values.
    return provideUiPresenter(
        module,
        managerProvider.get(),
        managerKeyProvider.get(),
        contextProvider.get(),
        servicesProvider.get(),
        processorProvider.get());
  }

  public static UiPresenterFactory create(
      AppModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AccountsRepository.AccountStore> managerKeyProvider,
      Provider<Context> contextProvider,
      Provider<Payee> servicesProvider,
      Provider<FeatureFlags> processorProvider) {
    return new UiPresenterFactory(
        module,
        managerProvider,
        managerKeyProvider,
        contextProvider,
        servicesProvider,
        processorProvider);
  }

  /**
   * This method is static so callers that already hold the values can skip the Provider lookups.
   * The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static AccountsManager provideUiPresenter(
      AppModule instance,
      ComponentFactory manager,
      AccountsRepository.AccountStore managerKey,
      Context context,
      Payee services,
      FeatureFlags processor) {
    // A null from ComponentFactory surfaces here as NullPointerException rather than at the
    // injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.uiPresenter(manager, managerKey, context, services, processor));
  }
}
