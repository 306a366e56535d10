/*
 * Performs field injection for the KYC view models, filling each one's fields from AppComponent
 * getters and from one lazily created repository. The Builder collects a KycModule and the
 * AppComponent. The constructor stores the AppComponent and then runs initialize, which wraps the
 * module's factory in DoubleCheck. Each public inject or register method delegates to a matching
 * injectX helper that writes the fields and returns the same instance.
 */
package app.di5;

import com.selmelor.dralerel.ui.kyc.kycemirate.KycLivenessViewModel;
import com.selmelor.dralerel.ui.kyc.kycemirate.KycOcrScanViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.di.AppComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import kyc.emirates.JaldeRioViewModel;
import app.kyc.KycDuplicateViewModel;
import app.kyc.KycJaldeRioDetailsViewModel;
import app.kyc.KycInvalidEIDViewModel;
import app.kyc.KycLivenessConfirmViewModel;
import app.kyc.KycUpdateInfoViewModel;
import app.kyc.KycUpdateSuccessViewModel;
import app.kyc.KycContracts;

import javax.inject.Provider;

/**
 * Injects the KYC view models. Every inject call on one instance shares a single
 * KycContracts.Repository, while the tracking service and use case are fetched from the AppComponent on
 * each call.
 */
@DaggerGenerated
public final class KycComponentImpl implements KycComponent {
  /**
   * Null until initialize runs, and any injectX call before that would throw NullPointerException.
   * DoubleCheck makes the first get() build the repository and every later get() return that same
   * object.
   */
  public Provider<KycContracts.Repository> repositoryProvider;

  public final KycComponentImpl kycComponentImpl = this;

  /**
   * Set in the constructor before initialize; every tracking service and use case lookup goes
   * through it.
   */
  public final AppComponent appComponent;

  @CanIgnoreReturnValue
  public final JaldeRioViewModel injectFormView(
      JaldeRioViewModel instance) {
    // checkNotNullFromComponent throws NullPointerException if the AppComponent returns null, so a
    // failure here leaves repository3 unset. Field names differ across view models, but each
    // receives the shared repository.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.repository3 = repositoryProvider.get();
    return instance;
  }

  public KycComponentImpl(KycModule kycModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(kycModuleParam, appComponentParam);
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final KycModule kycModuleParam,
      final AppComponent appComponentParam) {

    // The KycModule only feeds ModuleViewModelFactory, and DoubleCheck caches its result. For
    // example, injecting KycInvalidEIDViewModel and then KycDuplicateViewModel calls the factory
    // once and hands both the same flow object.
    this.repositoryProvider =
        DoubleCheck.provider(new ModuleViewModelFactory(kycModuleParam));
  }

  @Override
  public void register(JaldeRioViewModel activity) {
    injectFormView(activity);
  }

  @CanIgnoreReturnValue
  public final KycOcrScanViewModel injectOcrScanViewModel(KycOcrScanViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.presenter = repositoryProvider.get();
    // Among these helpers only the OCR scan one also sets a use case, so it also needs getUseCase
    // to return non-null.
    instance.useCase = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    return instance;
  }

  @Override
  public void inject(KycOcrScanViewModel activity) {
    injectOcrScanViewModel(activity);
  }

  @CanIgnoreReturnValue
  public final KycInvalidEIDViewModel injectReviewView(KycInvalidEIDViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = repositoryProvider.get();
    return instance;
  }

  @Override
  public void inject(KycInvalidEIDViewModel activity) {
    injectReviewView(activity);
  }

  @CanIgnoreReturnValue
  public final KycDuplicateViewModel injectDocumentView(
      KycDuplicateViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = repositoryProvider.get();
    return instance;
  }

  @Override
  public void inject(KycDuplicateViewModel activity) {
    injectDocumentView(activity);
  }

  @CanIgnoreReturnValue
  public final KycJaldeRioDetailsViewModel injectCaptureView(KycJaldeRioDetailsViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = repositoryProvider.get();
    return instance;
  }

  @Override
  public void inject(KycJaldeRioDetailsViewModel activity) {
    injectCaptureView(activity);
  }

  @CanIgnoreReturnValue
  public final KycLivenessViewModel injectLivenessViewModel(KycLivenessViewModel instance) {
    // Unlike the OCR scan helper, this one sets no use case, only the tracking service and the
    // shared repository in presenter.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.presenter = repositoryProvider.get();
    return instance;
  }

  @Override
  public void inject(KycLivenessViewModel activity) {
    injectLivenessViewModel(activity);
  }

  @CanIgnoreReturnValue
  public final KycLivenessConfirmViewModel injectSummaryView(KycLivenessConfirmViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = repositoryProvider.get();
    return instance;
  }

  @Override
  public void inject(KycLivenessConfirmViewModel activity) {
    injectSummaryView(activity);
  }

  @CanIgnoreReturnValue
  public final KycUpdateInfoViewModel injectSelfieView(KycUpdateInfoViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = repositoryProvider.get();
    return instance;
  }

  @Override
  public void inject(KycUpdateInfoViewModel activity) {
    injectSelfieView(activity);
  }

  @CanIgnoreReturnValue
  public final KycUpdateSuccessViewModel injectConfirmView(
      KycUpdateSuccessViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = repositoryProvider.get();
    return instance;
  }

  @Override
  public void inject(KycUpdateSuccessViewModel activity) {
    injectConfirmView(activity);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public KycModule kycModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public KycComponent build() {
      // A missing KycModule is not an error because a default one is built. A missing AppComponent
      // makes checkBuilderRequirement throw IllegalStateException.
      if (kycModule == null) {
        this.kycModule = new KycModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new KycComponentImpl(kycModule, appComponent);
    }

    public Builder kycModule(KycModule kycModule) {
      // Passing null fails fast with NullPointerException here rather than at build().
      this.kycModule = Preconditions.checkNotNull(kycModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
