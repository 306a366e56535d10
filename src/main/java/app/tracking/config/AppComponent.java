/*
 * Dagger component that injects RefundDetailsViewModel, taking its bindings from the
 * app.di.AppComponent dependency and from AppModule.
 */
package app.tracking.config;

import app.di.ApplicationScope;
import app.refund.RefundDetailsViewModel;

import dagger.Component;

@Component(
    dependencies = app.di.AppComponent.class,
    modules = AppModule.class
)
@ApplicationScope
public interface AppComponent {
    void inject(RefundDetailsViewModel model);
}
