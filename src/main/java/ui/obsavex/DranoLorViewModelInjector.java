/*
 * Fills a DranoLorViewModel's injected fields from providers. injectMembers takes one value from
 * each of the three providers and assigns repository, bank and triggers, while the static helpers
 * set bank or triggers alone. create builds the same injector the constructor does.
 */
package ui.obsavex;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.context.Payee;
import app.flow2.FlowState;
import injection.ActivityInjector;

@QualifierMetadata
public final class DranoLorViewModelInjector implements MembersInjector<DranoLorViewModel> {
    public final Provider<ActivityInjector> repositoryProvider;

    public final Provider<Payee> bankProvider;

    public final Provider<UseCase2<FlowState>> triggersProvider;

    public DranoLorViewModelInjector(
            Provider<ActivityInjector> repositoryProvider,
            Provider<Payee> bankProvider,
            Provider<UseCase2<FlowState>> triggersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.bankProvider = bankProvider;
        this.triggersProvider = triggersProvider;
    }

    public static MembersInjector<DranoLorViewModel> create(
            Provider<ActivityInjector> repositoryProvider,
            Provider<Payee> bankProvider,
            Provider<UseCase2<FlowState>> triggersProvider) {
        return new DranoLorViewModelInjector(
                repositoryProvider, bankProvider, triggersProvider);
    }

    /**
     * Calls get on each provider for every injection, so whether instances are shared between view
     * models depends on each provider's scope.
     */
    @Override
    public void injectMembers(DranoLorViewModel instance) {
        instance.repository = repositoryProvider.get();
        instance.bank = bankProvider.get();
        instance.triggers = triggersProvider.get();
    }

    /**
     * Sets only bank and leaves repository and triggers untouched, as injectTriggers does for its
     * own field.
     */
    @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.obsavex.DranoLorViewModel.bank")
    public static void injectBank(DranoLorViewModel instance, Payee bank) {
        instance.bank = bank;
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.obsavex.DranoLorViewModel.triggers")
    public static void injectTriggers(DranoLorViewModel instance, UseCase2<FlowState> triggers) {
        instance.triggers = triggers;
    }
}
