package app.di2;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import app.activity.ActivityHolder;
import activitynav.BaseNavigator;
import app.flow2.FlowState;
import dagger.Module;
import dagger.Provides;
import app.di.AppScope;
import lib.ibm.uc.Beneficiaries;
import app.navigation.NavigationTarget;
import app.navigation.Navigator;
import app.usecase.DataCallback;
import usecases.ConfigRepository;

@Module
public class AppProvidesModule {


	/**
	 * Within this module, the DataCallback comes from ConfigRepository, which needs Navigator, which
	 * in turn needs ActivityHolder.
	 */
	@Provides
	@AppScope
	public Beneficiaries.BeneficiaryService provideLoader(com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore networkService, Context context, app.context.Payee httpClient, DataCallback<FlowState> subscriber) {
		return new com.bridenix.banking.BeneficiaryRepository(networkService, context, httpClient, subscriber);
	}


	@Provides
	@AppScope
	public ConfigRepository provideUseCase(Navigator navigator) {
		return new ConfigRepository(navigator);
	}


	/**
	 * Every resolve call is forwarded to holder.lookup with the same key and subKey. The navigator
	 * keeps no lookup state of its own.
	 */
	@Provides
	@AppScope
	public Navigator provideActivityNavigator(ActivityHolder<BaseActivity> holder) {
		return new BaseNavigator<BaseActivity>(holder) {
			@Override
			public <S> S resolve(Class<? extends NavigationTarget> key, String subKey) {
				return holder.find(key, subKey);
			}
		};
	}


	/**
	 * This binding and the two below hand out the one scoped ConfigRepository. BeneficiaryStore,
	 * SyncTask and DataCallback are therefore the same object within a component.
	 */
	@Provides
	@AppScope
	public Beneficiaries.BeneficiaryStore provideRepository(ConfigRepository useCase) {
		return useCase;
	}

	@Provides
	@AppScope
	public tasks.Sync.SyncTask provideCacheBinding(ConfigRepository useCase) {
		return useCase;
	}

	@Provides
	@AppScope
	public DataCallback<FlowState> provideStore(ConfigRepository cache) {
		return cache;
	}
}
