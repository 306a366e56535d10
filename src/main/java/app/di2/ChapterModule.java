package app.di2;

import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;

import app.activity.ActivityHolder;
import activitynav.BaseNavigator;
import dagger.Module;
import dagger.Provides;
import app.di.AppScope;
import app.login.CredentialStore;
import app.payment.PasswordChangePresenter;
import lib.ibm.uc.PasswordChangeUseCase.PasswordCallback;
import lib.ibm.uc.PasswordChangeUseCase.PasswordService;
import lib.ibm.uc.PasswordChangeUseCase.PasswordValidator;
import lib.ibm.uc.PasswordChangeUseCase.PasswordView;
import app.navigation.Injector;
import app.navigation.NavigationTarget;

import retrofit2.Retrofit;

@Module
public class ChapterModule {

	@Provides
	@AppScope
	public Injector provideChapterNavigator(ActivityHolder<BaseActivity> holder) {
		return new BaseNavigator<BaseActivity>(holder) {
			@Override
			public <S> S resolve(Class<? extends NavigationTarget> key, String subKey) {
				return holder.find(key, subKey);
			}
		};
	}


	/**
	 * Needs the scoped PasswordChangePresenter, which in turn needs an Injector and a UiValidation.
	 */
	@Provides
	@AppScope
	public PasswordService provideChapterHost(ComponentFactory manager, Retrofit retrofit, PasswordChangePresenter store) {
		return manager.createRegistrar(retrofit, store);
	}

	/**
	 * One PasswordChangePresenter per component. PasswordValidator and PasswordView both return
	 * this same instance.
	 */
	@Provides
	@AppScope
	public PasswordChangePresenter provideChapterUseCase(Injector navigator, UiValidation binder) {
		return new PasswordChangePresenter(navigator, binder);
	}


	/**
	 * Returns the CredentialStore it receives, so the password callback and the store are the same object.
	 */
	@Provides
	@AppScope
	public PasswordCallback provideChapterBinding(CredentialStore tokenStore) {
		return tokenStore;
	}

	@Provides
	@AppScope
	public PasswordValidator providePasswordValidator(PasswordChangePresenter dependencies) {
		return dependencies;
	}

	@Provides
	@AppScope
	public PasswordView providePasswordView(PasswordChangePresenter dependencies) {
		return dependencies;
	}

}
