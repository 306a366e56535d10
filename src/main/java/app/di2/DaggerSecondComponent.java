/*
 * Implements LoadProfileComponent by filling the fields of a LoadProfile from two sources.
 * AppComponent supplies the shared objects through its accessor methods, and BillModule's
 * factories build the objects that belong to this component. The constructor wires every provider
 * once, in initialize, and each provider there is created after the providers it takes as input.
 * Four providers are wrapped in DoubleCheck, so the Injector, AccountFlow, SecureDatabase and
 * ProfileManager are single instances for this component. The nested adapter classes, by contrast,
 * call AppComponent again on every get().
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.inject.Provider;

import app.activity.ActivityHolder;
import app.flow2.FlowState;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import app.navigation.Injector;
import app.payment.AccountFlow;
import app.payment.FeatureFlags;
import app.login.CredentialStore;
import app.usecase.DataCallback;
import app.usecase.LoadProfile;
import app.usecase.LoadProfile.LoadProfileView;
import app.usecase.LoadProfile.ProfileManager;
import app.usecase.LoadProfile.SecureDatabase;

@DaggerGenerated
public final class DaggerSecondComponent implements LoadProfileComponent {
  /**
   * Source of app-wide objects, read directly by injectMembers and by each nested adapter class.
   */
  public final AppComponent component;

  /**
   * Handed to every module factory and to createHelper. The Builder puts in a new BillModule when
   * none is set.
   */
  public final BillModule configModule;

  public final DaggerSecondComponent self = this;

  /**
   * This field and the provider fields below stay null until initialize assigns them from the
   * constructor.
   */
  public Provider<ActivityHolder<BaseActivity>> activityProvider;

  public Provider<Injector> navigatorProvider;

  public Provider<FeatureFlags> loaderProvider;

  public Provider<AccountFlow> repositoryProvider;

  public Provider<ComponentFactory> dataManagerProvider;

  public Provider<AccountHolder> settingsProvider;

  public Provider<Context> contextProvider;

  public Provider<DataCallback<FlowState>> storeProvider;

  public Provider<ProfileManager> presenterProvider;

  public Provider<CredentialStore> sessionProvider;

  public Provider<SecureDatabase> viewModelProvider;

  /**
   * Stores both arguments and then builds the whole provider graph at once. No object behind a
   * provider is created until its get() is first called.
   */
  public DaggerSecondComponent(BillModule configModule, AppComponent appComponentParam) {
    this.component = appComponentParam;
    this.configModule = configModule;
    initialize(configModule, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LoadProfile updatePasswordUseCase) {
    // Delegates to injectMembers and drops the return value, which is the same instance that was
    // passed in.
    injectMembers(updatePasswordUseCase);
  }

  /**
   * Calls the factory's static method directly rather than through a cached Provider, so nothing
   * here keeps the view between calls. The AccountFlow it receives is the one that
   * repositoryProvider caches.
   */
  public final LoadProfileView createHelper() {
    return LoadProfileViewFactory.provideInstance(configModule, repositoryProvider.get());
  }

  @CanIgnoreReturnValue
  public final LoadProfile injectMembers(LoadProfile instance) {
    // The first two fields come straight from AppComponent. checkNotNullFromComponent throws
    // NullPointerException if either accessor returns null, and then the later fields are left
    // unset.
    instance.module = Preconditions.checkNotNullFromComponent(component.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(component.getUncaughtExceptionHandler());
    instance.view = createHelper();
    // secureDatabase and profileManager come from DoubleCheck providers, so every LoadProfile
    // injected by this component shares the same two objects.
    instance.secureDatabase = viewModelProvider.get();
    instance.profileManager = presenterProvider.get();
    return instance;
  }

  /**
   * The order follows the dependencies. activityProvider comes before navigatorProvider, and
   * navigatorProvider and loaderProvider both come before repositoryProvider. sessionProvider
   * comes before viewModelProvider, and presenterProvider is last because it takes five earlier
   * providers. Moving a line up would hand a factory a field that is still null.
   */
  public final void initialize(final BillModule configModule, final AppComponent appComponentParam) {
    this.activityProvider = new ActivityProvider(appComponentParam);
    // DoubleCheck keeps the first Injector it builds, so all later callers share the one made from
    // the first ActivityHolder fetched.
    this.navigatorProvider = DoubleCheck.provider(new DialogBridgeFactory(configModule, activityProvider));
    this.loaderProvider = new LoaderProvider(appComponentParam);
    this.repositoryProvider = DoubleCheck.provider(new ProvideInteractorFactory(configModule, navigatorProvider, loaderProvider));
    this.dataManagerProvider = new DataManagerProvider(appComponentParam);
    this.settingsProvider = new SettingsProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    // Not wrapped in DoubleCheck, so each get() goes through the module again. In this class it is
    // read only when presenterProvider first builds its value.
    this.storeProvider = new BillFlowCallbackFactory(configModule, repositoryProvider);
    // loaderProvider is shared by repositoryProvider and presenterProvider. Each of them asks
    // AppComponent for FeatureFlags when it first builds.
    this.sessionProvider = new SessionProvider(appComponentParam);
    // Only the first get() reads sessionProvider. Later calls return the cached SecureDatabase.
    this.viewModelProvider = DoubleCheck.provider(new ScreenFactory(configModule, sessionProvider));
    this.presenterProvider = DoubleCheck.provider(ProvideViewModelProvider_Factory.create(configModule, dataManagerProvider, settingsProvider, contextProvider, storeProvider, loaderProvider));
  }

  /**
   * Collects the two inputs. Each setter rejects null at once through Objects.requireNonNull and
   * returns the builder so calls can be chained.
   */
  public static final class Builder {
    public BillModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder configModule(BillModule module) {
      this.module = Objects.requireNonNull(module);
      return this;
    }

    public Builder appComponent(AppComponent component) {
      this.appComponent = Objects.requireNonNull(component);
      return this;
    }

    /**
     * module is optional and defaults to a new BillModule. appComponent is required,
     * and checkBuilderRequirement throws if it is missing.
     */
    public LoadProfileComponent build() {
      if (module == null) {
        this.module = new BillModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSecondComponent(module, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getBaseActivityInjector to a Provider without caching. Like the other
   * nested adapters, it calls the accessor on every get() and throws NullPointerException on a
   * null result.
   */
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

  /**
   * Maps getManagerConfig to the AccountHolder that presenterProvider takes.
   */
  public static final class SettingsProvider implements Provider<AccountHolder> {
    public final AppComponent component;

    public SettingsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountHolder get() {
      return Preconditions.checkNotNullFromComponent(component.getManagerConfig());
    }
  }

  /**
   * Fetches the Context from getContext on every call.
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

  /**
   * Maps getSessionStore to FeatureFlags.
   */
  public static final class LoaderProvider implements Provider<FeatureFlags> {
    public final AppComponent component;

    public LoaderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(component.getSessionStore());
    }
  }

  /**
   * Maps getAccountManager to the ComponentFactory that presenterProvider takes.
   */
  public static final class DataManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent component;

    public DataManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(component.getAccountManager());
    }
  }

  /**
   * In this component, SessionProvider yields a CredentialStore, not the AccountStore that the
   * same name yields in DaggerUserComponent.
   */
  public static final class SessionProvider implements Provider<CredentialStore> {
    public final AppComponent component;

    public SessionProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNullFromComponent(component.getCryptoHelper());
    }
  }
}
