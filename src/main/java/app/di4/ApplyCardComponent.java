/*
 * Declares a request-scoped component, built on AppComponent with ActivityBindingsModule, that
 * injects STPApplyCard and exposes its StpFlowNavigator.
 */
package app.di4;

import com.selmelor.dralerel.uc.STPApplyCard;
import contracts.DocumentContracts.StpFlowNavigator;
import app.di.AppComponent;
import app.di.RequestScope;
import dagger.Component;

@RequestScope
@Component(modules = {ActivityBindingsModule.class}, dependencies = {AppComponent.class})
public interface ApplyCardComponent {
    void inject(STPApplyCard stpApplyCard);

    StpFlowNavigator cardFlow();
}
