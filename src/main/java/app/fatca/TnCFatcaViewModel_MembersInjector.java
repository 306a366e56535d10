/*
 * Injects TnCFatcaViewModel: repository comes from apiProvider and flow from flowProvider, and
 * both are read anew on every injectMembers call. create and the constructor only keep the two
 * providers for later use.
 */
package app.fatca;

import contracts.ActionContracts;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import injection.ActivityInjector;

import javax.inject.Provider;

@QualifierMetadata
public final class TnCFatcaViewModel_MembersInjector implements MembersInjector<TnCFatcaViewModel> {
    public final Provider<ActivityInjector> apiProvider;
    public final Provider<ActionContracts.ApplicationModel> flowProvider;

    public TnCFatcaViewModel_MembersInjector(Provider<ActivityInjector> apiProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
        this.apiProvider = apiProvider;
        this.flowProvider = flowProvider;
    }

    public static MembersInjector<TnCFatcaViewModel> create(Provider<ActivityInjector> apiProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
        return new TnCFatcaViewModel_MembersInjector(apiProvider, flowProvider);
    }

    @Override
    public void injectMembers(TnCFatcaViewModel instance) {
        // Set before flow; the view model's onFirstResult uses repository as soon as injection
        // returns.
        instance.repository = this.apiProvider.get();
        injectFlow(instance, this.flowProvider.get());
    }

    /**
     * Static so flow can be assigned on its own, without repository.
     */
    @InjectedFieldSignature("com.selmelor.dralerel.ui.fatca_crs_tnc.TnC_Fatca_ViewModel.flow")
    public static void injectFlow(TnCFatcaViewModel instance, ActionContracts.ApplicationModel flow) {
        instance.flow = flow;
    }
}
