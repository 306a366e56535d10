/*
 * Declares a request-scoped component that combines PaymentModule with AppComponent bindings, so
 * each built instance holds its own scoped presenter.
 */
package app.di4;

import app.events.ConfigHandler;
import app.di.AppComponent;
import app.di.RequestScope;
import dagger.Component;
import app.view.TransferViews.TransferPresenter;

/**
 * Exposes the TransferPresenter that PaymentModule backs with CardSetupPresenter.
 */
@RequestScope
@Component(modules = {PaymentModule.class}, dependencies = {AppComponent.class})
public interface SessionComponent extends ConfigHandler {
    TransferPresenter getTransferPresenter();
}
