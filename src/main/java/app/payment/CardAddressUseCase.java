/*
 * Drives a card-adding flow by answering AddCardUseCase.CardManager requests with address and card
 * screens created on demand from the Injector. setAddress creates the address list and shows the
 * address once. getPaymentMethod fills that list with the options and asks the Presenter under
 * addressTaskId, and setItem answers that same id with an AccountHolder built from the chosen
 * session and address. createCard reads the card from a lazily created card view, and saveCard
 * puts it back and hands the session to a confirm callback. onAbort and onComplete close the
 * address screen through clear.
 */
package app.payment;

import app.context.TransferBase;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.view.AddressListViews;
import biometric.AccountHolder;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.List;
import java.util.UUID;

import lib.ibm.model.Address;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.AddCardUseCase;
import lib.ibm.uc.Unconfirmed;

public class CardAddressUseCase implements AddCardUseCase.CardManager<FlowState>,
        AddressListViews.AddressListPresenter, DataCallback<FlowState> {

    public final Injector repository;
    public AddressListViews.AddressListView addressStep;
    public AddressListViews.AddressCardView accountStep;
    public AddressListViews.AddressItemCallback confirmStep;
    public FlowState state;
    public Presenter controller;
    public boolean addressSent;

    /**
     * Shared key for the address question: getPaymentMethod asks under it and setItem replies
     * under it, so the two must use the same id.
     */
    public static final UUID addressTaskId = InstanceIdStore.loadOrCreateUuid(1,
            CardAddressUseCase.class);

    public CardAddressUseCase(Injector repository) {

        this.repository = repository;
    }

    @Override
    public void onAbort(FlowState state) {
        clear();
    }

    @Override
    public void saveCard(OwnCard card, AccountHolder accountHolder) {
        accountStep.setCard(card);
        if (confirmStep == null)
            confirmStep = repository.create(AddressListViews.AddressItemCallback.class);
        // saveCard expects accountStep to exist already, as createCard makes it; the confirm
        // callback is created on first use and dropped by refresh.
        confirmStep.onItemSelected(accountHolder.getSession());
    }

    @Override
    public AccountHolder getPaymentMethod(List<TransferBase> addresses)
            throws UndoException, InterruptedException {
        addressStep.showItems(addresses);
        // The reply is cast to AccountHolder, which matches what setItem sends; addressStep must
        // already have been created by setAddress.
        return (AccountHolder) controller.ask(this, addressStep, addressTaskId);
    }

    @Override
    public void onLoaded(FlowState state) {
        if (addressStep != null) addressStep.onStop2();
    }

    @Override
    public void handleError(Exception e) {
        // The error goes to the address screen when one exists and otherwise to the card screen;
        // with neither, nothing is shown or reset, but onLoaded still runs.
        if (addressStep != null) {
            addressStep.onError2(e);
            controller.reset();
        } else if (accountStep != null) {
            accountStep.onError2(e);
            controller.reset();
        }
        onLoaded(state);
    }

    public final void clear() {
        if (addressStep != null) addressStep.finishScreen();
        addressStep = null;
    }

    @Override
    public void onActionResult(NavigationTarget navigationTarget) {
        if (navigationTarget == addressStep) controller.abort();
    }

    /**
     * The router opens the main screen with its help extra for this target.
     */
    @Override
    public void help() {
        repository.create(contracts.ViewContracts.ActionSheetListener.class);
    }

    @Override
    public void refresh() {
        if (confirmStep != null) confirmStep.finishScreen();
        confirmStep = null;
    }

    @Override
    public void onUndo(NavigationTarget navigationTarget, boolean goesBack) {
        if (goesBack) {
            // Forgetting the address screen lets the next setAddress create a fresh one.
            if (navigationTarget == addressStep) addressStep = null;
            navigationTarget.finishScreen();
        } else onLoaded(state);
    }

    @Override
    public void onComplete(FlowState state) {
        clear();
    }

    @Override
    public void onFailed(FlowState state) {
        if (addressStep != null) addressStep.onStart2();
    }

    @Override
    public void onItemUpdated(FlowState state, int itemId) {

    }

    @Override
    public void attach(FlowState state, Presenter controller) {
        this.state = state;
        this.controller = controller;
    }

    @Override
    public void addCardAccount(TransferBase sessionContext)
            throws UndoException, InterruptedException, Unconfirmed {
    }

    @Override
    public void setFlag(boolean isLoading) {
    }

    @Override
    public void setItem(TransferBase sessionContext, Address address) {
        AccountHolder accountHolder = new AccountHolder();
        accountHolder.session = sessionContext;
        accountHolder.address = address;
        controller.reply(addressTaskId, accountHolder);
    }

    @Override
    public OwnCard createCard() {
        if (accountStep == null)
            accountStep = repository.create(AddressListViews.AddressCardView.class);
        return accountStep.getCard();
    }

    @Override
    public void setAddress(Address address) {
        if (addressStep == null)
            addressStep = repository.create(AddressListViews.AddressListView.class);
        // After the first address has been shown, later calls only make sure the screen exists.
        if (addressSent) return;
        addressStep.showAddress(address);
        addressSent = true;
    }
}
