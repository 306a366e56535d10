package app.di2;

import dagger.Component;

import app.di.AppScope;
import app.usecase.ExitApp;

/**
 * Building this component needs both AppDependencies and ActivityDependencies instances, plus
 * ManagerModule.
 */
@Component(
	dependencies = {
		app.di.AppComponent.class,
		app.di.NetworkComponent.class
	},
	modules = ManagerModule.class
)
@AppScope
public interface ExitAppComponent {
	void inject(ExitApp handler);
}
