/*
 * Supplies an InquiryManager by reading a Context and an Applicant from their providers and
 * passing both to InquiryModule.provideSessionManager, failing with NullPointerException on a null
 * result.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.InquiryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import lib.ibm.model.Applicant;

@DaggerGenerated
public final class InquiryManagerFactory implements Factory<InquiryManager> {
  public final InquiryModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Applicant> modelProvider;

  public InquiryManagerFactory(InquiryModule module, Provider<Context> contextProvider,
      Provider<Applicant> modelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public InquiryManager get() {
    // The Context is read before the Applicant. Both are read again on every call, and the module
    // is called again too, since this class keeps nothing.
    return provideManager(module, contextProvider.get(), modelProvider.get());
  }

  public static InquiryManagerFactory create(InquiryModule module, Provider<Context> contextProvider,
      Provider<Applicant> modelProvider) {
    return new InquiryManagerFactory(module, contextProvider, modelProvider);
  }

  /**
   * Can be called without any Provider once the Context and Applicant are already resolved.
   */
  public static InquiryManager provideManager(InquiryModule module, Context context,
      Applicant model) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionManager(context, model));
  }
}
