/*
 * Dagger component in AppScope that builds the PlanPresenter from PaymentPlanModule, using
 * bindings exported by AppComponent.
 */
package app.di2;

import components.BaseComponent;
import app.view.PlanListViews.PlanPresenter;
import app.di.AppComponent;
import app.di.AppScope;

import dagger.Component;

@Component(
    modules = PaymentPlanModule.class,
    dependencies = AppComponent.class
)
@AppScope
public interface UserComponent extends BaseComponent{
	PlanPresenter profileComponent();
}
