/*
 * Injects a LegalViewModel's repository and presenter from two stored providers, fetching one
 * value from each on every injectMembers call. create is a static factory for the same
 * constructor, and injectPresenter writes only the presenter field.
 */
package legal;

import com.bridenix.ui.RequestService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

@DaggerGenerated
public final class LegalViewModelMembersInjector implements MembersInjector<LegalViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<RequestService> presenterProvider;

  public LegalViewModelMembersInjector(
      Provider<ActivityInjector> repositoryProvider, Provider<RequestService> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LegalViewModel> create(
      Provider<ActivityInjector> repositoryProvider, Provider<RequestService> presenterProvider) {
    return new LegalViewModelMembersInjector(repositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LegalViewModel instance) {
    instance.repository = repositoryProvider.get();
    // The provider is queried on each injection, so whether the RequestService is shared follows
    // its binding's scope.
    instance.presenter = presenterProvider.get();
  }

  @InjectedFieldSignature("com.bridenix.ui.legal.LegalViewModel.legal")
  public static void injectPresenter(LegalViewModel instance, RequestService presenter) {
    instance.presenter = presenter;
  }
}
