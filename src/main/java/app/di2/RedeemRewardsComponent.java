package app.di2;

import app.di.AppComponent;
import app.di.RequestScope;
import app.view.AccountViews;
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
public interface RedeemRewardsComponent {
	AccountViews.AccountPresenter getNavigator();

	RedeemRewards.View2 getSubcomponentBuilder();

	void inject(RedeemRewards instance);
}
