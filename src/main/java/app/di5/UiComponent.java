/*
 * Injects the ETB onboarding, e-banking and BNPL view models for EtbComponent. initialize builds a
 * chain of providers. Three adapters read the context, payee and activity holder from AppComponent
 * on each get(). The activity holder feeds the navigator factory, whose provider feeds
 * UseCaseFactory, which feeds the DataCallback factory, and the onboarding manager is built from
 * context, payee and that callback. The application model, flow controller and onboarding manager
 * are wrapped in DoubleCheck, so every view model injected through one UiComponent shares those
 * three objects. Each inject override forwards to a matching injectX method that assigns fields in
 * a fixed order and returns the instance.
 */
package app.di5;

import android.content.Context;

import app.context.Payee;
import mivotix.BnplCardDetailViewModel;
import mivotix.BnplDranoLorViewModel;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.usecase.DataCallback;
import app.usecase2.OnBoardingUseCase;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import ebanking.EBankingViewModel;
import app.ralbevio.ETBCardBenefitsViewModel;
import app.ralbevio.ETBCardDetailsViewModel;
import app.ralbevio.ETBCardSelectionViewModel;
import app.ralbevio.ETBCustomerDetailsViewModel;
import app.ralbevio.ETBEmployerDetailsViewModel;
import app.ralbevio.ETBEmploymentDetailsViewModel;
import app.ralbevio.ETBMonthlyExpenseViewModel;
import app.ralbevio.ETBOtherEmployerAddressViewModel;
import app.ralbevio.ETBPLSelectInsuranceViewModel;
import app.ralbevio.ETBPersonalDetailsViewModel;
import app.ralbevio.ETBRequestCallbackViewModel;
import app.ralbevio.ETBReviewViewModel;
import app.ralbevio.ETBSecondaryAddressInfoViewModel;
import app.ralbevio.ETBSuccessViewModel;
import etb.liveness.EtbLivenessViewModel;
import app.etb.ocr.ETBOcrScanViewModel;
import contracts.ViewContracts;
import contracts.ActionContracts;
import app.flow2.FlowState;
import app.activity.ActivityHolder;
import app.card.flow.ScreenBinder;
import app.card.flow.UseCaseFactory;
import app.navigation.Injector;
import app.onboard.StartViewModel;
import com.selmelor.dralerel.ui.selfonboarding.EmployerDetailsViewModel;
import app.fatca.TnCFatcaViewModel;
import congratulation.CongratulationsViewModel;
import app.ocr.OcrScanViewModel;
import com.selmelor.dralerel.ui.selfonboarding.SecondaryAddressInfoViewModel;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class UiComponent implements EtbComponent {
  /**
   * This is where the tracking service, message bus, use case, context and activity holder come
   * from. Each injection calls its getters again instead of keeping the values.
   */
  public final AppComponent dependencies;

  public final UiComponent self = this;

  /**
   * Cached, so there is one ApplicationModel per component. It goes to most view models, under
   * field names such as flow, presenter, expenseRepository or uiFlow.
   */
  public Provider<ActionContracts.ApplicationModel> viewModelProvider;

  /**
   * Cached, so there is one ApplyCardFlowController per component. Every injectX method sets it
   * except the one for BnplDranoLorViewModel.
   */
  public Provider<ViewContracts.ApplyCardFlowController> flowProvider;

  /**
   * The context, payee and activity-holder providers are plain adapters over AppComponent with no
   * caching.
   */
  public Provider<Context> contextProvider;

  /**
   * Typed as Payee, but ManagerProvider fills it from AppComponent.getMessageBus().
   */
  public Provider<Payee> managerProvider;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no Injector of its own.
   */
  public Provider<Injector> navigatorProvider;

  public Provider<ScreenBinder> clientProvider;

  public Provider<DataCallback<FlowState>> rxProvider;

  /**
   * Cached and shared by the customer-details, employment-details, e-banking and secondary-address
   * view models.
   */
  public Provider<OnBoardingUseCase.OnBoardingManager> stateProvider;

  public UiComponent(AppModule appModule, AppComponent appComponentParam) {
    this.dependencies = appComponentParam;
    initialize(appModule, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(AppModule appModule, final AppComponent appComponentParam) {
    // Wrapping does not call get(), so nothing is created in initialize. Each cached object is
    // built on its first request.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider(new ProfileRepositoryFactory(appModule));
    this.flowProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(appModule));
    this.contextProvider = new ContextProvider(appComponentParam);
    this.managerProvider = new ManagerProvider(appComponentParam);
    this.activityProvider = new ActivityProvider(appComponentParam);
    // Order matters here: each of the next lines is passed a provider assigned just above it. If a
    // line were moved earlier, its constructor would receive a still-null field.
    this.navigatorProvider = new ActivityPresenterFactory(appModule, activityProvider);
    this.clientProvider = new UseCaseFactory(navigatorProvider);
    this.rxProvider = new ProvideSessionStoreFactory(appModule, clientProvider);
    // Wrapped last because it is handed three of the providers above. DoubleCheck means
    // CardSettingsFactory.get() runs once per component, on the first injection that needs the
    // manager.
    this.stateProvider = dagger.internal.DoubleCheck.provider(new CardSettingsFactory(appModule, contextProvider, managerProvider, rxProvider));
  }

  /**
   * Each override calls the injectX method for its own view model type and drops the returned
   * instance.
   */
  @Override
  public void inject(ETBCardDetailsViewModel etbCardDetailsViewModel) {
    injectETBCardDetailsViewModel(etbCardDetailsViewModel);
  }

  @Override
  public void inject(BnplDranoLorViewModel bnplDranoLorViewModel) {
    injectBnplDranoLorViewModel(bnplDranoLorViewModel);
  }

  @Override
  public void inject(ETBEmployerDetailsViewModel etbEmployerDetailsViewModel) {
    injectETBEmployerDetailsViewModel(etbEmployerDetailsViewModel);
  }

  @Override
  public void inject(ETBMonthlyExpenseViewModel etbMonthlyExpenseViewModel) {
    injectETBMonthlyExpenseViewModel(etbMonthlyExpenseViewModel);
  }

  @Override
  public void inject(ETBPersonalDetailsViewModel etbPersonalDetailsViewModel) {
    injectETBPersonalDetailsViewModel(etbPersonalDetailsViewModel);
  }

  @Override
  public void inject(ETBReviewViewModel etbReviewViewModel) {
    injectETBReviewViewModel(etbReviewViewModel);
  }

  @Override
  public void inject(ETBSuccessViewModel etbSuccessViewModel) {
    injectETBSuccessViewModel(etbSuccessViewModel);
  }

  @Override
  public void inject(ETBCardBenefitsViewModel etbCardBenefitsViewModel) {
    injectETBCardBenefitsViewModel(etbCardBenefitsViewModel);
  }

  @Override
  public void inject(ETBCustomerDetailsViewModel etbCustomerDetailsViewModel) {
    injectETBCustomerDetailsViewModel(etbCustomerDetailsViewModel);
  }

  /**
   * EtbComponent names this entry remove, but it fills the OCR scan view model the same way the
   * inject overrides do.
   */
  @Override
  public void remove(ETBOcrScanViewModel etbOcrScanViewModel) {
    injectETBOcrScanViewModel(etbOcrScanViewModel);
  }

  @Override
  public void inject(ETBCardSelectionViewModel etbCardSelectionViewModel) {
    injectETBCardSelectionViewModel(etbCardSelectionViewModel);
  }

  @Override
  public void inject(ETBOtherEmployerAddressViewModel etbOtherEmployerAddressViewModel) {
    injectETBOtherEmployerAddressViewModel(etbOtherEmployerAddressViewModel);
  }

  @Override
  public void inject(ETBRequestCallbackViewModel etbRequestCallbackViewModel) {
    injectETBRequestCallbackViewModel(etbRequestCallbackViewModel);
  }

  @Override
  public void inject(ETBEmploymentDetailsViewModel etbEmploymentDetailsViewModel) {
    injectETBEmploymentDetailsViewModel(etbEmploymentDetailsViewModel);
  }

  @Override
  public void inject(EtbLivenessViewModel etbLivenessViewModelHolder) {
    injectEtbLivenessViewModel(etbLivenessViewModelHolder);
  }

  @Override
  public void inject(ETBPLSelectInsuranceViewModel etbPLSelectInsuranceViewModel) {
    injectETBPLSelectInsuranceViewModel(etbPLSelectInsuranceViewModel);
  }

  @Override
  public void inject(StartViewModel startViewModel) {
    injectStartViewModel(startViewModel);
  }

  @Override
  public void inject(EBankingViewModel eBankingFragmentViewModel) {
    injectEBankingViewModel(eBankingFragmentViewModel);
  }

  @Override
  public void inject(BnplCardDetailViewModel bnplCardDetailViewModel) {
    injectBnplCardDetailViewModel(bnplCardDetailViewModel);
  }

  @Override
  public void inject(ETBSecondaryAddressInfoViewModel etbSecondaryAddressInfoViewModel) {
    injectETBSecondaryAddressInfoViewModel(etbSecondaryAddressInfoViewModel);
  }

  @CanIgnoreReturnValue
  public final ETBCardDetailsViewModel injectETBCardDetailsViewModel(ETBCardDetailsViewModel instance) {
    // checkNotNullFromComponent throws NullPointerException on a null from AppComponent. Injection
    // then stops with earlier fields set and later ones left unset.
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = viewModelProvider.get();
    instance.flow3 = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final BnplDranoLorViewModel injectBnplDranoLorViewModel(BnplDranoLorViewModel instance) {
    // Uses only AppComponent values and none of this component's providers, so injecting it never
    // triggers the cached factories.
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.bank = Preconditions.checkNotNullFromComponent(dependencies.getMessageBus());
    instance.triggers = Preconditions.checkNotNullFromComponent(dependencies.getUseCase());
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBEmployerDetailsViewModel injectETBEmployerDetailsViewModel(ETBEmployerDetailsViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    ((EmployerDetailsViewModel) instance).flow = viewModelProvider.get();
    // Java resolves fields by static type: the cast line above sets the flow declared on
    // EmployerDetailsViewModel, and this line sets the flow resolved on
    // ETBEmployerDetailsViewModel. The two lines can therefore target separate fields.
    instance.flow = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBMonthlyExpenseViewModel injectETBMonthlyExpenseViewModel(ETBMonthlyExpenseViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    // In this view model the ApplicationModel goes into expenseRepository and the flow controller
    // into flowController.
    instance.expenseRepository = viewModelProvider.get();
    instance.flowController = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBPersonalDetailsViewModel injectETBPersonalDetailsViewModel(ETBPersonalDetailsViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = viewModelProvider.get();
    instance.flowController = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBReviewViewModel injectETBReviewViewModel(ETBReviewViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    ((TnCFatcaViewModel) instance).flow = viewModelProvider.get();
    // As with employer details, the cast line above sets the flow declared on TnCFatcaViewModel.
    // This line sets the one resolved on ETBReviewViewModel.
    instance.flow = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBSuccessViewModel injectETBSuccessViewModel(ETBSuccessViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    ((CongratulationsViewModel) instance).flow = viewModelProvider.get();
    // triggers2 and triggers each get their own getUseCase() call. They hold the same object only
    // if AppComponent returns the same one each time.
    instance.triggers2 = Preconditions.checkNotNullFromComponent(dependencies.getUseCase());
    instance.flow = flowProvider.get();
    instance.triggers = Preconditions.checkNotNullFromComponent(dependencies.getUseCase());
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBCardBenefitsViewModel injectETBCardBenefitsViewModel(ETBCardBenefitsViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = viewModelProvider.get();
    instance.flow2 = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBCustomerDetailsViewModel injectETBCustomerDetailsViewModel(ETBCustomerDetailsViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.presenter = viewModelProvider.get();
    // Whichever of the four view models that take the onboarding manager is injected first causes
    // CardSettingsFactory to run. The others then reuse that result.
    instance.injectedFactory = stateProvider.get();
    instance.flow = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBOcrScanViewModel injectETBOcrScanViewModel(ETBOcrScanViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    ((OcrScanViewModel) instance).flow = viewModelProvider.get();
    // The cast line above sets the flow declared on OcrScanViewModel, and this line sets the one
    // resolved on ETBOcrScanViewModel.
    instance.flow = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBCardSelectionViewModel injectETBCardSelectionViewModel(ETBCardSelectionViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = viewModelProvider.get();
    // The use case is read from AppComponent at each injection rather than cached here.
    instance.useCase = Preconditions.checkNotNullFromComponent(dependencies.getUseCase());
    instance.flow4 = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBOtherEmployerAddressViewModel injectETBOtherEmployerAddressViewModel(ETBOtherEmployerAddressViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = viewModelProvider.get();
    instance.flowController = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBRequestCallbackViewModel injectETBRequestCallbackViewModel(ETBRequestCallbackViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    // Only the tracking service and the flow controller are set here; this view model gets no
    // ApplicationModel.
    instance.flow = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBEmploymentDetailsViewModel injectETBEmploymentDetailsViewModel(ETBEmploymentDetailsViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = viewModelProvider.get();
    instance.onBoardingManager = stateProvider.get();
    instance.flow5 = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final EtbLivenessViewModel injectEtbLivenessViewModel(EtbLivenessViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.presenter = viewModelProvider.get();
    instance.presenter2 = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBPLSelectInsuranceViewModel injectETBPLSelectInsuranceViewModel(ETBPLSelectInsuranceViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = viewModelProvider.get();
    instance.flowController = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final StartViewModel injectStartViewModel(StartViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.presenter = viewModelProvider.get();
    instance.applyCardFlowController = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final EBankingViewModel injectEBankingViewModel(EBankingViewModel instance) {
    // This view model receives the tracking service in trackingService, not in repository as the
    // others do.
    instance.trackingService = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.onBoardingManager = stateProvider.get();
    instance.uiFlow = viewModelProvider.get();
    instance.flowController = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final BnplCardDetailViewModel injectBnplCardDetailViewModel(BnplCardDetailViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.triggers = Preconditions.checkNotNullFromComponent(dependencies.getUseCase());
    // Like BnplDranoLor it takes triggers from AppComponent, but unlike it, this one also gets the
    // cached flow controller.
    instance.flow = flowProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final ETBSecondaryAddressInfoViewModel injectETBSecondaryAddressInfoViewModel(ETBSecondaryAddressInfoViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    ((SecondaryAddressInfoViewModel) instance).flow = viewModelProvider.get();
    instance.onBoardingManager = stateProvider.get();
    // The cast line above sets the flow declared on SecondaryAddressInfoViewModel. This line sets
    // the one resolved on ETBSecondaryAddressInfoViewModel.
    instance.flow = flowProvider.get();
    return instance;
  }

  /**
   * Used only by initialize: it holds the AppComponent and forwards each get() to one getter. The
   * result is null-checked and not cached.
   */
  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent appComponent;

    public ActivityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      // Throws NullPointerException if AppComponent has no activity holder to return.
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
      // Throws NullPointerException if AppComponent returns a null context.
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  public static final class ManagerProvider implements Provider<Payee> {
    public final AppComponent appComponent;

    public ManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      // Reads getMessageBus() even though the provider type is Payee. That value reaches
      // CardSettingsFactory as the payee.
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }

  /**
   * A builder for {@link UiComponent}.
   */
  public static final class Builder {
    public AppModule appModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Sets the given module.
     *
     * @param appModule The module to be set.
     * @return This {@code Builder} object.
     */
    public Builder appModule(AppModule appModule) {
      // getClass() acts as a null check: a null module throws NullPointerException and is not
      // stored.
      appModule.getClass();
      this.appModule = appModule;
      return this;
    }

    /**
     * Sets the given {@link AppComponent}.
     *
     * @param appComponent The dependency to be set.
     * @return This {@code Builder} object.
     */
    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent fails here in the same way.
      appComponent.getClass();
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Creates an instance of {@link EtbComponent}.
     *
     * @return an instance of {@link EtbComponent}.
     */
    public EtbComponent build() {
      // An unset AppModule defaults to new AppModule(). appComponent has no default.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException if appComponent(...) was never called, before any provider is
      // built.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UiComponent(appModule, appComponent);
    }
  }
}
