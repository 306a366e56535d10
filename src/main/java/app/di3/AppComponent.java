/*
 * Declares the singleton-scoped Dagger component that joins this package's AppModule with app.di's
 * AppModule and extends app.di.AppComponent, so it inherits whatever the parent declares and adds
 * the member-injection methods below. An activity, fragment, view or view model passes itself to
 * the matching method, and Dagger fills its @Inject fields from the two modules' bindings.
 * AppStores holds the built instance in its appComponent field.
 */
package app.di3;

import app.card.TorlaNixCardViewModel;
import app.credit.CreditAccountViewModel;
import app.etb.scan.EtbScanViewModel;
import app.obsavex.ObsaVexViewModel;
import app.obsavex.ObsaVexActivityViewModel;
import app.obsavex.action.ActionViewModel;
import app.obsavex.action.ConfirmationViewModel;
import app.obsavex.transferhistory.TransferHistoryViewModel;
import app.kyc.update.UpdateKYCViewModel;
import app.transactiondetails.TransactionDetailsViewModel;
import app.ui.flow.DeviceLoginViewModel;
import app.wallet.MerchantConnectionsViewModel;
import booknow.BookNowFragment;
import mivotix.BnplDranoLorViewModel;
import cashback.CashbackSummaryViewModel;
import filter.DfFilterViewModel;
import rewards.RewardView;
import ui.obsavex.DranoLorViewModel;

import com.selmelor.dralerel.ui.AvailableStatementsActivity;
import com.selmelor.dralerel.ui.AvailableStatementsViewModel;
import com.selmelor.dralerel.ui.CardInfoViewModel;
import com.selmelor.dralerel.ui.CardNumberViewModel;
import com.selmelor.dralerel.ui.CardRegistrationViewModel;
import com.selmelor.dralerel.ui.CommunicationSettingsActivity;
import com.selmelor.dralerel.ui.CommunicationSettingsViewModel;
import com.selmelor.dralerel.ui.ConfirmRegistrationActivity;
import com.selmelor.dralerel.ui.DeliveryAddressViewModel;
import com.selmelor.dralerel.ui.DfFaqDetailsActivity;
import com.selmelor.dralerel.ui.DfFaqsActivity;
import com.selmelor.dralerel.ui.DfHelpFragment;
import com.selmelor.dralerel.ui.DfHelpViewModel;
import com.selmelor.dralerel.ui.DfNewPasswordViewModel;
import com.selmelor.dralerel.ui.DfUserProfileActivity;
import com.selmelor.dralerel.ui.PreferredLanguageActivity;
import com.selmelor.dralerel.ui.PreferredLanguageViewModel;
import com.selmelor.dralerel.ui.RequestStatementActivity;
import com.selmelor.dralerel.ui.RequestStatementSuccessActivity;
import com.selmelor.dralerel.ui.applyproduct.ConfirmContactActivity;
import com.selmelor.dralerel.ui.applyproduct.ProductDetailsActivity;
import com.selmelor.dralerel.ui.obsavex.ObsaVexActivity;
import com.selmelor.dralerel.ui.selfonboarding.EmploymentDetailsActivity;
import com.selmelor.dralerel.ui.selfonboarding.PersonalDetailsActivity;
import com.selmelor.dralerel.ui.selfonboarding.RequestCallbackActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.main.MainViewModel;

import dagger.Component;

import javax.inject.Singleton;

@Component(
    modules = {AppModule.class, app.di.AppModule.class}
)
@Singleton
public interface AppComponent extends app.di.AppComponent {
    // Dagger matches these methods only by their single parameter type, so the names are free and
    // both overloads of inject and injectX names work. Injection follows the declared parameter
    // type: a subclass passed here gets the fields of that type and its supertypes, not its own
    // extra @Inject fields.
    void inject(CardRegistrationViewModel viewModel);
    // Bound to PersonalDetailsActivity with the BaseViewModel type argument exactly; an activity
    // typed with another argument can't be passed without a cast.
    void injectPersonalDetails(PersonalDetailsActivity<BaseViewModel> activity);
    void injectEmploymentDetails(EmploymentDetailsActivity<BaseViewModel> activity);
    void injectRequestCallback(RequestCallbackActivity activity);
    void injectProductDetails(ProductDetailsActivity activity);
    void injectConfirmContact(ConfirmContactActivity activity);
    void injectObsaVex(ObsaVexActivity activity);
    // Redeclares the parent's inject(MainViewModel); with @Override the build fails if that parent
    // method is renamed or removed, instead of quietly adding a second method.
    @Override
    void inject(MainViewModel viewModel);
    void inject(TransactionDetailsViewModel viewModel);
    void inject(CashbackSummaryViewModel viewModel);
    // Views and fragments can be injected as well as view models and activities; Dagger only needs
    // @Inject members on the class.
    void injectRewardView(RewardView rewardView);
    void injectCardInfoViewModel(CardInfoViewModel viewModel);
    void injectDfFilterViewModel(DfFilterViewModel viewModel);
    void injectTransferHistoryViewModel(TransferHistoryViewModel viewModel);
    void injectDranoLorViewModel(DranoLorViewModel viewModel);
    void injectConfirmationViewModel(ConfirmationViewModel viewModel);
    void injectEtbScanViewModel(EtbScanViewModel viewModel);
    void injectAvailableStatements(AvailableStatementsActivity activity);
    void injectRequestStatementActivity(RequestStatementActivity activity);
    void injectRequestStatementSuccessActivity(RequestStatementSuccessActivity activity);
    void inject(BnplDranoLorViewModel viewModel);
    void inject(ObsaVexActivityViewModel viewModel);
    void inject(ObsaVexViewModel viewModel);
    void inject(AvailableStatementsViewModel viewModel);
    void injectDeliveryAddressViewModel(DeliveryAddressViewModel viewModel);

    void injectCommunicationSettings(CommunicationSettingsActivity activity);
    void injectCommunicationSettingsViewModel(CommunicationSettingsViewModel viewModel);
    void injectPreferredLanguageActivity(PreferredLanguageActivity activity);
    void injectPreferredLanguageViewModel(PreferredLanguageViewModel viewModel);
    void injectUpdateKycViewModel(UpdateKYCViewModel viewModel);
    void injectTorlaNixCardViewModel(TorlaNixCardViewModel viewModel);
    void inject(CreditAccountViewModel viewModel);
    void injectCardNumberViewModel(CardNumberViewModel viewModel);
    void injectConfirmRegistration(ConfirmRegistrationActivity activity);
    void injectDfNewPasswordViewModel(DfNewPasswordViewModel viewModel);
    void injectDfUserProfile(DfUserProfileActivity activity);
    void injectDfHelp(DfHelpFragment fragment);
    void injectDfHelpViewModel(DfHelpViewModel viewModel);
    void injectDfFaqDetails(DfFaqDetailsActivity activity);
    void injectDfFaqs(DfFaqsActivity activity);
    void injectMerchantConnectionsViewModel(MerchantConnectionsViewModel viewModel);
    void injectDeviceLoginViewModel(DeviceLoginViewModel viewModel);
    void inject(BookNowFragment fragment);
    void injectActionViewModel(ActionViewModel viewModel);
}
