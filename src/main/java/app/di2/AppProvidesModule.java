package app.di2;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import app.activity.ActivityHolder;
import activitynav.BaseNavigator;
import app.flow2.FlowState;
import dagger.Module;
import dagger.Provides;
import app.di.AppScope;
import lib.ibm.uc.BeneficiaryUseCase;
import app.navigation.NavigationTarget;
import app.navigation.Navigator;
import app.usecase.DataCallback;
import app.payment.BeneficiaryFlow;

@Module
public class AppProvidesModule {


	/**
	 * Within this module, the DataCallback comes from BeneficiaryFlow, which needs Navigator, which
	 * in turn needs ActivityHolder.
	 */
	@Provides
	@AppScope
	public BeneficiaryUseCase.BeneficiaryService provideLoader(com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore networkService, Context context, app.context.Payee httpClient, DataCallback<FlowState> subscriber) {
		return new com.bridenix.banking.BeneficiaryRepository(networkService, context, httpClient, subscriber);
	}


	@Provides
	@AppScope
	public BeneficiaryFlow provideUseCase(Navigator navigator) {
		return new BeneficiaryFlow(navigator);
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
	 * This binding and the two below hand out the one scoped BeneficiaryFlow. BeneficiaryView,
	 * TransferPresenter and DataCallback are therefore the same object within a component.
	 */
	@Provides
	@AppScope
	public BeneficiaryUseCase.BeneficiaryView provideRepository(BeneficiaryFlow useCase) {
		return useCase;
	}

	@Provides
	@AppScope
	public app.billpayment.callback.TransferContracts.TransferPresenter provideCacheBinding(BeneficiaryFlow useCase) {
		return useCase;
	}

	@Provides
	@AppScope
	public DataCallback<FlowState> provideStore(BeneficiaryFlow cache) {
		return cache;
	}
}
