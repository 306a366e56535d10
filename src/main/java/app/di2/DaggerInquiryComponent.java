package app.di2;

import android.content.Context;

import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.InquiryManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.inject.Provider;

import app.payment.FeatureFlags;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import lib.ibm.model.Applicant;
import app.di.AppComponent;
import transfer.TransferInquiryViewModel;
import wj.LeaveInquiryViewModel;

/**
 * Generated implementation of InquiryComponent. Both inquiry view models draw their
 * InquiryManager from one provider.
 */
@DaggerGenerated
public final class DaggerInquiryComponent implements InquiryComponent {
  public final DaggerInquiryComponent self = this;

  public Provider<Context> contextProvider;

  public Provider<ComponentFactory> managerProvider;

  public Provider<AccountHolder> registryProvider;

  public Provider<FeatureFlags> configProvider;

  public Provider<Applicant> modelProvider;

  public Provider<InquiryManager> managerXProvider;

  public final AppComponent appComponent;

  public DaggerInquiryComponent(InquiryModule managerParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(managerParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four AppComponent-backed providers come first because InquiryApplicantFactory captures them.
   * modelProvider must exist before managerXProvider, which captures it in turn.
   */
  public final void initialize(final InquiryModule managerParam,
      final AppComponent appComponentParam) {
    this.contextProvider = new ContextProvider(appComponentParam);
    this.managerProvider = new ManagerProvider(appComponentParam);
    this.registryProvider = new RegistryProvider(appComponentParam);
    this.configProvider = new ConfigProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(InquiryApplicantFactory.create(managerParam, managerProvider, registryProvider, contextProvider, configProvider));
    this.managerXProvider = DoubleCheck.provider(InquiryManagerFactory.create(managerParam, contextProvider, modelProvider));
  }

  @Override
  public void inject(TransferInquiryViewModel dialogModel) {
    injectPreferences(dialogModel);
  }

  @Override
  public void inject(LeaveInquiryViewModel dialogModel) {
    injectSettings(dialogModel);
  }

  @CanIgnoreReturnValue
  public final LeaveInquiryViewModel injectSettings(LeaveInquiryViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.inquiryManager = managerXProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final TransferInquiryViewModel injectPreferences(TransferInquiryViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.inquiryManager = managerXProvider.get();
    return instance;
  }

  public static final class Builder {
    public InquiryModule managerModule;

    public AppComponent appComponent;

    public Builder componentParam(AppComponent appComponent) {
      // Null is rejected here with NullPointerException instead of being deferred to build().
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * InquiryModule falls back to a new instance. AppComponent is required, and build() fails if
     * componentParam() was never called.
     */
    public InquiryComponent build() {
      if (managerModule == null) {
        this.managerModule = new InquiryModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInquiryComponent(managerModule, appComponent);
    }

    public Builder module(InquiryModule manager) {
      this.managerModule = Objects.requireNonNull(manager);
      return this;
    }

    private Builder() {
    }
  }

  /**
   * Thin adapter that forwards to one AppComponent getter on every get() and holds no value.
   */
  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent component;

    public ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(component.getContext());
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

  public static final class RegistryProvider implements Provider<AccountHolder> {
    public final AppComponent component;

    public RegistryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountHolder get() {
      return Preconditions.checkNotNullFromComponent(component.getManagerConfig());
    }
  }

  public static final class ConfigProvider implements Provider<FeatureFlags> {
    public final AppComponent component;

    public ConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(component.getSessionStore());
    }
  }
}
