/*
 * Drives a save-beneficiary flow through receipt step views created by the injected factory
 * according to the FlowState code. getBeneficiary creates ownStep for codes 47/49 or cardStep for
 * 48/50. displayBeneficiary shows the chosen beneficiary, and the first time it reports the choice
 * and waits in usecase.await on SECOND_FLOW_ID. submit resumes the flow through usecase.complete
 * on that key, and load calls usecase.undo. createPaymentRequest hands a draft to usecase.offer
 * under CARD_FLOW_ID, and attach must precede calls that read state or usecase.
 */
package app.payment;

import app.billpayment.callback.ReceiptContracts;
import app.context.BeneficiaryDraft;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.usecase.DataCallback;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.SaveBeneficiaryUseCase;

public class CardTransferController implements
        SaveBeneficiaryUseCase.SaveBeneficiaryView<FlowState>,
        ReceiptContracts.ReceiptPresenter,
        SaveBeneficiaryUseCase.BeneficiarySubmitter<FlowState>,
        DataCallback<FlowState> {

    public Injector factory;

    /**
     * UUIDs from InstanceIdStore for indexes 1 and 2 of this class. CARD_FLOW_ID keys the offer in
     * createPaymentRequest, while SECOND_FLOW_ID keys both the await in displayBeneficiary and the
     * complete in goBack.
     */
    public static final UUID CARD_FLOW_ID = InstanceIdStore.loadOrCreateUuid(1, CardTransferController.class);
    public static final UUID SECOND_FLOW_ID = InstanceIdStore.loadOrCreateUuid(2, CardTransferController.class);

    public ReceiptContracts.ReceiptLoadCallback ownStep;
    public ReceiptContracts.ReceiptView cardStep;
    public ReceiptContracts.ReceiptUpdateCallback benefitStep;

    public Presenter usecase;
    public FlowState state;
    /**
     * Only displayBeneficiary sets this flag, and neither clear nor any other method here resets
     * it. Later calls on the same instance therefore skip the report and the wait.
     */
    public boolean notified;

    public CardTransferController(Injector factory) {
        this.factory = factory;
    }

    @Override public void attach(FlowState data, Presenter usecase) {
        this.state = data;
        this.usecase = usecase;
    }

    @Override public void onFailed(FlowState data) {
        showProgress();
    }

    /**
     * ownStep takes precedence over cardStep. If neither exists, the error is dropped.
     */
    @Override public void showError(Exception e) {
        if (ownStep != null) {
            ownStep.onError2(e);
        } else if (cardStep != null) {
            cardStep.onError2(e);
        }
    }

    /**
     * The step is chosen by which field is set, ownStep first, not by the state code.
     */
    @Override public void showProgress() {
        if (ownStep != null) {
            ownStep.onStart2();
        } else if(cardStep != null) {
            cardStep.onStart2();
        }
    }

    @Override public void hideProgress() {
        if (ownStep != null) {
            ownStep.onStop2();
        } else if(cardStep != null) {
            cardStep.onStop2();
        }
    }

    /**
     * Completes the same key that displayBeneficiary waits on.
     */
    public void goBack() {
        usecase.complete(SECOND_FLOW_ID);
    }

    public void finish() {
        usecase.undo();
    }

    /**
     * The undo message went away without an undo: the flow goes on past SECOND_FLOW_ID.
     */
    @Override public void submit() {
        goBack();
    }

    /**
     * Undo was chosen on the message: the flow steps back.
     */
    @Override public void load() {
        finish();
    }

    @Override public void onComplete(FlowState data) {
        clear();
    }

    @Override public void onAbort(FlowState data) {
        // 47 and 49 are the codes under which getBeneficiary creates ownStep. Its selection is
        // reset before clear drops the reference.
        if (data.getCode() == 47 || data.getCode() == 49) {
            if (ownStep != null) {
                ownStep.resetSelection();
            }
        }
        clear();
    }

    @Override public void onLoaded(FlowState data) {
        hideProgress();
    }

    /**
     * Any removed target triggers usecase.undo without checking which step it was, and no step
     * field is cleared here.
     */
    @Override public void onUndo(NavigationTarget target, boolean removed) {
        if (removed) {
            usecase.undo();
        }
    }

    /**
     * benefitStep and notified are left as they are, so a later run on this instance reuses
     * benefitStep and skips the first report.
     */
    public final void clear() {
        cardStep = null;
        ownStep = null;
    }

    @Override public Beneficiary getBeneficiary() {
        // Code 50 requests ReceiptCallback and code 49 requests ReceiptActions, each cast to its
        // field's type. Codes 48 and 47 request the field types directly. Any other code returns
        // null without creating a view.
        switch (state.getCode()) {
            case 50:
                if (cardStep == null) {
                    cardStep = (ReceiptContracts.ReceiptView) factory.create(ReceiptContracts.ReceiptCallback.class);
                }

                return cardStep.getBeneficiary();
            case 48:
                if (cardStep == null) {
                    cardStep = factory.create(ReceiptContracts.ReceiptView.class);
                }
                return cardStep.getBeneficiary();
            case 49:
                if (ownStep == null) {
                    ownStep = (ReceiptContracts.ReceiptLoadCallback) factory.create(ReceiptContracts.ReceiptActions.class);
                }
                return ownStep.getSelectedBeneficiary();
            case 47:
                if (ownStep == null) {
                    ownStep = factory.create(ReceiptContracts.ReceiptLoadCallback.class);
                }
                return ownStep.getSelectedBeneficiary();
            default:
                return null;
        }
    }

    @Override public void displayBeneficiary(Beneficiary beneficiary) throws UndoException, InterruptedException {
        if (ownStep != null) {
            ownStep.showBeneficiary(beneficiary);
        }

        if (cardStep != null) {
            if (benefitStep == null) {
                // benefitStep is created once, and only while cardStep exists. Codes 47/48 get a
                // ReceiptUpdateCallback, while 49/50 get a ReceiptResultCallback used as one.
                if (state.getCode() == 47 || state.getCode() == 48) {
                    benefitStep = factory.create(ReceiptContracts.ReceiptUpdateCallback.class);
                } else if (state.getCode() == 49 || state.getCode() == 50) {
                    benefitStep = (ReceiptContracts.ReceiptUpdateCallback) factory.create(ReceiptContracts.ReceiptResultCallback.class);
                }
            }
            cardStep.showBeneficiary(beneficiary);
        }

        // the first chosen beneficiary is reported once before moving to the next step
        if (!notified) {
            if (ownStep != null) {
                ownStep.onBeneficiaryChosen(beneficiary);
            } else if (cardStep != null) {
                cardStep.onBeneficiaryChosen(beneficiary);
            }
            notified = true;
            // Waits on SECOND_FLOW_ID. UndoException and InterruptedException from the wait
            // propagate out of displayBeneficiary.
            usecase.await(this, SECOND_FLOW_ID);

            // cardStep is read again after the wait, so if clear ran meanwhile, the update is
            // skipped.
            if (cardStep != null) {
                benefitStep.showBeneficiary(beneficiary);
            }
        } else {
            if (cardStep != null) {
                benefitStep.showBeneficiary(beneficiary);
            }
        }
    }

    @Override public BeneficiaryDraft createPaymentRequest(Beneficiary beneficiary) {
        BeneficiaryDraft purpose = new BeneficiaryDraft(beneficiary);
        // A favorite beneficiary gives verified=false, and any other gives verified=true. The
        // caller gets whatever usecase.offer returns for CARD_FLOW_ID.
        purpose.verified = !beneficiary.isFavorite();
        return usecase.offer(this, CARD_FLOW_ID, purpose);
    }

    @Override public void submit(BeneficiaryDraft request) {
    }

    @Override public void onItemUpdated(FlowState state, int position) {

    }
}
