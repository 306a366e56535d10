/*
 * Builds an UploadManager by handing a Context, a Payee and the flow's DataCallback<FlowState> to
 * DocumentUploadModule.provideUploadManager. get resolves the three providers in that order on
 * each call and passes the values to the static provideMfp, which can also be called directly with
 * ready values.
 */
package app.di4;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.UploadDocument.UploadManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class MfpFactory implements Factory<UploadManager> {
  public final DocumentUploadModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> dataProvider;

  public final Provider<DataCallback<FlowState>> sessionProvider;

  public MfpFactory(DocumentUploadModule module, Provider<Context> contextProvider,
      Provider<Payee> dataProvider, Provider<DataCallback<FlowState>> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UploadManager get() {
    // The providers are queried again on every get, so whether instances are reused depends only
    // on their own scoping.
    return provideMfp(module, contextProvider.get(), dataProvider.get(), sessionProvider.get());
  }

  public static MfpFactory create(DocumentUploadModule module, Provider<Context> contextProvider,
      Provider<Payee> dataProvider, Provider<DataCallback<FlowState>> sessionProvider) {
    return new MfpFactory(module, contextProvider, dataProvider, sessionProvider);
  }

  public static UploadManager provideMfp(DocumentUploadModule module, Context context, Payee data,
      DataCallback<FlowState> session) {
    // checkNotNullFromProvides throws a NullPointerException if provideUploadManager returns null.
    return Preconditions.checkNotNullFromProvides(module.provideUploadManager(context, data, session));
  }
}
