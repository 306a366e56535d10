/*
 * Backs a bill-payment result screen through lazily created observable fields for the title, error
 * text, confirm state, receipt link and home-button visibility. onFirstResult first injects
 * dependencies into this object, then hands the request to the repository with this object as the
 * callback, then reads the presenter. Results come back through showTransfer, which records the
 * beneficiary and sets the title and error, and through showToken, which publishes the receipt
 * link. onSecondResult dispatches again but does not inject, so it depends on injection from an
 * earlier first result. The click handlers only forward to the presenter.
 */
package app.dordedor;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.billpayment.callback.BillPaymentContracts;
import app.context.Token;
import app.context.Transfer;
import app.di.AppRegistry;
import app.ui.viewmodel.ObservableData;

import billpay.contract.BeneficiaryContract;
import billpay.contract.BillContract;

import com.bridenix.AppResources;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;

public class BillPaymentSuccessViewModel extends BaseViewModel
        implements BeneficiaryContract.BeneficiaryEntryContract, BillContract.BillDetailView,
        BillPaymentContracts.BillDetailView {

    /**
     * Injected field; it is read by every handler below, so those handlers rely on injection
     * having already run.
     */
    @Inject
    public BeneficiaryContract.BeneficiaryTransferView presenter;

    public ObservableData<Boolean> enableConfirm;
    public ObservableData<String> titleMessage;
    public ObservableData<Uri> receiptUri;

    public ObservableData<String> errorMessage;
    public ObservableData<Boolean> showHomeButton;
    /**
     * Beneficiary from the latest showTransfer; null before the first transfer arrives.
     */
    public Beneficiary bill;

    public BillPaymentSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object request, Intent data) {
        // Injection must come first, because the presenter is used two lines further on.
        AppRegistry.getAppToken().injectHandler(this);
        repository.dispatch(request, this);
        // The home button is shown only when the presenter reports not valid.
        getShowHomeButton().setValue(!presenter.isValid());
    }

    public void onConfirmClicked() {
        // While loading, confirm cancels the operation; otherwise it closes.
        if (presenter.isLoading()) {
            presenter.cancel();
        } else {
            presenter.close();
        }
    }

    public void onCloseClicked() {
        presenter.close();
    }

    public void onHomeClicked() {
        presenter.goHome();
    }

    public void onReceiptClicked() {
        presenter.saveReceipt();
    }

    @Override
    public void onSecondResult(Object request, Intent data) {
        repository.dispatch(request, this);
    }

    /**
     * The fields are public but created only here on first call, so reading a field directly
     * before its getter has run yields null.
     */
    public ObservableData<Boolean> getShowHomeButton() {
        if (showHomeButton == null) {
            showHomeButton = new ObservableData<>();
        }
        return showHomeButton;
    }


    public ObservableData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new ObservableData<>();
        }
        return errorMessage;
    }

    @Override
    public void showToken(Token token) {
        // The token's value is parsed as a Uri and posted as the receipt link.
        getReceiptUri().postValue(Uri.parse(token.getValue()));
    }

    @Override
    public Bill getBill() {
        // Cast of the stored beneficiary; this yields null before any transfer and throws if the
        // stored object is not a Bill.
        return (Bill) bill;
    }
    
    public ObservableData<Uri> getReceiptUri() {
        if (receiptUri == null) {
            receiptUri = new ObservableData<>();
        }
        return receiptUri;
    }

    @Override
    public void showTransfer(Transfer data) {
        bill = data.getBeneficiary();
        // When not loading, confirm is disabled and a fixed error string is posted.
        if (!presenter.isLoading()) {
            getEnableConfirm().postValue(false);
            getErrorMessage().postValue(getAppContext().getString(AppResources.StringRes.f5));
        }
        // A valid presenter gets a fixed title; otherwise the title string is formatted with the
        // beneficiary's name.
        if (presenter.isValid()) {
            getTitleMessage().postValue(getAppContext().getString(AppResources.StringRes.Di));
        } else {
            getTitleMessage().postValue(getAppContext().getString(
                    AppResources.StringRes.eh, data.getBeneficiary().getName()));
        }
    }

    public ObservableData<Boolean> getEnableConfirm() {
        if (enableConfirm == null) {
            enableConfirm = new ObservableData<>();
        }
        return enableConfirm;
    }

    public ObservableData<String> getTitleMessage() {
        if (titleMessage == null) {
            titleMessage = new ObservableData<>();
        }
        return titleMessage;
    }
}
