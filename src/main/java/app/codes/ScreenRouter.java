/*
 * Turns a navigation request, given as a NavigationTarget type, into a screen launch. navigate
 * compares the target class against a long first-match if/else chain. The matching branch picks an
 * activity and one of the launch helpers inherited from NavigationRouter: open, returnTo, inStack,
 * the flag and extras variants, startWithFlags or refresh. It returns that helper's result as S.
 * Some branches add Android Intent flags or a Bundle holding a single boolean. Two branches return
 * null after a side effect, and one reads static fields on MainTabsActivity, so its route depends
 * on state set elsewhere. Any target that no branch matches is passed on to
 * NavigationRouter.navigate together with the tag.
 */
package app.codes;

import android.content.Intent;
import android.os.Bundle;

import com.selmelor.dralerel.contract.flow.DocumentUpload;
import com.selmelor.dralerel.contract.flow.TransferRequest;
import com.selmelor.dralerel.ui.ChangeMobileNumberActivity;
import com.selmelor.dralerel.ui.ConfirmRegistrationActivity;
import com.selmelor.dralerel.ui.DfCreateCardPinActivity;
import com.selmelor.dralerel.ui.DfFdConErrorActivity;
import com.selmelor.dralerel.ui.DfLoginActivity;
import com.selmelor.dralerel.ui.DfLogoutActivity;
import com.selmelor.dralerel.ui.DfProfileErrorActivity;
import com.selmelor.dralerel.ui.DfSplashActivity;
import com.selmelor.dralerel.ui.DfUserProfileActivity;
import com.selmelor.dralerel.ui.DfVerifyCardNumberActivity;
import com.selmelor.dralerel.ui.DfVerifyCardPinActivity;
import com.selmelor.dralerel.ui.HomeAddressActivity;
import com.selmelor.dralerel.ui.HomeAddressSuccessActivity;
import com.selmelor.dralerel.ui.LocationNotificationPermissionActivity;
import com.selmelor.dralerel.ui.MakeEnquiryActivity;
import com.selmelor.dralerel.ui.PreferredLanguageActivity;
import com.selmelor.dralerel.ui.RedeemPointsActivity;
import com.selmelor.dralerel.ui.ServiceRequestSuccessActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBCardBenefitsActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBCardDetailsActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBCardSelectionActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBCustomerDetailsActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBEmployerDetailsActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBEmploymentDetailsActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBMonthlyExpenseActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBOtherEmployerAddressActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBPLSelectInsuranceActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBPersonalDetailsActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBRequestCallbackActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBSecondaryAddressInfoActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBSuccessActivity;
import com.selmelor.dralerel.ui.ralbevio.ETBTermsAndConditionActivity;
import com.selmelor.dralerel.ui.ralbevio.liveliness.ETBLivelinessActivity;
import com.selmelor.dralerel.ui.ralbevio.nfc.IxleToEmirateIdActivity;
import com.selmelor.dralerel.ui.ralbevio.ocr.ETBOcrScanActivity;
import com.selmelor.dralerel.ui.applyproduct.ApplyProductSuccessActivity;
import com.selmelor.dralerel.ui.applyproduct.ConfirmContactActivity;
import com.selmelor.dralerel.ui.applyproduct.LeadInformationActivity;
import com.selmelor.dralerel.ui.applyproduct.ProductDetailsActivity;
import com.selmelor.dralerel.ui.applyproduct.ProductsActivity;
import com.selmelor.dralerel.ui.appreview.DfAppRateActivity;
import com.selmelor.dralerel.ui.welvetro.WelveTroActivity;
import com.selmelor.dralerel.ui.bnpl.BNPLDranoLorActivity;
import com.selmelor.dralerel.ui.bnpl.BnplCardDetailActivity;
import com.selmelor.dralerel.ui.cashbacksummary.CashbackSummaryActivity;
import com.selmelor.dralerel.ui.congratulation.DfCongratulationsActivity;
import com.selmelor.dralerel.ui.priterix.DfShowPriteRixActivity;
import com.selmelor.dralerel.ui.efr.registration.EfrSecondDeviceLoginActivity;
import com.selmelor.dralerel.ui.efr.registration.seconddevicelogin.EfrLoginLivenessActivity;
import com.selmelor.dralerel.ui.efr.registration.seconddevicelogin.EfrLoginLivenessConfirmedActivity;
import com.selmelor.dralerel.ui.efr.registration.seconddevicelogin.EfrLoginOcrScanActivity;
import com.selmelor.dralerel.ui.efr.registration.seconddevicelogin.EfrLoginRegDeviceErrorActivity;
import com.selmelor.dralerel.ui.efr.registration.seconddevicelogin.EfrLoginVerifyCardNumberActivity;
import com.selmelor.dralerel.ui.efr.registration.seconddevicelogin.nfc.EfrLoginNfcGetReadyActivity;
import com.selmelor.dralerel.ui.efr.registration.seconddevicelogin.nfc.EfrLoginNfcScanActivity;
import com.selmelor.dralerel.ui.emailUpdate.CardCredentialsConfirmActivity;
import com.selmelor.dralerel.ui.emailUpdate.ChangeEmailSuccessActivity;
import com.selmelor.dralerel.ui.emailUpdate.NewEmailActivity;
import com.selmelor.dralerel.ui.fatca_crs_tnc.DfBoardingFatcaActivity;
import com.selmelor.dralerel.ui.fatca_crs_tnc.DfBoardingTermsActivity;
import com.selmelor.dralerel.ui.fatca_crs_tnc.DfDeclarationActivity;
import com.selmelor.dralerel.ui.gfriError.GfriErrorActivity;
import com.selmelor.dralerel.ui.obsavex.ObsaVexActivity;
import com.selmelor.dralerel.ui.obsavex.obsavex.DranoLorActivity;
import com.selmelor.dralerel.ui.obsavex.transfer.booknow.chooseplan.ChoosePlanActivity;
import com.selmelor.dralerel.ui.obsavex.transfer.booknow.requestdetails.TransferRequestDetailsActivity;
import com.selmelor.dralerel.ui.obsavex.transfer.booknow.transfersuccess.TransferRequestSuccessActivity;
import com.selmelor.dralerel.ui.obsavex.transfer.transferhistory.TransferHistoryActivity;
import com.selmelor.dralerel.ui.kyc.kycemirate.KycDuplicateActivity;
import com.selmelor.dralerel.ui.kyc.kycemirate.KycJaldeRioDetailsActivity;
import com.selmelor.dralerel.ui.kyc.kycemirate.KycInvalidEIDActivity;
import com.selmelor.dralerel.ui.kyc.kycemirate.KycLivenessActivity;
import com.selmelor.dralerel.ui.kyc.kycemirate.KycLivenessConfirmActivity;
import com.selmelor.dralerel.ui.kyc.kycemirate.KycOcrScanActivity;
import com.selmelor.dralerel.ui.kyc.kycemirate.KycUpdateInfoActivity;
import com.selmelor.dralerel.ui.kyc.kycemirate.KycUpdateSuccessActivity;
import com.selmelor.dralerel.ui.kyc.kycemirate.nfc.KycVerifyEmirateIdActivity;
import com.selmelor.dralerel.ui.kyc.passportkyc.UploadPassportActivity;
import com.selmelor.dralerel.ui.kyc.passportkyc.UploadPassportDuplicateActivity;
import com.selmelor.dralerel.ui.kyc.updatekyc.UpdateKYCActivity;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocUploadInvalidEIDActivity;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.UploadDocumentActivity;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.UploadDocumentDetailsActivity;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.success.UploadDocumentStatusActivity;
import com.selmelor.dralerel.ui.liveliness.DfLivelinessActivity;
import com.selmelor.dralerel.ui.liveliness.DfLivenessConfirmedActivity;
import com.selmelor.dralerel.ui.liveliness.ETBLivenessConfirmedActivity;
import com.selmelor.dralerel.ui.main.DfMainActivity;
import com.selmelor.dralerel.ui.managedevices.DfConfirmDelinkDeviceActivity;
import com.selmelor.dralerel.ui.managedevices.DfDelinkDeviceSuccessActivity;
import com.selmelor.dralerel.ui.managedevices.DfDeviceDetailsActivity;
import com.selmelor.dralerel.ui.nfc.VerifyEmirateIdActivity;
import com.selmelor.dralerel.ui.ocr.DfOcrScanActivity;
import com.selmelor.dralerel.ui.paycreditdue.PayCreditDueActivity;
import com.selmelor.dralerel.ui.paycreditdue.portalpayment.PaymentWebViewActivity;
import com.selmelor.dralerel.ui.paycreditdue.successpayment.PaymentSuccessActivity;
import com.selmelor.dralerel.ui.paymentplan.DfPaymentPlanActivity;
import com.selmelor.dralerel.ui.paymentplan.details.DranoLorDetailsActivity;
import com.selmelor.dralerel.ui.paymentplan.paymentplansuccess.DfPaymentPlanSuccessActivity;
import com.selmelor.dralerel.ui.raiserequest.requestdetails.RaiseRequestActivity;
import com.selmelor.dralerel.ui.raiserequest.subrequestdetails.SubRequestActivity;
import com.selmelor.dralerel.ui.raiserequest.success.RequestSuccessActivity;
import com.selmelor.dralerel.ui.belrera.BelreRaActivity;
import com.selmelor.dralerel.ui.redeemcashbacksuccess.BelreRaSuccessActivity;
import com.selmelor.dralerel.ui.register_share_location.RegisterLocationPermissionActivity;
import com.selmelor.dralerel.ui.register_share_location.RegisterNotificationPermissionActivity;
import com.selmelor.dralerel.ui.reissuecard.DfCardReissueActivity;
import com.selmelor.dralerel.ui.reissuecard.DfCardReissueSuccessActivity;
import com.selmelor.dralerel.ui.selfonboarding.CardBenefitsActivity;
import com.selmelor.dralerel.ui.selfonboarding.CardDetailsActivity;
import com.selmelor.dralerel.ui.selfonboarding.CardSelectionActivity;
import com.selmelor.dralerel.ui.selfonboarding.ContactDetailsActivity;
import com.selmelor.dralerel.ui.selfonboarding.CustomerDetailsActivity;
import com.selmelor.dralerel.ui.selfonboarding.EmployerDetailsActivity;
import com.selmelor.dralerel.ui.selfonboarding.EmploymentDetailsActivity;
import com.selmelor.dralerel.ui.selfonboarding.MonthlyExpenseActivity;
import com.selmelor.dralerel.ui.selfonboarding.OtherEmployerAddressActivity;
import com.selmelor.dralerel.ui.selfonboarding.PersonalDetailsActivity;
import com.selmelor.dralerel.ui.selfonboarding.RequestCallbackActivity;
import com.selmelor.dralerel.ui.selfonboarding.SecondaryAddressInfoActivity;
import com.selmelor.dralerel.ui.selfonboarding.SelectInsuranceActivity;
import com.selmelor.dralerel.ui.stp.STPCardDetailsActivity;
import com.selmelor.dralerel.ui.stp.STPCardHolderDetailsActivity;
import com.selmelor.dralerel.ui.stp.STPLivenessActivity;
import com.selmelor.dralerel.ui.stp.STPLivenessConfirmActivity;
import com.selmelor.dralerel.ui.stp.STPOcrScanActivity;
import com.selmelor.dralerel.ui.stp.STPResultActivity;
import com.selmelor.dralerel.ui.stp.STPSuccessActivity;
import com.selmelor.dralerel.ui.stp.STPUpdateInfoActivity;
import com.selmelor.dralerel.ui.stp.STPVerifyPassportActivity;
import com.selmelor.dralerel.ui.stp.nfc.STPVerifyEmirateIdActivity;
import com.selmelor.dralerel.ui.stp.ocrfailure.STPUploadDocumentActivity;
import com.selmelor.dralerel.ui.transactiondetails.DfTransactionDetailsActivity;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.ui.ActivityFactory;
import com.bridenix.ui.main.MainTabsActivity;

import app.emailupdate.EmailUpdateContract;
import app.account.GfriContracts;
import app.account.LogoutContracts;
import app.dralerel.callbacks.AccountContracts;
import app.dralerel.callbacks.ContractViews;
import app.dralerel.callbacks.JsonContracts;
import app.dralerel.callbacks.OwnCardContracts;
import app.dralerel.callbacks.TransactionContracts;
import app.flow2.AppHost;
import app.flow2.NavigationRouter;
import app.kyc.KycContracts;
import app.navigation.NavigationTarget;
import contracts.ActionContracts;
import contracts.DocumentContracts;
import contracts.ProductContracts;
import contracts.SettingsContracts;
import contracts.StatusContracts;
import app.update.listeners.UpdateListeners;
import app.view.AddressListViews;
import app.view.AddressViews;
import app.view.CardDetailViews;
import app.view.CardViews;
import app.view.AccountViews;
import app.view.CashbackViews;
import app.view.ConfirmViews;
import app.view.LanguageViews;
import app.view.LocationViews;
import app.view.LoginViews;
import app.view.OwnCardViews;
import app.view.WelcomeViews;
import app.view.PlanListViews;
import app.view.PlanViews;
import app.view.SettingsViews;
import app.view.TransferViews;
import app.view.UpdateViews;
import app.view.ViewContracts;
import app.registration.RegistrationViews;

/**
 * Maps navigation target types to the activities that show them. Targets without a branch here
 * are resolved by NavigationRouter.
 */
public class ScreenRouter extends NavigationRouter {

    /**
     * Holds no state of its own. host and factory go straight to NavigationRouter, and every
     * helper that navigate calls is inherited from there.
     */
    public ScreenRouter(AppHost host, ActivityFactory factory) {
        super(host, factory);
    }

    /**
     * Opens the activity that belongs to the given navigation target; unknown targets go to the base router.
     */
    @Override
    public <S> S navigate(Class<? extends NavigationTarget> target, String tag) {
            // A null target throws NullPointerException here, before any comparison is made.
            target.getCanonicalName();
            // Targets are compared with == on Class objects, so only the exact listed type
            // matches. A subinterface or implementing class of a listed target matches no branch
            // and reaches the base router. Branches are tested top to bottom and the first match
            // wins, so a class listed twice would only ever take the earlier route. Unqualified
            // ViewContracts is the imported app.view.ViewContracts; contracts.ViewContracts is
            // always written out in full.
            if (target == ConfirmViews.ConfirmView.class) {
                // ConfirmView and ConfirmCallback (next branch) open two different error screens,
                // both through open with no flags or extras.
                return open(DfFdConErrorActivity.class);
            } else if (target == ConfirmViews.ConfirmCallback.class) {
                return open(DfProfileErrorActivity.class);
            } else if (target == UpdateViews.UpdateView.class) {
                // UpdateView hands the splash class to returnTo. Three more branches below reach
                // the same DfSplashActivity, each with a different helper or set of flags.
                return returnTo(DfSplashActivity.class);
            } else if (target == LoginViews.LoginErrorView.class) {
                // By Android's meaning of these flags, NEW_TASK together with CLEAR_TASK clears
                // the existing task, so the splash screen starts as its new root. This branch
                // ignores any helper result and gives the caller null.
                startWithFlags(DfSplashActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                return null;
            } else if (target == LoginViews.LoginBaseView.class) {
                // By Android's meaning, SINGLE_TOP reuses a splash instance already at the top of
                // the stack instead of stacking a new one. LoginCallback in the next branch takes
                // exactly the same route.
                return openWithFlags(DfSplashActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (target == LoginViews.LoginCallback.class) {
                return openWithFlags(DfSplashActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (target == app.registration.PinViews.PinView.class) {
                // PinView is written as app.registration.PinViews because PinViews is not
                // imported; it opens the logout screen.
                return open(DfLogoutActivity.class);
            } else if (target == PlanViews.PlanRefreshView.class) {
                // Each extras branch builds a fresh Bundle holding a single boolean set to true.
                // Only the key and the destination tell these three Plan routes apart: here
                // biometric=true goes to DfLoginActivity with SINGLE_TOP.
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("biometric", true);
                return openWithFlagsAndExtras(DfLoginActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle1);
            } else if (target == PlanViews.PlanStatusView.class) {
                // Same key and flag as PlanRefreshView above, but the destination is
                // DfMainActivity instead of DfLoginActivity.
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("biometric", true);
                return openWithFlagsAndExtras(DfMainActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle1);
            } else if (target == PlanViews.PlanView.class) {
                Bundle bundle1 = new Bundle();
                // The key here is biometric_success, not biometric, so the main screen receives a
                // different extra than PlanStatusView sends.
                bundle1.putBoolean("biometric_success", true);
                return openWithFlagsAndExtras(DfMainActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle1);
            } else if (target == PlanViews.PlanCallback.class || target == ViewContracts.FormView.class) {
                // Same login screen and SINGLE_TOP flag as PlanRefreshView, but with no Bundle, so
                // this route sets no biometric extra.
                return openWithFlags(DfLoginActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (target == LanguageViews.PreferredLanguageView.class || target == CardViews.CardCallback.class) {
                // Two unrelated targets, one from LanguageViews and one from CardViews, share the
                // language picker route with SINGLE_TOP.
                return openWithFlags(PreferredLanguageActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (target == LanguageViews.LanguageListener.class) {
                // The only branch that calls super.create with the target. It then calls refresh
                // on the profile screen and then on the language screen, and returns null instead
                // of a helper result.
                super.create(target);
                refresh(DfUserProfileActivity.class);
                refresh(PreferredLanguageActivity.class);
                return null;
            } else if (target == EmailUpdateContract.NewEmailView.class) {
                // The three EmailUpdateContract targets map one to one onto the new-email,
                // card-credential confirmation and change-success screens.
                return open(NewEmailActivity.class);
            } else if (target == EmailUpdateContract.CardCredentialsView.class) {
                return open(CardCredentialsConfirmActivity.class);
            } else if (target == EmailUpdateContract.ChangeEmailSuccessView.class) {
                return open(ChangeEmailSuccessActivity.class);
            } else if (target == AccountContracts.AccountListCallback.class) {
                // AccountListCallback and AccountLoadCallback open the mobile-number change and
                // service-request success screens. The other AccountContracts members are routed
                // further down: AccountSelectCallback and AccountCallback to their own screens,
                // and AccountHolder to the cards group.
                return open(ChangeMobileNumberActivity.class);
            } else if (target == AccountContracts.AccountLoadCallback.class) {
                return open(ServiceRequestSuccessActivity.class);
            } else if (target == AddressViews.AddressSaveView.class) {
                // AddressSaveView and AddressLoadingView open the home address form and its
                // success screen. AddressCallback, in the branch after, hands the profile screen
                // to returnTo instead.
                return open(HomeAddressActivity.class);
            } else if (target == AddressViews.AddressLoadingView.class) {
                return open(HomeAddressSuccessActivity.class);
            } else if (target == AddressViews.AddressCallback.class) {
                return returnTo(DfUserProfileActivity.class);
            } else if (target == AddressListViews.AddressListView.class) {
                // These AddressListViews targets open the card reissue screens. AddressCardView
                // from the same contract is routed with the cards group below.
                return open(DfCardReissueActivity.class);
            } else if (target == AddressListViews.AddressItemCallback.class) {
                return open(DfCardReissueSuccessActivity.class);
            } else if (target == ProductContracts.ProductsView.class) {
                // ProductContracts members open the product list, the product details and the
                // contact confirmation screens one to one.
                return open(ProductsActivity.class);
            } else if (target == ProductContracts.ProductDetailsView.class) {
                return open(ProductDetailsActivity.class);
            } else if (target == ProductContracts.ConfirmContactView.class) {
                return open(ConfirmContactActivity.class);
            } else if (target == ProductContracts.ApplyProductSuccessView.class || target == StatusContracts.LeadInformationResultListener.class) {
                // Either the product success view or the lead-information result listener ends on
                // the same apply-product success screen.
                return open(ApplyProductSuccessActivity.class);
            } else if (target == ProductContracts.ProductRedirectView.class || target == ActionContracts.RedirectView.class) {
                // The destination is not fixed in this class: Emulator.getRedirectClass() is
                // evaluated on every call, so the activity launched can differ from one call to
                // the next. By Android's meaning, REORDER_TO_FRONT brings an existing instance of
                // that activity to the front of its task instead of creating another.
                return openWithFlags(Emulator.getRedirectClass(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (target == StatusContracts.LeadInformationView.class) {
                // LeadInformationView opens the form itself, while its result listener above
                // shares the success screen.
                return open(LeadInformationActivity.class);
            } else if (target == AccountContracts.AccountSelectCallback.class) {
                // AccountSelectCallback and AccountCallback open the points redemption and enquiry
                // screens.
                return open(RedeemPointsActivity.class);
            } else if (target == AccountContracts.AccountCallback.class) {
                return open(MakeEnquiryActivity.class);
            } else if (target == ViewContracts.ContentView.class) {
                // ContentView here belongs to the imported app.view.ViewContracts, not to
                // contracts.ViewContracts.
                return open(DfVerifyCardNumberActivity.class);
            } else if (target == TransferViews.TransferCallback.class) {
                // TransferCallback hands DfVerifyCardPinActivity to returnTo. Three branches
                // further down reach the same activity with open.
                return returnTo(DfVerifyCardPinActivity.class);
            } else if (target == TransferViews.TransferLoadingView.class) {
                // TransferLoadingView opens card PIN creation. TransferErrorView from the same
                // contract is in the cards group below.
                return open(DfCreateCardPinActivity.class);
            } else if (target == CardViews.CardView.class) {
                // NEW_TASK with CLEAR_TASK leaves DfMainActivity as the only activity in the task,
                // so Back cannot return to the screens that led here.
                return openWithFlags(DfMainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (target == LanguageViews.PaymentCallback.class) {
                // Same task-clearing route to the main screen as CardView.
                return openWithFlags(DfMainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (target == OwnCardViews.OwnAccountView.class) {
                // Main screen with accounts=true and no flags. The four-target accounts group
                // below sends the same key but adds SINGLE_TOP.
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("accounts", true);
                return openWithExtras(DfMainActivity.class, bundle1);
            } else if (target == OwnCardViews.OwnCardListView.class) {
                // Main screen with cards=true and no flags, unlike the ten-target cards group that
                // follows, which adds SINGLE_TOP.
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("cards", true);
                return openWithExtras(DfMainActivity.class, bundle1);
            } else if (target == CardDetailViews.CardDetailCallback.class || target == OwnCardContracts.OwnCardHolder.class
                    || target == CardViews.CardListView.class
                    || target == AddressListViews.AddressCardView.class
                    || target == SolroTix.CardSourceView.class
                    || target == TransferViews.TransferErrorView.class
                    || target == ProductContracts.CardSelectionListener.class
                    || target == AccountContracts.AccountHolder.class
                    || target == contracts.ViewContracts.CardsHomeView.class
                    || target == DocumentContracts.CardChangeListener.class) {
                // Ten targets from eight different contracts share this route: main screen,
                // cards=true, SINGLE_TOP. To send one more target here, add it to the condition.
                // CardsHomeView in it is the contracts.ViewContracts member, not the imported one.
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("cards", true);
                return openWithFlagsAndExtras(DfMainActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle1);
            } else if (target == CardViews.CardDetailView.class
                    || target == SolroTix.TopUpMessageView.class
                    || target == PlanListViews.PlanErrorView.class
                    || target == TransferRequest.TransferListener.class) {
                // Four targets share this route: main screen, accounts=true, SINGLE_TOP. One of
                // them is the TransferRequest contract's TransferListener, while the other
                // TransferRequest listeners are routed to transfer screens below.
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("accounts", true);
                return openWithFlagsAndExtras(DfMainActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle1);
            } else if (target == PlanListViews.PlanBaseView.class || target == JsonContracts.JsonRequestView.class) {
                // This is DranoLorActivity, singular. It is a different class from
                // ObsaVexActivity, which the transfer branch below opens.
                return returnTo(DranoLorActivity.class);
            } else if (target == CashbackViews.CashbackSummaryView.class) {
                // CashbackSummaryView is the only cashback target launched with SINGLE_TOP.
                return openWithFlags(CashbackSummaryActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (target == AccountViews.BalanceView.class) {
                // BalanceView opens BelreRaActivity, and CashbackViews.BelreRaSuccessView two
                // branches down opens its success screen. SettingsToggleView between them opens
                // the second-device login screen instead.
                return open(BelreRaActivity.class);
            } else if (target == SettingsViews.SettingsToggleView.class) {
                return open(EfrSecondDeviceLoginActivity.class);
            } else if (target == CashbackViews.BelreRaSuccessView.class) {
                return open(BelreRaSuccessActivity.class);
            } else if (target == SolroTix.CreditAmountView.class) {
                // These three SolroTix targets open the credit-due payment, payment web view and
                // payment success screens. Two other SolroTix members are routed to the main
                // screen by the cards and accounts groups above.
                return open(PayCreditDueActivity.class);
            } else if (target == SolroTix.TopUpNavigationView.class) {
                return open(PaymentWebViewActivity.class);
            } else if (target == SolroTix.TransactionListView.class) {
                return open(PaymentSuccessActivity.class);
            } else if (target == LocationViews.LocationCallback2.class) {
                // LocationCallback2 is the only LocationViews target in this router.
                return open(WelveTroActivity.class);
            } else if (target == PlanListViews.PlanListView.class) {
                // PlanListView, PlanDetailView and PlanCallback2 open the payment plan list,
                // details and success screens. DranoLorDetailsActivity here is the one imported
                // from the paymentplan.details package.
                return open(DfPaymentPlanActivity.class);
            } else if (target == PlanListViews.PlanDetailView.class) {
                return open(DranoLorDetailsActivity.class);
            } else if (target == PlanListViews.PlanCallback2.class) {
                return open(DfPaymentPlanSuccessActivity.class);
            } else if (target == PlanListViews.PlanLoadingView.class) {
                // PlanLoadingView hands the transaction details screen to returnTo rather than
                // opening a plan screen.
                return returnTo(DfTransactionDetailsActivity.class);
            } else if (target == TransferRequest.TransferStepListener.class || target == JsonContracts.JsonRequestCallback.class) {

                // The bundle carries balance.transfer.quick.cash=true and is passed only when
                // ObsaVexActivity is launched.
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("balance.transfer.quick.cash", true);

                // Reads two static fields of MainTabsActivity at call time. If either is true (for
                // example launchBalanceTransfer true and launchQuickCash false), the transfer
                // screen opens with SINGLE_TOP and the bundle. Only when both are false is the
                // transfer history class handed to inStack, with no bundle. Nothing in this branch
                // changes either field.
                if (MainTabsActivity.launchBalanceTransfer || MainTabsActivity.launchQuickCash) {
                    return openWithFlagsAndExtras(ObsaVexActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle1);
                } else {
                    return inStack(TransferHistoryActivity.class);
                }
            } else if (target == JsonContracts.JsonRequestPresenter.class) {
                // JsonRequestPresenter opens BNPLDranoLorActivity with SINGLE_TOP.
                // TransactionContracts.RefundCallback further down opens the same class through
                // open with no flag.
                return openWithFlags(BNPLDranoLorActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (target == TransferRequest.PlanSelectionListener.class) {
                // The four TransferRequest listeners map onto the obsavex.transfer.booknow
                // screens: request details, choose plan, plan details and request success.
                return open(TransferRequestDetailsActivity.class);
            } else if (target == TransferRequest.CardPlansListener.class) {
                return open(ChoosePlanActivity.class);
            } else if (target == TransferRequest.TransferConfirmListener.class) {
                // Written in full because the simple name DranoLorDetailsActivity is already taken
                // by the import from paymentplan.details; the two are distinct classes.
                return open(com.selmelor.dralerel.ui.obsavex.transfer.booknow.plandetails.DranoLorDetailsActivity.class);
            } else if (target == TransferRequest.PaymentPlanListener.class) {
                return open(TransferRequestSuccessActivity.class);
            } else if (target == ViewContracts.FilterView.class) {
                // FilterView and OptionView, both from the imported app.view.ViewContracts, open
                // the registration location and notification permission screens.
                return open(RegisterLocationPermissionActivity.class);
            } else if (target == ViewContracts.OptionView.class) {
                return open(RegisterNotificationPermissionActivity.class);
            } else if (target == WelcomeViews.WelcomeCallback.class) {
                // WelcomeCallback opens the combined location and notification permission screen,
                // not the registration pair above.
                return open(LocationNotificationPermissionActivity.class);
            } else if (target == ActionContracts.CardBenefitsView.class) {
                // ActionContracts members open the selfonboarding, OCR, liveliness, FATCA and
                // declaration screens one to one. Their ETB counterparts are keyed by the
                // like-named members of contracts.ViewContracts further down, so the two contracts
                // must not be mixed up when adding a route.
                return open(CardBenefitsActivity.class);
            } else if (target == ActionContracts.EmploymentDetailsView.class) {
                return open(EmploymentDetailsActivity.class);
            } else if (target == ActionContracts.ContactDetailsView.class) {
                // ContactDetailsView is the only ActionContracts target launched with a flag, and
                // that flag is NEW_TASK alone.
                return openWithFlags(ContactDetailsActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (target == ActionContracts.RequestCallbackView.class) {
                return open(RequestCallbackActivity.class);
            } else if (target == ActionContracts.OcrScanViewCallbacks.class) {
                // The OCR, liveliness and liveness-confirmed targets here open the shared Df and
                // ocr/liveliness screens, not the ETB or KYC variants.
                return open(DfOcrScanActivity.class);
            } else if (target == ActionContracts.LivelinessView.class) {
                return open(DfLivelinessActivity.class);
            } else if (target == ActionContracts.LivenessConfirmedView.class) {
                return open(DfLivenessConfirmedActivity.class);
            } else if (target == ActionContracts.BoardingFatcaView.class) {
                return open(DfBoardingFatcaActivity.class);
            } else if (target == ActionContracts.EmployerDetailsView.class) {
                return open(EmployerDetailsActivity.class);
            } else if (target == ActionContracts.VerifyEmirateIdView.class) {
                // VerifyEmirateIdView opens the nfc package screen. KycContracts and
                // DocumentContracts each route their own Emirates ID verification screen below.
                return open(VerifyEmirateIdActivity.class);
            } else if (target == ActionContracts.CustomerDetailsView.class) {
                return open(CustomerDetailsActivity.class);
            } else if (target == ActionContracts.SecondaryAddressInfoView.class) {
                return open(SecondaryAddressInfoActivity.class);
            } else if (target == ActionContracts.PersonalDetailsCallback.class) {
                return open(PersonalDetailsActivity.class);
            } else if (target == ActionContracts.DeclarationView.class) {
                return open(DfDeclarationActivity.class);
            } else if (target == ActionContracts.BoardingTermsView.class) {
                return open(DfBoardingTermsActivity.class);
            } else if (target == ActionContracts.CongratulationsView.class) {
                return open(DfCongratulationsActivity.class);
            } else if (target == ActionContracts.CardDetailsView.class) {
                return open(CardDetailsActivity.class);
            } else if (target == UpdateListeners.DeviceListener.class) {
                // UpdateListeners targets drive device management: DeviceListener opens device
                // details, InstallListener opens the delink confirmation and UpdateCheckListener
                // opens the delink success screen.
                return open(DfDeviceDetailsActivity.class);
            } else if (target == OwnCardContracts.OwnCardCallback.class) {
                // OwnCardCallback is the only OwnCardContracts target that does not go to the main
                // screen; it opens DfShowPriteRixActivity with SINGLE_TOP.
                return openWithFlags(DfShowPriteRixActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (target == ActionContracts.MonthlyExpenseView.class) {
                return open(MonthlyExpenseActivity.class);
            } else if (target == ActionContracts.CardSelectionView.class) {
                return open(CardSelectionActivity.class);
            } else if (target == UpdateListeners.InstallListener.class) {
                return open(DfConfirmDelinkDeviceActivity.class);
            } else if (target == UpdateListeners.UpdateCheckListener.class) {
                return open(DfDelinkDeviceSuccessActivity.class);
            } else if (target == contracts.ViewContracts.CardSelectionView.class) {
                // From here the fully qualified contracts.ViewContracts members open the ETB
                // screens, mostly under the ralbevio package. ActionSheetListener breaks the run
                // by going to the main screen.
                return open(ETBCardSelectionActivity.class);
            } else if (target == contracts.ViewContracts.RequestCallbackView.class) {
                return open(ETBRequestCallbackActivity.class);
            } else if (target == contracts.ViewContracts.CardBenefitsView.class) {
                return open(ETBCardBenefitsActivity.class);
            } else if (target == contracts.ViewContracts.EmploymentDetailsView.class) {
                return open(ETBEmploymentDetailsActivity.class);
            } else if (target == contracts.ViewContracts.EtbOcrCallbacks.class) {
                return open(ETBOcrScanActivity.class);
            } else if (target == contracts.ViewContracts.LivenessActions.class) {
                return open(ETBLivelinessActivity.class);
            } else if (target == contracts.ViewContracts.StartContract.class) {
                // StartContract opens ETBLivenessConfirmedActivity, which is in the shared
                // liveliness package rather than under ralbevio.
                return open(ETBLivenessConfirmedActivity.class);
            } else if (target == contracts.ViewContracts.CustomerDetailsView.class) {
                return open(ETBCustomerDetailsActivity.class);
            } else if (target == contracts.ViewContracts.EmployerDetailsView.class) {
                return open(ETBEmployerDetailsActivity.class);
            } else if (target == contracts.ViewContracts.ActionSheetListener.class) {
                // help=true with no flags. ContractViews.StatusCallback further down builds
                // exactly the same extras.
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("help", true);
                return openWithExtras(DfMainActivity.class, bundle1);
            } else if (target == contracts.ViewContracts.VerifyContract.class) {
                // VerifyContract opens IxleToEmirateIdActivity from the ralbevio.nfc package.
                return open(IxleToEmirateIdActivity.class);
            } else if (target == contracts.ViewContracts.PersonalDetailsContract.class) {
                return open(ETBPersonalDetailsActivity.class);
            } else if (target == contracts.ViewContracts.CardDetailsView.class) {
                return open(ETBCardDetailsActivity.class);
            } else if (target == contracts.ViewContracts.SecondaryAddressView.class) {
                return open(ETBSecondaryAddressInfoActivity.class);
            } else if (target == contracts.ViewContracts.ReviewView.class) {
                return open(ETBTermsAndConditionActivity.class);
            } else if (target == contracts.ViewContracts.SuccessView.class) {
                return open(ETBSuccessActivity.class);
            } else if (target == contracts.ViewContracts.MonthlyExpenseContract.class) {
                return open(ETBMonthlyExpenseActivity.class);
            } else if (target == ContractViews.StatusCallback.class) {
                // Same route as contracts.ViewContracts.ActionSheetListener: the main screen with the "help"
                // extra and no flags.
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("help", true);
                return openWithExtras(DfMainActivity.class, bundle1);
            } else if (target == ContractViews.ListCallback.class) {
                // ListCallback, DetailsCallback and ResultCallback open the raise-request,
                // sub-request and request success screens in that order.
                return open(RaiseRequestActivity.class);
            } else if (target == ContractViews.DetailsCallback.class) {
                return open(SubRequestActivity.class);
            } else if (target == ContractViews.ResultCallback.class) {
                return open(RequestSuccessActivity.class);
            } else if (target == ActionContracts.SelectInsuranceView.class) {
                // Insurance selection is split like the rest of onboarding: the ActionContracts
                // target opens SelectInsuranceActivity, and the contracts.ViewContracts target
                // opens the ETB personal-loan variant.
                return open(SelectInsuranceActivity.class);
            } else if (target == contracts.ViewContracts.PLSelectInsuranceContract.class) {
                return open(ETBPLSelectInsuranceActivity.class);
            } else if (target == DocumentUpload.UploadErrorListener.class) {
                // UploadErrorListener and KycUpdateKycView both hand UpdateKYCActivity to
                // returnTo. Every other document and KYC target in this section uses open.
                return returnTo(UpdateKYCActivity.class);
            } else if (target == DocumentUpload.DocumentSubmitListener.class) {
                // DocumentUpload targets are spread over this part of the chain: submit and init
                // come here, and progress, listener, selection and callback come after the
                // KycContracts block.
                return open(UploadDocumentActivity.class);
            } else if (target == DocumentUpload.UploadInitListener.class) {
                return open(UploadDocumentStatusActivity.class);
            } else if (target == KycContracts.KycDuplicateView.class) {
                // The KycContracts targets map one to one onto the kyc.kycemirate screens, apart
                // from KycUpdateKycView, which hands UpdateKYCActivity to returnTo.
                return open(KycDuplicateActivity.class);
            } else if (target == KycContracts.KycUpdateInfoView.class) {
                return open(KycUpdateInfoActivity.class);
            } else if (target == KycContracts.KycOcrScanView.class) {
                return open(KycOcrScanActivity.class);
            } else if (target == KycContracts.KycInvalidEidView.class) {
                return open(KycInvalidEIDActivity.class);
            } else if (target == KycContracts.KycLivenessView.class) {
                return open(KycLivenessActivity.class);
            } else if (target == KycContracts.KycLivenessConfirmView.class) {
                return open(KycLivenessConfirmActivity.class);
            } else if (target == KycContracts.KycVerifyEidView.class) {
                return open(KycVerifyEmirateIdActivity.class);
            } else if (target == KycContracts.KycUpdateSuccessView.class) {
                return open(KycUpdateSuccessActivity.class);
            } else if (target == KycContracts.KycUpdateKycView.class) {
                return returnTo(UpdateKYCActivity.class);
            } else if (target == KycContracts.KycJaldeRioDetailsView.class) {
                return open(KycJaldeRioDetailsActivity.class);
            } else if (target == DocumentUpload.UploadProgressListener.class) {
                // UploadProgressListener opens the upload details screen, and UploadListener opens
                // the upload-specific invalid EID screen, which is distinct from
                // KycInvalidEIDActivity above.
                return open(UploadDocumentDetailsActivity.class);
            } else if (target == DocumentUpload.UploadListener.class) {
                return open(KycDocUploadInvalidEIDActivity.class);
            } else if (target == DocumentUpload.DocumentSelectionCallback.class) {
                // DocumentSelectionCallback and UploadCallback open the passport upload screen and
                // its duplicate screen.
                return open(UploadPassportActivity.class);
            } else if (target == DocumentUpload.UploadCallback.class) {
                return open(UploadPassportDuplicateActivity.class);
            } else if (target == DocumentContracts.StpCardHolderView.class) {
                // DocumentContracts Stp members open the stp screens one to one. StpErrorListener
                // opens the result screen, and StpFlowListener is the one that opens passport
                // verification.
                return open(STPCardHolderDetailsActivity.class);
            } else if (target == DocumentContracts.StpErrorListener.class) {
                return open(STPResultActivity.class);
            } else if (target == DocumentContracts.StpUpdateInfoView.class) {
                return open(STPUpdateInfoActivity.class);
            } else if (target == DocumentContracts.StpOcrScanView.class) {
                return open(STPOcrScanActivity.class);
            } else if (target == DocumentContracts.StpLivenessView.class) {
                return open(STPLivenessActivity.class);
            } else if (target == DocumentContracts.StpLivenessConfirmView.class) {
                return open(STPLivenessConfirmActivity.class);
            } else if (target == DocumentContracts.StpVerifyEidView.class) {
                return open(STPVerifyEmirateIdActivity.class);
            } else if (target == DocumentContracts.StpFlowListener.class) {
                return open(STPVerifyPassportActivity.class);
            } else if (target == DocumentContracts.StpCardDetailsView.class) {
                return open(STPCardDetailsActivity.class);
            } else if (target == DocumentContracts.StpSuccessView.class) {
                return open(STPSuccessActivity.class);
            } else if (target == DocumentContracts.StpUploadDocumentView.class) {
                // StpUploadDocumentView opens the upload screen from the stp.ocrfailure package.
                return open(STPUploadDocumentActivity.class);
            } else if (target == SettingsContracts.RateTask.class) {
                // RateTask opens the app rating screen with SINGLE_TOP, so by Android's meaning a
                // rating screen already on top is reused rather than stacked again.
                return openWithFlags(DfAppRateActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (target == contracts.ViewContracts.CardListener.class) {
                // CardListener, from contracts.ViewContracts, opens the BNPL card detail screen.
                return open(BnplCardDetailActivity.class);
            } else if (target == TransactionContracts.RefundCallback.class) {
                return open(BNPLDranoLorActivity.class);
            } else if (target == SettingsViews.SettingsBaseView.class) {
                // Most SettingsViews members open the second-device login steps: card number, OCR,
                // liveness, liveness confirmed, NFC get-ready, NFC scan and registered-device
                // error.
                return open(EfrLoginVerifyCardNumberActivity.class);
            } else if (target == SettingsViews.SettingsView.class || target == GfriContracts.PinVerifyView.class) {
                // This pair and RegistrationView at the end reach DfVerifyCardPinActivity through
                // open; TransferCallback reaches it through returnTo.
                return open(DfVerifyCardPinActivity.class);
            } else if (target == GfriContracts.GfriErrorView.class) {
                // GfriErrorView opens the error screen, while PinVerifyView from the same contract
                // shares the PIN verification route above.
                return open(GfriErrorActivity.class);
            } else if (target == SettingsViews.SettingsDataView.class) {
                return open(EfrLoginOcrScanActivity.class);
            } else if (target == SettingsViews.SettingsItemCallback.class) {
                return open(EfrLoginLivenessActivity.class);
            } else if (target == SettingsViews.SettingsItemView.class) {
                return open(EfrLoginLivenessConfirmedActivity.class);
            } else if (target == SettingsViews.SettingsHeaderView.class) {
                return open(EfrLoginNfcGetReadyActivity.class);
            } else if (target == SettingsViews.SettingsFooterView.class) {
                return open(EfrLoginNfcScanActivity.class);
            } else if (target == SettingsViews.SettingsPresenterBase.class) {
                return open(EfrLoginRegDeviceErrorActivity.class);
            } else if (target == ActionContracts.OtherEmployerAddressView.class) {
                // Like the insurance pair, employer address has an ActionContracts target and a
                // contracts.ViewContracts target, each with its own activity.
                return open(OtherEmployerAddressActivity.class);
            } else if (target == contracts.ViewContracts.OtherEmployerAddressContract.class) {
                return open(ETBOtherEmployerAddressActivity.class);
            } else if (target == ViewContracts.FormCallback.class) {
                // FormCallback hands registration confirmation to returnTo. FormView from the same
                // contract is routed to the login screen near the top.
                return returnTo(ConfirmRegistrationActivity.class);
            } else if (target == RegistrationViews.RegistrationView.class) {
                // Last branch. A new target added after it would never be reached, since the chain
                // ends with the base-router fallback.
                return open(DfVerifyCardPinActivity.class);
            }
        // Reached by every target with no branch above.
        // The tag is read only here; none of the branches above use it.
        return super.navigate(target, tag);
    }
}
