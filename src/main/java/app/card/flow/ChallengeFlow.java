/*
 * Connects a transaction-retrieval use case to one JSON step screen, chosen by the flow state
 * code. attach stores the state and the presenter. On the first call with no step, it asks the
 * inherited factory for a step. Later callbacks (failure, loaded, received transaction, error) go
 * to that step and do nothing while it is null. Completion, abort or a dismissed undo of the step
 * drop it, so the next attach creates a new one.
 */
package app.card.flow;

import app.payment.ManagedFlowListener;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.Presenter;

import org.json.JSONObject;

import app.navigation.Injector;
import app.navigation.NavigationTarget;

import app.dralerel.callbacks.JsonContracts;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.RetrieveTransactionUseCase;

public class ChallengeFlow extends ManagedFlowListener
        implements RetrieveTransactionUseCase.RetrieveTransactionView<FlowState>, DataCallback<FlowState>{

    /**
     * Kept as given to the constructor, which also hands it to the parent class.
     */
    public UseCase2<FlowState> delegate;

    public Presenter controller;

    public JsonContracts.JsonCallback step;
    public FlowState state;

    public ChallengeFlow(Injector eventBus, UseCase2<FlowState> delegate) {
        super(eventBus, delegate);
        this.delegate = delegate;
    }

    @Override
    public void onComplete(FlowState request) {
        clear();
    }

    @Override
    public void onAbort(FlowState request) {
        clear();
    }

    @Override
    public void attach(FlowState request, Presenter controller) {
        this.state = request;
        this.controller = controller;
        // Only an attach that finds step null picks one. Codes other than 125, 126 and 127 leave
        // step null, so every forwarding method here does nothing until one of those codes
        // arrives.
        if (step == null)
            if (request.getCode() == 125)
                step = (JsonContracts.JsonCallback) factory.create(JsonContracts.JsonRequestCallback.class);
            else if (request.getCode() == 126)
                step = (JsonContracts.JsonCallback) factory.create(JsonContracts.JsonRequestView.class);
            else if (request.getCode() == 127)
                step = (JsonContracts.JsonCallback) factory.create(JsonContracts.JsonRequestPresenter.class);

    }

    @Override
    public void onFailed(FlowState request) {
        if (step != null)
            step.onStart2();
    }

    @Override
    public void onItemUpdated(FlowState request, int index) {

    }

    @Override
    public void onLoaded(FlowState request) {
        if (step != null)
            step.onStop2();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onUndo(NavigationTarget listener, boolean dismissed) {
        // Only a dismissed undo acts. If the dismissed screen is this step, the reference is
        // dropped so the next attach creates a new one, and any non-null screen is finished either
        // way.
        if(dismissed){
            if(listener == step)
                step = null;
            if(listener != null)
                listener.finishScreen();
        }
    }

    /**
     * Passes the transaction to the step set by onAttach, if there is one.
     */
    @Override
    public void showTransaction(JSONObject tx) {
        if (step != null)
            step.onJsonReceived(tx);
    }

    @Override
    public void showError(Exception e) throws UndoException, InterruptedException {
        if (step != null)
            step.onError2(e);
    }

    public final void clear(){
        // Only forgets the step and does not call finishScreen on it, unlike onUndo.
        step = null;
    }

}
