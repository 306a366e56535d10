/*
 * Provides BeneficiaryFlowController from BeneficiaryFlowModule. Each get() pulls an Android
 * Context and a Navigator from their providers and passes them to the module's provideDataSource.
 * The result is not cached, and checkNotNullFromProvides turns a null from the module into a
 * NullPointerException.
 */
package app.di2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation.Navigator;
import app.payment.BeneficiaryFlowController;

@DaggerGenerated
public final class ContextDependentFactory implements Factory<BeneficiaryFlowController> {
  public final BeneficiaryFlowModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Navigator> injectorProvider;

  public ContextDependentFactory(BeneficiaryFlowModule module, Provider<Context> contextProvider,
      Provider<Navigator> injectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public BeneficiaryFlowController get() {
    // Both providers are queried per call, so the Context and Navigator used are whatever the
    // bindings yield at that moment.
    return provideBeneficiaryFlowController(module, contextProvider.get(), injectorProvider.get());
  }

  public static ContextDependentFactory create(BeneficiaryFlowModule module,
      Provider<Context> contextProvider, Provider<Navigator> injectorProvider) {
    return new ContextDependentFactory(module, contextProvider, injectorProvider);
  }

  public static BeneficiaryFlowController provideBeneficiaryFlowController(
      BeneficiaryFlowModule instance, Context context, Navigator binder) {
    // The Navigator arrives as the binder parameter and is passed to provideDataSource unchanged,
    // in second position after the Context.
    return Preconditions.checkNotNullFromProvides(instance.provideDataSource(context, binder));
  }
}
