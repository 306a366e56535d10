/*
 * Application-scoped Dagger component, built on AppComponent and SessionModule, whose only
 * declared job is injecting ServiceRequestSuccessActivity.
 */
package app.di5;

import app.di.AppComponent;
import app.di.ApplicationScope;
import com.selmelor.dralerel.ui.ServiceRequestSuccessActivity;

import dagger.Component;

@ApplicationScope
@Component(
    dependencies = AppComponent.class,
    modules = SessionModule.class
)
public interface ServiceRequestSuccessActivityComponent {
  void inject(ServiceRequestSuccessActivity injection);
}
