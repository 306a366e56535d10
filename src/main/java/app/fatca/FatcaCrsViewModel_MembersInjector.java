/*
 * Supplies FatcaCrsViewModel with its repository from apiProvider and its flow from flowProvider.
 * Each injectMembers call fetches fresh values from both providers; whether they are new objects
 * depends on the providers' scope.
 */
package app.fatca;

import contracts.ActionContracts;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import injection.ActivityInjector;

import javax.inject.Provider;

@QualifierMetadata
public final class FatcaCrsViewModel_MembersInjector implements MembersInjector<FatcaCrsViewModel> {
    public final Provider<ActivityInjector> apiProvider;
    public final Provider<ActionContracts.ApplicationModel> flowProvider;

    public FatcaCrsViewModel_MembersInjector(Provider<ActivityInjector> apiProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
        this.apiProvider = apiProvider;
        this.flowProvider = flowProvider;
    }

    public static MembersInjector<FatcaCrsViewModel> create(Provider<ActivityInjector> apiProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
        return new FatcaCrsViewModel_MembersInjector(apiProvider, flowProvider);
    }

    @Override
    public void injectMembers(FatcaCrsViewModel instance) {
        // repository must be set here because onFirstResult dispatches through it right after
        // injection.
        instance.repository = this.apiProvider.get();
        injectFlow(instance, this.flowProvider.get());
    }

    /**
     * Static so callers can set flow alone, without a repository provider.
     */
    @InjectedFieldSignature("com.selmelor.dralerel.ui.fatca_crs_tnc.Fatca_CRS_ViewModel.flow")
    public static void injectFlow(FatcaCrsViewModel instance, ActionContracts.ApplicationModel flow) {
        instance.flow = flow;
    }
}
