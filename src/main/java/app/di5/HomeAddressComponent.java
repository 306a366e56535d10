/*
 * Declares the home-address component. It depends on AppComponent, takes HomeAddressModule, and
 * can inject the two address activities and HomeAddressViewModel, each through its own overload.
 */
package app.di5;

import com.selmelor.dralerel.ui.HomeAddressActivity;
import com.selmelor.dralerel.ui.HomeAddressSuccessActivity;
import com.selmelor.dralerel.ui.HomeAddressViewModel;

import app.di.ApplicationScope;
import app.di.AppComponent;
import dagger.Component;

@ApplicationScope
@Component(dependencies = AppComponent.class, modules = {HomeAddressModule.class})
public interface HomeAddressComponent {

    void inject(HomeAddressActivity activity);

    void inject(HomeAddressSuccessActivity activity);

    void inject(HomeAddressViewModel viewModel);

}
