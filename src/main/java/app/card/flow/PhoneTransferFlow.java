/*
 * Drives a phone or account linking request through up to three step screens chosen by the flow
 * state code. attach picks and caches the contact step: the list step for 2001, the account step
 * for 2007, or the select step for 2006, which is fed the account from the account holder step.
 * currentRequest shows that step and waits on requestId, and the step's linkAccount, verifyAccount
 * or redeem call answers with a StringPair. validateRequest checks only 2001 phone entries.
 * showError sends validation errors to the contact step and denied, on-hold or generic failures to
 * the error step, which waits on errorRequestId. start and stop complete those waits, and clear
 * finishes and drops the steps.
 */
package app.card.flow;

import android.content.Context;

import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.InputData;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.PhoneNumber;
import lib.ibm.uc.DeniedException;
import lib.ibm.uc.GenericException;
import lib.ibm.uc.OnHoldException;
import lib.ibm.uc.ValidationException;

import app.navigation.Injector;
import app.navigation.NavigationTarget;

import app.core2.BillerRegistry;
import app.dralerel.callbacks.AccountContracts;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.usecase.DataCallback;
import app.usecase2.RequestService;

import com.selmelor.dralerel.model.AccountContact;
import com.selmelor.dralerel.model.LabeledStringPair;
import com.selmelor.dralerel.model.PhoneContact;
import com.selmelor.dralerel.model.StringPair;

/**
 * Coordinates the steps for flow states 2001, 2006 and 2007. Each step is created on first need
 * and kept until clear() runs from onAbort or onComplete.
 */
public class PhoneTransferFlow
        implements RequestService.RequestServiceUi<FlowState, StringPair>, RequestService.RequestValidator<FlowState, StringPair>
        , AccountContracts.AccountPresenter, DataCallback<FlowState> {

	/**
	 * Both ids come from the store by index under this class: 1 for the contact step wait and 2
	 * for the error step wait. A reply or completion must use the same id as the matching ask.
	 */
	public static final UUID requestId = InstanceIdStore.loadOrCreateUuid(1, PhoneTransferFlow.class);
	public static final UUID errorRequestId = InstanceIdStore.loadOrCreateUuid(2, PhoneTransferFlow.class);
    public final Injector stepFactory;

    public Presenter controller;

    public AccountContracts.AccountHolder accountStep;
    public AccountContracts.AccountLoadCallback errorStep;
    public AccountContracts.BaseAccountCallback contactStep;

    public UiValidation mapper;

    /**
     * Set by attach; isVerified, isLinked, validateRequest and currentRequest all read its code,
     * so attach must run before any of them.
     */
    public FlowState state;

    @Inject
    public PhoneTransferFlow(Context context, Injector stepFactory, UiValidation mapper) {
        this.stepFactory = stepFactory;
        this.mapper = mapper;
    }

    @Override
    public void start() {
        controller.complete(errorRequestId);
    }

    @Override
    public void stop() {
        controller.complete(requestId);
    }

    @Override
    public void onAbort(FlowState request) {
        clear();
    }

    @Override
    public void attach(FlowState request, Presenter controller) {
        this.state = request;
        this.controller = controller;
        // Steps that already exist are kept, and any code other than these three creates nothing.
        switch (request.getCode()){
            case 2001:
                if(contactStep == null)
                    contactStep = (AccountContracts.BaseAccountCallback)stepFactory.create(AccountContracts.AccountListCallback.class);
                break;
            case 2007:
                if(contactStep == null)
                    contactStep = (AccountContracts.BaseAccountCallback)stepFactory.create(AccountContracts.AccountCallback.class);
                break;
            case 2006:
                // State 2006 also needs the account holder step.
                if (accountStep == null)
                    accountStep = stepFactory.create(AccountContracts.AccountHolder.class);
                // The holder's account is passed to the select step on every attach, not only when
                // the step is first created.
                OwnAccount account = accountStep.getAccount();
                if (contactStep == null)
                    contactStep = (AccountContracts.BaseAccountCallback)stepFactory.create(AccountContracts.AccountSelectCallback.class);
                ((AccountContracts.AccountSelectCallback)contactStep).onAccountSelected(account);
                break;
        }
    }

    @Override
    public void onComplete(FlowState request) {
        clear();
    }

    @Override
    public boolean isVerified() {
        return state.getCode() == 2001;
    }

    @Override
    public void onFailed(FlowState request) {
        if(contactStep != null)
            contactStep.onStart2();
    }

    @Override
    public void onLoaded(FlowState request) {
        if(contactStep != null)
            contactStep.onStop2();
    }

    @Override
    public void onItemUpdated(FlowState request, int index) {

    }

    @Override
    public boolean isLinked() {
        return state.getCode() == 2006;
    }

    @Override
    public void linkAccount(String uid, PhoneNumber mobileNumber, String label) {
        PhoneContact linkEntry = new PhoneContact();
        linkEntry.first = uid;
        linkEntry.phoneNumber = mobileNumber;
        linkEntry.second = label;
        controller.reply(requestId, linkEntry);
    }

    @Override
    public void verifyAccount(String uid, String accountNumber, String label) {
        AccountContact linkEntry = new AccountContact();
        linkEntry.first = uid;
        linkEntry.accountNumber = accountNumber;
        linkEntry.second = label;
        controller.reply(requestId, linkEntry);
    }

    /** The redeem step's input goes back as one request: type, reference and the entered value. */
    @Override
    public void redeem(String type, String reference, String value) {
        LabeledStringPair redeemEntry = new LabeledStringPair();
        redeemEntry.first = type;
        redeemEntry.second = reference;
        redeemEntry.label = value;
        controller.reply(requestId, redeemEntry);
    }

    @Override
    public void finishRequest() throws UndoException, InterruptedException {
        if(errorStep == null)
            errorStep = stepFactory.create(AccountContracts.AccountLoadCallback.class);
        controller.ask(this, errorStep, errorRequestId);
    }

    /**
     * Errors are OR-ed bit flags. For example, a 2001 phone check that returns -5 becomes 2
     * through normalizeError, so ValidationException(2) is thrown, while a check that returns 0
     * throws nothing. Other state codes always pass.
     */
    @Override
    public void validateRequest(StringPair request) throws ValidationException {
        int errors = 0;

        switch (state.getCode()){
            case 2001:
                // For 2001 the pending request must be the PhoneContact built by linkAccount,
                // because the cast fails on any other StringPair type.
                PhoneContact add = (PhoneContact)request;
                errors |= normalizeError(mapper.validatePhoneNumber(new InputData<>(add.getPhoneNumber())));
                break;
        }

        if(errors != 0)
            throw new ValidationException(errors);
    }

    @Override
    public StringPair currentRequest() throws InterruptedException, UndoException {
        // In state 2001 the list step gets the billers of type 9 from the registry again before
        // each ask.
        if(contactStep != null) {
            if (state.getCode() == 2001) {
                ((AccountContracts.AccountListCallback)contactStep).onAccountsLoaded(BillerRegistry.getInstance().getBillersByType(9));
            }
        }
        // Waits on requestId until linkAccount, verifyAccount or redeem replies; stop completes
        // the same id.
        return (StringPair)controller.ask(this, contactStep, requestId);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(Exception e) throws UndoException, InterruptedException {
        if(e instanceof ValidationException){
            ValidationException exception = (ValidationException) e;
            // Only bit 2 of the code is passed on, so a code of 3 shows field error 2 and a code
            // of 1 shows 0.
            contactStep.showFieldError(exception.getCode() & 2);
        } else if ((e instanceof DeniedException) | (e instanceof OnHoldException) | (e instanceof GenericException)){
            // Denied, on-hold and generic failures go to the error step, which is created if
            // needed and then asked on errorRequestId; start completes that id.
            if (errorStep == null)
                errorStep = stepFactory.create(AccountContracts.AccountLoadCallback.class);
            errorStep.onError2(e);
            controller.ask(this, errorStep, errorRequestId);
        } else
            contactStep.onError2(e);
        // Every branch ends with a presenter reset and then onFailed, which calls onStart2 on the
        // contact step if one exists.
        controller.reset();
        onFailed(state);
    }

    public final void clear() {
        // Screens are finished before the references are cleared. accountStep has no screen call
        // here and is only cleared.
        if(contactStep != null)
            contactStep.finishScreen();
        if(errorStep != null)
            errorStep.finishScreen();
        contactStep = null;
        errorStep = null;
        accountStep = null;
    }

    @Override
    public void onUndo(NavigationTarget listener, boolean dismissed) {

    }

    // The phone number check reports -5, which is shown as field error 2.
    public final int normalizeError(int error){
        switch (error){
            case -5:
                return 2;
        }
        // Every other value, including 0, is returned unchanged.
        return error;
    }

    @Override
    public void attachView(NavigationTarget listener) {
        // Attaching any view aborts the presenter.
        controller.abort();
    }

}
