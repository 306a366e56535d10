/*
 * Each get() takes a CardTransferController from sessionProvider and hands it to the static
 * provideSession.
 */
package app.di2;

import app.billpayment.callback.ReceiptContracts;
import app.payment.CardTransferController;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory exposing a CardTransferController as ReceiptContracts.ReceiptPresenter through
 * BillDetailsModule.provideSessionHolder.
 */
@DaggerGenerated
public final class SaveBeneficiaryReceiptPresenterFactory implements Factory<ReceiptContracts.ReceiptPresenter> {
    public final BillDetailsModule module;

    public final Provider<CardTransferController> sessionProvider;

    public SaveBeneficiaryReceiptPresenterFactory(BillDetailsModule module,
            Provider<CardTransferController> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public ReceiptContracts.ReceiptPresenter get() {
        // Nothing is kept between calls, so each get() resolves the controller and calls the
        // module again.
        return provideSession(module, sessionProvider.get());
    }

    public static SaveBeneficiaryReceiptPresenterFactory create(BillDetailsModule module,
            Provider<CardTransferController> sessionProvider) {
        return new SaveBeneficiaryReceiptPresenterFactory(module, sessionProvider);
    }

    public static ReceiptContracts.ReceiptPresenter provideSession(BillDetailsModule module,
            CardTransferController sessionProvider) {
        // A null from provideSessionHolder fails fast with NullPointerException and never reaches
        // the injection site.
        return Preconditions.checkNotNull(module.provideSessionHolder(sessionProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
