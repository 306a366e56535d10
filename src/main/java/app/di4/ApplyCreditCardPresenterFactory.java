package app.di4;

import android.content.Context;

import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.UiValidation;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.card.flow.ApplyCreditCardPresenter;
import app.navigation.Injector;
import app.payment.FeatureFlags;

import javax.inject.Provider;

/**
 * Builds ApplyCreditCardPresenter through ApplyForProductModule.provideSessionManager from five dependencies.
 */
@DaggerGenerated
public final class ApplyCreditCardPresenterFactory implements Factory<ApplyCreditCardPresenter> {
  public final ApplyForProductModule module;

  public final Provider<ComponentFactory> manageProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Injector> navigatorProvider;

  public final Provider<FeatureFlags> gatewayProvider;

  public final Provider<UiValidation> activityHelperProvider;

  public ApplyCreditCardPresenterFactory(ApplyForProductModule module, Provider<ComponentFactory> manageProvider,
      Provider<Context> contextProvider, Provider<Injector> navigatorProvider,
      Provider<FeatureFlags> gatewayProvider, Provider<UiValidation> activityHelperProvider) {
    this.module = module;
    this.manageProvider = manageProvider;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.gatewayProvider = gatewayProvider;
    this.activityHelperProvider = activityHelperProvider;
  }

  /**
   * All five providers are queried on every call. This factory holds no instance of its own.
   */
  @Override
  public ApplyCreditCardPresenter get() {
    return provideController(module, manageProvider.get(), contextProvider.get(), navigatorProvider.get(), gatewayProvider.get(), activityHelperProvider.get());
  }

  public static ApplyCreditCardPresenterFactory create(ApplyForProductModule module,
      Provider<ComponentFactory> manageProvider, Provider<Context> contextProvider,
      Provider<Injector> navigatorProvider, Provider<FeatureFlags> gatewayProvider,
      Provider<UiValidation> activityHelperProvider) {
    return new ApplyCreditCardPresenterFactory(module, manageProvider, contextProvider, navigatorProvider, gatewayProvider, activityHelperProvider);
  }

  /**
   * Argument order must match the parameters of provideSessionManager. All five types differ, so a
   * swap fails to compile instead of binding the wrong value.
   */
  public static ApplyCreditCardPresenter provideController(ApplyForProductModule instance,
      ComponentFactory manage, Context context, Injector navigator, FeatureFlags gateway,
      UiValidation activityHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionManager(manage, context, navigator, gateway, activityHelper));
  }
}
