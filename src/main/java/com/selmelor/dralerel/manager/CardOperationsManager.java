/*
 * Drives three card operations against the backend (a lock-or-block request, a cardholder-details
 * lookup and an activation), each by passing a private request method to executor.runOperation and
 * having that request's listener answer through executor.reply under a matching UUID. validateCard
 * and saveCard both wait on activateTaskId and return the card they were given, after the listener
 * has set its status. fetchUserProfile waits on holderDetailsRequestId and returns the Applicant
 * the listener built. Replied failures reach callers as ExecutionException causes, rewrapped as
 * CardsManagerException or RetrieveCardHolderDetailsException.
 */
package com.selmelor.dralerel.manager;

import com.selmelor.dralerel.mfp.ActivateCardRequest;
import com.selmelor.dralerel.mfp.GetCardHolderDetailsRequest;
import com.selmelor.dralerel.mfp.ReissueCardAddressRequest;
import com.selmelor.dralerel.model.LabeledItem;
import com.selmelor.dralerel.model.ReferenceHolder;
import com.selmelor.dralerel.model.TransferModel;
import com.bridenix.manager.CardsManagerImpl;
import com.bridenix.banking.ResponseListener;
import com.bridenix.model.UserMobile;
import com.morkim.tectonic.usecase.UndoException;

import biometric.AccountHolder;
import app.core2.PhoneNumberFormatter;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.json.JsonFields;
import app.context.IncomingTransfer;
import app.context.ReferencePair;
import app.usecase.DataCallback;

import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.Applicant;
import lib.ibm.model.Card;
import lib.ibm.model.CardStatusActions;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.CardsManagerException;
import lib.ibm.uc.RetrieveCardHolderDetailsException;

import org.json.JSONException;
import org.json.JSONObject;

public class CardOperationsManager extends CardsManagerImpl {

    /**
     * Fixed id for the holder-details lookup, loaded or created through InstanceIdStore with index
     * 1 for this class. The wait in fetchUserProfile and the reply in fetchCardHolderDetails must
     * use this same id.
     */
    public static final UUID holderDetailsRequestId = InstanceIdStore.loadOrCreateUuid(1, CardOperationsManager.class);

    public CardOperationsManager(Collection<OwnCard> paid, DataCallback<FlowState> controller) {
        super(paid, controller);
    }

    @Override
    public OwnCard validateCard(OwnCard card, AccountHolder accountHolder) throws UndoException, CardsManagerException, InterruptedException {
        try {
            sessionLock.onFailed(session);
            // The lambda only starts the asynchronous request. runOperation returns once the
            // listener in lockOrBlockCard replies under activateTaskId, and the card's status has
            // already been set by then.
            executor.runOperation(this, activateTaskId, () -> lockOrBlockCard(card, accountHolder));
        } catch (ExecutionException e) {
            throw new CardsManagerException(e.getCause());
        } finally {
            // The finally block makes sure onLoaded follows onFailed even when the wait throws.
            sessionLock.onLoaded(session);
        }
        // Returns the instance passed in, now marked BLOCKED or LOCKED by the listener.
        return card;
    }

    @Override
    public Applicant fetchUserProfile(OwnCard card) throws UndoException, RetrieveCardHolderDetailsException, InterruptedException {
        // Only a session whose code is 78 runs the lookup. Any other code returns null without a
        // network call, so callers must handle null.
        if (session.getCode() == 78) {
            sessionLock.onFailed(session);
            try {
                // The cast relies on the listener replying with the Applicant it built. A
                // JSONException or request error replied instead comes back as an
                // ExecutionException.
                return (Applicant) executor.runOperation(CardOperationsManager.this, holderDetailsRequestId, () -> fetchCardHolderDetails(card));
            } catch (ExecutionException e) {
                throw new RetrieveCardHolderDetailsException(e.getCause());
            } finally {
                sessionLock.onLoaded(session);
            }
        } else {
            return null;
        }
    }

    @Override
    public OwnCard saveCard(OwnCard card, ReferencePair referencePair) throws CardsManagerException, InterruptedException, UndoException {
        try {
            executor.runOperation(this, activateTaskId, () -> activateCard(card, referencePair));
        } catch (ExecutionException e) {
            throw new CardsManagerException(e.getCause());
        }
        return card;
    }

    /**
     * Builds the activation payload and sends it. verification must be a LabeledItem or the cast
     * throws ClassCastException, and its label becomes the reference that ActivateCardRequest
     * parses as an MM/yy expiry.
     */
    private void activateCard(OwnCard card, ReferencePair referencePair) {
        ReferenceHolder referenceHolder = new ReferenceHolder();
        referenceHolder.cardId = card.getId();
        referenceHolder.action = CardStatusActions.ACTIVATE_CARD;
        referenceHolder.validation = referencePair.getSource().getValue();
        referenceHolder.deviceId = verification.getDeviceId();
        referenceHolder.reference = ((LabeledItem) verification).getLabel();

        ActivateCardRequest request = new ActivateCardRequest(referenceHolder, new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // A missing isSuccessful field defaults to false, so only an explicit true
                    // marks the card ACTIVE. Otherwise a bare Exception is replied, which saveCard
                    // rewraps.
                    boolean isSuccessful = JsonFields.getValue(response, "isSuccessful", Boolean.FALSE);
                    if (isSuccessful) {
                        card.setStatus(Card.Status.ACTIVE);
                        executor.reply(activateTaskId, card);
                    } else {
                        executor.reply(activateTaskId, new Exception());
                    }
                } catch (JSONException e) {
                    e.getMessage();
                    executor.reply(activateTaskId, e);
                }
            }

            @Override
            public void onError(Exception error) {
                executor.reply(activateTaskId, error);
            }
        });
        request.execute();
    }

    /**
     * Looks the holder up by card number and keeps only the phone number, parsed through
     * PhoneNumberFormatter into a UserMobile on a new TransferModel.
     */
    private void fetchCardHolderDetails(OwnCard card) {
        GetCardHolderDetailsRequest request = new GetCardHolderDetailsRequest(card.getNumber(), new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    Applicant holder = new TransferModel();
                    String number = JsonFields.getValue(response, "phoneNumber", "");
                    holder.phone = new UserMobile(PhoneNumberFormatter.parseNumber(number));
                    executor.reply(holderDetailsRequestId, holder);
                } catch (JSONException e) {
                    e.getMessage();
                    executor.reply(holderDetailsRequestId, e);
                }
            }

            @Override
            public void onError(Exception error) {
                executor.reply(holderDetailsRequestId, error);
            }
        });
        request.execute();
    }

    /**
     * Sends the card with the holder's session and address. The response body is not read, so any
     * success leads to a reply with the updated card.
     */
    private void lockOrBlockCard(OwnCard card, AccountHolder holder) {
        ReissueCardAddressRequest request = new ReissueCardAddressRequest(new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // An IncomingTransfer session blocks the card; any other session locks it.
                Card.Status status = holder.getSession() instanceof IncomingTransfer
                        ? Card.Status.BLOCKED
                        : Card.Status.LOCKED;
                card.setStatus(status);
                executor.reply(activateTaskId, card);
            }

            @Override
            public void onError(Exception error) {
                executor.reply(activateTaskId, error);
            }
        });

        request.setCard(card);
        request.setCardInfo(holder.getSession());
        request.setAddress(holder.getAddress());
        request.execute();
    }

}
