package contracts;

import app.identity.ApiResponse;
import cardcontent.CardOffer;
import com.selmelor.dralerel.model.AddressDetails;
import com.selmelor.dralerel.model.ApplicationState;
import com.selmelor.dralerel.model.BillingDetails;
import com.selmelor.dralerel.model.EligibilityStatus;
import com.selmelor.dralerel.model.FieldOptions;

import app.navigation.NavigationTarget;
import app.payment.ValidationView;

/**
 * Most contracts here extend an ActionContracts view or NavigationTarget and add nothing, so the
 * parent defines their callbacks.
 */
public interface ViewContracts {
    /**
     * Redeclares the parent's four methods unchanged; removing them alters no behaviour.
     */
    interface VerifyContract extends ActionContracts.VerifyEmirateIdView {
        @Override
        void onVerified(ApiResponse apiResponse, CardOffer cardOffer);

        @Override
        void onError(Exception e);

        @Override
        void showLoading();

        @Override
        void hideLoading();
    }

    interface ApplicationContract extends ActionContracts.ApplicationView {
    }

    interface CongratulationsContract extends ActionContracts.CongratulationsView {
    }

    /**
     * ApplyDetailsContract, ActionSheetListener and ClickListener inherit these callbacks, so a
     * change here affects all four.
     */
    interface ApplyContract extends NavigationTarget {
        void onEligibilityResult(EligibilityStatus eligibilityStatus, boolean showContact);

        void onStart2();

        void onStop2();

        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface ApplyDetailsContract extends ApplyContract {
    }

    interface ActionSheetListener extends ApplyContract {
    }

    interface ClickListener extends ApplyContract {
    }

    interface LoanFlowStep extends ApplyContract {
    }

    interface ProcessingContract extends NavigationTarget {
        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface AddressContract extends ActionContracts.AddressView {
    }

    /**
     * Adds onClose to the OCR callbacks, which have no onError of their own.
     */
    interface OcrScanContract extends ActionContracts.OcrScanViewCallbacks {
        void onClose();
    }

    interface RetryContract extends ActionContracts.RetryView {
    }

    interface DocumentContract extends ActionContracts.DocumentView {
    }

    interface ProductDetailContract extends ActionContracts.ProductDetailView {
    }

    interface LeadContract extends ActionContracts.LeadView {
    }

    interface ReviewContract extends ActionContracts.ReviewView {
    }

    interface OfferContract extends ActionContracts.OfferView {
    }

    interface PhoneNumberContract extends ActionContracts.PhoneNumberView {
    }

    interface FeaturesContract extends ActionContracts.FeaturesView {
    }

    interface ApplicationDetailsContract extends ActionContracts.ApplicationDetailsView {
    }

    interface CardListener extends NavigationTarget {
        void onSelected(String cardType);

        void onStart2();

        void onStop2();

        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    interface PersonalDetailsContract extends ActionContracts.PersonalDetailsCallback {
    }

    interface OtherEmployerAddressContract extends ActionContracts.LoadingView {
        void onStart2();

        void onStop2();
    }

    interface MonthlyExpenseContract extends ActionContracts.SubmitView {
    }

    interface PLSelectInsuranceContract extends ActionContracts.ProductSelectionView {
    }

    /**
     * Extends the model, not a view. Implementers also carry every ApplicationModel method,
     * including those throwing UndoException and InterruptedException.
     */
    interface ApplyCardFlowController extends ActionContracts.ApplicationModel {
        void onDone();

        void onBillingDetails(BillingDetails billingDetails);

        @Override
        void onNext();

        @Override
        void onBack();

        void onApplyCard();

        void cancelStep(NavigationTarget step);

        /** Goes on from the current step. */
        void proceed();

        /** The terms of the current step are accepted. */
        void acceptTerms();

        /** Applies the promo code the user typed. */
        void applyPromo(String promoCode);

        /** Submits the reviewed terms. */
        void submitReview();

        /** Selects a repayment plan; null clears it. */
        void selectRepaymentPlan(FieldOptions plan);

        /** Loads the cards shown on the success step. */
        void loadSuccessCards();

        /** Starts the application from the card step. */
        void startFlow();

        /** The ETB liveness screen goes on from where it stands. */
        void navigate();

        /** Hands the review step's address details to the flow. */
        void publishSummary(AddressDetails data);

        /** The card step is done. */
        void finishCardFlow();

        /** The completion step is done. */
        void notifyCompleted();

        /** Cancels the OCR step on its own. */
        void cancelOcrStep();

        /** Aborts the application; every step is built afresh on the next run. */
        void restartFlow();
    }

    /**
     * Unlike CardListener, also reports a named limit as a double.
     */
    interface SelectionContract extends NavigationTarget {
        void onSelected(String cardType);
        void onLimitSelected(String name, double value);
        void onError(Exception e);

        void showLoading();

        void hideLoading();
    }

    /*
     * The screens of the ETB card application. Each ETB view model extends the onboarding view
     * model of the same screen, so each contract extends that screen's ActionContracts view and
     * marks the ETB variant the router opens.
     */
    interface CardBenefitsView extends ActionContracts.CardBenefitsView {
        void setConsentDetails(com.selmelor.dralerel.model.ConsentDetails details);
    }

    interface CardDetailsView extends ActionContracts.CardDetailsView {
    }

    interface CardSelectionView extends ActionContracts.CardSelectionView {
    }

    interface CustomerDetailsView extends ActionContracts.CustomerDetailsView {
        /** The step is shown with the application state of the customer. */
        void setUp(ApplicationState applicationState);
    }

    interface EmployerDetailsView extends ActionContracts.EmployerDetailsView {
    }

    interface EmploymentDetailsView extends ActionContracts.EmploymentDetailsView {
    }

    interface ReviewView extends ActionContracts.BoardingTermsView {
    }

    interface SecondaryAddressView extends ActionContracts.SecondaryAddressInfoView {
    }

    interface SuccessView extends ActionContracts.CongratulationsView {
    }

    interface EtbOcrCallbacks extends ActionContracts.OcrScanViewCallbacks {
    }

    interface StartContract extends ActionContracts.LivenessConfirmedView {
    }

    interface LivenessActions extends ActionContracts.LivelinessView {
    }

    /** The router takes this target back to the cards home. */
    interface CardsHomeView extends NavigationTarget {
    }

    /**
     * The ETB request-callback screen has no onboarding parent: it is handed the chosen plan and
     * the typed text.
     */
    interface RequestCallbackView extends NavigationTarget {
        void onInputChanged(String value);

        void onValueSelected(String planCode, double exactValue);

        void onError2(Exception e);

        void onStart2();

        void onStop2();
    }

    /*
     * The steps of the ETB card application that have no onboarding screen of their own; each
     * shows its loading state and errors like the other steps.
     */

    /** The confirmation step at the end of the application. */
    interface SummaryContract extends ValidationView {
        void onError(Exception e);
    }

    /** The declaration step: answers the applicant details. */
    interface AddressCheckContract extends ValidationView {
        void onError(Exception e);
    }

    /** The identity step: shown with the application state. */
    interface IdSubmissionContract extends ValidationView {
        void setUp(ApplicationState applicationState);

        void onError(Exception e);
    }

    /** The consent step. */
    interface ConsentCaptureContract extends ValidationView {
        void onError(Exception e);
    }
}
