/*
 * Declares a request-scoped Dagger component over ApplyForProductModule and AppComponent that
 * exposes ProductsFlow and ApplyForProductUi and injects ApplyForProduct members through
 * unregister.
 */
package app.di4;

import app.usecase2.ApplyForProduct;
import app.usecase2.ApplyForProduct.ApplyForProductUi;
import contracts.ProductContracts.ProductsFlow;
import dagger.Component;

@Component(
    modules = {ApplyForProductModule.class},
    dependencies = {app.di.AppComponent.class}
)
@app.di.RequestScope
public interface ApplyForProductComponent {
  ProductsFlow sessionManager();

  ApplyForProductUi settingsManager();

  void unregister(ApplyForProduct usecase);
}
