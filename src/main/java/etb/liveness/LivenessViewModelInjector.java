/*
 * Fills the injected fields of EtbLivenessViewModel from three providers. It can set all of them
 * at once through injectMembers, or set presenter2 alone through injectPresenter2.
 */
package etb.liveness;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;
import contracts.ActionContracts;
import contracts.ViewContracts;

@QualifierMetadata
public final class LivenessViewModelInjector implements MembersInjector<EtbLivenessViewModel> {
    /**
     * Its value is written to the view model's inherited repository field.
     */
    public final Provider<ActivityInjector> busProvider;

    /**
     * Its value is written to the inherited presenter field, not to repository.
     */
    public final Provider<ActionContracts.ApplicationModel> repositoryProvider;

    /**
     * Its value is written to presenter2.
     */
    public final Provider<ViewContracts.ApplyCardFlowController> presenterProvider;

    public LivenessViewModelInjector(Provider<ActivityInjector> busProvider,
                                     Provider<ActionContracts.ApplicationModel> repositoryProvider,
                                     Provider<ViewContracts.ApplyCardFlowController> presenterProvider) {
        this.busProvider = busProvider;
        this.repositoryProvider = repositoryProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that does the same as calling the constructor with the three providers.
     */
    public static MembersInjector<EtbLivenessViewModel> create(
            Provider<ActivityInjector> busProvider,
            Provider<ActionContracts.ApplicationModel> repositoryProvider,
            Provider<ViewContracts.ApplyCardFlowController> presenterProvider) {
        return new LivenessViewModelInjector(busProvider, repositoryProvider, presenterProvider);
    }

    @Override
    public void injectMembers(EtbLivenessViewModel instance) {
        // Each get() asks its provider for an instance at injection time, and the three fields are
        // assigned in this order.
        instance.repository = busProvider.get();
        instance.presenter = repositoryProvider.get();
        instance.presenter2 = presenterProvider.get();
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.liveliness.ETBLivelinessViewModel.flow")
    public static void injectPresenter2(EtbLivenessViewModel instance,
                                        ViewContracts.ApplyCardFlowController flow) {
        // Sets only presenter2 and leaves repository and presenter as they were.
        instance.presenter2 = flow;
    }
}
