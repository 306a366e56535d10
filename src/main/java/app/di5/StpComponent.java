/*
 * Injects the eleven screens of the STP card flow. The constructor stores the AppComponent and
 * initialize() creates one DoubleCheck-wrapped StpFlowNavigator, so every view model injected by
 * the same component instance receives the same navigator, whatever field name it uses for it.
 * Each inject method first writes the tracking service, fetched fresh from AppComponent and
 * null-checked, then the navigator, and for the OCR scan and success screens a use case from
 * AppComponent.
 */
package app.di5;

import app.di.AppComponent;
import app.personaldetails.PersonalDetailsViewModel;
import com.selmelor.dralerel.ui.stp.STPCardDetailsViewModel;
import com.selmelor.dralerel.ui.stp.STPDetailsViewModel;
import com.selmelor.dralerel.ui.stp.STPLivenessConfirmViewModel;
import com.selmelor.dralerel.ui.stp.STPLivenessViewModel;
import com.selmelor.dralerel.ui.stp.STPOcrScanViewModel;
import com.selmelor.dralerel.ui.stp.STPSubmitViewModel;
import com.selmelor.dralerel.ui.stp.STPSuccessViewModel;
import com.selmelor.dralerel.ui.stp.STPUpdateInfoViewModel;
import com.selmelor.dralerel.ui.stp.VerifyPassportViewModel;
import com.selmelor.dralerel.ui.stp.ocrfailure.UploadDocumentViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import contracts.DocumentContracts;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

/**
 * Built through builder(), which requires an AppComponent and creates a default StpModule when
 * none is set.
 */
@DaggerGenerated
public final class StpComponent implements StpCardFlowComponent {
  /**
   * Holds the single navigator for this component; it is created from StpModule on the first
   * get(), not at construction.
   */
  public Provider<DocumentContracts.StpFlowNavigator> navigatorProvider;

  public final StpComponent self = this;

  public final AppComponent dependencies;

  /**
   * dependencies is assigned before initialize() so the inject methods can read it afterwards.
   */
  public StpComponent(StpModule stpModuleParam, AppComponent dependenciesParam) {
    this.dependencies=dependenciesParam;
    initialize(stpModuleParam, dependenciesParam);
  }

  /**
   * Every call gives a fresh builder, and each component built from one has its own navigator.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder()
        ;
  }

  @Override
  public void inject(STPCardDetailsViewModel stpcarddetailsviewmodel) {
    injectCardDetailsMembers(stpcarddetailsviewmodel);
  }

  @Override
  public void injectLivenessConfirm(STPLivenessConfirmViewModel stplivenessconfirmviewmodel) {
    injectLivenessConfirmMembers(stplivenessconfirmviewmodel);
  }

  @Override
  public void injectLiveness(STPLivenessViewModel stplivenessviewmodel) {
    injectLivenessMembers(stplivenessviewmodel);
  }

  /**
   * The interface names this one register, but it injects like the others, through
   * injectOcrFailureMembers.
   */
  @Override
  public void register(UploadDocumentViewModel uploaddocumentviewmodel) {
    injectOcrFailureMembers(uploaddocumentviewmodel);
  }

  @Override
  public void injectOcrScan(STPOcrScanViewModel stpocrscanviewmodel) {
    injectOcrScanMembers(stpocrscanviewmodel);
  }

  @Override
  public void injectSubmit(STPSubmitViewModel stpsubmitviewmodel) {
    injectSubmitMembers(stpsubmitviewmodel);
  }

  @Override
  public void injectSuccess(STPSuccessViewModel stpsuccessviewmodel) {
    injectSuccessMembers(stpsuccessviewmodel);
  }

  @Override
  public void injectPersonalDetails(PersonalDetailsViewModel personaldetailsviewmodel) {
    injectPersonalDetailsMembers(personaldetailsviewmodel);
  }

  @Override
  public void injectDetails(STPDetailsViewModel stpdetailsviewmodel) {
    injectDetailsMembers(stpdetailsviewmodel);
  }

  @Override
  public void injectUpdateInfo(STPUpdateInfoViewModel stpupdateinfoviewmodel) {
    injectUpdateInfoMembers(stpupdateinfoviewmodel);
  }

  @Override
  public void injectVerifyPassport(VerifyPassportViewModel verifypassportviewmodel) {
    injectVerifyPassportMembers(verifypassportviewmodel);
  }

  public final void initialize(final StpModule stpModuleParam, final AppComponent dependenciesParam) {
    // ProvideRepositoryFactory wraps the module; DoubleCheck ensures its get() runs at most once,
    // even when two threads inject at the same time.
    this.navigatorProvider = dagger.internal.DoubleCheck.provider(new ProvideRepositoryFactory(stpModuleParam));
  }

  @CanIgnoreReturnValue
  public final STPCardDetailsViewModel injectCardDetailsMembers(STPCardDetailsViewModel instance) {
    // A null tracking service throws NullPointerException before the navigator is requested, so
    // the navigator's first creation is skipped as well.
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    // The first injection in a component's life creates the navigator; later ones reuse it.
    instance.presenter = navigatorProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final STPDetailsViewModel injectDetailsMembers(STPDetailsViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = navigatorProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final STPLivenessConfirmViewModel injectLivenessConfirmMembers(STPLivenessConfirmViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = navigatorProvider.get();
    return instance;
  }

  /**
   * The repository write casts to BaseViewModel, so the assignment targets the field declared on
   * BaseViewModel, since Java resolves field access by the static type.
   */
  @CanIgnoreReturnValue
  public final STPLivenessViewModel injectLivenessMembers(STPLivenessViewModel instance) {
    ((com.bridenix.ui.base.BaseViewModel) instance).repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.navigator = navigatorProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final STPOcrScanViewModel injectOcrScanMembers(STPOcrScanViewModel instance) {
    ((com.bridenix.ui.base.BaseViewModel) instance).repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.navigator = navigatorProvider.get();
    // The use case is null-checked like the tracking service; a null throws NullPointerException
    // after repository and navigator are already set.
    instance.flowUseCase = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getUseCase());
    return instance;
  }

  @CanIgnoreReturnValue
  public final STPSubmitViewModel injectSubmitMembers(STPSubmitViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = navigatorProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final STPSuccessViewModel injectSuccessMembers(STPSuccessViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = navigatorProvider.get();
    // Same AppComponent use case as the OCR scan screen, stored here as triggers; it is fetched
    // anew on each injection, not cached by this component.
    instance.triggers = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getUseCase());
    return instance;
  }

  @CanIgnoreReturnValue
  public final STPUpdateInfoViewModel injectUpdateInfoMembers(STPUpdateInfoViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = navigatorProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final UploadDocumentViewModel injectOcrFailureMembers(UploadDocumentViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.presenter = navigatorProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final PersonalDetailsViewModel injectPersonalDetailsMembers(PersonalDetailsViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    // Here the navigator is stored as interactor.
    instance.interactor = navigatorProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final VerifyPassportViewModel injectVerifyPassportMembers(VerifyPassportViewModel instance) {
    instance.repository = dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = navigatorProvider.get();
    return instance;
  }

  public static final class ComponentBuilder {
    public StpModule stpModule;

    public AppComponent dependencies;

    private ComponentBuilder() {
    }

    public ComponentBuilder setDependencies(AppComponent dependencies) {
      // getClass() makes a null argument fail right here with NullPointerException.
      dependencies.getClass();
      this.dependencies=dependencies;
      return this;
    }

    public ComponentBuilder setModule(StpModule stpModule) {
      stpModule.getClass();
      this.stpModule=stpModule;
      return this;
    }

    /** Builds an instance of {@link StpCardFlowComponent} */
    public StpCardFlowComponent build() {
      // An unset module is replaced by a new StpModule, so callers need only supply the
      // AppComponent.
      if (stpModule == null) {
        this.stpModule = new StpModule();
      }
      // Missing dependencies throws IllegalStateException; the module default above is applied
      // first.
      dagger.internal.Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new StpComponent(stpModule,  dependencies
      );
    }
  }
}
