/*
 * Records the request and runner given to attach in public fields; the completion, abort and undo
 * callbacks do nothing.
 */
package app.payment;

import com.morkim.tectonic.usecase.Presenter;

import javax.inject.Inject;

import app.flow2.FlowState;
import biometric.FallbackUseCase;
import app.navigation.Injector;
import app.navigation.NavigationTarget;

public class RequestHandler implements FallbackUseCase.FallbackListener<FlowState> {
    public final Injector useCaseFactory;

    public FlowState currentRequest;

    public Presenter useCaseHandle;

    @Inject
    public RequestHandler(Injector useCaseFactory) {
        this.useCaseFactory = useCaseFactory;
    }

    @Override
    public void onComplete(FlowState request) {

    }

    @Override
    public void onAbort(FlowState request) {

    }

    @Override
    public void onUndo(NavigationTarget target, boolean isUndo) {

    }

    @Override
    public void attach(FlowState request, Presenter executor) {
        // Each attach overwrites the previous request and runner.
        currentRequest = request;
        useCaseHandle = executor;
    }
}
