package app.di4;

import android.content.Context;

import app.context.Payee;
import app.usecase.DataCallback;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import app.payment.FeatureFlags;
import app.flow2.FlowState;
import app.usecase2.CardPayment;

import javax.inject.Provider;

/**
 * Builds CardPayment.AccountsManager from six inputs through CardPaymentModule.provideCardManager.
 */
@dagger.internal.DaggerGenerated
public final class CardPaymentAccountsManagerFactory implements dagger.internal.Factory<CardPayment.AccountsManager> {
    public final CardPaymentModule module;
    public final Provider<AccountsRepository.AccountStore> accountStore;
    public final Provider<ComponentFactory> componentFactory;
    public final Provider<Context> context;
    public final Provider<DataCallback<FlowState>> callback;
    public final Provider<FeatureFlags> featureFlags;
    public final Provider<Payee> payee;

    /**
     * The constructor order is ComponentFactory, AccountStore, Context, Payee, callback,
     * FeatureFlags, which is not the field order. create and provideFlow take the same order.
     */
    public CardPaymentAccountsManagerFactory(CardPaymentModule module, Provider<ComponentFactory> componentFactory, Provider<AccountsRepository.AccountStore> accountStore, Provider<Context> context, Provider<Payee> payee, Provider<DataCallback<FlowState>> callback, Provider<FeatureFlags> featureFlags) {
        this.module = module;
        this.componentFactory = componentFactory;
        this.accountStore = accountStore;
        this.context = context;
        this.payee = payee;
        this.callback = callback;
        this.featureFlags = featureFlags;
    }

    @Override // javax.inject.Provider
    public CardPayment.AccountsManager get() {
        return provideFlow(this.module, this.componentFactory.get(), this.accountStore.get(), this.context.get(), this.payee.get(), this.callback.get(), this.featureFlags.get());
    }

    public static CardPaymentAccountsManagerFactory create(CardPaymentModule module, Provider<ComponentFactory> componentFactory, Provider<AccountsRepository.AccountStore> accountStore, Provider<Context> context, Provider<Payee> payee, Provider<DataCallback<FlowState>> callback, Provider<FeatureFlags> featureFlags) {
        return new CardPaymentAccountsManagerFactory(module, componentFactory, accountStore, context, payee, callback, featureFlags);
    }

    public static CardPayment.AccountsManager provideFlow(CardPaymentModule module, ComponentFactory componentFactory, AccountsRepository.AccountStore accountStore, Context context, Payee payee, DataCallback<FlowState> callback, FeatureFlags featureFlags) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCardManager(componentFactory, accountStore, context, payee, callback, featureFlags));
    }
}
