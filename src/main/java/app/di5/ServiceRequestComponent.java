/*
 * Component contract that MainInjectorComponent implements; each inject overload fills one view
 * model's fields with objects from AppComponent, and ApplicationScope ties scoped objects to one
 * component instance.
 */
package app.di5;

import dagger.Component;
import app.di.AppComponent;
import app.di.ApplicationScope;
import requestdetails.RaiseRequestViewModel;
import requestsuccess.RequestSuccessViewModel;
import app.raiserequest.SubRequestViewModel;

/**
 * Service-request screens. ServiceRequestModule supplies the plan presenter and the applicant.
 */
@Component(
    dependencies = AppComponent.class,
    modules = ServiceRequestModule.class
)
@ApplicationScope
public interface ServiceRequestComponent {
  void inject(RaiseRequestViewModel viewModel);

  void inject(SubRequestViewModel viewModel);

  void inject(RequestSuccessViewModel viewModel);
}
