package app.di2;

import android.content.Context;

import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;

import app.activity.ActivityHolder;
import activitynav.BaseNavigator;
import app.flow2.FlowState;
import dagger.Module;
import dagger.Provides;
import app.di.AppScope;
import app.navigation.NavigationTarget;
import app.navigation.Navigator;
import support.AccountSync.AccountManager;
import support.AccountSync.CacheBinder;
import support.AccountSync.CacheBinding;
import app.usecase.DataCallback;
import app.login.CredentialStore;
import app.payment.AccountFlow;
import usecases.LoginContext;

@Module
public class BillModule {

	/**
	 * One AccountFlow per component. The unscoped DataCallback and CacheBinder bindings below both
	 * return it, so all three resolve to the same object.
	 */
	@Provides
	@AppScope
	public AccountFlow provideUseCase(Navigator navigator, LoginContext loginContext) {
		return new AccountFlow(navigator);
	}

	/**
	 * AccountManager is built by ComponentFactory rather than constructed here. It is created once per
	 * component.
	 */
	@Provides
	@AppScope
	public AccountManager withUseCase(ComponentFactory login, AccountStore endPointRepository, Context context, DataCallback<FlowState> store, LoginContext loginContext) {
		return login.createAccountManager(endPointRepository, context, store, loginContext);
	}


	@Provides
	@AppScope
	public Navigator provideNavigator(ActivityHolder<BaseActivity> holder) {
		return new BaseNavigator<BaseActivity>(holder) {
			@Override
			public <S> S resolve(Class<? extends NavigationTarget> key, String subKey) {
				return holder.find(key, subKey);
			}
		};
	}

	/**
	 * Hands back the CredentialStore it receives, so CacheBinding and CredentialStore are the same object.
	 */
	@Provides
	@AppScope
	public CacheBinding provideCacheBinding(CredentialStore useCase) {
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
	public CacheBinder provideCacheBinder(AccountFlow memoryCache) {
		return memoryCache;
	}
}
