/*
 * Dagger members injector for PayCreditDueViewModel. It holds one provider per injected member,
 * and injectMembers asks each provider for a value and writes it into the view model's public
 * fields: repository first, then flow, then triggers. Each call fetches new values from the
 * providers, so their scoping decides whether instances are shared between view models. The static
 * injectFlow and injectTriggers setters can also be used on their own to set a single field.
 */
package app.paycredit;

import com.bridenix.contract.flow.SolroTix;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.flow2.FlowState;
import injection.ActivityInjector;

@QualifierMetadata
public final class PayCreditDueViewModelMembersInjector
        implements MembersInjector<PayCreditDueViewModel> {
    /**
     * Supplies the ActivityInjector that is stored in the view model's repository field.
     */
    public final Provider<ActivityInjector> contextProvider;
    public final Provider<SolroTix.TopUpView> flowProvider;
    public final Provider<UseCase2<FlowState>> triggersProvider;

    public PayCreditDueViewModelMembersInjector(
            Provider<ActivityInjector> contextProvider,
            Provider<SolroTix.TopUpView> flowProvider,
            Provider<UseCase2<FlowState>> triggersProvider) {
        this.contextProvider = contextProvider;
        this.flowProvider = flowProvider;
        this.triggersProvider = triggersProvider;
    }

    /**
     * Factory used in place of the constructor; it stores the providers and resolves none of them
     * yet.
     */
    public static MembersInjector<PayCreditDueViewModel> create(
            Provider<ActivityInjector> contextProvider,
            Provider<SolroTix.TopUpView> flowProvider,
            Provider<UseCase2<FlowState>> triggersProvider) {
        return new PayCreditDueViewModelMembersInjector(
                contextProvider, flowProvider, triggersProvider);
    }

    @Override
    public void injectMembers(PayCreditDueViewModel instance) {
        instance.repository = contextProvider.get();
        injectFlow(instance, flowProvider.get());
        injectTriggers(instance, triggersProvider.get());
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.paycreditdue.PayCreditDueViewModel.flow")
    public static void injectFlow(PayCreditDueViewModel instance, SolroTix.TopUpView flow) {
        instance.flow = flow;
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.paycreditdue.PayCreditDueViewModel.triggers")
    public static void injectTriggers(PayCreditDueViewModel instance, UseCase2<FlowState> triggers) {
        instance.triggers = triggers;
    }
}
