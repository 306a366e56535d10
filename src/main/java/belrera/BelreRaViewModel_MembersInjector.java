/*
 * Dagger members injector for BelreRaViewModel: injectMembers pulls one value from each provider
 * and writes it into the view model's public fields, while create and injectFlow offer a factory
 * and a single-field setter.
 */
package belrera;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.view.AccountViews;

import injection.ActivityInjector;

/**
 * Sets repository and flow on BelreRaViewModel from the supplied providers.
 */
@QualifierMetadata
public final class BelreRaViewModel_MembersInjector implements MembersInjector<BelreRaViewModel> {
  /**
   * Supplies the ActivityInjector stored into the inherited repository field.
   */
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<AccountViews.AccountPresenter> flowProvider;

  public BelreRaViewModel_MembersInjector(Provider<ActivityInjector> dependencyProvider,
      Provider<AccountViews.AccountPresenter> flowProvider) {
    this.dependencyProvider = dependencyProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<BelreRaViewModel> create(
      Provider<ActivityInjector> dependencyProvider,
      Provider<AccountViews.AccountPresenter> flowProvider) {
    return new BelreRaViewModel_MembersInjector(dependencyProvider, flowProvider);
  }

  /**
   * Sets repository before flow; get is called on each provider once per call, so whether
   * instances repeat depends on the provider.
   */
  @Override
  public void injectMembers(BelreRaViewModel instance) {
    // Set Parent Dependencies
    instance.repository = dependencyProvider.get();

    // Set Injected Fields
    instance.flow = flowProvider.get();
  }

  /**
   * Sets only flow, leaving repository untouched.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.belrera.BelreRaViewModel.flow")
  public static void injectFlow(BelreRaViewModel instance,
      AccountViews.AccountPresenter flow) {
    instance.flow = flow;
  }
}
