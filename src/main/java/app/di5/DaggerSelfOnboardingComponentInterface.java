/*
 * Wires the self-onboarding view models to their dependencies. The builder pairs a
 * SelfOnboardingModule with a required AppComponent. The constructor stores the AppComponent and
 * runs initialize, which builds a chain of providers. Each inject override hands its view model to
 * a helper that assigns fields directly. Every helper sets repository from the AppComponent
 * tracking service, and the rest come from applicationModelProvider, repositoryProvider or the
 * AppComponent use case. The two DoubleCheck providers are the only cached objects, so every view
 * model injected through one component instance sees the same ApplicationModel and the same
 * OnBoardingManager.
 */
package app.di5;

import android.content.Context;

import app.activity.ActivityHolder;
import app.card.flow.IdentityPresenterFactory;
import app.card.flow.ScreenHolder;
import app.context.Payee;
import contracts.ActionContracts.ApplicationModel;
import app.jalderio.verify.VerifyEmirateIdViewModel;
import app.fatca.DeclarationViewModel;
import app.fatca.FatcaCrsViewModel;
import app.fatca.TnCFatcaViewModel;
import app.flow2.FlowState;
import app.di.AppComponent;
import app.kyc.update.UpdateKYCViewModel;
import app.navigation.Injector;
import app.ocr.OcrScanViewModel;
import app.onboard.BaseStartViewModel;
import app.onboard.OnboardingViewModel;
import app.usecase.DataCallback;
import app.usecase2.OnBoardingUseCase.OnBoardingManager;
import com.selmelor.dralerel.ui.selfonboarding.CardBenefitsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.CardDetailsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.CardListViewModel;
import com.selmelor.dralerel.ui.selfonboarding.ContactDetailsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.CustomerDetailsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.EmployerDetailsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.EmploymentDetailsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.MonthlyExpenseViewModel;
import com.selmelor.dralerel.ui.selfonboarding.OtherEmployerAddressViewModel;
import com.selmelor.dralerel.ui.selfonboarding.PersonalDetailsViewModel;
import com.selmelor.dralerel.ui.selfonboarding.RequestCallbackViewModel;
import com.selmelor.dralerel.ui.selfonboarding.SecondaryAddressInfoViewModel;
import com.selmelor.dralerel.ui.selfonboarding.SelectInsuranceViewModel;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import congratulation.CongratulationsViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerSelfOnboardingComponentInterface implements SelfOnboardingComponentInterface {
  public final DaggerSelfOnboardingComponentInterface self = this;

  /**
   * Wrapped in DoubleCheck, so the first get() calls SelfOnboardingModule.provideApplicationModel
   * and later calls return that result for the life of this component. Example: injecting
   * CardListViewModel and then OcrScanViewModel on one component calls the module once, and both
   * flow fields hold the same object. A second component from a new build() gets its own copy.
   * Every helper reads it except the one for UpdateKYCViewModel.
   */
  public Provider<ApplicationModel> applicationModelProvider;

  /**
   * Not cached: each get() asks the AppComponent for its Context again.
   */
  public Provider<Context> contextProvider;

  /**
   * Not cached: each get() returns the AppComponent message bus, typed here as Payee.
   */
  public Provider<Payee> serviceProvider;

  /**
   * Not cached: each get() returns the AppComponent base activity injector.
   */
  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  /**
   * This and the next two providers are uncached links of the chain that ends in
   * repositoryProvider. Within this class they are reached only through that chain. Because its
   * end is cached, they run when the first OnBoardingManager is built.
   */
  public Provider<Injector> injectorProvider;

  public Provider<ScreenHolder> screenHolderProvider;

  public Provider<DataCallback<FlowState>> dataCallbackProvider;

  /**
   * Wrapped in DoubleCheck. The first get() runs RepositoryServiceFactory, which resolves context,
   * Payee and data callback in that order, and later calls return the same OnBoardingManager. Only
   * the helpers for SecondaryAddressInfoViewModel, CustomerDetailsViewModel,
   * EmploymentDetailsViewModel and VerifyEmirateIdViewModel read it. A flow that injects none of
   * these never builds it.
   */
  public Provider<OnBoardingManager> repositoryProvider;

  /**
   * Read by every helper on each injection to fetch the tracking service, and by some of them for
   * the use case.
   */
  public final AppComponent appComponent;

  public DaggerSelfOnboardingComponentInterface(SelfOnboardingModule selfOnboardingModule,
      AppComponent appComponentParam) {

    // Assigned before initialize so that the helpers can reach it. initialize passes
    // appComponentParam to the providers directly rather than reading this field.
    this.appComponent = appComponentParam;
    initialize(selfOnboardingModule, appComponentParam);

  }

  public static SelfOnboardingComponentBuilder builder() {
    return new SelfOnboardingComponentBuilder();
  }

  /**
   * Each factory receives the provider references as they stand when it is constructed. The
   * assignments must therefore keep this order: a provider passed on before its own assignment
   * line would arrive as null and fail on first get(). The chain runs activityProvider into
   * injectorProvider, into screenHolderProvider, into dataCallbackProvider, which joins
   * contextProvider and serviceProvider inside repositoryProvider.
   */
  public final void initialize(final SelfOnboardingModule selfOnboardingModule,
      final AppComponent appComponentParam) {

    // Nothing is created here. DoubleCheck defers the module call until the first injection that
    // needs an ApplicationModel.
    this.applicationModelProvider = DoubleCheck.provider(new LoanDetailsFactory(selfOnboardingModule));
    this.contextProvider = new ContextProvider(appComponentParam);
    this.serviceProvider = new ServiceProvider(appComponentParam);
    this.activityProvider = new BaseActivityProvider(appComponentParam);
    this.injectorProvider = new SelfOnboardingInjectorFactory(selfOnboardingModule, activityProvider);
    this.screenHolderProvider = new IdentityPresenterFactory(injectorProvider);
    this.dataCallbackProvider = new SelfOnboardingDataCallbackFactory(selfOnboardingModule, screenHolderProvider);
    // Wrapping the whole chain once gives a single OnBoardingManager per component, even though
    // every provider feeding it is uncached.
    this.repositoryProvider = DoubleCheck.provider(new RepositoryServiceFactory(selfOnboardingModule, contextProvider, serviceProvider, dataCallbackProvider));
  }

  /**
   * Each override below passes its view model to the helper whose parameter type matches it. Match
   * a helper by its type, not by its name, when adding or changing a screen.
   */
  @Override
  public void injectSecondaryAddress(SecondaryAddressInfoViewModel secondaryAddressInfoViewModel) {
      injectAccountOpeningFields(secondaryAddressInfoViewModel);
    }

  @Override
  public void injectCardList(CardListViewModel cardListViewModel) {
      injectAddressDetailsFields(cardListViewModel);
    }

  @Override
  public void injectBaseStart(BaseStartViewModel baseStartViewModel) {
      injectConsentDetailsFields(baseStartViewModel);
    }

  @Override
  public void injectCardDetails(CardDetailsViewModel cardDetailsViewModel) {
      injectContactDetailsFields(cardDetailsViewModel);
    }

  @Override
  public void injectCustomerDetails(
      CustomerDetailsViewModel customerDetailsViewModel) {
      injectCustomerDetailsViewModelFields(customerDetailsViewModel);
    }

  @Override
  public void injectOnboarding(OnboardingViewModel onboardingViewModel) {
      injectDeclarationDetailsFields(onboardingViewModel);
    }

  @Override
  public void injectDeclaration(DeclarationViewModel declarationViewModel) {
      injectEmploymentDetailsFields(declarationViewModel);
    }

  @Override
  public void injectOcrScan(OcrScanViewModel ocrScanViewModel) {
      injectDocumentUploadFields(ocrScanViewModel);
    }

  @Override
  public void injectContactDetails(ContactDetailsViewModel contactDetailsViewModel) {
      injectIncomeDetailsFields(contactDetailsViewModel);
    }

  @Override
  public void injectEmployerDetails(EmployerDetailsViewModel employerDetailsViewModel) {
      injectKycDetailsFields(employerDetailsViewModel);
    }

  @Override
  public void injectCongratulations(CongratulationsViewModel congratulationsViewModel) {
      injectLoanDetailsFields(congratulationsViewModel);
    }

  @Override
  public void injectMonthlyExpense(MonthlyExpenseViewModel monthlyExpenseViewModel) {
      injectMonthlyExpenseViewModelFields(monthlyExpenseViewModel);
    }

  @Override
  public void injectEmploymentDetails(
      EmploymentDetailsViewModel employmentDetailsViewModel) {
      injectOccupationDetailsFields(employmentDetailsViewModel);
    }

  @Override
  public void injectCardOption(CardBenefitsViewModel cardBenefitsViewModel) {
      injectPersonalDetailsFields(cardBenefitsViewModel);
    }

  @Override
  public void injectPersonalDetails(PersonalDetailsViewModel personalDetailsViewModel) {
      injectPhotoCaptureFields(personalDetailsViewModel);
    }

  @Override
  public void injectOtherEmployerAddress(
      OtherEmployerAddressViewModel otherEmployerAddressViewModel) {
      injectReviewDetailsFields(otherEmployerAddressViewModel);
    }

  @Override
  public void injectRequestCallback(RequestCallbackViewModel requestCallbackViewModel) {
      injectSignatureScreenFields(requestCallbackViewModel);
    }

  @Override
  public void injectFatcaCrs(FatcaCrsViewModel fatcaCrsViewModel) {
      injectSourceOfFundsFields(fatcaCrsViewModel);
    }

  @Override
  public void injectSelectInsurance(SelectInsuranceViewModel selectInsuranceViewModel) {
      injectSubmitScreenFields(selectInsuranceViewModel);
    }

  @Override
  public void injectTnCFatca(TnCFatcaViewModel tnCFatcaViewModel) {
      injectSummaryFields(tnCFatcaViewModel);
    }

  @Override
  public void injectVerifyEmirateId(VerifyEmirateIdViewModel verifyEmirateIdViewModel) {
      injectTermsScreenFields(verifyEmirateIdViewModel);
    }

  @Override
  public void injectUpdateKyc(UpdateKYCViewModel updateKYCViewModel) {
      injectVerificationScreenFields(updateKYCViewModel);
    }

  /**
   * Fields are set in the order shown. If the tracking service is null, checkNotNullFromComponent
   * throws NullPointerException before flow is touched, and the view model is left with no fields
   * injected. useCase is fetched from the AppComponent on every call and is not cached here.
   */
  @CanIgnoreReturnValue
  public final CardListViewModel injectAddressDetailsFields(CardListViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    instance.useCase = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());

    return instance;
  }

  /**
   * Reads both cached providers, flow first and then onBoardingManager. If these are the first
   * reads on the component, the ApplicationModel is built before the OnBoardingManager chain runs.
   */
  @CanIgnoreReturnValue
  public final SecondaryAddressInfoViewModel injectAccountOpeningFields(
      SecondaryAddressInfoViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    instance.onBoardingManager = repositoryProvider.get();

    return instance;
  }

  /**
   * Same wiring as the card list helper, except the use case goes into triggers instead of
   * useCase.
   */
  @CanIgnoreReturnValue
  public final CongratulationsViewModel injectLoanDetailsFields(CongratulationsViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    instance.triggers = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());

    return instance;
  }

  /**
   * Sets only the tracking service and the shared ApplicationModel. Two view models injected by
   * one component therefore get the same flow object.
   */
  @CanIgnoreReturnValue
  public final ContactDetailsViewModel injectIncomeDetailsFields(ContactDetailsViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    return instance;
  }

  @CanIgnoreReturnValue
  public final CardDetailsViewModel injectContactDetailsFields(CardDetailsViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    return instance;
  }

  /**
   * The ApplicationModel goes into presenter and the OnBoardingManager into injectedFactory. This
   * view model shares both cached objects with the secondary address, employment details and
   * VerifyEmirateIdViewModel helpers.
   */
  @CanIgnoreReturnValue
  public final CustomerDetailsViewModel injectCustomerDetailsViewModelFields(
      CustomerDetailsViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.presenter = applicationModelProvider.get();

    instance.injectedFactory = repositoryProvider.get();

    return instance;
  }

  @CanIgnoreReturnValue
  public final EmployerDetailsViewModel injectKycDetailsFields(EmployerDetailsViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    return instance;
  }

  @CanIgnoreReturnValue
  public final TnCFatcaViewModel injectSummaryFields(TnCFatcaViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    return instance;
  }

  @CanIgnoreReturnValue
  public final FatcaCrsViewModel injectSourceOfFundsFields(FatcaCrsViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    return instance;
  }

  @CanIgnoreReturnValue
  public final OcrScanViewModel injectDocumentUploadFields(OcrScanViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    return instance;
  }

  @CanIgnoreReturnValue
  public final DeclarationViewModel injectEmploymentDetailsFields(DeclarationViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    return instance;
  }

  /**
   * Same shared ApplicationModel, stored under presenter instead of flow, as the
   * BaseStartViewModel helper also does.
   */
  @CanIgnoreReturnValue
  public final OnboardingViewModel injectDeclarationDetailsFields(OnboardingViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.presenter = applicationModelProvider.get();

    return instance;
  }

  /**
   * Reads flow before onBoardingManager, the same order as the secondary address helper.
   */
  @CanIgnoreReturnValue
  public final EmploymentDetailsViewModel injectOccupationDetailsFields(
      EmploymentDetailsViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    instance.onBoardingManager = repositoryProvider.get();

    return instance;
  }

  @CanIgnoreReturnValue
  public final OtherEmployerAddressViewModel injectReviewDetailsFields(
      OtherEmployerAddressViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    return instance;
  }

  @CanIgnoreReturnValue
  public final PersonalDetailsViewModel injectPhotoCaptureFields(PersonalDetailsViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    return instance;
  }

  @CanIgnoreReturnValue
  public final SelectInsuranceViewModel injectSubmitScreenFields(SelectInsuranceViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    return instance;
  }

  /**
   * The only helper that reads neither cached provider. Injecting just this view model never
   * builds an ApplicationModel or an OnBoardingManager. Both of its remaining values are re-read
   * from the AppComponent on each call.
   */
  @CanIgnoreReturnValue
  public final UpdateKYCViewModel injectVerificationScreenFields(UpdateKYCViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.triggers = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());

    return instance;
  }

  /**
   * Unlike the other helpers that read both cached providers, this one reads repositoryProvider
   * first. When it is the component's first such injection, the OnBoardingManager chain (context,
   * Payee, data callback) runs before the ApplicationModel is created.
   */
  @CanIgnoreReturnValue
  public final VerifyEmirateIdViewModel injectTermsScreenFields(VerifyEmirateIdViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.onBoardingManager = repositoryProvider.get();

    instance.flow = applicationModelProvider.get();

    return instance;
  }

  @CanIgnoreReturnValue
  public final RequestCallbackViewModel injectSignatureScreenFields(
      RequestCallbackViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    return instance;
  }

  @CanIgnoreReturnValue
  public final BaseStartViewModel injectConsentDetailsFields(BaseStartViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.presenter = applicationModelProvider.get();

    return instance;
  }

  @CanIgnoreReturnValue
  public final CardBenefitsViewModel injectPersonalDetailsFields(CardBenefitsViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.flow = applicationModelProvider.get();

    return instance;
  }

  /**
   * The shared ApplicationModel lands in expenseRepository, so it is the same object that other
   * view models on this component hold as flow or presenter.
   */
  @CanIgnoreReturnValue
  public final MonthlyExpenseViewModel injectMonthlyExpenseViewModelFields(
      MonthlyExpenseViewModel instance) {

    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    instance.expenseRepository = applicationModelProvider.get();

    return instance;
  }

  /**
   * Adapts an AppComponent getter to a Provider without caching. Each get() re-reads the getter
   * and throws NullPointerException through checkNotNullFromComponent if it returns null. Being
   * static, it holds only the AppComponent passed in, not the outer component.
   */
  public static final class BaseActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent appComponent;

    public BaseActivityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }

  /**
   * Same uncached adapter pattern, over the AppComponent message bus.
   */
  public static final class ServiceProvider implements Provider<Payee> {
    public final AppComponent appComponent;

    public ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }

  /**
   * Same uncached adapter pattern, over the AppComponent Context.
   */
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
   * Holds the inputs until build(). The setters reject null at once through
   * Objects.requireNonNull, so an unset module can only come from never calling setModule.
   */
  public static final class SelfOnboardingComponentBuilder {
    public SelfOnboardingModule module;

    public AppComponent appComponent;

    private SelfOnboardingComponentBuilder() {
    }

    public SelfOnboardingComponentBuilder setModule(SelfOnboardingModule module) {
      this.module = Objects.requireNonNull(module);
      return this;
    }

    public SelfOnboardingComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a new SelfOnboardingModule. appComponent must be set, or
     * build fails.
     */
    public SelfOnboardingComponentInterface build() {
      // The default is stored back into the builder, so calling build() twice shares one
      // SelfOnboardingModule between the two components. Each component still gets its own cached
      // providers.
      if (module == null) {
        this.module = new SelfOnboardingModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSelfOnboardingComponentInterface(module, appComponent);
    }
  }
}
