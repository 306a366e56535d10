/*
 * Declares a Dagger component that depends on AppComponent, uses ConfigModule, inherits
 * DocumentComponent's methods and injects AddressSelectionViewModel.
 */
package app.di5;

import app.addressselection.AddressSelectionViewModel;
import app.di.ApplicationScope;
import app.di.AppComponent;
import com.bridenix.dep.ui.DocumentComponent;
import dagger.Component;

@ApplicationScope
@Component(dependencies = AppComponent.class, modules = {ConfigModule.class})
public interface DeviceComponent extends DocumentComponent{

    void inject(AddressSelectionViewModel viewModel);

}
