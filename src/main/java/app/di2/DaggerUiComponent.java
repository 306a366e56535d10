package app.di2;

import com.bridenix.dep.ui.ReceiptSubcomponent;
import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.CardActivationSuccessViewModel;
import com.bridenix.ui.UiValidation;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.Objects;

import javax.inject.Provider;

import app.payment.CardPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import fj.CardActivationDialog;
import fj.CardActivationFragment;
import lib.ibm.uc.AddCard;
import receipt.ReceiptDetailsViewModel;
import receipt.ReceiptViewModel;
import app.flow2.FlowState;
import app.view.CardViews;
import app.navigation.Injector;
import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import app.di.AppComponent;

/**
 * Component for the add-card screens. Providers are created once in initialize(). AppComponent
 * supplies the upstream values and ControllerModule the card-flow bindings.
 */
@DaggerGenerated
public final class DaggerUiComponent implements UiComponent {
  /**
   * Handed to ActivityComponentImpl so the subcomponent can reach this component's providers and
   * AppComponent.
   */
  public final DaggerUiComponent self = this;

  public Provider<ComponentFactory> managerProvider;

  public Provider<AccountStore> registrarProvider;

  public Provider<app.payment.ComponentFactory> sessionProvider;

  public Provider<UseCase2<FlowState>> useCaseProvider;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> navigatorProvider;

  public Provider<UiValidation> uiProvider;

  public Provider<CardPresenter> interactorProvider;

  public Provider<DataCallback<FlowState>> sessionStoreProvider;

  public Provider<AddCard.CardManager> presenterProvider;

  public Provider<AddCard.CardActions> taskProvider;

  public Provider<AddCard.CardValidator> loginProvider;

  public Provider<CardViews.CardPresenter> observerProvider;

  public final AppComponent appComponent;

  /**
   * appComponent is stored for the injection methods, which read it directly rather than through a
   * provider.
   */
  public DaggerUiComponent(ControllerModule controller, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(controller, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures provider references at create() time, so a provider
   * must be assigned before any line that passes it on. navigatorProvider needs activityProvider,
   * interactorProvider needs four earlier providers, and the last four bindings all depend on
   * interactorProvider.
   */
  public final void initialize(final ControllerModule controllerParam,
      final AppComponent appComponentParam) {
    this.managerProvider = new ManagerProvider(appComponentParam);
    this.registrarProvider = new RegistrarProvider(appComponentParam);
    this.sessionProvider = new SessionProvider(appComponentParam);
    this.useCaseProvider = new UseCaseProvider(appComponentParam);
    this.activityProvider = new ActivityProvider(appComponentParam);
    this.navigatorProvider = DoubleCheck.provider(ControllerInjectorFactory.create(controllerParam, activityProvider));
    this.uiProvider = new UiProvider(appComponentParam);
    this.interactorProvider = DoubleCheck.provider(ReportUseCaseFactory.create(controllerParam, sessionProvider, useCaseProvider, navigatorProvider, uiProvider));
    // The four card-flow bindings from here on all take interactorProvider as their only provider
    // input.
    this.sessionStoreProvider = DoubleCheck.provider(ControllerFlowCallbackFactory.create(controllerParam, interactorProvider));
    this.presenterProvider = DoubleCheck.provider(ControllerCardManagerFactory.create(controllerParam, managerProvider, registrarProvider, sessionStoreProvider));
    this.taskProvider = DoubleCheck.provider(CardActionsFactory.create(controllerParam, interactorProvider));
    this.loginProvider = DoubleCheck.provider(AdapterFactory.create(controllerParam, interactorProvider));
    this.observerProvider = DoubleCheck.provider(BillFactory.create(controllerParam, interactorProvider));
  }

  @Override
  public ReceiptSubcomponent receiptSubcomponent() {
    // A new subcomponent is made on each call. It keeps no state beyond the parent reference.
    return new ActivityComponentImpl(self);
  }

  @Override
  public void handle(AddCard billDetailsActivity) {
    injectPresenter(billDetailsActivity);
  }

  @CanIgnoreReturnValue
  public final AddCard injectPresenter(AddCard instance) {
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    instance.cardManager = presenterProvider.get();
    instance.cardActions = taskProvider.get();
    instance.cardValidator = loginProvider.get();
    return instance;
  }

  public static final class Builder {
    public ControllerModule controllerParam;

    public AppComponent appComponentParam;

    public Builder componentParam(AppComponent appComponentParam) {
      // Null is rejected here with NullPointerException rather than later in build().
      this.appComponentParam = Objects.requireNonNull(appComponentParam);
      return this;
    }

    /**
     * ControllerModule defaults to a fresh instance when module() was not called. AppComponent has
     * no default, and build() fails without it.
     */
    public UiComponent build() {
      if (controllerParam == null) {
        this.controllerParam = new ControllerModule();
      }
      Preconditions.checkBuilderRequirement(appComponentParam, AppComponent.class);
      return new DaggerUiComponent(controllerParam, appComponentParam);
    }

    public Builder module(ControllerModule controller) {
      this.controllerParam = Objects.requireNonNull(controller);
      return this;
    }

    private Builder() {
    }
  }

  public static final class ManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent component;

    public ManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(component.getAccountManager());
    }
  }

  public static final class RegistrarProvider implements Provider<AccountStore> {
    public final AppComponent component;

    public RegistrarProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountStore get() {
      return Preconditions.checkNotNullFromComponent(component.getFeatureFlags());
    }
  }

  public static final class SessionProvider implements Provider<app.payment.ComponentFactory> {
    public final AppComponent component;

    public SessionProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public app.payment.ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(component.getConfig());
    }
  }

  public static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
    public final AppComponent component;

    public UseCaseProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNullFromComponent(component.getUseCase());
    }
  }

  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent component;

    public ActivityProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(component.getBaseActivityInjector());
    }
  }

  public static final class UiProvider implements Provider<UiValidation> {
    public final AppComponent component;

    public UiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UiValidation get() {
      return Preconditions.checkNotNullFromComponent(component.getResourceProvider());
    }
  }

  /**
   * Subcomponent with no providers of its own. It reads trackingService and resources from
   * AppComponent and the card-flow listener from the parent.
   */
  public static final class ActivityComponentImpl implements ReceiptSubcomponent {
    public final ActivityComponentImpl self = this;

    public final DaggerUiComponent component;

    public ActivityComponentImpl(DaggerUiComponent component) {
      this.component = component;
    }

    @Override
    public void inject(CardActivationSuccessViewModel scorer) {
      injectView(scorer);
    }

    public void inject(CardActivationFragment card) {
      injectFragment(card);
    }

    public void inject(CardActivationDialog dialog) {
      injectDialog(dialog);
    }

    @Override
    public void injectReceiptViewModel(ReceiptViewModel target) {
      target.repository = Preconditions.checkNotNullFromComponent(component.appComponent.getTrackingService());
    }

    @Override
    public void injectReceiptDetailsViewModel(ReceiptDetailsViewModel target) {
      target.repository = Preconditions.checkNotNullFromComponent(component.appComponent.getTrackingService());
    }

    /** The card verification step answers the add-card flow's presenter. */
    @Override
    public void inject(app.pin.BasePinViewModel target) {
      target.repository = Preconditions.checkNotNullFromComponent(component.appComponent.getTrackingService());
      target.pinUseCase = (app.card.flow.NotificationFlow) component.interactorProvider.get();
    }

    /** The card PIN step of the activation answers the add-card flow's presenter too. */
    @Override
    public void inject(com.selmelor.dralerel.ui.CardPinViewModel target) {
      target.repository = Preconditions.checkNotNullFromComponent(component.appComponent.getTrackingService());
      target.uiValidation = Preconditions.checkNotNullFromComponent(component.appComponent.getResourceProvider());
      target.pinFlow = component.interactorProvider.get();
    }

    @CanIgnoreReturnValue
    public final CardActivationSuccessViewModel injectView(CardActivationSuccessViewModel instance) {
      instance.repository = Preconditions.checkNotNullFromComponent(component.appComponent.getTrackingService());
      // The view model, fragment and dialog all take this value from the same parent
      // observerProvider.
      instance.flow = component.observerProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    public final CardActivationFragment injectFragment(CardActivationFragment instance) {
      instance.trackingService = Preconditions.checkNotNullFromComponent(component.appComponent.getTrackingService());
      instance.presenter = component.observerProvider.get();
      instance.resources = Preconditions.checkNotNullFromComponent(component.appComponent.getResourceProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    public final CardActivationDialog injectDialog(CardActivationDialog instance) {
      instance.trackingService = Preconditions.checkNotNullFromComponent(component.appComponent.getTrackingService());
      instance.presenter = component.observerProvider.get();
      return instance;
    }
  }
}
