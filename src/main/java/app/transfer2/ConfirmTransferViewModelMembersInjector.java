/*
 * Dagger members injector that fills a ConfirmTransferViewModel from two providers: injectMembers
 * sets the inherited repository field from the ActivityInjector provider, then sets the actions
 * field through injectActions. Each call asks both providers for a value with get(), so whether
 * instances are shared depends on their bindings.
 */
package app.transfer2;

import injection.ActivityInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class ConfirmTransferViewModelMembersInjector implements MembersInjector<ConfirmTransferViewModel> {
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<ConfirmTransferViewModel.Actions> actionsProvider;

  public ConfirmTransferViewModelMembersInjector(
      Provider<ActivityInjector> dependencyProvider,
      Provider<ConfirmTransferViewModel.Actions> actionsProvider) {
    this.dependencyProvider = dependencyProvider;
    this.actionsProvider = actionsProvider;
  }

  public static MembersInjector<ConfirmTransferViewModel> create(
      Provider<ActivityInjector> dependencyProvider,
      Provider<ConfirmTransferViewModel.Actions> actionsProvider) {
    return new ConfirmTransferViewModelMembersInjector(dependencyProvider, actionsProvider);
  }

  @Override
  public void injectMembers(ConfirmTransferViewModel instance) {
    instance.repository = dependencyProvider.get();
    injectActions(instance, actionsProvider.get());
  }

  /**
   * Static so that code holding only an Actions value can set the field without an injector; the
   * annotation records the field's qualified name.
   */
  @InjectedFieldSignature("com.bridenix.ui.confirmtransfer.ConfirmTransferViewModel.actions")
  public static void injectActions(ConfirmTransferViewModel instance,
      ConfirmTransferViewModel.Actions actions) {
    instance.actions = actions;
  }
}
