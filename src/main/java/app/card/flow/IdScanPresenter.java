/*
 * Runs an identity-document flow as a series of screens, each requested through the use case that
 * attach sets. Each ask method creates its step through useCaseFactory on first use and passes it
 * input only at creation. It then calls ask under a fixed request id, and the matching reply or
 * complete call answers that same id. onLoaded, onFailed and showError each send their signal to
 * one step chosen by a fixed precedence. onAbort and onComplete finish and drop every step through
 * clear.
 */
package app.card.flow;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.identity.ApiResponse;
import app.payment.RequestHandler;
import app.usecase.DataCallback;
import app.verify.OnboardPayload;
import app.kyc.DocumentSteps.AddressStep;
import app.kyc.DocumentSteps.ConfirmStep;
import app.kyc.DocumentSteps.DocStep;
import app.kyc.DocumentSteps.FaceStep;
import app.kyc.KycContracts;
import app.kyc.KycContracts.KycOcrScanView;
import app.kyc.DocumentSteps.PhotoStep;
import app.kyc.DocumentSteps.Repository;
import app.kyc.DocumentSteps.SignStep;
import app.kyc.DocumentSteps.SummaryStep;

import com.selmelor.dralerel.model.CustomerProfile;
import com.selmelor.dralerel.uc.DfKycEmirate.DfKycEmirateUi;
import com.selmelor.dralerel.uc.EIDAExpiredException;
import com.selmelor.dralerel.uc.OCRException;
import com.selmelor.dralerel.uc.OCRSidesNotMatchException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import idscan.result.DocumentScanResult;

import java.util.UUID;

import javax.inject.Inject;

import app.navigation.Injector;
import app.navigation.NavigationTarget;

public class IdScanPresenter extends RequestHandler
        implements DfKycEmirateUi<FlowState>, Repository, KycContracts.Repository, DataCallback<FlowState> {

    /**
     * Seven ids, each loaded or created under its own index from 1 to 7 and shared by all
     * instances. Scan is asked by validateCustomer and completed by onCancelScan. Ocr is asked by
     * findExistingCard, replied by showOcrResult and completed by retryOcr. Consent pairs
     * checkCardStatus with showDocument, and retry pairs hideLoading with onFaceDone.
     */
    public static final UUID scanRequestId    = InstanceIdStore.loadOrCreateUuid(1, IdScanPresenter.class);
    public static final UUID ocrRequestId     = InstanceIdStore.loadOrCreateUuid(2, IdScanPresenter.class);
    public static final UUID consentRequestId = InstanceIdStore.loadOrCreateUuid(3, IdScanPresenter.class);
    public static final UUID retryRequestId   = InstanceIdStore.loadOrCreateUuid(4, IdScanPresenter.class);
    /**
     * Address pairs updateDocument with showAddress. Confirm is asked by showNoDocument,
     * showDuplicate and navigateWithResult, and skip completes it for all three. Result is asked
     * by getKycDocument, replied by showSummary and completed by onRetry.
     */
    public static final UUID addressRequestId = InstanceIdStore.loadOrCreateUuid(5, IdScanPresenter.class);
    public static final UUID confirmRequestId = InstanceIdStore.loadOrCreateUuid(6, IdScanPresenter.class);
    public static final UUID resultRequestId  = InstanceIdStore.loadOrCreateUuid(7, IdScanPresenter.class);

    /**
     * Both OCR screens share the KycOcrScanView type. validateCustomer creates frontStep and
     * findExistingCard creates backStep, and showError routes OCR errors according to which of
     * them exists.
     */
    public KycOcrScanView frontStep;
    public KycOcrScanView backStep;
    public FaceStep faceStep;
    public SignStep signStep;
    public DocStep docStep;
    public AddressStep addressStep;
    public ConfirmStep confirmStep;
    public KycContracts.KycDuplicateView nameStep;
    public SummaryStep summaryStep;
    public PhotoStep photoStep;
    /** The id scan step, when a subclass shows one; released with the other steps. */
    public NavigationTarget idScanStep;

    /**
     * Set only by attach(FlowState, Presenter). Every ask, reply, complete, reset and abort here
     * goes through it, so that attach has to run first.
     */
    public Presenter useCase;

    @Inject
    public IdScanPresenter(Injector injector) {
        super(injector);
    }

    /**
     * finishScreen() runs on every existing step before the fields are nulled, so no step is left unnotified.
     */
    @Override public void clear() {
        if (frontStep != null) frontStep.finishScreen();
        if (backStep != null) backStep.finishScreen();
        if (faceStep != null) faceStep.finishScreen();
        if (signStep != null) signStep.finishScreen();
        if (docStep != null) docStep.finishScreen();
        if (addressStep != null) addressStep.finishScreen();
        if (confirmStep != null) confirmStep.finishScreen();
        if (nameStep != null) nameStep.finishScreen();
        if (summaryStep != null) summaryStep.finishScreen();
        if (photoStep != null) photoStep.finishScreen();

        frontStep = null;
        backStep = null;
        faceStep = null;
        signStep = null;
        docStep = null;
        addressStep = null;
        confirmStep = null;
        summaryStep = null;
        nameStep = null;
        photoStep = null;
    }

    /**
     * Aborts the whole use case; cancel() also ends here.
     */
    public void stop() {
        useCase.abort();
    }

    @Override public void reset() { useCase.reset(); }

    @Override public void validateCustomer(String cardNumber)
            throws UndoException, InterruptedException {
        // initOcr runs only when the step is first created. A later call reuses the step and does
        // not pass the new cardNumber to it.
        if (frontStep == null) {
            frontStep = useCaseFactory.create(KycOcrScanView.class);
            frontStep.initOcr(cardNumber);
        }
        useCase.ask(this, frontStep, scanRequestId);
    }

    @Override public void showOcrResult(DocumentScanResult docResult) {
        useCase.reply(ocrRequestId, docResult);
    }

    @Override public void onCancelScan() {
        useCase.complete(scanRequestId);
    }

    @Override public void retryOcr() {
        useCase.complete(ocrRequestId);
    }

    @Override public OnboardPayload checkCardStatus(
            String cardName, String cardType, DocumentScanResult docResult)
            throws UndoException, InterruptedException {
        // As with the OCR steps, checkStatus receives its inputs only when the step is created.
        // The value returned is whatever showDocument replies under consentRequestId, cast to
        // OnboardPayload.
        if (signStep == null) {
            signStep = useCaseFactory.create(SignStep.class);
            signStep.checkStatus(cardName, cardType, docResult);
        }
        return (OnboardPayload) useCase.ask(this, signStep, consentRequestId);
    }

    @Override public void showDocument(OnboardPayload scanResult) {
        useCase.reply(consentRequestId, scanResult);
    }

    @Override public void skip() {
        useCase.complete(confirmRequestId);
    }

    @Override public void onFaceDone() {
        useCase.complete(retryRequestId);
    }

    @Override public DocumentScanResult findExistingCard(String cardNumber)
            throws UndoException, InterruptedException {
        if (backStep == null) {
            backStep = useCaseFactory.create(KycOcrScanView.class);
            backStep.initOcr(cardNumber);
        }
        return (DocumentScanResult) useCase.ask(this, backStep, ocrRequestId);
    }

    /**
     * Opens the document step and waits under retryRequestId, which onFaceDone completes, either
     * directly or through confirm.
     */
    @Override public void hideLoading() throws UndoException, InterruptedException {
        if (docStep == null) {
            docStep = useCaseFactory.create(DocStep.class);
        }
        useCase.ask(this, docStep, retryRequestId);
    }

    /**
     * The face step waits under confirmRequestId, the same id used by showDuplicate and
     * navigateWithResult.
     */
    @Override public void showNoDocument() throws UndoException, InterruptedException {
        if (faceStep == null) {
            faceStep = useCaseFactory.create(FaceStep.class);
        }
        useCase.ask(this, faceStep, confirmRequestId);
    }

    @Override public void showAddress(ApiResponse result) {
        useCase.reply(addressRequestId, result);
    }

    @Override public ApiResponse updateDocument(ApiResponse apiResponse) throws UndoException, InterruptedException {
        // The incoming response seeds the address step only when the step is first created.
        if (addressStep == null) {
            addressStep = useCaseFactory.create(AddressStep.class);
            addressStep.setDocument(apiResponse);
        }
        return (ApiResponse) useCase.ask(this, addressStep, addressRequestId);
    }

    @Override public void showDuplicate(String name) throws UndoException, InterruptedException {
        if (nameStep == null) {
            nameStep = useCaseFactory.create(KycContracts.KycDuplicateView.class);
            nameStep.onDuplicateFound(name);
        }
        useCase.ask(this, nameStep, confirmRequestId);
    }

    @Override public void navigateWithResult(boolean requireConfirm) throws UndoException, InterruptedException {
        // requireConfirm reaches init only on the first call; later calls reuse the confirm step
        // as it is.
        if (confirmStep == null) {
            confirmStep = useCaseFactory.create(ConfirmStep.class);
            confirmStep.init(requireConfirm);
        }
        useCase.ask(this, confirmStep, confirmRequestId);
    }

    @Override public void showSummary(CustomerProfile customer) {
        useCase.reply(resultRequestId, customer);
    }

    @Override public CustomerProfile getKycDocument() throws UndoException, InterruptedException {
        if (photoStep == null) {
            photoStep = useCaseFactory.create(PhotoStep.class);
        }
        return (CustomerProfile) useCase.ask(this, photoStep, resultRequestId);
    }

    @Override public void onRetry() {
        useCase.complete(resultRequestId);
    }

    // The screens' answers (KycContracts.Repository), each given as the answer of the same request
    // above. Screens are found through the Injector on each ask, so none is kept on attach.
    @Override public void attach(Object view) {
    }

    @Override public void detach(Object view) {
    }

    /**
     * retry ends in onRetry, which completes resultRequestId; cancel instead aborts the whole use
     * case through stop.
     */
    @Override public void retry() {
        onRetry();
    }

    @Override public void cancel() {
        stop();
    }

    @Override public void confirm() {
        onFaceDone();
    }

    /**
     * proceedToNext and submitUpdate both end in skip, so either one completes confirmRequestId.
     */
    @Override public void proceedToNext() {
        skip();
    }

    @Override public void startScan() {
        onCancelScan();
    }

    @Override public void submitScanResult(DocumentScanResult result) {
        showOcrResult(result);
    }

    /** The scanned card is not the customer's: the scan gives no document. */
    @Override public void onIdMismatch() {
        retryOcr();
    }

    @Override public void submitOnboarding(OnboardPayload data) {
        showDocument(data);
    }

    @Override public void submit(ApiResponse form) {
        showAddress(form);
    }

    @Override public void submitProfile(CustomerProfile profile) {
        showSummary(profile);
    }

    @Override public void submitUpdate() {
        skip();
    }

    /**
     * Besides storing the use case, this creates the summary step once. After attach, that step is
     * the last fallback in onLoaded, onFailed and showError even if no other step has been asked.
     */
    @Override public void attach(FlowState sub, Presenter useCase) {
        this.useCase = useCase;

        if (summaryStep == null) {
            summaryStep = useCaseFactory.create(SummaryStep.class);
        }
    }

    /**
     * Exactly one step is told its request is over, the first non-null one in this order. The
     * summary step is notified only when no other step exists.
     */
    @Override public void onLoaded(FlowState model) {
        if (nameStep != null) nameStep.hideLoading();
        else if (confirmStep != null) confirmStep.onStop();
        else if (addressStep != null) addressStep.onStop();
        else if (photoStep != null) photoStep.onStop();
        else if (signStep != null) signStep.onStop();
        else if (docStep != null) docStep.onStop();
        else if (backStep != null) backStep.hideLoading();
        else if (frontStep != null) frontStep.hideLoading();
        else if (summaryStep != null) summaryStep.onStop();
    }

    public void onSkip() {
    }

    public void onDone() {

    }

    @Override public void onFailed(FlowState model) {
        // Uses the same precedence as onLoaded, with showLoading or onStart in place of the stop
        // calls; faceStep has no branch in either chain.
        if (nameStep != null) nameStep.showLoading();
        else if (confirmStep != null) confirmStep.onStart();
        else if (addressStep != null) addressStep.onStart();
        else if (photoStep != null) photoStep.onStart();
        else if (signStep != null) signStep.onStart();
        else if (docStep != null) docStep.onStart();
        else if (backStep != null) backStep.showLoading();
        else if (frontStep != null) frontStep.showLoading();
        else if (summaryStep != null) summaryStep.onStart();
    }

    @Override public void onItemUpdated(FlowState model, int progress) {

    }

    @Override public void onAbort(FlowState model) {
        clear();
    }

    /**
     * A finished flow is released the same way as an aborted one: every step is finished and
     * dropped.
     */
    @Override public void onComplete(FlowState model) {
        clear();
    }

    /**
     * OCR-specific exceptions go to backStep, or to frontStep while no back step exists. Any other
     * exception goes to the first non-null step
     * in this order, where docStep comes before signStep, unlike start and stop.
     */
    @Override public void showError(Exception exception) {
        // Example: an OCRSidesNotMatchException while only frontStep exists calls
        // frontStep.onSideMismatch(). Once findExistingCard has created backStep, the same
        // exception goes to backStep instead.
        if (exception instanceof OCRException) {
            (backStep != null ? backStep : frontStep).onOcrError();
        } else if (exception instanceof OCRSidesNotMatchException) {
            (backStep != null ? backStep : frontStep).onSideMismatch();
        } else if (exception instanceof EIDAExpiredException) {
            (backStep != null ? backStep : frontStep).onEidExpired();
        } else {
            // Example: with docStep and signStep both set and no later-stage step, a generic
            // exception reaches docStep only.
            if (nameStep != null) nameStep.onError(exception);
            else if (confirmStep != null) confirmStep.onError(exception);
            else if (addressStep != null) addressStep.onError(exception);
            else if (photoStep != null) photoStep.onError(exception);
            else if (docStep != null) docStep.onError(exception);
            else if (signStep != null) signStep.onError(exception);
            else if (backStep != null) backStep.onError(exception);
            else if (frontStep != null) frontStep.onError(exception);
            else if (summaryStep != null) summaryStep.onError(exception);
        }
        // Runs after every branch, so each reported error also resets the use case.
        useCase.reset();
    }

    public void onFlowResult(NavigationTarget child) {
        // Leaving the front OCR screen aborts the whole flow; any other child is only undone.
        if (child == frontStep) {
            useCase.abort();
        } else {
            useCase.undo(child);
        }
    }

    @Override
    public void onUndo(NavigationTarget child, boolean others) {
        // Nothing happens unless others is true. The summary step has no branch here, so its field
        // stays set, but finishScreen() still runs on it.
        if (others) {
            // Example: with others true and child equal to backStep, backStep becomes null and its
            // screen is finished. A later findExistingCard call then creates and initializes a
            // fresh back step.
            if (child == frontStep) {
                frontStep = null;
            } else if (child == backStep) {
                backStep = null;
            } else if (child == faceStep) {
                faceStep = null;
            } else if (child == signStep) {
                signStep = null;
            } else if (child == docStep) {
                docStep = null;
            } else if (child == addressStep) {
                addressStep = null;
            } else if (child == confirmStep) {
                confirmStep = null;
            } else if (child == nameStep) {
                nameStep = null;
            } else if (child == photoStep) {
                photoStep = null;
            }

            if (child != null) {
                child.finishScreen();
            }
        }
    }
}
