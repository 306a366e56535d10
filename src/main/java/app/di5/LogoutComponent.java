/*
 * Declares a per-activity component that injects the logout activity from AppComponent and
 * ServiceModule bindings.
 */
package app.di5;

import com.selmelor.dralerel.ui.DfLogoutActivity;
import app.di.PerActivityScope;
import app.di.AppComponent;

import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = { ServiceModule.class }
)
@PerActivityScope
public interface LogoutComponent {

    void inject(DfLogoutActivity clearActivity);
}
