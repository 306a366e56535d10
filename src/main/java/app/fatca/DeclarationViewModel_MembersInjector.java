/*
 * Fills the two injected members of DeclarationViewModel from providers: the inherited repository
 * from apiProvider and flow from flowProvider. Each injectMembers call asks both providers again,
 * so whether instances are shared depends on how those providers are scoped.
 */
package app.fatca;

import contracts.ActionContracts;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import injection.ActivityInjector;

import javax.inject.Provider;

@QualifierMetadata
public final class DeclarationViewModel_MembersInjector implements MembersInjector<DeclarationViewModel> {
    public final Provider<ActivityInjector> apiProvider;
    public final Provider<ActionContracts.ApplicationModel> flowProvider;

    public DeclarationViewModel_MembersInjector(Provider<ActivityInjector> apiProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
        this.apiProvider = apiProvider;
        this.flowProvider = flowProvider;
    }

    public static MembersInjector<DeclarationViewModel> create(Provider<ActivityInjector> apiProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
        return new DeclarationViewModel_MembersInjector(apiProvider, flowProvider);
    }

    @Override
    public void injectMembers(DeclarationViewModel instance) {
        instance.repository = this.apiProvider.get();
        // Both members are assigned before injectMembers returns, so the view model can use them
        // right after the call.
        injectFlow(instance, this.flowProvider.get());
    }

    /**
     * Static so flow can be set alone, without going through injectMembers or touching repository.
     */
    @InjectedFieldSignature("com.selmelor.dralerel.ui.fatca_crs_tnc.DeclarationViewModel.flow")
    public static void injectFlow(DeclarationViewModel instance, ActionContracts.ApplicationModel flow) {
        instance.flow = flow;
    }
}
