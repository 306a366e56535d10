package app.di2;

import android.content.Context;

import app.activity.ActivityHolder;
import app.context.Payee;
import app.view.AccountViews;
import app.di.AppComponent;
import app.flow2.FlowState;
import app.payment.BalanceUseCase;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.usecase.RedeemRewards;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import app.navigation.Injector;

/**
 * Component for RedeemRewards. Bindings from SyncModule are built here; everything else is read
 * from AppComponent through the small provider classes below.
 */
@DaggerGenerated
public final class DaggerRedeemRewardsComponent implements RedeemRewardsComponent {
	public final AppComponent appComponent;

	public Provider<ActivityHolder<BaseActivity>> activityProvider;

	public Provider<Injector> presenterProvider;

	public Provider<app.payment.ComponentFactory> repositoryProvider;

	public Provider<BalanceUseCase> useCaseProvider;

	public Provider<RedeemRewards.View2> builderProvider;

	public Provider<ComponentFactory> managerProvider;

	public Provider<AccountsRepository.AccountStore> profileManagerProvider;

	public Provider<Context> contextProvider;

	public Provider<Payee> clockProvider;

	public Provider<DataCallback<FlowState>> flowProvider;

	public Provider<FeatureFlags> settingsProvider;

	public Provider<RedeemRewards.AccountsManager> injectorProvider;

	public Provider<AccountViews.AccountPresenter> navigatorProvider;

	public final DaggerRedeemRewardsComponent self = this;

	/**
	 * The constructor runs initialize at once, so every provider field exists before any get or
	 * inject call.
	 */
	public DaggerRedeemRewardsComponent(SyncModule sync, AppComponent appComponent) {
		this.appComponent = appComponent;
		initialize(sync, appComponent);
	}

	/**
	 * Order matters. Each factory receives the current value of the provider fields it depends on,
	 * so those fields must be assigned first. For example, useCaseProvider needs
	 * repositoryProvider and presenterProvider set above it, and injectorProvider needs the six
	 * providers before it.
	 */
	public final void initialize(SyncModule sync, AppComponent appComponent) {
		this.repositoryProvider = new RepositoryProvider(appComponent);
		this.activityProvider = new ActivityProvider(appComponent);
		this.presenterProvider = dagger.internal.DoubleCheck.provider(new SyncInjectorFactory(sync, activityProvider));
		this.useCaseProvider = dagger.internal.DoubleCheck.provider(new SyncBalanceUseCaseFactory(sync, repositoryProvider, presenterProvider));
		this.builderProvider = dagger.internal.DoubleCheck.provider(new SubscriptionFactory(sync, useCaseProvider));
		this.managerProvider = new ManagerProvider(appComponent);
		this.profileManagerProvider = new ProfileManagerProvider(appComponent);
		this.contextProvider = new ContextProvider(appComponent);
		this.clockProvider = new ClockProvider(appComponent);
		this.flowProvider = dagger.internal.DoubleCheck.provider(new ProvideEventSinkFactory(sync, useCaseProvider));
		this.settingsProvider = new SettingsProvider(appComponent);
		this.injectorProvider = dagger.internal.DoubleCheck.provider(SyncerFactory.create(sync, managerProvider, profileManagerProvider, contextProvider, clockProvider, flowProvider, settingsProvider));
		this.navigatorProvider = dagger.internal.DoubleCheck.provider(new AccountPresenterFactory(sync, useCaseProvider));
	}

	@Override
	public void inject(RedeemRewards instance) {
		injectFields(instance);
	}

	@CanIgnoreReturnValue
	public final RedeemRewards injectFields(RedeemRewards instance) {
		instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
		instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
		instance.ui = builderProvider.get();
		instance.accountsManager = injectorProvider.get();
		return instance;
	}

	@Override
	public AccountViews.AccountPresenter getNavigator() {
		return navigatorProvider.get();
	}

	/**
	 * Comes from the same provider as the ui field that inject sets.
	 */
	@Override
	public RedeemRewards.View2 getSubcomponentBuilder() {
		return builderProvider.get();
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		public SyncModule module;

		public AppComponent appComponent;

		/**
		 * Null is rejected here with NullPointerException rather than at build().
		 */
		public Builder setModule(SyncModule sync) {
			this.module = Objects.requireNonNull(sync);
			return this;
		}

		public Builder setAppComponent(AppComponent appComponent) {
			this.appComponent = Objects.requireNonNull(appComponent);
			return this;
		}

		/**
		 * A missing SyncModule is replaced with a default instance. A missing AppComponent is not,
		 * and build() then throws IllegalStateException.
		 */
		public RedeemRewardsComponent build() {
			if (module == null) {
				this.module = new SyncModule();
			}
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new DaggerRedeemRewardsComponent(module, appComponent);
		}

		private Builder() {}
	}

	/**
	 * These adapters call AppComponent on every get() and keep no value themselves.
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

	public static final class RepositoryProvider implements Provider<app.payment.ComponentFactory> {
		public final AppComponent appComponent;

		public RepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public app.payment.ComponentFactory get() {
			return Preconditions.checkNotNullFromComponent(appComponent.getConfig());
		}
	}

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
	 * The AccountStore binding is read from AppComponent.getFeatureFlags().
	 */
	public static final class ProfileManagerProvider implements Provider<AccountsRepository.AccountStore> {
		public final AppComponent appComponent;

		public ProfileManagerProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public AccountsRepository.AccountStore get() {
			return Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags());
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

	/**
	 * The Payee binding is read from AppComponent.getMessageBus().
	 */
	public static final class ClockProvider implements Provider<Payee> {
		public final AppComponent appComponent;

		public ClockProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public Payee get() {
			return Preconditions.checkNotNullFromComponent(appComponent.getMessageBus());
		}
	}

	/**
	 * The FeatureFlags binding is read from AppComponent.getSessionStore().
	 */
	public static final class SettingsProvider implements Provider<FeatureFlags> {
		public final AppComponent appComponent;

		public SettingsProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public FeatureFlags get() {
			return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
		}
	}
}
