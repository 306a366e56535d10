/*
 * Dagger members injector that sets three fields of VerifyEmirateIdViewModel from providers:
 * repository, onBoardingManager and flow. create builds the injector from the three providers.
 * injectMembers asks each provider for a value at call time, in that order. The static inject
 * methods let a component set a single field on its own.
 */
package app.jalderio.verify;

import contracts.ActionContracts;
import injection.ActivityInjector;
import app.usecase2.OnBoardingUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class VerifyEmirateIdViewModel_MembersInjector implements MembersInjector<VerifyEmirateIdViewModel> {
    /**
     * Supplies the repository field from the base view model; unlike the other two fields it has
     * no static inject method.
     */
    public final Provider<ActivityInjector> draleRelProvider;

    public final Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider;

    public final Provider<ActionContracts.ApplicationModel> flowProvider;

    public VerifyEmirateIdViewModel_MembersInjector(
            Provider<ActivityInjector> draleRelProvider,
            Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider,
            Provider<ActionContracts.ApplicationModel> flowProvider) {
        this.draleRelProvider = draleRelProvider;
        this.onBoardingManagerProvider = onBoardingManagerProvider;
        this.flowProvider = flowProvider;
    }

    public static MembersInjector<VerifyEmirateIdViewModel> create(
            Provider<ActivityInjector> draleRelProvider,
            Provider<OnBoardingUseCase.OnBoardingManager> onBoardingManagerProvider,
            Provider<ActionContracts.ApplicationModel> flowProvider) {
        return new VerifyEmirateIdViewModel_MembersInjector(draleRelProvider, onBoardingManagerProvider, flowProvider);
    }

    @Override
    public void injectMembers(VerifyEmirateIdViewModel instance) {
        // get() is called on each injection, so whether instances are shared depends on how each
        // provider is scoped.
        instance.repository = draleRelProvider.get();
        injectOnBoardingManager(instance, onBoardingManagerProvider.get());
        injectFlow(instance, flowProvider.get());
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.nfc.VerifyEmirateIdViewModel.flow")
    public static void injectFlow(VerifyEmirateIdViewModel instance, ActionContracts.ApplicationModel flow) {
        instance.flow = flow;
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.nfc.VerifyEmirateIdViewModel.onBoardingManager")
    public static void injectOnBoardingManager(VerifyEmirateIdViewModel instance,
                                               OnBoardingUseCase.OnBoardingManager onBoardingManager) {
        instance.onBoardingManager = onBoardingManager;
    }
}
