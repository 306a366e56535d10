/*
 * Builds the injector for the enquiry, rewards and redeem-points view models. Builder gathers a
 * RewardsModule and the parent AppComponent, the constructor stores the parent, and initialize()
 * wraps ModuleBuilderFactory for that module in a DoubleCheck provider. Each inject overload
 * forwards to a helper that sets repository from the parent's tracking service and flow from the
 * shared presenter.
 */
package app.di5;

import com.selmelor.dralerel.ui.RewardsViewModel;
import com.selmelor.dralerel.ui.MakeEnquiryViewModel;
import com.selmelor.dralerel.ui.RedeemPointsViewModel;
import app.dralerel.callbacks.AccountContracts;
import app.di.AppComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerHomeComponent implements ScreenComponent {
  public final DaggerHomeComponent self = this;

  public final AppComponent uiModule;

  /**
   * Memoized: the first get() asks the module for the AccountPresenter, and later calls return
   * that same object, so all three view models share it.
   */
  public Provider<AccountContracts.AccountPresenter> presenterProvider;

  public DaggerHomeComponent(RewardsModule module, AppComponent uiModuleParam) {
    this.uiModule = uiModuleParam;
    initialize(module, uiModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final RewardsModule module, final AppComponent uiModuleParam) {
    // Must run in the constructor before any inject call, since every helper reads
    // presenterProvider.
    this.presenterProvider = DoubleCheck.provider(new ModuleBuilderFactory(module));
  }

  @Override
  public void inject(MakeEnquiryViewModel makeEnquiryViewModel) {
    injectHomeActivity(makeEnquiryViewModel);
  }

  @Override
  public void inject(RewardsViewModel fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(RedeemPointsViewModel viewModel) {
    injectAccountActivity(viewModel);
  }

  @CanIgnoreReturnValue
  public final MakeEnquiryViewModel injectHomeActivity(MakeEnquiryViewModel instance) {
    // The tracking service is requested from the parent on each injection and is not cached. A
    // null throws NullPointerException before flow is set.
    instance.repository = Preconditions.checkNotNullFromComponent(uiModule.getTrackingService());
    instance.flow = presenterProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final RewardsViewModel injectHomeFragment(RewardsViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(uiModule.getTrackingService());
    instance.flow = presenterProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final RedeemPointsViewModel injectAccountActivity(RedeemPointsViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(uiModule.getTrackingService());
    instance.flow = presenterProvider.get();
    return instance;
  }

  public static final class Builder {
    public RewardsModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder homeModule(RewardsModule module) {
      // Rejects null at once; to get the default module, leave it unset.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * RewardsModule falls back to a default instance. Building without appComponent throws
     * IllegalStateException.
     */
    public ScreenComponent build() {
      if (module == null) {
        this.module = new RewardsModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomeComponent(module, appComponent);
    }
  }
}
