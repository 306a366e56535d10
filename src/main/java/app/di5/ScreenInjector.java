/*
 * Application-scoped Dagger component interface that depends on AppComponent, lists
 * CardRegistrationModule, and declares injection for the card registration and card number view
 * models.
 */
package app.di5;

import app.di.AppComponent;
import app.di.ApplicationScope;
import com.selmelor.dralerel.ui.CardNumberViewModel;
import com.selmelor.dralerel.ui.CardRegistrationViewModel;

import dagger.Component;

@ApplicationScope
@Component(
    dependencies = AppComponent.class,
    modules = CardRegistrationModule.class
)
public interface ScreenInjector {
  void inject(CardRegistrationViewModel instance);

  void injectUser(CardNumberViewModel instance);
}
