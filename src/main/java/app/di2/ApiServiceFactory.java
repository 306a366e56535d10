package app.di2;

import contracts.ListContract.ListPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import interactors.SessionRepository;

import javax.inject.Provider;

/**
 * Unscoped: each get() resolves the session and asks ListModule for a new ListPresenter.
 */
@DaggerGenerated
public final class ApiServiceFactory implements Factory<ListPresenter> {
  public final ListModule module;

  public final Provider<SessionRepository> sessionProvider;

  public ApiServiceFactory(ListModule module, Provider<SessionRepository> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ListPresenter get() {
    return provideInstance(module, sessionProvider.get());
  }

  public static ApiServiceFactory create(ListModule module,
      Provider<SessionRepository> sessionProvider) {
    return new ApiServiceFactory(module, sessionProvider);
  }

  /**
   * A null presenter from the module is rejected with NullPointerException.
   */
  public static ListPresenter provideInstance(ListModule module,
      SessionRepository session) {
    return Preconditions.checkNotNullFromProvides(module.provideListPresenter(session));
  }
}
