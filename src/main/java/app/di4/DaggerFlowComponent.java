/*
 * Wires the card-flow use case. The constructor builds a graph of providers once: some are bridged
 * from the parent AppComponent and some are made from ScreenModule. injectFlow later fills a
 * PriteRixUseCase's fields from that graph. Providers wrapped by DoubleCheck compute once and then
 * return the same object for the life of this component, while the bridge classes at the end ask
 * AppComponent again on every get(). Instances come from builder(), which requires an
 * AppComponent.
 */
package app.di4;

import android.content.Context;

import app.dralerel.callbacks.OwnCardContracts;
import app.card.flow.CardPresenter;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;
import app.di.AppComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.usecase.DataCallback;
import app.flow2.FlowState;
import app.activity.ActivityHolder;
import app.navigation.Injector;
import java.util.Objects;
import javax.inject.Provider;
import app.usecase2.PriteRixUseCase;

@DaggerGenerated
public final class DaggerFlowComponent implements PriteRixUseCaseComponent {
  public final DaggerFlowComponent component = this;

  public final AppComponent app;

  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> injectorProvider;

  public Provider<CardPresenter> presenterProvider;

  public Provider<PriteRixUseCase.PriteRixView> repositoryProvider;

  public Provider<Context> contextProvider;

  public Provider<DataCallback<FlowState>> useCaseRunnerProvider;

  public Provider<PriteRixUseCase.CardsManager> flowProvider;

  public Provider<OwnCardContracts.OwnCardPresenter> routerProvider;

  public Provider<UseCase2<FlowState>> useCaseProvider;

  public DaggerFlowComponent(ScreenModule screenModuleParam, AppComponent appComponentParam) {
    // app must be assigned before initialize runs, because initialize builds the bridge providers
    // from this field rather than from the parameter; reversing the two lines would hand each of
    // them a null AppComponent.
    this.app = appComponentParam;
    initialize(screenModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OwnCardContracts.OwnCardPresenter presenter() {
    return routerProvider.get();
  }

  @Override
  public void inject(PriteRixUseCase useCase) {
    injectFlow(useCase);
  }

  /**
   * Each provider is created only after the providers it takes, since factory constructors capture
   * a field's current value; moving a line above its inputs would pass null. For example,
   * presenterProvider needs injectorProvider and useCaseProvider, and repositoryProvider,
   * useCaseRunnerProvider and routerProvider all need presenterProvider.
   */
  public final void initialize(final ScreenModule screenModuleParam,
      final AppComponent appComponentParam) {
    this.activityProvider = new ActivityProvider(app);
    this.injectorProvider = DoubleCheck.provider(new ActivityClientFactory(screenModuleParam, activityProvider));
    this.useCaseProvider = new UseCaseProvider(app);
    // Because this provider is memoized, every factory below that receives it sees one
    // CardPresenter per component.
    this.presenterProvider = DoubleCheck.provider(new UseCaseFactory(screenModuleParam, injectorProvider, useCaseProvider));
    this.repositoryProvider = DoubleCheck.provider(new DialogFactory(screenModuleParam, presenterProvider));
    this.contextProvider = new ContextProvider(app);
    this.useCaseRunnerProvider = DoubleCheck.provider(new PresenterFactory(screenModuleParam, presenterProvider));
    this.flowProvider = DoubleCheck.provider(new ContractFactory(screenModuleParam, contextProvider, useCaseRunnerProvider));
    this.routerProvider = DoubleCheck.provider(new ProfileFactory(screenModuleParam, presenterProvider));
  }

  @CanIgnoreReturnValue
  public final PriteRixUseCase injectFlow(PriteRixUseCase instance) {
    // module and exceptionHandler come straight from AppComponent and throw NullPointerException
    // if it returns null. ui and cardsManager come from memoized providers, so repeated injections
    // reuse the same objects.
    instance.module = Preconditions.checkNotNullFromComponent(app.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(app.getUncaughtExceptionHandler());
    instance.ui = repositoryProvider.get();
    instance.cardsManager = flowProvider.get();
    return instance;
  }

  public static final class Builder {
    public ScreenModule screenModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder screenModule(ScreenModule screenModule) {
      this.screenModule = Objects.requireNonNull(screenModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * screenModule falls back to a new ScreenModule, but a missing appComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public PriteRixUseCaseComponent build() {
      if (screenModule == null) {
        this.screenModule = new ScreenModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFlowComponent(screenModule, appComponent);
    }
  }

  /**
   * Not memoized: every get() reads AppComponent afresh.
   */
  public static final class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent app;

    public ActivityProvider(AppComponent app) {
      this.app = app;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(app.getBaseActivityInjector());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent app;

    public ContextProvider(AppComponent app) {
      this.app = app;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(app.getContext());
    }
  }

  public static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
    public final AppComponent app;

    public UseCaseProvider(AppComponent app) {
      this.app = app;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNullFromComponent(app.getUseCase());
    }
  }
}
