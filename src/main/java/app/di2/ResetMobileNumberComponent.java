package app.di2;

import dagger.Component;

import app.di.AppComponent;
import app.di.NetworkComponent;
import app.di.RequestScope;
import app.usecase.ResetMobileNumber;
import app.view.PhoneViews;

/**
 * Request-scoped component. It requires both parent components and installs ResetMobileNumberModule.
 */
@RequestScope
@Component(dependencies = { AppComponent.class, NetworkComponent.class }, modules = { ResetMobileNumberModule.class })
public interface ResetMobileNumberComponent {
  void inject(ResetMobileNumber store);

  ResetMobileNumber.View2 paymentSubcomponent();

  PhoneViews.PhonePresenter billingSubcomponent();
}
