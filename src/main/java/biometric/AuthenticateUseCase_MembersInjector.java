/*
 * Fills the four injected fields of an AuthenticateUseCase, either all at once from Providers
 * through injectMembers or one at a time through the static inject methods. create is a static
 * factory equivalent to the constructor, which stores the four Providers unchanged. The
 * promptProvider value lands in the fingerprintPrompt field.
 */
package biometric;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticateUseCase_MembersInjector implements MembersInjector<AuthenticateUseCase> {
  public final Provider<AuthenticateUseCase.EnrollmentChecker> checkerProvider;

  public final Provider<AuthenticateUseCase.SessionListener> promptProvider;

  public final Provider<AuthenticateUseCase.ResultProvider> resultProvider;

  public final Provider<AuthenticateUseCase.AuthenticateView> viewProvider;

  public AuthenticateUseCase_MembersInjector(
      Provider<AuthenticateUseCase.EnrollmentChecker> checkerProvider,
      Provider<AuthenticateUseCase.SessionListener> promptProvider,
      Provider<AuthenticateUseCase.ResultProvider> resultProvider,
      Provider<AuthenticateUseCase.AuthenticateView> viewProvider) {
    this.checkerProvider = checkerProvider;
    this.promptProvider = promptProvider;
    this.resultProvider = resultProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Takes the Providers in the same order as the constructor: checker, prompt, result, view.
   */
  public static MembersInjector<AuthenticateUseCase> create(
      Provider<AuthenticateUseCase.EnrollmentChecker> checkerProvider,
      Provider<AuthenticateUseCase.SessionListener> promptProvider,
      Provider<AuthenticateUseCase.ResultProvider> resultProvider,
      Provider<AuthenticateUseCase.AuthenticateView> viewProvider) {
    return new AuthenticateUseCase_MembersInjector(
        checkerProvider, promptProvider, resultProvider, viewProvider);
  }

  /**
   * Calls each Provider's get once per injection, in the order checker, prompt, result, view.
   * Whether repeated injections share instances depends on the Providers.
   */
  @Override
  public void injectMembers(AuthenticateUseCase instance) {
    instance.checker = checkerProvider.get();
    instance.fingerprintPrompt = promptProvider.get();
    instance.resultProvider = resultProvider.get();
    instance.view = viewProvider.get();
  }

  /**
   * The static injectors set a single field directly from a given value, bypassing the Providers.
   */
  public static void injectChecker(
      AuthenticateUseCase instance, AuthenticateUseCase.EnrollmentChecker checker) {
    instance.checker = checker;
  }

  public static void injectPrompt(
      AuthenticateUseCase instance, AuthenticateUseCase.SessionListener fingerprintPrompt) {
    instance.fingerprintPrompt = fingerprintPrompt;
  }

  public static void injectResult(
      AuthenticateUseCase instance, AuthenticateUseCase.ResultProvider resultProvider) {
    instance.resultProvider = resultProvider;
  }

  public static void injectView(
      AuthenticateUseCase instance, AuthenticateUseCase.AuthenticateView view) {
    instance.view = view;
  }
}
