/*
 * Listener for the fingerprint prompt use case that only records the flow state and presenter on
 * attach. Completion, abort and undo do nothing. The validator use case arrives through the
 * constructor and is held in a public field.
 */
package app.payment;

import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.Presenter;
import app.flow2.FlowState;
import javax.inject.Inject;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import biometric.FingerprintPromptUseCase;

public class ValidationFlow implements FingerprintPromptUseCase.PromptListener<FlowState> {

    public Presenter useCase;
    /**
     * Set once from the constructor. attach leaves it unchanged.
     */
    public UseCase2<FlowState> validator;
    public final Injector injector;
    public FlowState state;

    @Inject
    public ValidationFlow(Injector injector, UseCase2<FlowState> validator){
        this.injector = injector;
        this.validator = validator;
    }

    @Override
    public void attach(FlowState state, Presenter presenter) {
        this.state = state;
        this.useCase = presenter;
    }

    @Override
    public void onComplete(FlowState state) {

    }

    @Override
    public void onAbort(FlowState state) {

    }

    @Override
    public void onUndo(NavigationTarget target, boolean closed) {

    }
}
