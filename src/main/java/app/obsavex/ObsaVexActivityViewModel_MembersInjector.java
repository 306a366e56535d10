/*
 * Writes the two injectable fields of an ObsaVexActivityViewModel from providers captured at
 * construction; create is a static factory that only calls the constructor.
 */
package app.obsavex;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.flow2.FlowState;

import injection.ActivityInjector;

/**
 * Dagger members injector for ObsaVexActivityViewModel. It fills repository and useCase,
 * asking each provider again on every injectMembers call.
 */
@QualifierMetadata
public final class ObsaVexActivityViewModel_MembersInjector implements MembersInjector<ObsaVexActivityViewModel> {
    /**
     * Its value goes into the view model's repository field, not into a field named after this
     * provider.
     */
    public final Provider<ActivityInjector> androidInjectorProvider;

    public final Provider<UseCase2<FlowState>> useCaseProvider;

    public ObsaVexActivityViewModel_MembersInjector(Provider<ActivityInjector> androidInjectorProvider, Provider<UseCase2<FlowState>> useCaseProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static MembersInjector<ObsaVexActivityViewModel> create(Provider<ActivityInjector> androidInjectorProvider, Provider<UseCase2<FlowState>> useCaseProvider) {
        return new ObsaVexActivityViewModel_MembersInjector(androidInjectorProvider, useCaseProvider);
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.ObsaVexViewActModel.triggers")
    public static void injectUseCase(ObsaVexActivityViewModel instance,
                                     UseCase2<FlowState> useCase) {
        // Plain field write with no null check, so a provider returning null leaves useCase null.
        instance.useCase = useCase;
    }

    @Override
    public void injectMembers(ObsaVexActivityViewModel instance) {
        // repository is assigned before useCase. onSecondResult in the view model needs it.
        instance.repository = androidInjectorProvider.get();
        // useCase is written through the static helper, so the same assignment serves both this
        // path and direct callers.
        injectUseCase(instance, useCaseProvider.get());
    }
}
