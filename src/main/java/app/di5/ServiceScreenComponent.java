package app.di5;

import app.di.AppComponent;
import app.di.ApplicationScope;
import com.selmelor.dralerel.ui.CardRegistrationViewModel;
import com.selmelor.dralerel.ui.DfCreateCardPinViewModel;
import com.bridenix.ui.bendetails.BeneficiaryDetailsActivity;
import com.bridenix.dep.ui.SecondaryComponent;

import dagger.Component;

/**
 * Application-scoped component built on AppComponent and ConfigModule4. It injects the card PIN
 * and card registration view models and the beneficiary details screen.
 */
@ApplicationScope
@Component(
    dependencies = AppComponent.class,
    modules = ConfigModule4.class
)
public interface ServiceScreenComponent extends SecondaryComponent {
  void inject(DfCreateCardPinViewModel instance);

  void inject(CardRegistrationViewModel instance);

  void inject(BeneficiaryDetailsActivity instance);
}
