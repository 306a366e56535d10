/*
 * Implements the logout listener with empty callbacks: attach records the state and flow, and
 * abort, complete and undo do nothing. The constructor stores the injector and a UseCase2 of
 * FlowState for the listener's lifetime.
 */
package app.payment;

import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import biometric.LogoutUseCase;
import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.Presenter;
import javax.inject.Inject;

public class ManagedFlowListener implements LogoutUseCase.LogoutListener<FlowState> {
    public UseCase2<FlowState> useCase;
    public final Injector factory;

    public FlowState state;
    public Presenter flow;

    @Inject
    public ManagedFlowListener(Injector factory, UseCase2<FlowState> useCase) {
        this.factory = factory;
        this.useCase = useCase;
    }

    @Override
    public void onUndo(NavigationTarget view, boolean abort) {

    }

    @Override
    public void attach(FlowState flowState, Presenter flow) {
        state = flowState;
        this.flow = flow;
    }

    @Override
    public void onAbort(FlowState flowState) {

    }

    @Override
    public void onComplete(FlowState newState) {

    }
}
