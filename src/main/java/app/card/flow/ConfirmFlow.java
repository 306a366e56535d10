/*
 * Shows the transfer on the inherited address step, then waits on the presenter for a yes or no
 * under confirmRequestId. A refusal resets the presenter and ends the step with Unconfirmed.
 */
package app.card.flow;

import app.context.TransferBase;
import app.flow2.InstanceIdStore;
import app.payment.CardAddressUseCase;

import com.morkim.tectonic.usecase.UndoException;

import java.util.UUID;

import lib.ibm.uc.Unconfirmed;

import app.navigation.Injector;

/**
 * Asks for an address confirmation. setFlag supplies the answer under confirmRequestId.
 */
public class ConfirmFlow extends CardAddressUseCase{

    /**
     * Loaded or created with index 1 under this class, so ask and reply in this class meet on the
     * same id.
     */
    public static final UUID confirmRequestId = InstanceIdStore.loadOrCreateUuid(1, ConfirmFlow.class);

    public ConfirmFlow(Injector eventBus) {
        super(eventBus);
    }

    @Override
    public void addCardAccount(TransferBase transfer) throws UndoException, InterruptedException, Unconfirmed {
        addressStep.showItem(transfer);
        // Returns the value that setFlag replies with, and the cast unboxes it, so the reply must
        // be a Boolean.
        boolean confirmed = (boolean)controller.ask(this, addressStep, confirmRequestId);
        if (!confirmed) {
            controller.reset();
            throw new Unconfirmed();
        }
    }

    @Override
    public void setFlag(boolean isDefault){
        controller.reply(confirmRequestId, isDefault);
    }
}
