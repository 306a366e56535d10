package app.di4;

import android.content.Context;

import app.card.flow.PhoneTransferFlow;
import app.navigation.Injector;
import app.payment.FeatureFlags;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.UiValidation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PhoneTransferFlow from TransferModule.provideServiceManager; BundleFactory and
 * ProviderHolderFactory both take this flow as their input.
 */
@dagger.internal.QualifierMetadata
public final class PhoneTransferFlowFactory implements Factory<PhoneTransferFlow> {
  public final TransferModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Injector> navigatorProvider;

  /**
   * Typed FeatureFlags despite its name; it reaches the module as the location argument.
   */
  public final Provider<FeatureFlags> locationProvider;

  public final Provider<UiValidation> viewProvider;

  public PhoneTransferFlowFactory(TransferModule module, Provider<ComponentFactory> managerProvider,
      Provider<Context> contextProvider, Provider<Injector> navigatorProvider,
      Provider<FeatureFlags> locationProvider, Provider<UiValidation> viewProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.locationProvider = locationProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public PhoneTransferFlow get() {
    // All five providers are resolved on each call, in the order manager, context, navigator,
    // location, view; the module signature must keep that order.
    return provideServiceManager(module, managerProvider.get(), contextProvider.get(), navigatorProvider.get(), locationProvider.get(), viewProvider.get());
  }

  public static PhoneTransferFlowFactory create(TransferModule module,
      Provider<ComponentFactory> managerProvider, Provider<Context> contextProvider,
      Provider<Injector> navigatorProvider, Provider<FeatureFlags> locationProvider,
      Provider<UiValidation> viewProvider) {
    return new PhoneTransferFlowFactory(module, managerProvider, contextProvider, navigatorProvider, locationProvider, viewProvider);
  }

  public static PhoneTransferFlow provideServiceManager(TransferModule module,
      ComponentFactory manager, Context context, Injector navigator, FeatureFlags location,
      UiValidation view) {
    return Preconditions.checkNotNullFromProvides(module.providePhoneTransferFlow(manager, context, navigator, location, view));
  }
}
