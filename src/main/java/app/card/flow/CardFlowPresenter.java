/*
 * Routes each step of a transfer flow by the current state's code, overriding the base presenter's
 * hooks. Code 8 uses a PIN view, codes 104 and 105 refresh the repository and use a confirmation
 * view, and other codes go to the base class. Views are made lazily through factory and kept in
 * fields until clear finishes and drops them.
 */
package app.card.flow;

import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.SettingsSource;
import app.payment.TransferStepPresenter;
import app.registration.PinViews;
import app.view.ConfirmViews;

import com.morkim.tectonic.usecase.UndoException;

import app.flow2.FlowState;

public class CardFlowPresenter extends TransferStepPresenter {

    public PinViews.PinView pinEntry;

    public ConfirmViews.ConfirmBaseView otpEntry;

    public CardFlowPresenter(Injector injector, SettingsSource settingsRepository) {

        super(injector, settingsRepository);
    }


    @Override
    public void clearUserData() throws InterruptedException, UndoException {

        // Code 8 asks for PIN entry under FLOW_ID, reusing the view created on the first pass.
        if(state.getCode()== 8) {

            if (pinEntry == null)
                pinEntry = factory.create(PinViews.PinView.class);

            usecase.ask(this, pinEntry, TransferStepPresenter.FLOW_ID);
        } else if(state.getCode()== 104) {
            repository.refresh();

            // Codes 104 and 105 share otpEntry and its null check, so whichever code runs first
            // fixes the view type (ConfirmCallback or ConfirmView) until clear resets the field.
            if (otpEntry == null)
                otpEntry = factory.create(ConfirmViews.ConfirmCallback.class);

            otpEntry.prepare();

            usecase.ask(this, otpEntry, TransferStepPresenter.FLOW_ID);
        }else if(state.getCode()== 105) {
            repository.refresh();

            if (otpEntry == null)
                otpEntry = factory.create(ConfirmViews.ConfirmView.class);

            otpEntry.prepare();

            usecase.ask(this, otpEntry, TransferStepPresenter.FLOW_ID);
        }else if(state.getCode()!= 75) {
            super.clearUserData();
        }
    }

    @Override
    public void onFailed(FlowState state) {

        if(state.getCode()== 8) {

            // Assumes clearUserData has already created the view for this same code.
            pinEntry.showLoading();
        }else if(state.getCode()== 104) {

            otpEntry.onStart2();
        }else if(state.getCode()== 105) {

            otpEntry.onStart2();
        } else {
            super.onFailed(state);
        }
    }

    @Override
    public void onLoaded(FlowState state) {

        if(state.getCode()== 8) {

            pinEntry.hideLoading();
        }else if(state.getCode()== 104) {

            otpEntry.onStop2();
        }else if(state.getCode()== 105) {

            otpEntry.onStop2();
        }
        else {
            super.onLoaded(state);
        }
    }

    @Override
    public void onDismiss() {

        if(state.getCode()== 8) {

            pinEntry.submit();
            // The step waits under FLOW_ID: confirming it releases the flow, as the base does.
            super.onDismiss();
        } else {
            super.onDismiss();
        }
    }

    @Override
    public void clear() {
        super.clear();

        // Each screen is finished before its field is nulled, so the next clearUserData builds a
        // fresh view.
        if(pinEntry!=null)
            pinEntry.finishScreen();
        pinEntry = null;

        if(otpEntry!=null)
            otpEntry.finishScreen();
        otpEntry = null;
    }

    @Override
    public void onActionResult(NavigationTarget task) {

        // Only the PIN view aborts the use case; results from any other target are ignored and not
        // passed to the base.
        if(task==pinEntry) {
            usecase.abort();
            return;
        }
    }
}
