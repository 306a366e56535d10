/*
 * Dagger members injector that fills an OtpViewModel's repository from the ActivityInjector
 * provider and its presenter from the DialogPresenter provider. Each injectMembers call asks both
 * providers for a value.
 */
package app.otp;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.view.DialogViews;

import injection.ActivityInjector;

@QualifierMetadata
public final class OtpViewModel_MembersInjector implements MembersInjector<OtpViewModel> {
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<DialogViews.DialogPresenter> presenterProvider;

  public OtpViewModel_MembersInjector(Provider<ActivityInjector> dependencyProvider,
      Provider<DialogViews.DialogPresenter> presenterProvider) {
    this.dependencyProvider = dependencyProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OtpViewModel> create(
      Provider<ActivityInjector> dependencyProvider,
      Provider<DialogViews.DialogPresenter> presenterProvider) {
    // Providers are only stored here; get() runs in injectMembers, so dependencies resolve at
    // injection time.
    return new OtpViewModel_MembersInjector(dependencyProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OtpViewModel instance) {
    // repository is set before presenter.
    instance.repository = dependencyProvider.get();
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.otp.OtpViewModel.flow")
  public static void injectPresenter(OtpViewModel instance, DialogViews.DialogPresenter presenter) {
    // Being static, this setter works without an injector instance; injectMembers uses it for the
    // presenter field.
    instance.presenter = presenter;
  }
}
