package app.di2;

import com.bridenix.manager.AuthManager;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.ViewBinder;

import app.activity.ActivityHolder;
import activitynav.BaseNavigator;
import dagger.Module;
import dagger.Provides;
import app.di.AppScope;
import lib.ibm.uc.PasswordChangeUseCase.PasswordCallback;
import lib.ibm.uc.Password.PasswordValidator;
import lib.ibm.uc.PasswordChangeUseCase.PasswordView;
import lib.ibm.uc.Password.TokenSource;
import app.navigation.NavigationTarget;
import app.navigation.Navigator;
import logging.Logger2;
import tokens.TokenStore;
import usecases.CacheRepository;

import retrofit2.Retrofit;

@Module
public class ChapterModule {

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
	 * Needs the scoped CacheRepository, which in turn needs a Navigator and a ViewBinder.
	 */
	@Provides
	@AppScope
	public PasswordCallback providePasswordCallback(AuthManager manager,  Retrofit retrofit, CacheRepository store) {
		return manager.createPasswordCallback(retrofit, store);
	}

	/**
	 * One CacheRepository per component. Logger2, PasswordValidator and PasswordView all return
	 * this same instance.
	 */
	@Provides
	@AppScope
	public CacheRepository provideCacheRepository(Navigator navigator, ViewBinder binder) {
		return new CacheRepository(navigator, binder);
	}


	/**
	 * Returns the TokenStore it receives, so TokenSource and TokenStore are the same object.
	 */
	@Provides
	@AppScope
	public TokenSource provideTokenSource(TokenStore tokenStore) {
		return tokenStore;
	}

	@Provides
	@AppScope
	public Logger2 provideLogger(CacheRepository binder) {
		return binder;
	}

	@Provides
	@AppScope
	public PasswordValidator providePasswordValidator(CacheRepository dependencies) {
		return dependencies;
	}

	@Provides
	@AppScope
	public PasswordView providePasswordView(CacheRepository dependencies) {
		return dependencies;
	}

}
