package app.di5;

import dagger.Component;
import app.di.AppComponent;
import app.di.ApplicationScope;
import requestdetails.RaiseRequestViewModel;
import requestsuccess.RequestSuccessViewModel;
import app.raiserequest.SubRequestViewModel;

/**
 * Service-request screens. ServiceModule3 supplies the plan presenter and the applicant.
 */
@Component(
    dependencies = AppComponent.class,
    modules = ServiceModule3.class
)
@ApplicationScope
public interface FormComponent2 {
  void inject(RaiseRequestViewModel viewModel);

  void inject(SubRequestViewModel viewModel);

  void inject(RequestSuccessViewModel viewModel);
}
