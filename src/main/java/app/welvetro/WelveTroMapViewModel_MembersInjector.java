/*
 * Injects a WelveTroMapViewModel's repository and presenter fields. create and the constructor
 * only keep the two providers. injectMembers asks each provider for a value on every call and
 * writes both fields, while injectPresenter writes the presenter alone from a value already at
 * hand.
 */
package app.welvetro;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;
import app.view.LocationViews;

/**
 * Fills the injected fields of WelveTroMapViewModel from the two providers.
 */
@QualifierMetadata
public final class WelveTroMapViewModel_MembersInjector implements MembersInjector<WelveTroMapViewModel> {
  public final Provider<ActivityInjector> locationProvider;

  public final Provider<LocationViews.LocationPresenter> presenterProvider;

  public WelveTroMapViewModel_MembersInjector(Provider<ActivityInjector> locationProvider, Provider<LocationViews.LocationPresenter> presenterProvider) {
    this.locationProvider = locationProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelveTroMapViewModel> create(Provider<ActivityInjector> locationProvider, Provider<LocationViews.LocationPresenter> presenterProvider) {
    return new WelveTroMapViewModel_MembersInjector(locationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WelveTroMapViewModel instance) {
    // The ActivityInjector supplied by locationProvider becomes the view model's repository, the
    // object that onFirstResult dispatches results through.
    instance.repository = locationProvider.get();
    instance.presenter = presenterProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.welvetro.WelveTroMapViewModel.flow")
  public static void injectPresenter(WelveTroMapViewModel instance,
      LocationViews.LocationPresenter presenter) {
    instance.presenter = presenter;
  }
}
