package app.di2;

import app.di.AppComponent;
import app.di.AppScope;
import app.usecase.RefundTransactions;

import dagger.Component;

/**
 * Only injects members. It exposes no provisions and needs an AppComponent instance.
 */
@AppScope
@Component(
    dependencies = AppComponent.class,
    modules = ProviderModule.class
)
public interface RefundTransactionsComponent {

    /**
     * Fills the injectable fields of the given RefundTransactions.
     */
    void inject(RefundTransactions refundTrans);
}
