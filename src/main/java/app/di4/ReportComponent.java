package app.di4;

import app.di5.NewEmailSubcomponent;
import app.usecase2.EmailChangeUseCase;
import dagger.Component;

/**
 * Depends on both AppComponent and CreateLeadComponent. Request-scoped bindings exist once per instance.
 */
@Component(
    modules = {RemoteModule.class},
    dependencies = {app.di.AppComponent.class, app.di.NetworkComponent.class}
)
@app.di.RequestScope
public interface ReportComponent {
  NewEmailSubcomponent reportScreen();

  void inject(EmailChangeUseCase usecase);
}
