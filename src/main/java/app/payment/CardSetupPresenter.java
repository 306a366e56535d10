/*
 * Presenter for a card setup flow that creates its views only when the FlowState code is 79. It
 * asks the use case for card settings under listId, replies under listId, and completes updateId
 * when the save view calls back. attach must run first, and clear runs on both completion and
 * abort.
 */
package app.payment;

import android.content.Context;

import app.context.ReferencePair;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.view.TransferViews;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.Applicant;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.CardSetupUseCase;

public class CardSetupPresenter implements CardSetupUseCase.CardSetupView<FlowState>, TransferViews.TransferPresenter, DataCallback<FlowState> {
    /**
     * listId keys the settings question and its reply; updateId keys the activation question and
     * its completion in onRestart.
     */
    public static final UUID listId = InstanceIdStore.loadOrCreateUuid(1, CardSetupPresenter.class);
    public static final UUID updateId = InstanceIdStore.loadOrCreateUuid(2, CardSetupPresenter.class);

    public Presenter useCase;
    public final Injector injector;
    public FlowState request;
    public TransferViews.TransferRetryView listTask;
    public TransferViews.TransferEmptyView saveTask;
    public TransferViews.TransferErrorView cardTask;

    @Inject
    public CardSetupPresenter(Context context, Injector injector) {
        this.injector = injector;
    }

    @Override
    public ReferencePair getCardSettings() throws UndoException, InterruptedException {
        if(request.getCode() == 79) {
            if(listTask == null) listTask = injector.create(TransferViews.TransferRetryView.class);
        }
        // The ask runs for any code, but listTask is created only for code 79, and the answer is
        // cast to ReferencePair.
        return (ReferencePair) useCase.ask(this, listTask, listId);
    }

    @Override
    public void showUserProfile(Applicant applicant) {

    }

    @Override
    public void setReference(ReferencePair inactiveList) {
        if(request.getCode() == 79) useCase.reply(listId, inactiveList);
    }

    @Override
    public OwnCard getCard() {
        if(request.getCode() == 79) {
            // Created from the TransferCardView type but stored as TransferErrorView, so the
            // injected object must implement both.
            if(cardTask == null) cardTask = (TransferViews.TransferErrorView) injector.create(TransferViews.TransferCardView.class);
        }
        return cardTask.getCard();
    }

    @Override
    public void activateCard(OwnCard ownCard) throws UndoException, InterruptedException {
        if(request.getCode() == 79) {
            if(saveTask == null) saveTask = injector.create(TransferViews.TransferEmptyView.class);
            // The callback is reattached on every call, before the ask under updateId; onRestart
            // completes that id for code 79 only.
            saveTask.setCallback(this::onRestart);
            useCase.ask(this, saveTask, updateId);
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDismiss() {
        useCase.abort();
    }

    @Override
    public void submit(ReferencePair pinPair) {
        // Routes to setReference, which replies only for code 79.
        setReference(pinPair);
    }

    @Override
    public void onComplete(FlowState flow) {
        clear();
    }

    @Override
    public void onAbort(FlowState flow) {
        clear();
    }

    @Override
    public void onLoaded(FlowState flow) {
        if(listTask != null) listTask.onStop2();
    }

    @Override
    public void onError(Exception validationError) {
        // Errors are shown and the use case reset only when listTask exists; otherwise the error
        // is dropped.
        if(listTask != null) {
            listTask.onError2(validationError);
            useCase.reset();
        }
    }

    /**
     * cardTask is nulled without finishScreen, unlike the other two views.
     */
    public final void clear() {
        if(listTask != null) listTask.finishScreen();
        if(saveTask != null) saveTask.finishScreen();
        listTask = null;
        saveTask = null;
        cardTask = null;
    }

    @Override
    public void onActionResult(NavigationTarget target) {
        // Only a result from listTask aborts the flow; other targets are ignored.
        if(target == listTask) useCase.abort();
    }

    @Override
    public void onUndo(NavigationTarget target, boolean success) {

    }

    @Override
    public void attach(FlowState flow, Presenter useCase) {
        this.request = flow;
        this.useCase = useCase;
    }

    /**
     * The card holder details screen submits what it holds; only the card details flow (code 78)
     * hands it on, so here it does nothing.
     */
    public void submitCardHolder() {

    }

    public void onRestart() {
        if(request.getCode() == 79) useCase.complete(updateId);
    }

    @Override
    public void onFailed(FlowState flow) {
        if(listTask != null) listTask.onStart2();
    }

    @Override
    public void onItemUpdated(FlowState flow, int property) {

    }
}
