package app.obsavex;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.flow2.FlowState;

import injection.ActivityInjector;

/**
 * Dagger members injector for ObsaVexViewModel2. It fills repository and useCase,
 * asking each provider again on every injectMembers call.
 */
@QualifierMetadata
public final class ObsaVexViewModel_MembersInjector2 implements MembersInjector<ObsaVexViewModel2> {
    public final Provider<ActivityInjector> androidInjectorProvider;

    public final Provider<UseCase2<FlowState>> useCaseProvider;

    public ObsaVexViewModel_MembersInjector2(Provider<ActivityInjector> androidInjectorProvider, Provider<UseCase2<FlowState>> useCaseProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static MembersInjector<ObsaVexViewModel2> create(Provider<ActivityInjector> androidInjectorProvider, Provider<UseCase2<FlowState>> useCaseProvider) {
        return new ObsaVexViewModel_MembersInjector2(androidInjectorProvider, useCaseProvider);
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.ObsaVexViewActModel.triggers")
    public static void injectUseCase(ObsaVexViewModel2 instance,
                                     UseCase2<FlowState> useCase) {
        instance.useCase = useCase;
    }

    @Override
    public void injectMembers(ObsaVexViewModel2 instance) {
        // repository is assigned before useCase. onSecondResult in the view model needs it.
        instance.repository = androidInjectorProvider.get();
        injectUseCase(instance, useCaseProvider.get());
    }
}
