/*
 * Creates BeneficiaryPresenter through AppModule.provideAdapter. get() resolves the Context,
 * Injector, Payee and UseCase2<FlowState> providers in that order. It passes them with the module
 * to the static provideReport, which forwards them and rejects a null result.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.payment.BeneficiaryPresenter;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;

/**
 * Builds BeneficiaryPresenter via AppModule.provideAdapter. The flow dependency is typed
 * UseCase2<FlowState>, unlike the DataCallback<FlowState> other factories here use. Each get() pulls
 * all four providers anew.
 */
@DaggerGenerated
public final class ReportFactory implements Factory<BeneficiaryPresenter> {
	public final AppModule module;

	public final Provider<Context> contextProvider;

	/**
	 * Supplies the Injector passed as the presenter argument of provideAdapter.
	 */
	public final Provider<Injector> presenterProvider;

	public final Provider<Payee> clockProvider;

	/**
	 * Supplies the flow handle passed last to provideAdapter.
	 */
	public final Provider<UseCase2<FlowState>> flowProvider;

	public ReportFactory(AppModule module, Provider<Context> contextProvider,
			Provider<Injector> presenterProvider, Provider<Payee> clockProvider,
			Provider<UseCase2<FlowState>> flowProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.presenterProvider = presenterProvider;
		this.clockProvider = clockProvider;
		this.flowProvider = flowProvider;
	}

	@Override
	public BeneficiaryPresenter get() {
		return provideReport(module, contextProvider.get(), presenterProvider.get(), clockProvider.get(), flowProvider.get());
	}

	/**
	 * Static alias for the constructor, taking the module and the same four providers.
	 */
	public static ReportFactory create(AppModule module, Provider<Context> contextProvider,
			Provider<Injector> presenterProvider, Provider<Payee> clockProvider,
			Provider<UseCase2<FlowState>> flowProvider) {
		return new ReportFactory(module, contextProvider, presenterProvider, clockProvider, flowProvider);
	}

	public static BeneficiaryPresenter provideReport(AppModule instance, Context context,
			Injector presenter, Payee clock, UseCase2<FlowState> flow) {
		// A null from provideAdapter becomes a NullPointerException thrown by
		// checkNotNullFromProvides.
		return Preconditions.checkNotNullFromProvides(instance.provideAdapter(context, presenter, clock, flow));
	}
}
