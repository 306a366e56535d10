/*
 * Carries out card operations for the card use cases: block and unblock, activation, reissue and
 * PIN reset. Each public operation hands a private request method to the attached Presenter under
 * a task id and waits until a response callback calls executor.reply with that id, passing either
 * the card or an exception. attach must run first, because every operation uses session and
 * executor, and verifyCard must run before saveCard because activation sends the stored
 * verification name. The callbacks change the card in place, and updateCard, saveCard and
 * validateCard return the card they were given.
 */
package com.bridenix.manager;

import biometric.AccountHolder;
import app.context.CardDetails;
import app.context.IncomingTransfer;
import app.context.ReferencePair;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.json.JsonFields;
import app.model2.NameHolder;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;

import com.bridenix.banking.ActivateCardRequest;
import com.bridenix.banking.ResetPinRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.mfp.account.ReissueCardRequest;
import com.bridenix.mfp.account.UpdateCardStatusRequest;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import lib.ibm.model.Applicant;
import lib.ibm.model.Card;
import lib.ibm.model.CardStatusActions;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.AddCard;
import lib.ibm.uc.AddCardUseCase;
import lib.ibm.uc.CardSetupUseCase;
import lib.ibm.uc.CardUpdateUseCase;
import lib.ibm.uc.CardsManagerException;
import lib.ibm.uc.InvalidCardVerification;
import lib.ibm.uc.RetrieveCardHolderDetailsException;

import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CardsManagerImpl implements AddCard.CardManager<FlowState, NameHolder>, CardUpdateUseCase.CardUpdateService<FlowState>,
        AddCardUseCase.CardValidator<FlowState>, CardSetupUseCase.CardSetupService<FlowState> {

    /**
     * Task ids tie each reply to the operation waiting for it: activation and status updates share
     * activateTaskId, while reissue and PIN reset each have their own.
     */
    public static final UUID activateTaskId = InstanceIdStore.loadOrCreateUuid(1, CardsManagerImpl.class);
    public static final UUID reissueTaskId = InstanceIdStore.loadOrCreateUuid(2, CardsManagerImpl.class);
    public static final UUID resetPinTaskId = InstanceIdStore.loadOrCreateUuid(3, CardsManagerImpl.class);
    /**
     * Searched by verifyCard for an inactive card whose number matches.
     */
    public Collection<OwnCard> ownCards;
    /**
     * onFailed and onLoaded bracket the reissue and PIN reset calls, with onLoaded in finally so
     * it runs even when the operation throws.
     */
    public DataCallback<FlowState> sessionLock;

    public Presenter executor;
    public FlowState session;
    public NameHolder verification;

    @Inject
    public CardsManagerImpl(Collection<OwnCard> ownCards, DataCallback<FlowState> sessionLock) {
        this.ownCards = ownCards;
        this.sessionLock = sessionLock;
    }

    @Override
    public OwnCard updateCard(OwnCard card) throws InterruptedException, CardsManagerException, UndoException {
        try {
            executor.runOperation(CardsManagerImpl.this, activateTaskId,
                    () -> this.toggleCardBlock(card));
        } catch (ExecutionException e) {
            // The ExecutionException is unwrapped, so callers get its cause inside a
            // CardsManagerException.
            throw new CardsManagerException(e.getCause());
        }

        return card;
    }

    @Override
    public OwnCard saveCard(OwnCard card, ReferencePair session) throws InterruptedException, CardsManagerException, UndoException {
        try {
            executor.runOperation(CardsManagerImpl.this, activateTaskId,
                    () -> this.activateCard(card, session));
        } catch (ExecutionException e) {
            throw new CardsManagerException(e.getCause());
        }

        return card;
    }

    @Override
    public Applicant fetchUserProfile(OwnCard card) throws InterruptedException, RetrieveCardHolderDetailsException, UndoException {
        return null;
    }

    @Override
    public OwnCard registerCard(OwnCard card, ReferencePair session) throws InterruptedException, CardsManagerException, UndoException {
        OwnCard updatedCard = card;
        // PIN reset runs only when the flow state's code is 79; otherwise the card comes back
        // unchanged and no request is sent. Inside the lambda, session is the ReferencePair
        // parameter, not the flow state field.
        if (this.session.getCode() == 79) {
            sessionLock.onFailed(this.session);
            try {
                updatedCard = (OwnCard) executor.runOperation(CardsManagerImpl.this, resetPinTaskId,
                        () -> this.resetPin(card, session));
            } catch (ExecutionException e) {
                throw new CardsManagerException(e.getCause());
            } finally {
                sessionLock.onLoaded(this.session);
            }
        }

        return updatedCard;
    }

    @Override
    public OwnCard validateCard(OwnCard card, AccountHolder accountHolder) throws UndoException,
            InterruptedException, CardsManagerException {
        try {
            sessionLock.onFailed(session);
            executor.runOperation(CardsManagerImpl.this, reissueTaskId, () ->
                    this.reissueCard(card, accountHolder));
        } catch (ExecutionException e) {
            throw new CardsManagerException(e.getCause());
        } finally {
            sessionLock.onLoaded(session);
        }

        return card;
    }

    @Override
    public OwnCard verifyCard(OwnCard card, NameHolder accountHolder) throws InvalidCardVerification {
        // The holder is stored before any check, even when verification then fails; activateCard
        // later sends its name.
        verification = accountHolder;
        String verificationName = accountHolder.getName();
        // The name must be exactly four characters and match the end of an inactive card number:
        // "1234" returns the first inactive card ending in 1234, while "123" throws at once.
        if (verificationName.length() != 4)
            throw new InvalidCardVerification();

        for (OwnCard ownCard : ownCards)
            if (ownCard.getStatus3() == Card.Status.INACTIVE && ownCard.getNumber().endsWith(verificationName))
                return ownCard;
        throw new InvalidCardVerification();
    }

    @Override
    public void attach(FlowState session, Presenter executor) {
        this.session = session;
        this.executor = executor;
    }

    @Override
    public void onAbort(FlowState flowState) {
    }

    @Override
    public void onComplete(FlowState flowState) {
    }

    @Override
    public void onUndo(NavigationTarget target, boolean backNavigation) {
    }

    private void toggleCardBlock(OwnCard card) {
        CardDetails cardDetails = new CardDetails();
        cardDetails.cardId = card.getId();
        // For a blocked card the holder name acts as a block code: "O" makes the next action
        // UNBLOCK and anything else BLOCK. Other cards unblock when LOCKED and block otherwise.
        if (card.isBlocked())
            cardDetails.action = card.getHolderName().equals("O") ? CardStatusActions.UNBLOCK : CardStatusActions.BLOCK;
        else
            cardDetails.action = card.getStatus3() == Card.Status.LOCKED ? CardStatusActions.UNBLOCK : CardStatusActions.BLOCK;
        updateCardStatus(card, cardDetails);
    }

    private void activateCard(OwnCard card, ReferencePair refSource) {
        CardDetails cardDetails = new CardDetails();
        cardDetails.cardId = card.getId();
        CardStatusActions action = CardStatusActions.ACTIVATE_CARD;
        cardDetails.action = action;
        // The PIN comes from the reference pair's source; verification is null if verifyCard never
        // ran, and then this line throws NullPointerException.
        cardDetails.pin = refSource.getSource().getValue();
        cardDetails.cardValidationObj = verification.getName();

        new ActivateCardRequest(cardDetails, new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // A missing isSuccessful counts as false, so the waiting operation gets a bare
                    // Exception.
                    if (JsonFields.getValue(response, "isSuccessful", Boolean.FALSE).booleanValue()) {
                        card.setStatus(Card.Status.ACTIVE);
                        executor.reply(activateTaskId, card);
                    } else
                        executor.reply(activateTaskId, new Exception());
                } catch (JSONException e) {
                    e.getMessage();
                    executor.reply(activateTaskId, e);
                }
            }

            @Override
            public void onError(Exception e) {
                executor.reply(activateTaskId, e);
            }

        }).execute();
    }

    public final void updateCardStatus(OwnCard card, CardDetails cardDetails) {
        new UpdateCardStatusRequest(cardDetails,
                new ResponseListener() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            if (JsonFields.getValue(response, "isSuccessful", Boolean.FALSE).booleanValue()) {

                                // For blocked cards the response's blockCode decides the outcome:
                                // "O" marks the card LOCKED with holder name "O", and any other
                                // code marks it ACTIVE with holder name "-"; toggleCardBlock reads
                                // that name on the next call.
                                if (card.isBlocked()) {
                                    card.setHolderName(JsonFields.getValue(response, "blockCode", ""));
                                    if (JsonFields.getValue(response, "blockCode", "").equals("O")) {
                                        card.setHolderName("O");
                                        card.setStatus(Card.Status.LOCKED);
                                    } else {
                                        card.setHolderName("-");
                                        card.setStatus(Card.Status.ACTIVE);
                                    }
                                } else {
                                    // Other cards take their status from the action that was sent;
                                    // an action matching none of the three leaves the status
                                    // unchanged.
                                    if (cardDetails.action == CardStatusActions.BLOCK)
                                        card.setStatus(Card.Status.LOCKED);

                                    else if (cardDetails.action == CardStatusActions.UNBLOCK)
                                        card.setStatus(Card.Status.ACTIVE);

                                    else if (cardDetails.action == CardStatusActions.ACTIVATE_CARD)
                                        card.setStatus(Card.Status.ACTIVE);
                                }

                                // Replies go to activateTaskId because updateCard waits on that
                                // id.
                                executor.reply(activateTaskId, card);
                            } else
                                executor.reply(activateTaskId, new Exception());
                        } catch (JSONException e) {
                            e.getMessage();
                            executor.reply(activateTaskId, e);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        executor.reply(activateTaskId, e);
                    }

                }).execute();
    }

    private void reissueCard(OwnCard card, AccountHolder accountHolder) {
        ReissueCardRequest request = new ReissueCardRequest(new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A session of type IncomingTransfer, which createReason builds for the
                // "Lost/Stolen" reason, marks the card BLOCKED, and any other session marks it
                // LOCKED; the response body is not read.
                card.setStatus(accountHolder.getSession() instanceof IncomingTransfer ? Card.Status.BLOCKED : Card.Status.LOCKED);
                executor.reply(reissueTaskId, card);
            }

            @Override
            public void onError(Exception e) {
                executor.reply(reissueTaskId, e);
            }
        });

        request.setCard(card);
        request.setCardInfo(accountHolder.getSession());
        request.setAddress(accountHolder.getAddress());
        request.execute();
    }

    private void resetPin(OwnCard card, ReferencePair refSource) {
        CardDetails cardDetails = new CardDetails();
        cardDetails.cardId = card.getId();
        cardDetails.pin = refSource.getSource().getValue();
        cardDetails.action = CardStatusActions.SET_PIN;

        new ResetPinRequest(cardDetails, new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Success replies with the card unchanged, without reading the response.
                executor.reply(resetPinTaskId, card);
            }

            @Override
            public void onError(Exception e) {
                executor.reply(resetPinTaskId, e);
            }

        }).execute();
    }
}
