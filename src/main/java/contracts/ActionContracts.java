/*
 * Groups the interfaces of a card-application flow: ApplicationModel, whose setters take
 * application data and whose other methods report steps and actions, and many screen interfaces
 * that receive loading state, errors and loaded results. Many of the screen interfaces repeat the
 * same showLoading, hideLoading and onError trio, so one screen object can implement several of
 * them. Several callbacks take long positional parameter lists whose order only the declaration
 * fixes.
 */
package contracts;

import app.payment.ValidationView;
import app.identity.ApiResponse;
import app.verify.OnboardPayload;
import cardcontent.CardOffer;
import com.selmelor.dralerel.model.AccountProfile;
import com.selmelor.dralerel.model.AddressDetails;
import com.selmelor.dralerel.model.ApiResponseStatus;
import com.selmelor.dralerel.model.ApplicantDetails;
import com.selmelor.dralerel.model.ApplicantProfile;
import com.selmelor.dralerel.model.ApplicationState;
import com.selmelor.dralerel.model.BankInfo;
import com.selmelor.dralerel.model.BillingDetails;
import com.selmelor.dralerel.model.ContactDetails;
import com.selmelor.dralerel.model.ContactPerson;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.model.EmploymentForm;
import com.selmelor.dralerel.model.FieldOptions;
import com.selmelor.dralerel.model.PhoneDetails;
import com.selmelor.dralerel.model.StatusResult;
import com.selmelor.dralerel.model.TransactionDetails;
import com.selmelor.dralerel.mfp.DescriptionSection;
import com.selmelor.dralerel.mfp.FaqContent;
import com.selmelor.dralerel.mfp.ParagraphTableContent;
import com.selmelor.dralerel.mfp.ProductFeaturesTable;
import com.selmelor.dralerel.mfp.RepaymentPlan;
import com.morkim.tectonic.usecase.UndoException;

import idscan.result.DocumentScanResult;

import java.util.ArrayList;
import org.json.JSONObject;
import java.util.List;

import lib.ibm.model.PhoneNumber;

import app.navigation.NavigationTarget;

public interface ActionContracts {
    /** Opens the activity named by Emulator.getRedirectClass() (see ScreenRouter). */
    interface RedirectView extends NavigationTarget {
    }

    /**
     * Extends nothing, unlike the screen interfaces. Setters such as setApplicantDetails,
     * setContactDetails and setBillingDetails declare UndoException and InterruptedException, so
     * callers must catch or rethrow both; setAddressDetails, setApplicantProfile and
     * setAccountProfile declare no checked exception.
     */
    interface ApplicationModel {
        void notifyNotYet();

        void setAddressDetails(AddressDetails addressDetails);

        void setApplicantDetails(ApplicantDetails applicantDetails) throws UndoException, InterruptedException;

        void setTermsAccepted(boolean accepted);

        void notifyResend();

        void notifyTimeout();

        void selectCardOffer(CardOffer cardOffer);

        void reset();

        void submitFatcaDetails();

        void submitTermsConsent();

        void updateText(String text);

        void applyPromoCode(String promoCode);

        /** The user starts the application from the liveness-confirmed screen. */
        void startFlow();

        /** The liveness screen goes on to its liveness step. */
        void navigateToLiveness();

        /** The liveness screen goes on to the result. */
        void navigateToResult();

        void publishPlan(FieldOptions fieldOptions);

        void setApplicantProfile(ApplicantProfile applicantProfile);

        void loadCards();

        void setContactDetails(ContactDetails contactDetails) throws UndoException, InterruptedException;

        void setEmploymentForm(EmploymentForm employmentForm) throws UndoException, InterruptedException;

        void setAccountProfile(AccountProfile accountProfile);

        void setPhoneContact(PhoneDetails phoneContact) throws UndoException, InterruptedException;

        void setContactPerson(ContactPerson contactPerson, boolean replaceAll) throws UndoException, InterruptedException;

        void setTransactionDetails(TransactionDetails transactionDetails) throws UndoException, InterruptedException;

        void saveRepaymentPlan(FieldOptions fieldOptions);

        void setBillingDetails(BillingDetails billingDetails) throws UndoException, InterruptedException;

        void notifyFinished();

        void cancelAccount();

        void onNext();

        void onCancel();

        void onDismiss();

        void cancelDigital();

        void onRestart();

        void onBack();

        /** Goes back from the Emirates ID check to the card scan. */
        void openCamera();

        void setPayload(OnboardPayload onboardPayload);

        void setApiResponse(ApiResponse apiResponse);

        /**
         * Unlike updateText, this setter can throw both checked exceptions.
         */
        void setCurrentText(String text) throws UndoException, InterruptedException;

        /**
         * Accepts any NavigationTarget, so every interface here that extends it can be passed;
         * RequestView, which extends nothing and declares no methods, cannot.
         */
        void setNavigator(NavigationTarget navigationTarget);

        void setConsent(boolean consent);

        /** Cancels the ID scan step. */
        void cancel();

        /** The user starts the ID scan (again). */
        void start();

        /** Opens the help screen. */
        void help();

        /** The declaration screen is confirmed. */
        void confirmDeclaration();
    }

    /**
     * showApplicationDetails takes eight positional arguments; title and description are both
     * String, so swapping them still compiles.
     */
    interface ApplicationDetailsView extends NavigationTarget {
        void showApiStatus(ApiResponseStatus apiResponseStatus);

        void showApplicationDetails(String title, CardOffer cardOffer, String description, ParagraphTableContent paragraphTableContent, ProductFeaturesTable featuresTable, DescriptionSection descriptionSection, RepaymentPlan repaymentPlan, FaqContent faqContent);

        void showLoading();

        void onError(Exception e);

        void hideLoading();
    }

    /**
     * Receives the offers as a List, whereas CountriesView and LeadView require an ArrayList.
     */
    interface FeaturesView extends NavigationTarget {
        void showCardOffers(List<CardOffer> cardOffers);

        void showLoading();

        void onError(Exception e);

        void hideLoading();
    }

    interface PhoneNumberView extends NavigationTarget {
        void showPhoneNumber(PhoneNumber phoneNumber);

        void showLoading();

        void onError(Exception e);

        void hideLoading();
    }

    interface ReviewView extends NavigationTarget {
        void showLoading();

        void hideLoading();

        void onError(Exception e);
    }

    /**
     * A screen that requests codes from the flow (CountryCheckViewModel).
     */
    interface RequestView {
    }

    /**
     * onLeadSaved takes, in order, an ArrayList of BankInfo, three Strings, an ApiResponse, a
     * fourth String and ContactDetails; EmployerDetailsView.onDataLoaded has exactly this
     * parameter list, and the adjacent Strings can be swapped without a compile error.
     */
    interface LeadView extends NavigationTarget {
        void onLeadSaved(ArrayList<BankInfo> banks, String firstText, String secondText, String thirdText, ApiResponse apiResponse, String fourthText, ContactDetails contactDetails);

        void onLeadReady();

        void showLoading();

        void onError(Exception e);

        void hideLoading();
    }

    /**
     * showOffer takes its first two Strings up front and the third after ContactDetails, so
     * arguments must follow declaration order.
     */
    interface OfferView extends NavigationTarget {
        void showOffer(String firstText, String secondText, CardOffer cardOffer, ContactDetails contactDetails, String thirdText);

        void showLoading();

        void onError(Exception e);

        void hideLoading();
    }

    interface ProductDetailView extends ValidationView {
        void showDetails(ParagraphTableContent paragraphTableContent, DescriptionSection descriptionSection);

        void showLoading();

        void onError(Exception e);

        void hideLoading();
    }

    /**
     * Reports a StatusResult and a document scan with its ContactDetails through two separate
     * callbacks, besides the loading and error trio.
     */
    interface EmployerView extends NavigationTarget {
        void onError(Exception e);

        void showLoading();

        void hideLoading();

        void showStatus(StatusResult statusResult);

        void showScanResult(DocumentScanResult documentScanResult, ContactDetails contactDetails);
    }

    /**
     * showResult takes the same StatusResult type as EmployerView.showStatus, plus the chosen
     * CardOffer and a String.
     */
    interface CongratulationsView extends ValidationView {
        void onError(Exception e);

        void showLoading();

        void hideLoading();

        void showResult(StatusResult statusResult, CardOffer cardOffer, String text);
    }

    /**
     * showCountries takes an ApplicationState and an ArrayList of DfCountry, the same pair
     * BoardingFatcaView.onCountriesLoaded receives; an ArrayList is required, not any List.
     */
    interface CountriesView extends NavigationTarget {
        void showCountries(ApplicationState applicationState, ArrayList<DfCountry> countries);

        void showLoading();

        void onError(Exception e);

        void hideLoading();
    }

    /**
     * RetryView, SubmitView and LoadingView declare the same three methods, but as distinct types
     * a class must name each one it implements to be passed as that type.
     */
    interface RetryView extends NavigationTarget {
        void showLoading();

        void onError(Exception e);

        void hideLoading();
    }

    interface PersonalDetailsCallback extends ValidationView {
        void onResponse(ApiResponse apiResponse, ApplicationState applicationState);

        void showLoading();

        void onError(Exception e);

        void hideLoading();
    }

    interface SubmitView extends NavigationTarget {
        void showLoading();

        void onError(Exception e);

        void hideLoading();
    }

    /**
     * ProductSelectionView and ApplicationView declare identical methods, and
     * ApplicationSummaryView adds onSummaryReady to the same set; code written against one cannot
     * take the others.
     */
    interface ProductSelectionView extends NavigationTarget {
        void showLoading();

        void onError(Exception e);

        void hideLoading();

        void setApplicationState(ApplicationState applicationState);
    }

    interface ApplicationView extends NavigationTarget {
        void showLoading();

        void onError(Exception e);

        void hideLoading();

        void setApplicationState(ApplicationState applicationState);
    }

    interface LoadingView extends NavigationTarget {
        void showLoading();

        void onError(Exception e);

        void hideLoading();
    }

    interface ApplicationSummaryView extends NavigationTarget {
        void showLoading();

        void onError(Exception e);

        void hideLoading();

        void onSummaryReady();

        void setApplicationState(ApplicationState applicationState);
    }

    /**
     * Has no onError(Exception); each failure kind (expired ID, invalid ID, OCR error, sides
     * mismatch, missing fields, generic) has its own no-argument method, and showLoading and
     * onShowLoader both sit beside hideLoading, so an implementer must provide every one of them.
     */
    interface OcrScanViewCallbacks extends ValidationView {
        void hideLoading();

        void showIdExpired();

        void showInvalidId();

        void showOcrError();

        void showSidesMismatch();

        void showMissingFields();

        void showGenericError();

        void onCancel();

        void onOcrResult(String firstText, String secondText, String thirdText);

        void onRetry();

        void onScanFailed();

        void onScanStarted();

        void onScanSuccess();

        void onShowLoader();

        void onShowDialog();

        void onShowError();

        void showLoading();
    }

    interface AddressView extends NavigationTarget {
        void showLoading();

        void onAddressSaved();

        void showAddressError(String message);

        void onError(Exception e);

        void hideLoading();
    }

    interface PhoneVerificationView extends NavigationTarget {
        void showLoading();

        void showPhoneVerification(PhoneNumber phoneNumber);

        void onError(Exception e);

        void hideLoading();
    }

    /**
     * onDocumentScanned takes four Strings before the DocumentScanResult and CardOffer;
     * LivelinessView.initialize also takes four Strings followed by those same two types.
     */
    interface DocumentView extends NavigationTarget {
        void hideLoading();

        void onDocumentScanned(String firstText, String secondText, String thirdText, String fourthText, DocumentScanResult documentScanResult, CardOffer cardOffer);

        void onError(Exception e);

        void showLoading();
    }

    /**
     * Declares only onError(Exception), which many other screen interfaces here declare with the
     * same signature.
     */
    interface ErrorView extends NavigationTarget {
        void onError(Exception e);
    }

    interface VerifyEmirateIdView extends ValidationView {
        void onVerified(ApiResponse apiResponse, CardOffer cardOffer);

        void hideLoading();

        void onError(Exception e);

        void showLoading();
    }

    /**
     * Most interfaces from here on extend ValidationView and declare only a few methods each, none
     * of them hideLoading.
     */
    interface BoardingFatcaView extends ValidationView {
        void onCountriesLoaded(ApplicationState state, ArrayList<DfCountry> countries);
    }

    /**
     * onDataLoaded(ApplicationState) has the same signature as DeclarationView.onDataLoaded, so a
     * class implementing both satisfies them with one method.
     */
    interface BoardingTermsView extends ValidationView {
        void onDataLoaded(ApplicationState info);
    }

    /**
     * onCardFlowLoaded takes the same types in the same order as
     * ApplicationDetailsView.showApplicationDetails: String, CardOffer, String,
     * ParagraphTableContent, ProductFeaturesTable, DescriptionSection, RepaymentPlan, FaqContent.
     */
    interface CardBenefitsView extends ValidationView {
        void onCardFlowLoaded(String resultCode, CardOffer option, String productCode,
                ParagraphTableContent content, ProductFeaturesTable table,
                DescriptionSection pendingAction, RepaymentPlan plan, FaqContent info);

        void setSelectedCard(ApiResponseStatus option);
    }

    /**
     * setupCard receives the minimum and maximum amounts as Strings, so any numeric parsing or
     * comparison is left to the implementer.
     */
    interface CardDetailsView extends ValidationView {
        void setupCard(String minAmount, String maxAmount, CardOffer cardOffer, ContactDetails contactDetails,
                String productType);
    }

    interface CardSelectionView extends ValidationView {
        void onCardsLoaded(List<CardOffer> items);
    }

    interface ContactDetailsView extends ValidationView {
        void onPhoneVerified(PhoneNumber phone);

        void onError(Exception exception);
    }

    interface CustomerDetailsView extends NavigationTarget {
    }

    interface DeclarationView extends ValidationView {
        void onRefresh();

        void onDataLoaded(ApplicationState info);
    }

    /**
     * onDataLoaded repeats LeadView.onLeadSaved's parameter list; onIbanError reports its case
     * with no argument, apart from onError.
     */
    interface EmployerDetailsView extends ValidationView {
        void onIbanError();

        void onError(Exception e);

        void onDataLoaded(ArrayList<BankInfo> bankList, String name, String category, String code,
                ApiResponse apiResponse, String type, ContactDetails client);
    }

    /**
     * onApplicationStateReceived takes the state as a String, whereas other callbacks here, such
     * as IdScreen.init, take an ApplicationState object.
     */
    interface EmploymentDetailsView extends ValidationView {
        void onError(Exception e);

        void showLoading();

        void onApplicationStateReceived(String applicationState);

        void showStaffIdError();
    }

    /**
     * initialize takes four String arguments in a row before the scan result and offer, so their
     * meaning rests on position alone.
     */
    interface LivelinessView extends ValidationView {
        void initialize(String requestId, String userId, String clientId, String accessToken,
                DocumentScanResult customerInfo, CardOffer applicationInfo);
    }

    /**
     * CustomerDetailsView and LivenessConfirmedView add no methods to NavigationTarget, and
     * ConfirmScreen, MonthlyExpenseView and OtherEmployerAddressView add none to ValidationView;
     * each exists only as its own type.
     */
    interface LivenessConfirmedView extends NavigationTarget {
    }

    /** The identity step of onboarding: shown with the application state. */
    interface IdScreen extends ValidationView {
        void init(ApplicationState applicationState);
    }

    /** The confirmation step of onboarding. */
    interface ConfirmScreen extends ValidationView {
    }

    interface MonthlyExpenseView extends ValidationView {
    }

    interface OtherEmployerAddressView extends ValidationView {
    }

    /**
     * Delivers three separate results: an error, a StatusResult, and a scan with its
     * ContactDetails, the same pair EmployerView.showScanResult takes.
     */
    interface RequestCallbackView extends ValidationView {
        void onError(Exception exception);

        void onStatusResult(StatusResult response);

        void onRequestLoaded(DocumentScanResult result, ContactDetails details);
    }

    interface SecondaryAddressInfoView extends ValidationView {
        void setRegisteredNumber(PhoneNumber registeredNumber);
    }

    interface SelectInsuranceView extends ValidationView {
        void onResultLoaded(ApplicationState appState);
    }
}
