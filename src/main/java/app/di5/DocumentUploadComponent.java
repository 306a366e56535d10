/*
 * Implements UploadComponent by filling the fields of six upload view models. Each inject override
 * forwards to a matching helper. The helper sets repository from AppComponent.getTrackingService
 * and sets flow, documentUpload or both from uploadProvider. The constructor builds uploadProvider
 * once through initialize and wraps it in DoubleCheck, so every model injected by one component
 * instance receives the same DocumentUploadView object. Builder supplies a default DocumentModule
 * and requires an AppComponent before construction.
 */
package app.di5;

import app.di.AppComponent;
import app.documentupload.UploadResultViewModel;
import com.selmelor.dralerel.contract.flow.DocumentUpload;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocUploadInvalidEIDViewModel;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.UploadDocumentDetailsViewModel;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.UploadDocumentViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import documentupload.UploadPassportDuplicateViewModel;
import documentupload.UploadPassportViewModel;

import javax.inject.Provider;

@DaggerGenerated
public final class DocumentUploadComponent implements UploadComponent {
  /**
   * Every inject helper reads the tracking service from this field, and the builder ensures it is
   * not null.
   */
  public final AppComponent appComponent;

  public final DocumentUploadComponent documentUploadComponent = this;

  /**
   * This field is not final but is assigned only by initialize, which the constructor calls.
   * Calling initialize again would give later injections a new cached view while earlier models
   * keep the old one.
   */
  public Provider<DocumentUpload.DocumentUploadView> uploadProvider;

  public DocumentUploadComponent(DocumentModule moduleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(moduleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final DocumentModule moduleParam, final AppComponent appComponentParam) {
    // DoubleCheck memoizes: the first get() runs DocumentUploadProvider against the module, and
    // later calls return that same object, guarded for concurrent callers.
    this.uploadProvider = DoubleCheck.provider(new DocumentUploadProvider(moduleParam));
  }

  @Override
  public void inject(UploadResultViewModel uploadResultViewModel) {
    injectUploadResultViewModel(uploadResultViewModel);
  }

  @Override
  public void inject(UploadDocumentDetailsViewModel uploadDocumentDetailsViewModel) {
    injectUploadDocumentDetailsViewModel(uploadDocumentDetailsViewModel);
  }

  @Override
  public void inject(KycDocUploadInvalidEIDViewModel kycDocUploadInvalidEIDViewModel) {
    injectKycDocUploadInvalidEIDViewModel(kycDocUploadInvalidEIDViewModel);
  }

  @Override
  public void inject(UploadDocumentViewModel uploadDocumentViewModel) {
    injectUploadDocumentViewModel(uploadDocumentViewModel);
  }

  @Override
  public void inject(UploadPassportViewModel uploadPassportViewModel) {
    injectUploadPassportViewModel(uploadPassportViewModel);
  }

  @Override
  public void inject(
      UploadPassportDuplicateViewModel uploadPassportDuplicateViewModel) {
    injectUploadPassportDuplicateViewModel(uploadPassportDuplicateViewModel);
  }

  @CanIgnoreReturnValue
  public final KycDocUploadInvalidEIDViewModel injectKycDocUploadInvalidEIDViewModel(
      KycDocUploadInvalidEIDViewModel instance) {
    // checkNotNullFromComponent throws NullPointerException if AppComponent returns null, so this
    // assignment only completes with a non-null value.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = uploadProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final UploadDocumentDetailsViewModel injectUploadDocumentDetailsViewModel(
      UploadDocumentDetailsViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = uploadProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final UploadResultViewModel injectUploadResultViewModel(UploadResultViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    // UploadResultViewModel receives the shared view through its documentUpload field rather than
    // flow.
    instance.documentUpload = uploadProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final UploadDocumentViewModel injectUploadDocumentViewModel(UploadDocumentViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = uploadProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final UploadPassportDuplicateViewModel injectUploadPassportDuplicateViewModel(
      UploadPassportDuplicateViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.documentUpload = uploadProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final UploadPassportViewModel injectUploadPassportViewModel(UploadPassportViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = uploadProvider.get();
    // Both fields end up pointing at the same object, because the second get() returns the value
    // cached by the first.
    instance.documentUpload = uploadProvider.get();
    return instance;
  }

  public static final class Builder {
    public DocumentModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder module(DocumentModule module) {
      // Null is rejected at once with NullPointerException. Skipping this call is allowed, and
      // build() then falls back to a new DocumentModule.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call creates a separate component with its own cached view. Repeated builds from one
     * builder share only the stored module and AppComponent.
     */
    public UploadComponent build() {
      if (module == null) {
        this.module = new DocumentModule();
      }
      // Throws IllegalStateException when appComponent() was never called, since there is no
      // default for it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DocumentUploadComponent(module, appComponent);
    }
  }
}
