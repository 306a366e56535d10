package app.di2;

import app.di.AppComponent;
import app.di.RequestScope;
import contract.BalanceContract;
import app.usecase.RedeemRewards;

import dagger.Component;

/**
 * Built on top of AppComponent; inject fills the fields of a RedeemRewards instance.
 */
@RequestScope
@Component(
	modules = SyncModule.class,
	dependencies = AppComponent.class
)
public interface ActivityComponent2 {
	BalanceContract.Navigator getNavigator();

	RedeemRewards.RewardsUi getSubcomponentBuilder();

	void inject(RedeemRewards instance);
}
