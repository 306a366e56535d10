/*
 * Declares the request-scoped component for the transfer screens, which depends on AppComponent
 * for app-wide objects. Besides the GenericEventHandler members, it exposes the transfer and
 * top-up views, action objects for the confirm, beneficiaries and success steps, and two ways to
 * open child components.
 */
package app.di2;

import dagger.Component;

import app.di.AppComponent;
import app.di.RequestScope;
import app.di.component.BillDetailsSubcomponent;
import app.di.component.ConfigModule;
import app.events.GenericEventHandler;
import app.transfer.viewmodel.TransferSuccessViewModel;
import app.transfer2.ConfirmTransferViewModel;
import app.view.PaymentViews;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.ui.transfer.TransferBeneficiariesViewModel;

@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
@RequestScope
public interface TransferComponent extends GenericEventHandler {
    PaymentViews.TransferFormView getNavigation();

    SolroTix.TopUpView getTopUpView();

    BillDetailsSubcomponent createSubcomponent(ConfigModule module);

    SubComponent dashboard();

    ConfirmTransferViewModel.Actions getConfirmTransferActions();

    TransferBeneficiariesViewModel.TransferActions getTransferActions();

    TransferSuccessViewModel.Actions getTransferSuccessActions();
}
