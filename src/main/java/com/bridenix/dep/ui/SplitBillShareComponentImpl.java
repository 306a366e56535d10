/*
 * Implements SplitBillShareComponent by giving SplitBillShareActivity an Applicant built by
 * BalanceModule. Four nested providers adapt AppComponent getters into Provider objects, and
 * BalanceFactory combines them. The combined provider is wrapped in DoubleCheck, so the session is
 * opened and the profile read once per component, on first injection. This component keeps no
 * AppComponent field of its own and reaches the parent only through the nested providers.
 */
package com.bridenix.dep.ui;

import android.content.Context;

import app.di.AppComponent;
import app.payment.FeatureFlags;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.splitbillshare.SplitBillShareActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.model.Applicant;

@DaggerGenerated
public final class SplitBillShareComponentImpl implements SplitBillShareComponent {
  private final SplitBillShareComponentImpl self = this;

  /**
   * Yields the parent's account manager, typed ComponentFactory. It is passed first to
   * BalanceFactory.create, where a ComponentFactory is expected.
   */
  private Provider<ComponentFactory> depositManagerProvider;

  /**
   * Yields the parent's manager config as the AccountHolder argument.
   */
  private Provider<AccountHolder> managerProvider;

  private Provider<Context> contextProvider;

  private Provider<FeatureFlags> sessionProvider;

  /**
   * The only provider that is memoized. The four above read AppComponent on every get().
   */
  private Provider<Applicant> balanceProvider;

  private SplitBillShareComponentImpl(BalanceModule balanceModuleParam,
      AppComponent appComponentParam) {
    initialize(balanceModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final BalanceModule balanceModuleParam,
      final AppComponent appComponentParam) {
    // The adapters cache nothing. In practice each is read once, because BalanceFactory runs only
    // when balanceProvider has no cached Applicant yet.
    this.depositManagerProvider = new DepositManagerProvider(appComponentParam);
    this.managerProvider = new ManagerProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    this.sessionProvider = new SessionProvider(appComponentParam);
    // Arguments follow BalanceFactory.create's order: ComponentFactory, AccountHolder, Context,
    // FeatureFlags. Reordering providers of different types would not compile, but the order still
    // has to line up with provideBalance.
    this.balanceProvider = DoubleCheck.provider(BalanceFactory.create(balanceModuleParam, depositManagerProvider, managerProvider, contextProvider, sessionProvider));
  }

  @Override
  public void injectSplitBillShare(SplitBillShareActivity activity) {
    injectMembers(activity);
  }

  @CanIgnoreReturnValue
  private SplitBillShareActivity injectMembers(SplitBillShareActivity instance) {
    // The first injection opens the session through BalanceModule. Later activities injected by
    // the same component receive that same Applicant.
    instance.profile = balanceProvider.get();
    return instance;
  }

  public static final class Builder {
    public BalanceModule balanceModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder balanceModule(BalanceModule balanceModule) {
      this.balanceModule = Preconditions.checkNotNull(balanceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SplitBillShareComponent build() {
      // A missing BalanceModule is replaced by a new default instance, so balanceModule() is
      // optional.
      if (balanceModule == null) {
        this.balanceModule = new BalanceModule();
      }
      // Throws IllegalStateException when appComponent() was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SplitBillShareComponentImpl(balanceModule, appComponent);
    }
  }

  /**
   * Exposes the parent's session store as the FeatureFlags that BalanceModule passes to the
   * session it creates.
   */
  private static final class SessionProvider implements Provider<FeatureFlags> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      // Throws rather than returning null when the parent has no session store. The same check
      // guards the other three adapters.
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // Supplies the Context that BalanceModule passes to createSessionManager.
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  private static final class ManagerProvider implements Provider<AccountHolder> {
    private final AppComponent appComponent;

    ManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountHolder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getManagerConfig());
    }
  }

  private static final class DepositManagerProvider implements Provider<ComponentFactory> {
    private final AppComponent appComponent;

    DepositManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
    }
  }
}
