/*
 * Declares a Dagger component that fills the injectable fields of four apply-product view models
 * in place, from AppComponent's exposed bindings and ViewModelModule.
 */
package app.di5;

import app.di.AppComponent;
import app.di.ApplicationScope;
import com.selmelor.dralerel.ui.applyproduct.ApplyProductSuccessViewModel;
import com.selmelor.dralerel.ui.applyproduct.ConfirmContactViewModel;
import com.selmelor.dralerel.ui.applyproduct.ProductDetailsViewModel;
import com.selmelor.dralerel.ui.applyproduct.ProductsViewModel;

import dagger.Component;

@Component(
        dependencies = AppComponent.class,
        modules = {ViewModelModule.class}
)
@ApplicationScope
public interface ApplyProductComponent {

    void injectApplyProductSuccess(ApplyProductSuccessViewModel model);

    void injectProducts(ProductsViewModel model);

    void register(ProductDetailsViewModel model);

    void injectConfirmContact(ConfirmContactViewModel model);
}
