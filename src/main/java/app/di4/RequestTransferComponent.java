package app.di4;

import app.di.NetworkComponent;
import app.di.RequestScope;
import app.usecase2.RequestTransfer;

import com.selmelor.dralerel.contract.flow.TransferRequest;

import dagger.Component;

/**
 * Both dependency components must be supplied. RequestTransferModule must be supplied too, because it
 * has no no-argument constructor.
 */
@RequestScope
@Component(
        dependencies = {
                app.di.AppComponent.class,
                NetworkComponent.class
        },
        modules = {
                RequestTransferModule.class
        }
)
public interface RequestTransferComponent {
    void inject(RequestTransfer requestTransfer);

    TransferRequest.TransferRequestView transferRequestBuilder();
}
