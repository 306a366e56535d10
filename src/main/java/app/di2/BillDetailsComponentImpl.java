/*
 * Wires the dependencies for saving a beneficiary and for the bill and beneficiary detail screens.
 * In initialize, the activity holder feeds an Injector, which feeds one cached
 * CardTransferController. That controller in turn backs the save view, the submitter, the flow
 * callback and the receipt presenter. The flow callback, together with AppComponent values, feeds
 * one cached BeneficiaryRepository, which backs the updater and the bill finder. handle() fills a
 * SaveBeneficiaryUseCase, and flowComponent() returns the cached receipt presenter. Child
 * BeneficiaryComponentImpl objects read this component's fields directly instead of building their
 * own.
 */
package app.di2;

import android.content.Context;

import app.activity.ActivityHolder;
import app.billpayment.callback.ReceiptContracts;
import app.context.Payee;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.CardTransferController;
import app.usecase.DataCallback;
import com.bridenix.dep.ui.BeneficiarySubcomponent;
import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.ui.billdetails.BillDetailsViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.SaveBeneficiaryUseCase;

/**
 * Component for one BillDetailsModule and one AppComponent. It also hands out BeneficiaryComponentImpl
 * children that share its providers.
 */
@DaggerGenerated
public final class BillDetailsComponentImpl implements BillDetailsComponent {
  /**
   * These fields are assigned once in initialize. They are public and non-final because
   * BeneficiaryComponentImpl reads receiptPresenterProvider, billFinderProvider and appComponent
   * straight from the parent.
   */
  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> injectorProvider;

  public Provider<CardTransferController> controllerProvider;

  public Provider<SaveBeneficiaryUseCase.SaveBeneficiaryView> viewProvider;

  public Provider<SaveBeneficiaryUseCase.BeneficiarySubmitter> submitterProvider;

  public Provider<BeneficiaryRepository.BeneficiaryStore> beneficiaryStoreProvider;

  public Provider<Context> contextProvider;

  public Provider<Payee> profileProvider;

  public Provider<DataCallback<FlowState>> dataCallbackProvider;

  public Provider<BeneficiaryRepository> repositoryProvider;

  public Provider<SaveBeneficiaryUseCase.BeneficiaryUpdater> updaterProvider;

  public Provider<ReceiptContracts.ReceiptPresenter> receiptPresenterProvider;

  public Provider<BillDetailsViewModel.BillFinder> billFinderProvider;

  public final BillDetailsComponentImpl component = this;

  public final AppComponent appComponent;

  /**
   * appComponent is stored before initialize() because the adapters in initialize() read the
   * field. BillDetailsModule is only used as a parameter and is not kept.
   */
  public BillDetailsComponentImpl(BillDetailsModule billDetailsModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(billDetailsModuleParam, appComponentParam);
  }

  public static BillDetailsComponentBuilder builder() {
    return new BillDetailsComponentBuilder();
  }

  /**
   * Each provider must be assigned before a later factory receives it. For example,
   * controllerProvider must exist before GatewayFactory, ManagerFactory,
   * SaveBeneficiaryFlowCallbackFactory and SaveBeneficiaryReceiptPresenterFactory take it. The
   * four AppComponent adapters are not wrapped in DoubleCheck, so every get() on them calls the
   * getter again.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final BillDetailsModule billDetailsModuleParam, final AppComponent appComponentParam) {
    this.activityProvider = new ActivityProvider(appComponent);
    this.injectorProvider = DoubleCheck.provider(new SaveBeneficiaryInjectorFactory(billDetailsModuleParam, activityProvider));
    // Because this provider is cached, the view, submitter, flow callback and receipt presenter of
    // one component are all built from the same CardTransferController instance.
    this.controllerProvider = DoubleCheck.provider(new CardTransferControllerFactory(billDetailsModuleParam, injectorProvider));
    this.viewProvider = DoubleCheck.provider(new GatewayFactory(billDetailsModuleParam, controllerProvider));
    this.submitterProvider = DoubleCheck.provider(new ManagerFactory(billDetailsModuleParam, controllerProvider));
    this.beneficiaryStoreProvider = new ClientProvider(appComponent);
    this.contextProvider = new ContextProvider(appComponent);
    this.profileProvider = new ProfileProvider(appComponent);
    this.dataCallbackProvider = DoubleCheck.provider(new SaveBeneficiaryFlowCallbackFactory(billDetailsModuleParam, controllerProvider));
    // MfpFactory.create takes the module, then the store, context, payee and callback providers in
    // that order. The cached repository it yields is shared by updaterProvider and
    // billFinderProvider.
    this.repositoryProvider = DoubleCheck.provider(MfpFactory.create(billDetailsModuleParam, beneficiaryStoreProvider, contextProvider, profileProvider, dataCallbackProvider));
    this.updaterProvider = DoubleCheck.provider(new BeneficiaryUpdaterFactory(billDetailsModuleParam, repositoryProvider));
    this.receiptPresenterProvider = DoubleCheck.provider(new SaveBeneficiaryReceiptPresenterFactory(billDetailsModuleParam, controllerProvider));
    this.billFinderProvider = DoubleCheck.provider(new BillFinderFactory(billDetailsModuleParam, repositoryProvider));
  }

  /**
   * Each call creates a new child. Every child reads the same parent providers, so all of them
   * receive the same receipt presenter and bill finder.
   */
  @Override
  public BeneficiarySubcomponent uiComponent() {
    return new BeneficiaryComponentImpl(this);
  }

  @Override
  public void handle(SaveBeneficiaryUseCase subject) {
    injectSaveBeneficiaryUseCase(subject);
  }

  /**
   * Returns the same cached presenter on every call. It is the same object that children inject as
   * undoHandler and as receiptPresenter.
   */
  @Override
  public ReceiptContracts.ReceiptPresenter flowComponent() {
    return receiptPresenterProvider.get();
  }

  /**
   * Fields are set in source order. A null from getUncaughtExceptionHandler throws after module is
   * already set, leaving view, submitter and updater unassigned. view and submitter come from the
   * same controller, and updater comes from the shared repository.
   */
  @CanIgnoreReturnValue
  public final SaveBeneficiaryUseCase injectSaveBeneficiaryUseCase(SaveBeneficiaryUseCase instance) {
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    instance.view = viewProvider.get();
    instance.submitter = submitterProvider.get();
    instance.updater = updaterProvider.get();
    return instance;
  }

  /**
   * Builder with an optional BillDetailsModule and a required AppComponent. The last value set wins.
   */
  public static final class BillDetailsComponentBuilder {
    public BillDetailsModule billDetailsModule;

    public AppComponent appComponent;

    private BillDetailsComponentBuilder() {
    }

    public BillDetailsComponentBuilder billDetailsModule(BillDetailsModule billDetailsModule) {
      this.billDetailsModule = billDetailsModule;
      return this;
    }

    public BillDetailsComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      return this;
    }

    public BillDetailsComponent build() {
      // A missing BillDetailsModule is replaced by a default instance rather than rejected.
      if (billDetailsModule == null) {
        this.billDetailsModule = new BillDetailsModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BillDetailsComponentImpl(billDetailsModule, appComponent);
    }
  }

  /**
   * Each adapter calls its AppComponent getter on every get() without caching, and throws a
   * NullPointerException through checkNotNullFromComponent if the getter returns null.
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

  /**
   * The BeneficiaryStore comes from appComponent.getMfpClient().
   */
  public static final class ClientProvider implements Provider<BeneficiaryRepository.BeneficiaryStore> {
    public final AppComponent appComponent;

    public ClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BeneficiaryRepository.BeneficiaryStore get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMfpClient());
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

  public static final class ProfileProvider implements Provider<Payee> {
    public final AppComponent appComponent;

    public ProfileProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }

  /**
   * Holds no providers of its own. Every value it injects comes from the parent's AppComponent or
   * the parent's cached providers, so it lives only as long as that parent's graph does.
   */
  public static final class BeneficiaryComponentImpl implements BeneficiarySubcomponent {
    public final BeneficiaryComponentImpl component = this;

    public final BillDetailsComponentImpl billDetailsComponent;

    public BeneficiaryComponentImpl(BillDetailsComponentImpl billDetailsComponent) {
      this.billDetailsComponent = billDetailsComponent;
    }

    @Override
    public void injectBillDetails(BillDetailsViewModel holder) {
      injectBillDetailsViewModel(holder);
    }

    @Override
    public void injectBeneficiaryDetails(BeneficiaryDetailsActivity activity) {
      injectBeneficiaryDetailsActivity(activity);
    }

    /**
     * actionUseCase comes from getUseCase and sessionTracker from getTrackingService. undoHandler
     * is the parent's single cached receipt presenter.
     */
    @CanIgnoreReturnValue
    public final BeneficiaryDetailsActivity injectBeneficiaryDetailsActivity(
        BeneficiaryDetailsActivity instance) {
      instance.actionUseCase = Preconditions.checkNotNullFromComponent(billDetailsComponent.appComponent.getUseCase());
      instance.sessionTracker = Preconditions.checkNotNullFromComponent(billDetailsComponent.appComponent.getTrackingService());
      instance.undoHandler = billDetailsComponent.receiptPresenterProvider.get();
      return instance;
    }

    /**
     * repository is filled from getTrackingService, the same getter that backs sessionTracker in
     * the activity injection. triggers is filled from getUseCase.
     */
    @CanIgnoreReturnValue
    public final BillDetailsViewModel injectBillDetailsViewModel(BillDetailsViewModel instance) {
      instance.repository = Preconditions.checkNotNullFromComponent(billDetailsComponent.appComponent.getTrackingService());
      // billFinder comes from billFinderProvider, which sits on top of repositoryProvider.
      instance.billFinder = billDetailsComponent.billFinderProvider.get();
      instance.triggers = Preconditions.checkNotNullFromComponent(billDetailsComponent.appComponent.getUseCase());
      instance.receiptPresenter = billDetailsComponent.receiptPresenterProvider.get();
      return instance;
    }
  }
}
