/*
 * Declares a Dagger component that depends on AppComponent, uses TopUpModule, inherits
 * AccountComponent's methods and injects PayCreditDueViewModel.
 */
package app.di5;

import app.di.ApplicationScope;
import app.di.AppComponent;
import app.paycredit.PayCreditDueViewModel;
import com.bridenix.dep.ui.AccountComponent;
import dagger.Component;

@ApplicationScope
@Component(dependencies = AppComponent.class, modules = {TopUpModule.class})
public interface ActivityComponent extends AccountComponent{

    void inject(PayCreditDueViewModel viewModel);
}
