/*
 * Adds map view model injection to the inherited bridenix LocationsComponent, with PaymentModule
 * bindings and AppComponent as its dependency, scoped per activity.
 */
package app.di5;

import app.welvetro.WelveTroMapViewModel;
import com.bridenix.dep.ui.PaymentModule;
import app.di.AppComponent;
import app.di.PerActivityScope;
import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = {
        PaymentModule.class
    }
)
@PerActivityScope
public interface LocationsComponent extends com.bridenix.dep.ui.LocationsComponent {
  void inject(WelveTroMapViewModel activity);
}
