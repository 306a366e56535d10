/*
 * Connects a save-beneficiary use case to its bill-payment screens. When the use case calls
 * getBeneficiary, displayBeneficiary or createPaymentRequest, the controller picks a step view by
 * the current FlowState code and creates it through the injected factory the first time it is
 * needed. attach must run before any method that reads state or usecase. createPaymentRequest
 * waits in usecase.ask under FLOW_ID until submit(String) replies under the same key. Progress,
 * error and lifecycle callbacks go to whichever step fields are set, and clear and onUndo drop
 * step references so that later calls create new views.
 */
package app.payment;

import app.billpayment.callback.BillPaymentContracts;
import app.context.BeneficiaryDraft;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.usecase.DataCallback;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.SaveBeneficiaryUseCase;

public class BeneficiaryFlowController implements
        SaveBeneficiaryUseCase.SaveBeneficiaryView<FlowState>,
        SaveBeneficiaryUseCase.BeneficiarySubmitter<FlowState>,
        BillPaymentContracts.BillPresenter,
        DataCallback<FlowState> {

    public final Injector factory;

    /**
     * UUID from InstanceIdStore for index 1 of this class. Both usecase.ask in
     * createPaymentRequest and usecase.reply in submit(String) use it, so the reply reaches the
     * waiting question.
     */
    public static final UUID FLOW_ID = InstanceIdStore.loadOrCreateUuid(1, BeneficiaryFlowController.class);

    /**
     * Each step view is null until getBeneficiary, createPaymentRequest or displayBeneficiary
     * creates it. clear nulls checkStep, cardStep and selectionStep, but benefitStep and payStep
     * keep their references once created.
     */
    public BillPaymentContracts.BillDataCallback benefitStep;
    public BillPaymentContracts.BillResultCallback cardStep;
    public BillPaymentContracts.BillFetchCallback checkStep;

    public BillPaymentContracts.BillMessageView selectionStep;
    public BillPaymentContracts.BillDetailView payStep;

    public Presenter usecase;
    public FlowState state;

    @Inject
    public BeneficiaryFlowController(Injector factory) {
        this.factory = factory;
    }

    @Override public void attach(FlowState state, Presenter usecase) {
        this.state = state;
        this.usecase = usecase;
    }

    @Override public void onFailed(FlowState data) {
        showProgress();
    }

    /**
     * cardStep takes precedence over checkStep. If neither exists, the error is dropped.
     */
    @Override public void showError(Exception e) {
        if (cardStep != null) {
            cardStep.onError2(e);
        } else if (checkStep != null) {
            checkStep.onError2(e);
        }
    }

    @Override public void showProgress() {
        // Codes 43/44 go to checkStep, 45/46 to cardStep and 62 to payStep, the same codes under
        // which getBeneficiary creates those views. Any other code, or a view not yet created,
        // shows nothing.
        switch (state.getCode()) {
            case 44:
            case 43:
                if (checkStep != null) {
                    checkStep.onStart2();
                }
                break;
            case 46:
            case 45:
                if (cardStep != null) {
                    cardStep.onStart2();
                }
                break;
            case 62:
                if (payStep != null) {
                    payStep.onStart2();
                }
                break;
        }
    }

    @Override public void hideProgress() {
        // Uses the same code-to-step mapping as showProgress, so a start and a stop under one code
        // reach the same view.
        switch (state.getCode()) {
            case 44:
            case 43:
                if (checkStep != null) {
                    checkStep.onStop2();
                }
                break;
            case 46:
            case 45:
                if (cardStep != null) {
                    cardStep.onStop2();
                }
                break;
            case 62:
                if (payStep != null) {
                    payStep.onStop2();
                }
                break;
        }
    }

    @Override public void cancel() {
        usecase.abort();
    }

    /**
     * The message screen is finished before the reply, which answers the usecase.ask in
     * createPaymentRequest with validationString.
     */
    @Override public void submit(String validationString) {
        if (selectionStep != null) {
            selectionStep.finishScreen();
        }
        usecase.reply(FLOW_ID, validationString);
    }

    /**
     * The message view is reused if present. It shows the branch code, then waits in usecase.ask.
     * UndoException and InterruptedException from ask propagate to the caller.
     */
    @Override public BeneficiaryDraft createPaymentRequest(Beneficiary beneficiary) throws UndoException, InterruptedException {
        if (selectionStep == null) {
            selectionStep = factory.create(BillPaymentContracts.BillMessageView.class);
        }
        selectionStep.showText(beneficiary.getBranchCode());
        // Under code 62 the branch code is hidden right after being shown.
        if (state.getCode() == 62) {
            selectionStep.hideText();
        }
        BeneficiaryDraft purpose = new BeneficiaryDraft(beneficiary);
        // The answer is cast to String, so a reply of any other type throws ClassCastException
        // here.
        purpose.name = (String) usecase.ask(this, selectionStep, FLOW_ID);
        return purpose;
    }

    @Override public void submit(BeneficiaryDraft request) {
    }

    @Override public void onLoaded(FlowState data) {
        hideProgress();
    }

    /**
     * The target itself is ignored. Any attach while the code is not 62 aborts the use case.
     */
    @Override public void attachView(NavigationTarget target) {
        if (state.getCode() != 62) {
            usecase.abort();
        }
    }

    @Override public void onItemUpdated(FlowState state, int position) {
    }

    @Override public void onComplete(FlowState data) {
        clear();
    }

    @Override public void onAbort(FlowState data) {
        clear();
    }

    /**
     * Shared by onComplete and onAbort. It finishes the message screen before dropping it, so the
     * screen does not outlive the flow.
     */
    public final void clear() {
        if (selectionStep != null) {
            selectionStep.finishScreen();
        }
        checkStep = null;
        cardStep = null;
        selectionStep = null;
    }

    @Override public Beneficiary getBeneficiary() {
        // Codes map to step fields and factory types. 46 requests BillFetchResult and stores it as
        // a BillResultCallback, and 44 requests BillFetchCallback2 as a BillFetchCallback. 45 and
        // 43 request the field types directly, and 62 uses payStep. Any other code returns null
        // without creating a view.
        switch (state.getCode()) {
            case 46:
                if (cardStep == null) {
                    cardStep = (BillPaymentContracts.BillResultCallback) factory.create(BillPaymentContracts.BillFetchResult.class);
                }

                return cardStep.getBeneficiary();
            case 62:
                if (payStep == null) {
                    payStep = factory.create(BillPaymentContracts.BillDetailView.class);
                }

                return payStep.getBill();
            case 44:
                if (checkStep == null) {
                    checkStep = (BillPaymentContracts.BillFetchCallback) factory.create(BillPaymentContracts.BillFetchCallback2.class);
                }

                return checkStep.getSelectedBeneficiary();
            case 45:
                if (cardStep == null) {
                    cardStep = factory.create(BillPaymentContracts.BillResultCallback.class);
                }

                return cardStep.getBeneficiary();
            case 43:
                if (checkStep == null) {
                    checkStep = factory.create(BillPaymentContracts.BillFetchCallback.class);
                }

                return checkStep.getSelectedBeneficiary();
            default:
                return null;
        }
    }

    /**
     * If both checkStep and cardStep exist, both receive the beneficiary.
     */
    @Override public void displayBeneficiary(Beneficiary beneficiary) {
        if (checkStep != null) {
            checkStep.showBeneficiary(beneficiary);
        }

        if (cardStep != null) {
            // the follow-up step depends on the current state and is created once
            if (benefitStep == null) {
                // For example, under code 44 the factory is asked for BillSubmitCallback and the
                // result is used as a BillDataCallback. Under 43 it returns a BillDataCallback
                // directly.
                if (state.getCode() == 43 || state.getCode() == 45) {
                    benefitStep = factory.create(BillPaymentContracts.BillDataCallback.class);
                } else if (state.getCode() == 44 || state.getCode() == 46) {
                    benefitStep = (BillPaymentContracts.BillDataCallback) factory.create(BillPaymentContracts.BillSubmitCallback.class);
                }
            }

            benefitStep.showBeneficiary(beneficiary);
            cardStep.showBeneficiary(beneficiary);
        }
    }

    @Override public void onUndo(NavigationTarget target, boolean removed) {
        // forget the step that was removed
        if (removed) {
            // Comparison is by reference, so only the stored instance itself is forgotten.
            // Removing any other target, including payStep, changes no field.
            if (target == selectionStep) {
                selectionStep = null;
            } else if (target == checkStep) {
                checkStep = null;
            } else if (target == cardStep) {
                cardStep = null;
            }
        }
    }
}
