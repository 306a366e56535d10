/*
 * Request-scoped component built from FlowModule, drawing the rest of its bindings from
 * AppComponent and NetworkComponent.
 */
package app.di4;

import app.dralerel.callbacks.ContractViews.PlanPresenter;
import app.di.AppComponent;
import app.di.NetworkComponent;
import app.di.RequestScope;
import app.usecase2.RequestSubmitUseCase;
import dagger.Component;

@Component(
    modules = FlowModule.class,
    dependencies = {
        AppComponent.class,
        NetworkComponent.class
    }
)
@RequestScope
public interface RequestSubmitComponent {
  // Fills the injectable members of the given RequestSubmitUseCase from this component's graph.
  void inject(RequestSubmitUseCase useCase);

  // Returns the request-scoped PlanPresenter, which FlowModule maps to the RequestFlowPresenter.
  PlanPresenter getSubcomponent();
}
