/*
 * Builds the injector for AccountListViewModel and BelreRaViewModel. Builder takes an optional
 * AccountModule and the required parent AppComponent, and the constructor keeps the parent and
 * calls initialize() to set up the presenter provider. Both helpers fill repository from the
 * parent's tracking service and flow from that provider. Only the account list helper also reads
 * the parent's use case.
 */
package app.di5;

import app.view.AccountViews;
import app.di.AppComponent;
import belrera.BelreRaViewModel;
import com.bridenix.dep.ui.AccountModule;
import com.bridenix.dep.ui.AccountModuleFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import accountlist.AccountListViewModel;

import javax.inject.Provider;

/**
 * Injects the account list and the cashback view models. Both share the one AccountPresenter
 * built from AccountModule.
 */
@DaggerGenerated
public final class DaggerSettingsComponent implements SecondaryComponent {
  public final DaggerSettingsComponent self = this;

  public final AppComponent uiModule;

  public Provider<AccountViews.AccountPresenter> viewModelProvider;

  public DaggerSettingsComponent(AccountModule module, AppComponent uiModuleParam) {
    this.uiModule = uiModuleParam;
    initialize(module, uiModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final AccountModule module, final AppComponent uiModuleParam) {
    // DoubleCheck caches the first AccountPresenter that AccountModuleFactory returns, so every
    // injection through this component gets the same instance.
    this.viewModelProvider = DoubleCheck.provider(new AccountModuleFactory(module));
  }

  @Override
  public void inject(BelreRaViewModel viewModel) {
    injectSettingsActivity(viewModel);
  }

  @Override
  public void inject(AccountListViewModel viewModel) {
    injectSettingsFragment(viewModel);
  }

  @CanIgnoreReturnValue
  public final AccountListViewModel injectSettingsFragment(AccountListViewModel instance) {
    // Fetched fresh from the parent each time. A null throws NullPointerException before any other
    // field is touched.
    instance.repository = Preconditions.checkNotNullFromComponent(uiModule.getTrackingService());
    // The view model receives the presenter in its flow field and also needs the use case.
    instance.flow = viewModelProvider.get();
    // A null use case throws after repository and flow are already set.
    instance.useCase = Preconditions.checkNotNullFromComponent(uiModule.getUseCase());
    return instance;
  }

  @CanIgnoreReturnValue
  public final BelreRaViewModel injectSettingsActivity(BelreRaViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(uiModule.getTrackingService());
    instance.flow = viewModelProvider.get();
    return instance;
  }

  public static final class Builder {
    public AccountModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder accountModule(AccountModule module) {
      // A null argument throws NullPointerException; to get the default module, skip this call.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SecondaryComponent build() {
      // An unset module is replaced by a new AccountModule, so this builder never passes null to
      // the constructor.
      if (module == null) {
        this.module = new AccountModule();
      }
      // Throws IllegalStateException if appComponent() was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSettingsComponent(module, appComponent);
    }
  }
}
