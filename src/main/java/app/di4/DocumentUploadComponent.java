/*
 * Wires the object graph for the document-upload flow and injects it into an UploadDocument use
 * case. The constructor runs initialize once, which chains providers so each one receives the
 * providers it needs. Most providers are wrapped in DoubleCheck, which gives one instance per
 * component. Bindings owned by AppComponent are reached through small nested adapters that read it
 * on every call. The builder checks that all three inputs are set before it calls the constructor.
 */
package app.di4;

import android.content.Context;

import app.usecase.DataCallback;
import com.selmelor.dralerel.contract.flow.DocumentUpload;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.di.AppComponent;
import app.di.NetworkComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.activity.ActivityHolder;
import app.navigation.Injector;
import app.context.Payee;
import app.card.flow.DocumentUploadUseCase;
import app.flow2.FlowState;
import app.usecase2.UploadDocument;

import javax.inject.Provider;

@DaggerGenerated
public final class DocumentUploadComponent implements UploadDocumentComponent {
  /**
   * Kept for the direct calls in injectDocumentUpload, which read system() and
   * getUncaughtExceptionHandler() on every injection instead of going through a provider.
   */
  public final AppComponent appComponent;

  public final DocumentUploadComponent self = this;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> presenterProvider;

  public Provider<DocumentUploadUseCase> interactorProvider;

  public Provider<UploadDocument.UploadDocumentUi> viewModelProvider;

  public Provider<Context> contextProvider;

  public Provider<Payee> configProvider;

  public Provider<DataCallback<FlowState>> networkProvider;

  public Provider<UploadDocument.UploadManager> useCaseProvider;

  public Provider<DocumentUpload.DocumentUploadView> uploadProvider;

  public DocumentUploadComponent(DocumentUploadModule documentUploadModuleParam,
      AppComponent appComponentParam, NetworkComponent networkModuleParam) {
    this.appComponent = appComponentParam;
    // All provider fields are assigned here, so none of them is null once the constructor returns.
    initialize(documentUploadModuleParam, appComponentParam, networkModuleParam);

  }

  public static DocumentUploadComponentBuilder builder() {
    return new DocumentUploadComponentBuilder();
  }

  @Override
  public DocumentUpload.DocumentUploadView documentUploadView() {
    // uploadProvider is memoized, so repeated calls return the same DocumentUploadView for this
    // component.
    return uploadProvider.get();
  }

  @Override
  public void release(UploadDocument useCase) {
    // Delegates to injectDocumentUpload, which fills the use case's fields; the returned instance
    // is ignored.
    injectDocumentUpload(useCase);
  }

  /**
   * Assignment order matters because each factory captures the provider fields it is given when it
   * is constructed. A provider must be assigned before any later factory references it. For
   * example, moving the interactorProvider line below viewModelProvider would hand
   * UploadDocumentUiFactory a null.
   */
  public final void initialize(final DocumentUploadModule documentUploadModuleParam,
      final AppComponent appComponentParam, final NetworkComponent networkModuleParam) {
    // Not memoized: each get() asks AppComponent for the activity holder again, and caching
    // happens one level up in presenterProvider.
    this.activityProvider = new ActivityProvider(appComponentParam);
    this.presenterProvider = DoubleCheck.provider(new RouterFactory(documentUploadModuleParam, activityProvider));
    this.interactorProvider = DoubleCheck.provider(new ServicePresenterFactory(documentUploadModuleParam, presenterProvider));
    // interactorProvider is shared by viewModelProvider, networkProvider and uploadProvider, so
    // all three are built from the same DocumentUploadUseCase.
    this.viewModelProvider = DoubleCheck.provider(new UploadDocumentUiFactory(documentUploadModuleParam, interactorProvider));
    // contextProvider and configProvider read AppComponent on each get() and feed only
    // useCaseProvider.
    this.contextProvider = new ContextProvider(appComponentParam);
    this.configProvider = new ConfigProvider(appComponentParam);
    this.networkProvider = DoubleCheck.provider(new SessionHolderFactory(documentUploadModuleParam, interactorProvider));
    // MfpFactory combines two unmemoized AppComponent lookups with the memoized network callback.
    // Because the result is wrapped in DoubleCheck, MfpFactory is asked only once per component as
    // long as that first call succeeds.
    this.useCaseProvider = DoubleCheck.provider(new MfpFactory(documentUploadModuleParam, contextProvider, configProvider, networkProvider));
    this.uploadProvider = DoubleCheck.provider(new DocumentUploadFactory(documentUploadModuleParam, interactorProvider));
  }

  @CanIgnoreReturnValue
  public final UploadDocument injectDocumentUpload(UploadDocument instance) {
    // module and exceptionHandler are fetched from AppComponent on each injection. If either is
    // null, checkNotNullFromComponent throws a NullPointerException before any field is set.
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    // ui and uploadManager are memoized, so every UploadDocument injected by this component shares
    // the same two instances.
    instance.ui = viewModelProvider.get();
    instance.uploadManager = useCaseProvider.get();
    return instance;
  }

  /**
   * Adapts AppComponent.getBaseActivityInjector() to a Provider and turns a null result into a
   * NullPointerException.
   */
  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent appComponent;

    public ActivityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  /**
   * Supplies the Payee binding by calling getMessageBus() on AppComponent, with the same null
   * check as the other adapters.
   */
  public static final class ConfigProvider implements Provider<Payee> {
    public final AppComponent appComponent;

    public ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }

  /**
   * Each setter rejects null immediately, so an input that was never set is caught only in
   * build().
   */
  public static final class DocumentUploadComponentBuilder {
    public DocumentUploadModule module;

    public AppComponent appComponent;

    public NetworkComponent networkModule;

    private DocumentUploadComponentBuilder() {}

    public DocumentUploadComponentBuilder module(DocumentUploadModule moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public DocumentUploadComponentBuilder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public DocumentUploadComponentBuilder networkModule(NetworkComponent networkModuleParam) {
      this.networkModule = Preconditions.checkNotNull(networkModuleParam);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first unset input, checked in the order module,
     * appComponent, networkModule. Unlike EmailUpdateComponent's builder, no input has a default.
     */
    public UploadDocumentComponent build() {
      Preconditions.checkBuilderRequirement(module, DocumentUploadModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkComponent.class);
      return new DocumentUploadComponent(module, appComponent, networkModule);
    }
  }
}
