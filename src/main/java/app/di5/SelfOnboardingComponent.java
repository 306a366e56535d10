/*
 * Implements ServiceScreenComponent by filling fields on three view models, a ConfigView and
 * BeneficiaryDetailsActivity. Each inject override forwards to a helper that reads services from
 * AppComponent. For DfCreateCardPinViewModel, ConfigView and ResetPinViewModel, the helper also
 * takes the transfer presenter from profileProvider. The constructor builds that provider once and
 * wraps it in DoubleCheck, so those three share one presenter object per component instance. Build
 * the component through Builder, which defaults ConfigModule4 and requires an AppComponent.
 */
package app.di5;

import config.ConfigView;
import app.di.AppComponent;
import app.resetpin.ResetPinViewModel;
import app.view.TransferViews;
import com.selmelor.dralerel.ui.CardRegistrationViewModel;
import com.selmelor.dralerel.ui.DfCreateCardPinViewModel;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SelfOnboardingComponent implements ServiceScreenComponent {
  public final AppComponent appComponent;

  public final SelfOnboardingComponent selfOnboardingComponent = this;

  /**
   * This field is assigned only by initialize, which the constructor calls, so it is set before
   * any inject method can run.
   */
  public Provider<TransferViews.TransferPresenter> profileProvider;

  public SelfOnboardingComponent(ConfigModule4 moduleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(moduleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final ConfigModule4 moduleParam, final AppComponent appComponentParam) {
    // The first get() asks TransferPresenterFactory, and through it the module, for the presenter.
    // Later calls return that cached object.
    this.profileProvider = DoubleCheck.provider(new TransferPresenterFactory(moduleParam));
  }

  @Override
  public void inject(CardRegistrationViewModel cardRegistrationViewModel) {
    injectCardRegistrationViewModel(cardRegistrationViewModel);
  }

  @Override
  public void inject(ConfigView configView) {
    // ConfigView is filled by the helper named injectPaymentViewModel, which sets repository and
    // configPresenter.
    injectPaymentViewModel(configView);
  }

  @Override
  public void inject(ResetPinViewModel resetPinViewModel) {
    injectResetPinViewModel(resetPinViewModel);
  }

  @Override
  public void inject(DfCreateCardPinViewModel dfCreateCardPinViewModel) {
    injectDfCreateCardPinViewModel(dfCreateCardPinViewModel);
  }

  @Override
  public void inject(BeneficiaryDetailsActivity beneficiaryDetailsActivity) {
    injectBeneficiaryDetailsActivity(beneficiaryDetailsActivity);
  }

  /**
   * This component holds no receipt presenter, so the activity keeps the undo handler it has.
   */
  @CanIgnoreReturnValue
  public final BeneficiaryDetailsActivity injectBeneficiaryDetailsActivity(
      BeneficiaryDetailsActivity instance) {
    // checkNotNullFromComponent throws NullPointerException if AppComponent returns a null use
    // case, and the tracking service below is checked the same way.
    instance.actionUseCase = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    instance.sessionTracker = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    return instance;
  }

  @CanIgnoreReturnValue
  public final DfCreateCardPinViewModel injectDfCreateCardPinViewModel(
      DfCreateCardPinViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    // This is the same presenter instance that ConfigView and ResetPinViewModel receive from this
    // component.
    instance.flow = profileProvider.get();
    instance.uiValidation = Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
    return instance;
  }

  @CanIgnoreReturnValue
  public final CardRegistrationViewModel injectCardRegistrationViewModel(
      CardRegistrationViewModel instance) {
    // CardRegistrationViewModel is the only target in this component that receives the session
    // store.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.useCase = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    instance.session = Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    return instance;
  }

  @CanIgnoreReturnValue
  public final ConfigView injectPaymentViewModel(ConfigView instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.configPresenter = profileProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ResetPinViewModel injectResetPinViewModel(ResetPinViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.uiValidation = Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
    instance.flow = profileProvider.get();
    return instance;
  }

  public static final class Builder {
    public ConfigModule4 module;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder module(ConfigModule4 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException from checkBuilderRequirement when no AppComponent was given. A
     * missing module is replaced by a new ConfigModule4, which a later build() on the same builder
     * reuses.
     */
    public ServiceScreenComponent build() {
      if (module == null) {
        this.module = new ConfigModule4();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SelfOnboardingComponent(module, appComponent);
    }
  }
}
