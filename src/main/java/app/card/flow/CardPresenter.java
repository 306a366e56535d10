/*
 * Connects one card screen flow to a use case. formatCardDetails loads a card into a verify action
 * created on first use, then asks the use case for a text answer under cardRequestId; submitInput
 * answers that request with reply and cancel ends it with complete. getCard creates a separate
 * fetch holder on first use and reads its card, and showError reports only to that holder. attach
 * must run before any of these calls, because it sets useCase2. The lifecycle callbacks signal the
 * verify action when it exists and the fetch holder otherwise, and abort or undo release the
 * verify action.
 */
package app.card.flow;

import app.dralerel.callbacks.OwnCardContracts.OwnCardCallback;
import app.dralerel.callbacks.OwnCardContracts.OwnCardHolder;
import app.dralerel.callbacks.OwnCardContracts.OwnCardPresenter;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.payment.ValidationFlow;
import app.usecase.DataCallback;
import app.usecase2.PriteRixUseCase.PriteRixView;

import com.selmelor.dralerel.model.FormOption;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;

import lib.ibm.model.OwnCard;
import app.navigation.Injector;
import app.navigation.NavigationTarget;

public class CardPresenter extends ValidationFlow implements PriteRixView<FlowState>, OwnCardPresenter, DataCallback<FlowState> {

    /**
     * Static, so every instance shares one id. The ask call in formatCardDetails and the reply and
     * complete calls in submitInput and cancel must all use this same id.
     */
    public static final UUID cardRequestId = InstanceIdStore.loadOrCreateUuid(1, CardPresenter.class);

    public FlowState model;
    /**
     * Set only by attach; every ask, reply, complete, abort and undo in this class goes through
     * it.
     */
    public Presenter useCase2;
    public OwnCardHolder cardFetchAction;
    public OwnCardCallback cardVerifyAction;
    public String pendingText;

    public CardPresenter(Injector injector, UseCase2<FlowState> useCase) {
        super(injector, useCase);
        this.cardScope = useCase;
    }

    /**
     * Holds the same use case that the constructor passes to super.
     */
    public UseCase2<FlowState> cardScope;

    @Override
    public void attach(FlowState model, Presenter useCase) {
        this.model = model;
        this.useCase2 = useCase;
    }

    @Override
    public void onLoaded(FlowState model) {
        if (cardVerifyAction != null) {
            cardVerifyAction.onStop2();
        } else if (cardFetchAction != null) {
            cardFetchAction.onStop2();
        }
    }

    @Override
    public String formatCardDetails(OwnCard card, FormOption cardType) throws UndoException, InterruptedException {
        // The verify action is created once and reused, but onOwnCardLoaded runs on every call, so
        // each request shows the latest card.
        if (cardVerifyAction == null) {
            cardVerifyAction = injector.create(OwnCardCallback.class);
        }
        cardVerifyAction.onOwnCardLoaded(card, cardType);
        return (String) useCase2.ask(this, cardVerifyAction, cardRequestId);
    }

    @Override
    public void clearCardState() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(Exception exception) throws UndoException, InterruptedException {
        // Errors go only to the fetch holder; if getCard has not created it yet, the error is
        // dropped.
        if (cardFetchAction != null) {
            cardFetchAction.onError2(exception);
        }
    }

    @Override
    public void onItemUpdated(FlowState model, int progress) {

    }

    /**
     * Releases only the verify action and the pending text; the fetch holder stays for later
     * getCard calls.
     */
    public final void clear() {
        if (cardVerifyAction != null) {
            cardVerifyAction = null;
        }

        pendingText = null;
    }

    @Override
    public void attachView(NavigationTarget childStep) {
        // Leaving the verify screen aborts the whole use case; any other child screen is only
        // undone.
        if (childStep == cardVerifyAction) {
            useCase2.abort();
        } else {
            useCase2.undo(childStep);
        }
    }

    @Override
    public void submitInput(String value) {
        // pendingText keeps the last submitted text until clear() runs on abort.
        pendingText = value;
        useCase2.reply(cardRequestId, value);
    }

    @Override
    public void cancel() {
        useCase2.complete(cardRequestId);
    }

    @Override
    public void onFailed(FlowState model) {
        // Same precedence as onLoaded: the verify action, otherwise the fetch action.
        if (cardVerifyAction != null) {
            cardVerifyAction.onStart2();
        } else {
            if (cardFetchAction != null) {
                cardFetchAction.onStart2();
            }
        }
    }

    @Override
    public OwnCard getCard() {
        // The fetch holder is created once and then reused for every later call.
        if (cardFetchAction == null) {
            cardFetchAction = injector.create(OwnCardHolder.class);
        }
        return cardFetchAction.getOwnCard();
    }

    @Override
    public void onAbort(FlowState model) {
        clear();
    }

    @Override
    public void onUndo(NavigationTarget childStep, boolean others) {
        // Nothing happens unless others is true. Only the verify action's field is cleared, but
        // finishScreen() runs on any non-null child.
        if (others) {
            if (childStep == cardVerifyAction) {
                cardVerifyAction = null;
            }
            if (childStep != null) {
                childStep.finishScreen();
            }
        }
    }
}
