/*
 * Declares a @RequestScope service-request graph from TransferModule and the AppComponent's
 * bindings. It fills RequestService through inject and exposes two bindings that TransferModule
 * maps to one PhoneTransferFlow.
 */
package app.di4;

import app.dralerel.callbacks.AccountContracts;
import app.di.AppComponent;
import app.di.RequestScope;
import app.usecase2.RequestService;
import dagger.Component;

@RequestScope
@Component(
        dependencies = AppComponent.class,
        modules = TransferModule.class
)
public interface TransferComponent {

    void inject(RequestService activity);

    RequestService.RequestServiceUi requestServiceUi();

    AccountContracts.AccountPresenter accountPresenter();
}
