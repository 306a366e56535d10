/*
 * Dagger members injector that writes three dependencies straight into fields of a
 * ConfirmRegistrationActivity instance. injectMembers pulls one object from each provider and
 * hands it to a static inject method per field, and those static methods can also be called on
 * their own. The providers are asked again on each injectMembers call, so their own scoping
 * decides whether instances are shared.
 */
package com.selmelor.dralerel.ui;

import app.flow2.FlowState;
import app.payment.FeatureFlags;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import com.morkim.tectonic.usecase.UseCase2;

@QualifierMetadata
public final class ConfirmRegistrationActivityMembersInjector implements MembersInjector<ConfirmRegistrationActivity> {
    public final Provider<UseCase2<FlowState>> triggersProvider;
    public final Provider<ActivityInjector> stepListenerProvider;
    public final Provider<FeatureFlags> appFlowStateProvider;

    public ConfirmRegistrationActivityMembersInjector(Provider<UseCase2<FlowState>> triggersProvider, Provider<ActivityInjector> stepListenerProvider, Provider<FeatureFlags> appFlowStateProvider) {
        this.triggersProvider = triggersProvider;
        this.stepListenerProvider = stepListenerProvider;
        this.appFlowStateProvider = appFlowStateProvider;
    }

    public static MembersInjector<ConfirmRegistrationActivity> create(Provider<UseCase2<FlowState>> triggersProvider, Provider<ActivityInjector> stepListenerProvider, Provider<FeatureFlags> appFlowStateProvider) {
        return new ConfirmRegistrationActivityMembersInjector(triggersProvider, stepListenerProvider, appFlowStateProvider);
    }

    @Override
    public void injectMembers(ConfirmRegistrationActivity instance) {
        // Each provider's get runs once per call, in this order: use case, injector, feature
        // flags.
        injectTriggers(instance, triggersProvider.get());
        injectStepListener(instance, stepListenerProvider.get());
        injectAppFlowState(instance, appFlowStateProvider.get());
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.ConfirmRegistrationActivity.triggers")
    public static void injectTriggers(ConfirmRegistrationActivity instance, UseCase2<FlowState> triggers) {
        // The value is stored in registrationUseCase, while the annotation string names the field
        // as triggers.
        instance.registrationUseCase = triggers;
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.ConfirmRegistrationActivity.stepListener")
    public static void injectStepListener(ConfirmRegistrationActivity instance, ActivityInjector stepListener) {
        // The ActivityInjector is stored in presenter, while the annotation string names the field
        // as stepListener.
        instance.presenter = stepListener;
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.ConfirmRegistrationActivity.appFlowState")
    public static void injectAppFlowState(ConfirmRegistrationActivity instance, FeatureFlags appFlowState) {
        // The FeatureFlags object is stored in userSession, while the annotation string names the
        // field as appFlowState.
        instance.userSession = appFlowState;
    }
}
