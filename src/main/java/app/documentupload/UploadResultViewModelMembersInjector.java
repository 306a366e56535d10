/*
 * A Dagger members injector for UploadResultViewModel. Every injectMembers call takes a fresh
 * get() from each provider and assigns the result straight to the view model's public fields.
 * create is a static factory that does the same as the constructor.
 */
package app.documentupload;

import com.selmelor.dralerel.contract.flow.DocumentUpload;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

/**
 * Dagger members injector for UploadResultViewModel. It sets repository and documentUpload
 * from their providers.
 */
@DaggerGenerated
public final class UploadResultViewModelMembersInjector implements MembersInjector<UploadResultViewModel> {
  /**
   * Read on every injectMembers call. The value is stored in the view model's repository field,
   * which onFirstResult dispatches through.
   */
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<DocumentUpload.DocumentUploadView> documentUploadProvider;

  public UploadResultViewModelMembersInjector(Provider<ActivityInjector> dependencyProvider,
      Provider<DocumentUpload.DocumentUploadView> documentUploadProvider) {
    this.dependencyProvider = dependencyProvider;
    this.documentUploadProvider = documentUploadProvider;
  }

  public static MembersInjector<UploadResultViewModel> create(
      Provider<ActivityInjector> dependencyProvider,
      Provider<DocumentUpload.DocumentUploadView> documentUploadProvider) {
    return new UploadResultViewModelMembersInjector(dependencyProvider, documentUploadProvider);
  }

  @Override
  public void injectMembers(UploadResultViewModel instance) {
    // Both fields are overwritten each time this runs, including when values are already set.
    instance.repository = dependencyProvider.get();
    instance.documentUpload = documentUploadProvider.get();
  }

  /**
   * Sets only documentUpload and leaves repository untouched.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.uploaddocuments.success.UploadDocumentSuccessViewModel.flow")
  public static void injectDocumentUpload(UploadResultViewModel instance,
      DocumentUpload.DocumentUploadView documentUpload) {
    // Static field setter for callers that already hold a DocumentUploadView and need no provider.
    instance.documentUpload = documentUpload;
  }
}
