/*
 * Fills the two injected fields of SubRequestViewModel: repository from an ActivityInjector
 * provider and flow from a plan presenter provider. Each injectMembers call takes a fresh value
 * from both providers.
 */
package app.raiserequest;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.dralerel.callbacks.ContractViews;
import injection.ActivityInjector;

@QualifierMetadata
public final class SubRequestViewModel_MembersInjector implements MembersInjector<SubRequestViewModel> {
    /**
     * Supplies the value assigned to repository.
     */
    public final Provider<ActivityInjector> presenterProvider;

    public final Provider<ContractViews.PlanPresenter> presenterFactoryProvider;

    /**
     * The parameter names do not match their targets: presenterProvider feeds repository, and
     * presenterFactoryProvider feeds flow.
     */
    public SubRequestViewModel_MembersInjector(Provider<ActivityInjector> presenterProvider,
            Provider<ContractViews.PlanPresenter> presenterFactoryProvider) {
        this.presenterProvider = presenterProvider;
        this.presenterFactoryProvider = presenterFactoryProvider;
    }

    public static MembersInjector<SubRequestViewModel> create(
            Provider<ActivityInjector> presenterProvider,
            Provider<ContractViews.PlanPresenter> presenterFactoryProvider) {
        return new SubRequestViewModel_MembersInjector(presenterProvider, presenterFactoryProvider);
    }

    @Override
    public void injectMembers(SubRequestViewModel instance) {
        // onFirstResult uses repository right after inject, so both assignments must finish before
        // this method returns.
        instance.repository = presenterProvider.get();
        injectFlow(instance, presenterFactoryProvider.get());
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.raiserequest.subrequestdetails.SubRequestViewModel.flow")
    public static void injectFlow(SubRequestViewModel instance, ContractViews.PlanPresenter flow) {
        instance.flow = flow;
    }
}
