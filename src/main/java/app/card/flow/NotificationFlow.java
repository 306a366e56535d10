/*
 * Turns the user's card input into replies to the inherited presenter flow under CARD_INPUT_ID. An
 * account number with a reference becomes a LabeledItem, and a card name becomes a NameHolder.
 */
package app.card.flow;

import app.core2.ApiRequestTracker;
import app.context.ReferencePair;
import app.flow2.FlowState;
import app.model2.NameHolder;
import app.payment.CardPresenter;

import com.selmelor.dralerel.model.LabeledItem;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UseCase2;

import app.navigation.Injector;

public class NotificationFlow extends CardPresenter{
    public ReferencePair receipt;

    public NotificationFlow(UseCase2<FlowState> base, Injector eventBus, UiValidation mapper){
        super(base, eventBus, mapper);
    }

    public void onLabeledInput(String accountNumber, String reference){
        // The operation type is set on the shared tracker before replying, and only for labeled
        // input; onNameInput leaves the tracker unchanged.
        ApiRequestTracker.getInstance().setOperationType(4);
        flow.reply(CARD_INPUT_ID, new LabeledItem(accountNumber, reference));
    }

    public void onNameInput(String card){
        flow.reply(CARD_INPUT_ID, new NameHolder(card));
    }
}
