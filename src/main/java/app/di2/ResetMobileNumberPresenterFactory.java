/*
 * Dagger factory that builds ResetMobileNumberPresenter through
 * ResetMobileNumberModule.provideSessionInfo. It holds the module and six providers, and get()
 * resolves them in the module method's parameter order before calling the static provideSync,
 * which rejects a null result. Because nothing is cached, how often a presenter is created depends
 * on the component that wraps this factory.
 */
package app.di2;

import android.content.Context;

import app.navigation.Injector;
import app.payment.FeatureFlags;
import app.payment.ResetMobileNumberPresenter;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.UiValidation;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Unscoped factory: each get() resolves all six dependencies again and asks ResetMobileNumberModule for a new
 * ResetMobileNumberPresenter.
 */
@DaggerGenerated
public final class ResetMobileNumberPresenterFactory implements Factory<ResetMobileNumberPresenter> {
  public final ResetMobileNumberModule module;

  /**
   * Supplies the com.bridenix.manager ComponentFactory, passed first.
   */
  public final Provider<ComponentFactory> deviceManagerProvider;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the Injector passed as the manager argument.
   */
  public final Provider<Injector> managerViewProvider;

  /**
   * Supplies the AccountHolder, which provideSync receives as sessionManager.
   */
  public final Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider;

  /**
   * Supplies the FeatureFlags that provideSync receives as sessionInfo.
   */
  public final Provider<FeatureFlags> profileProvider;

  /**
   * Supplies the UiValidation passed last, as view.
   */
  public final Provider<UiValidation> viewProvider;

  public ResetMobileNumberPresenterFactory(ResetMobileNumberModule module, Provider<ComponentFactory> deviceManagerProvider,
      Provider<Context> contextProvider, Provider<Injector> managerViewProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider, Provider<FeatureFlags> profileProvider,
      Provider<UiValidation> viewProvider) {
    this.module = module;
    this.deviceManagerProvider = deviceManagerProvider;
    this.contextProvider = contextProvider;
    this.managerViewProvider = managerViewProvider;
    this.accountHolderProvider = accountHolderProvider;
    this.profileProvider = profileProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ResetMobileNumberPresenter get() {
    // Resolution order is factory, context, Injector, account holder, flags, then validation,
    // matching provideSessionInfo's parameters.
    return provideSync(module, deviceManagerProvider.get(), contextProvider.get(), managerViewProvider.get(), accountHolderProvider.get(), profileProvider.get(), viewProvider.get());
  }

  public static ResetMobileNumberPresenterFactory create(ResetMobileNumberModule module,
      Provider<ComponentFactory> deviceManagerProvider, Provider<Context> contextProvider,
      Provider<Injector> managerViewProvider, Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider,
      Provider<FeatureFlags> profileProvider, Provider<UiValidation> viewProvider) {
    // Only stores the providers; none is queried until get() runs.
    return new ResetMobileNumberPresenterFactory(module, deviceManagerProvider, contextProvider, managerViewProvider, accountHolderProvider, profileProvider, viewProvider);
  }

  /**
   * The parameter names do not match their types, for example componentFactory is the
   * ComponentFactory. It throws NullPointerException if provideSessionInfo returns null.
   */
  public static ResetMobileNumberPresenter provideSync(ResetMobileNumberModule instance, ComponentFactory componentFactory,
      Context context, Injector manager, AbstractProfileAuthenticator.AccountHolder sessionManager, FeatureFlags sessionInfo,
      UiValidation view) {
    // The six values are passed unchanged and in the same order.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionInfo(componentFactory, context, manager, sessionManager, sessionInfo, view));
  }
}
