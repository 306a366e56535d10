/*
 * Error listener that receives the Injector and a loader use case at construction. On attach it
 * records the flow request and the use case. Its undo, complete and abort callbacks are empty, so
 * attach is the only place where its state changes after construction.
 */
package app.payment;

import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import biometric.ErrorUseCase;
import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.Presenter;
import javax.inject.Inject;

public class RequestPresenter implements ErrorUseCase.ErrorListener<FlowState> {
    public final Injector viewModelFactory;
    public Presenter useCase;
    public FlowState request;
    public UseCase2<FlowState> loader;

    @Inject
    public RequestPresenter(Injector viewModelFactory, UseCase2<FlowState> loader) {
        this.viewModelFactory = viewModelFactory;
        this.loader = loader;
    }

    @Override
    public void onUndo(NavigationTarget navigationTarget, boolean positive) {

    }


    @Override
    public void onComplete(FlowState request) {

    }

    @Override
    public void onAbort(FlowState request) {

    }

    @Override
    public void attach(FlowState request, Presenter useCase) {
        // Each attach replaces the previously stored request and use case.
        this.request = request;
        this.useCase = useCase;
    }
}
