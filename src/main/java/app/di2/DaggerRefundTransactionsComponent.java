package app.di2;

import android.content.Context;

import app.context.Payee;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.payment.TransactionListFlow;
import app.usecase.DataCallback;
import app.usecase.RefundTransactions;
import com.bridenix.banking.RefundRepository;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation.Injector;

import app.activity.ActivityHolder;

/**
 * Component that injects RefundTransactions. DoubleCheck-wrapped bindings are created once per
 * instance, while the nested providers query AppComponent on every get().
 */
@DaggerGenerated
public final class DaggerRefundTransactionsComponent implements RefundTransactionsComponent {
  private Provider<Context> contextProvider;

  private Provider<RefundRepository.RefundCache> refundCacheProvider;

  private Provider<Payee> payeeProvider;

  private Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  private Provider<Injector> injectorProvider;

  private Provider<TransactionListFlow> transactionListProvider;

  private Provider<DataCallback<FlowState>> dataCallbackProvider;

  private Provider<RefundTransactions.RefundManager> refundManagerProvider;

  private Provider<RefundTransactions.RefundTransactionsView> refundViewProvider;

  private final AppComponent appComponent;

  private final DaggerRefundTransactionsComponent self = this;

  private DaggerRefundTransactionsComponent(ProviderModule moduleComponentParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(moduleComponentParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order follows a dependency chain: activityHolder, then injector, then transactionList,
   * then dataCallback, then refundManager. Each factory captures earlier Provider fields at
   * construction, so reordering would pass null.
   */
  private void initialize(final ProviderModule moduleComponentParam,
      final AppComponent appComponentParam) {
    this.contextProvider = new ContextProvider(appComponentParam);
    this.refundCacheProvider = new ReaderProvider(appComponentParam);
    this.payeeProvider = new AnalyticsProvider(appComponentParam);
    this.activityHolderProvider = new NavigatorProvider(appComponentParam);
    this.injectorProvider = DoubleCheck.provider(new ProviderInjectorFactory(moduleComponentParam, activityHolderProvider));
    this.transactionListProvider = DoubleCheck.provider(new ProviderTransactionListFlowFactory(moduleComponentParam, injectorProvider));
    this.dataCallbackProvider = DoubleCheck.provider(new ProviderFlowCallbackFactory(moduleComponentParam, transactionListProvider));
    this.refundManagerProvider = DoubleCheck.provider(BillPresenterFactory.create(moduleComponentParam, contextProvider, refundCacheProvider, payeeProvider, dataCallbackProvider));
    // Uses the same memoized transactionListProvider as dataCallbackProvider, so the view and the
    // callback wrap one TransactionListFlow.
    this.refundViewProvider = DoubleCheck.provider(new BindingFactory(moduleComponentParam, transactionListProvider));
  }

  @Override
  public void inject(RefundTransactions refundTransactions) {
    injectActivity(refundTransactions);
  }

  @CanIgnoreReturnValue
  private RefundTransactions injectActivity(RefundTransactions instance) {
    // Throws if AppComponent returns null for either value, before any refund fields are set.
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    instance.refundManager = refundManagerProvider.get();
    instance.view = refundViewProvider.get();
    return instance;
  }

  public static final class Builder {
    public AppComponent appComponent;

    public ProviderModule module;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(ProviderModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * ProviderModule defaults to a new instance. A missing AppComponent throws
     * IllegalStateException.
     */
    public RefundTransactionsComponent build() {
      if (module == null) {
        this.module = new ProviderModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRefundTransactionsComponent(module, appComponent);
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  /**
   * Supplies RefundCache from appComponent.getApiService(), asking the parent on every call.
   */
  private static final class ReaderProvider implements Provider<RefundRepository.RefundCache> {
    private final AppComponent appComponent;

    ReaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RefundRepository.RefundCache get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getApiService());
    }
  }

  /**
   * Supplies Payee from appComponent.getMessageBus(), asking the parent on every call.
   */
  private static final class AnalyticsProvider implements Provider<Payee> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }

  private static final class NavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    private final AppComponent appComponent;

    NavigatorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }
}
