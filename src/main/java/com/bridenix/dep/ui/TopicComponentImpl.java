/*
 * Implements SelectTopicComponent for LeaveInquiryActivity and SelectTopicActivity. initialize
 * builds six uncached providers that forward to AppComponent getters and two DoubleCheck-cached
 * ones from LeaveInquiryModule: an AccountsManager built from five inputs and an Applicant built
 * from four. Both activities read the same cached Applicant, so within one component they share a
 * profile. Only LeaveInquiryActivity also gets the manager and a resource provider read fresh from
 * AppComponent. Builder requires an AppComponent and creates a LeaveInquiryModule if none is set.
 */
package com.bridenix.dep.ui;

import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.SelectTopicActivity;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.payment.FeatureFlags;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import app.context.Payee;
import lib.ibm.model.Applicant;

import javax.inject.Provider;

@DaggerGenerated
public final class TopicComponentImpl implements SelectTopicComponent {
  public final TopicComponentImpl self = this;

  public final AppComponent dependencies;

  /**
   * The providers from nested classes call AppComponent on every get(); only
   * accountsManagerProvider and applicantProvider hold a single result.
   */
  public Provider<ComponentFactory> managerProvider;

  public Provider<AccountsRepository.AccountStore> accountStoreProvider;

  public Provider<Context> contextProvider;

  public Provider<Payee> payeeProvider;

  public Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Built lazily on the first get() through LeaveInquiryFactory, then reused for this component's
   * lifetime.
   */
  public Provider<LeaveInquiryActivity.AccountsManager> accountsManagerProvider;

  public Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider;

  /**
   * Shared by both injection methods; whichever runs first triggers the build.
   */
  public Provider<Applicant> applicantProvider;

  public TopicComponentImpl(LeaveInquiryModule leaveInquiryModuleParam,
      AppComponent appComponentParam) {

    this.dependencies = appComponentParam;
    initialize(leaveInquiryModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final LeaveInquiryModule leaveInquiryModuleParam,
      final AppComponent appComponentParam) {

    // The inputs are assigned before the two DoubleCheck factories below because create() receives
    // the current field values; reordering would hand null providers to those factories.
    this.managerProvider = new ManagerProvider(appComponentParam);
    this.accountStoreProvider = new ReportManagerProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    this.payeeProvider = new EventBusProvider(appComponentParam);
    this.featureFlagsProvider = new ServiceProvider(appComponentParam);
    this.accountsManagerProvider = DoubleCheck.provider(LeaveInquiryFactory.create(leaveInquiryModuleParam, managerProvider, accountStoreProvider, contextProvider, payeeProvider, featureFlagsProvider));
    // Needed only by the Applicant factory, so it may follow the accounts manager but must stay
    // above that factory.
    this.accountHolderProvider = new SessionProvider(appComponentParam);
    this.applicantProvider = DoubleCheck.provider(ModelProviderFactory.create(leaveInquiryModuleParam, managerProvider, accountHolderProvider, contextProvider, featureFlagsProvider));

  }

  @CanIgnoreReturnValue
  public final LeaveInquiryActivity injectLeaveInquiryActivity(LeaveInquiryActivity instance) {
    // The first call pulls all five inputs once and builds the manager; later calls through this
    // component return that instance.
    instance.accountsManager = accountsManagerProvider.get();
    instance.profile = applicantProvider.get();
    // Read fresh from AppComponent on each injection; a null throws NullPointerException after
    // accountsManager and profile are already set.
    instance.uiValidation = Preconditions.checkNotNullFromComponent(dependencies.getResourceProvider());
    return instance;
  }

  @CanIgnoreReturnValue
  public final SelectTopicActivity injectSelectTopicActivity(SelectTopicActivity instance) {
    // The Applicant goes into a field named featureFlags; it is the same object
    // LeaveInquiryActivity receives as profile.
    instance.featureFlags = applicantProvider.get();
    return instance;
  }

  @Override
  public void injectLeaveInquiry(LeaveInquiryActivity profileActivity) {
    injectLeaveInquiryActivity(profileActivity);
  }

  @Override
  public void attach(SelectTopicActivity profileActivity) {
    injectSelectTopicActivity(profileActivity);
  }

  public static final class Builder {
    public LeaveInquiryModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected with NullPointerException; build() defaults only a module that was never
     * set.
     */
    public Builder leaveInquiryModule(LeaveInquiryModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Without an appComponent, checkBuilderRequirement throws IllegalStateException; an unset
     * module becomes a new LeaveInquiryModule.
     */
    public SelectTopicComponent build() {
      if (module == null) {
        this.module = new LeaveInquiryModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TopicComponentImpl(module, appComponent);
    }
  }

  /**
   * Each nested provider keeps the AppComponent and forwards to one getter on every get(), and a
   * null result raises NullPointerException; none caches. This one returns getAccountManager.
   */
  public static final class ManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent appComponent;

    public ManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
    }
  }

  /**
   * Returns getFeatureFlags as the AccountStore.
   */
  public static final class ReportManagerProvider implements Provider<AccountsRepository.AccountStore> {
    public final AppComponent appComponent;

    public ReportManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountsRepository.AccountStore get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags());
    }
  }

  /**
   * Returns getContext.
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
   * Returns getMessageBus as the Payee.
   */
  public static final class EventBusProvider implements Provider<Payee> {
    public final AppComponent appComponent;

    public EventBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
    }
  }

  /**
   * Returns getSessionStore as the FeatureFlags.
   */
  public static final class ServiceProvider implements Provider<FeatureFlags> {
    public final AppComponent appComponent;

    public ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    }
  }

  /**
   * Returns getManagerConfig as the AccountHolder.
   */
  public static final class SessionProvider implements Provider<AbstractProfileAuthenticator.AccountHolder> {
    public final AppComponent appComponent;

    public SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AbstractProfileAuthenticator.AccountHolder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getManagerConfig());
    }
  }
}
