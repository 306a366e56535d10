package app.di2;

import android.content.Context;

import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;

import app.activity.ActivityHolder;
import activitynav.BaseNavigator;
import app.flow2.FlowState;
import dagger.Module;
import dagger.Provides;
import app.di.AppScope;
import app.navigation.NavigationTarget;
import app.navigation.Injector;
import app.usecase.LoadProfile;
import app.usecase.DataCallback;
import app.login.CredentialStore;
import app.payment.AccountFlow;
import app.payment.FeatureFlags;

@Module
public class BillModule {

	/**
	 * One AccountFlow per component. The unscoped DataCallback and LoadProfileView bindings below both
	 * return it, so all three resolve to the same object.
	 */
	@Provides
	@AppScope
	public AccountFlow provideUseCase(Injector navigator, FeatureFlags loginContext) {
		return new AccountFlow(navigator);
	}

	/**
	 * The profile manager is built by ComponentFactory rather than constructed here. It is created once per
	 * component.
	 */
	@Provides
	@AppScope
	public LoadProfile.ProfileManager withUseCase(ComponentFactory login, AccountHolder endPointRepository, Context context, DataCallback<FlowState> store, FeatureFlags loginContext) {
		return login.createSessionManager(endPointRepository, context, store, loginContext);
	}


	@Provides
	@AppScope
	public Injector provideNavigator(ActivityHolder<BaseActivity> holder) {
		return new BaseNavigator<BaseActivity>(holder) {
			@Override
			public <S> S resolve(Class<? extends NavigationTarget> key, String subKey) {
				return holder.find(key, subKey);
			}
		};
	}

	/**
	 * Hands back the CredentialStore it receives, so SecureDatabase and CredentialStore are the same object.
	 */
	@Provides
	@AppScope
	public LoadProfile.SecureDatabase provideCacheBinding(CredentialStore useCase) {
		return useCase;
	}

	/**
	 * Left unscoped because it only returns the already scoped AccountFlow.
	 */
	@Provides
	public DataCallback<FlowState> provideSubscriber(AccountFlow memoryCache) {
		return memoryCache;
	}

	@Provides
	public LoadProfile.LoadProfileView provideCacheBinder(AccountFlow memoryCache) {
		return memoryCache;
	}
}
