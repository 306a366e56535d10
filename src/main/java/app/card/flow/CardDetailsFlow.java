/*
 * Extends CardSetupPresenter and branches on request.getCode(). Under code 78 it stores transfer
 * views in the inherited listTask and cardTask fields and casts them to the callback interfaces it
 * needs. Under code 78, setReference needs the listTask that showUserProfile creates, and
 * submitCardHolder replies with the cardHolder that setReference stored. getCard builds cardTask
 * on first use, for code 78 or 79 only. Status and error notices go to whichever view exists.
 */
package app.card.flow;

import android.content.Context;

import app.context.ReferencePair;
import app.flow2.FlowState;
import app.view.TransferViews;

import com.morkim.tectonic.usecase.UndoException;

import lib.ibm.model.Applicant;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.RetrieveCardHolderDetailsException;

import app.navigation.Injector;

/**
 * Request code 78 switches to transfer views. For other codes most calls fall back to
 * CardSetupPresenter, but showUserProfile and submitCardHolder then do nothing.
 */
public class CardDetailsFlow extends app.payment.CardSetupPresenter {

    /**
     * Written only by setReference under code 78. submitCardHolder replies with it, and
     * fetchCardHolderName reads its source value.
     */
    public ReferencePair cardHolder;

    public CardDetailsFlow(Context context, Injector runner) {
        super(context, runner);
    }

    @Override
    public void showUserProfile(Applicant applicant) {
        if(request.getCode() == 78) {
            if(listTask == null) {
                // Created as TransferCallback but stored as TransferRetryView, so the instance
                // must implement both; the next line casts it back.
                listTask = (TransferViews.TransferRetryView) injector.create(TransferViews.TransferCallback.class);
            }

            TransferViews.TransferCallback callback = (TransferViews.TransferCallback) listTask;
            callback.setApplicant(applicant);
        }
    }

    @Override
    public void setReference(ReferencePair cardHolder) {
        if(request.getCode() == 78) {
            this.cardHolder = cardHolder;
            // listTask must already exist, which showUserProfile ensures for code 78.
            TransferViews.TransferCallback callback = (TransferViews.TransferCallback) listTask;
            callback.onCardHolderReady();
        } else {
            super.setReference(cardHolder);
        }
    }

    @Override
    public void activateCard(OwnCard card) throws UndoException, InterruptedException {
        if(request.getCode() == 78) {
            TransferViews.ActivationCallback callback = (TransferViews.ActivationCallback) cardTask;
            callback.submitCard(card);
        } else {
            super.activateCard(card);
        }
    }

    @Override
    public void submitCardHolder() {
        if(request.getCode() == 78) {
            // Replies under listId with whatever setReference stored, which is null if
            // setReference has not yet run.
            useCase.reply(listId, cardHolder);
        }
    }

    @Override
    public OwnCard getCard() {
        // cardTask is cached, so only the first call decides its type. For codes other than 78 and
        // 79, cardTask must already be set, because the return line dereferences it.
        if(cardTask == null) {
            if(request.getCode() == 78) {
                // Stored as TransferErrorView. Under code 78 it must also be an ActivationCallback,
                // because activateCard casts it.
                cardTask = (TransferViews.TransferErrorView) injector.create(TransferViews.ActivationCallback.class);
                TransferViews.ActivationCallback callback = (TransferViews.ActivationCallback) cardTask;
                // The provider is a method reference that runs only when the view calls it, not at
                // this point.
                callback.setCardHolderNameProvider(this::fetchCardHolderName);
            } else if(request.getCode() == 79) {
                cardTask = injector.create(TransferViews.TransferErrorView.class);
            }
        }

        return cardTask.getCard();
    }

    private String fetchCardHolderName() {
        // cardHolder is set only by setReference under code 78, so the provider must not run
        // before that.
        return cardHolder.getSource().getValue();
    }

    @Override
    public void onLoaded(FlowState request) {
        // listTask takes priority: if both views exist, only listTask is notified, in onLoaded and
        // in onFailed alike.
        if(listTask != null) {
            listTask.showLoaded();
        } else if(cardTask != null) {
            cardTask.showLoaded();
        }
    }

    @Override
    public void onFailed(FlowState request) {
        if(listTask != null) {
            listTask.showFailed();
        } else if(cardTask != null) {
            cardTask.showFailed();
        }
    }

    @Override
    public void onError(Exception e) {
        // Handled here only when cardTask exists: the error is shown on the card view, the use
        // case is reset, and the parent handler is skipped. Any other case, including this
        // exception with no cardTask, goes to super.onError.
        if(e instanceof RetrieveCardHolderDetailsException) {
            if(cardTask != null) {
                cardTask.onError2(e);
                useCase.reset();
                return;
            }
        }
        super.onError(e);
    }
}
