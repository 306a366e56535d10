/*
 * Dagger members injector for the plan details view model: it keeps a provider for the activity
 * injector and one for the presenter, and each injectMembers call asks both providers afresh,
 * writing the inherited repository field and flow. injectFlow sets flow alone for callers already
 * holding a presenter.
 */
package app.ui.instalment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.view.PlanListViews;

import injection.ActivityInjector;

@QualifierMetadata
public final class DranoLorDetailsViewModelMembersInjector implements MembersInjector<DranoLorDetailsViewModel> {
    public final Provider<ActivityInjector> injectorProvider;

    public final Provider<PlanListViews.PlanPresenter> flowProvider;

    public DranoLorDetailsViewModelMembersInjector(
        Provider<ActivityInjector> injectorProvider,
        Provider<PlanListViews.PlanPresenter> flowProvider) {
        this.injectorProvider = injectorProvider;
        this.flowProvider = flowProvider;
    }

    public static MembersInjector<DranoLorDetailsViewModel> create(
        Provider<ActivityInjector> injectorProvider,
        Provider<PlanListViews.PlanPresenter> flowProvider) {
        return new DranoLorDetailsViewModelMembersInjector(injectorProvider, flowProvider);
    }

    @Override
    public void injectMembers(DranoLorDetailsViewModel instance) {

        // Whether repeated injections share objects depends on each provider's scoping, since
        // get() is called every time.
        instance.repository = injectorProvider.get();
        instance.flow = flowProvider.get();
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.paymentplan.details.DranoLorDetailsViewModel.flow")
    public static void injectFlow(DranoLorDetailsViewModel instance, PlanListViews.PlanPresenter flow) {
        instance.flow = flow;
    }
}
