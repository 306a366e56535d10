/*
 * Implements the cancel listener with no behaviour: attach records the state and flow, and the
 * abort, complete and undo callbacks do nothing. The injector is held from construction and is not
 * used to create any view.
 */
package app.payment;

import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import biometric.CancelUseCase;
import com.morkim.tectonic.usecase.Presenter;
import javax.inject.Inject;

public class EmptyStepListener implements CancelUseCase.CancelListener<FlowState> {

    public final Injector factory;

    public FlowState state;
    public Presenter flow;

    @Inject
    public EmptyStepListener(Injector factory) {
        this.factory = factory;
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

    @Override
    public void onUndo(NavigationTarget view, boolean abort) {

    }
}
