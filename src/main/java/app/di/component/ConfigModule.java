/*
 * Supplies the two presenter bindings used by BillDetailsSubcomponent. Each provider returns the
 * current value of a static field in EmptyListeners.
 */
package app.di.component;

import app.billpayment.callback.ReceiptContracts;
import app.billpayment.callback.TransferContracts;

import app.di.FragmentScope;

import app.payment.EmptyListeners;

import dagger.Module;
import dagger.Provides;

@Module
public class ConfigModule {
    /**
     * FragmentScope keeps one result per subcomponent instance.
     */
    @Provides
    @FragmentScope
    public TransferContracts.TransferPresenter provideDetailsConfig(){
        return EmptyListeners.emptyBeneficiaryListener;
    }
    @Provides
    @FragmentScope
    public ReceiptContracts.ReceiptPresenter provideSummaryConfig(){
        return EmptyListeners.emptyConfirmListener;
    }
}
