/*
 * View model for the screen shown after a transfer succeeds. onFirstResult builds a fresh
 * component, publishes it in AppRegistry, injects this instance, and only then dispatches the flow
 * to the repository with this model as the view. The show callbacks that follow post the title,
 * summary text, bank-detail visibility and share intents to observable holders, which are created
 * lazily on first access. User actions are forwarded to the injected Actions.
 */
package app.transfer.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.context.CardSummary;
import app.context.Token;
import app.context.Transfer;
import app.core2.CurrencyFormatter;
import app.di.AppComponent;
import app.di.AppRegistry;
import app.ui.viewmodel.ObservableData;
import app.view.PaymentViews;
import text.NumberFormats;

import com.bridenix.R;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.dep.ui.BeneficiaryComponent;
import com.bridenix.dep.ui.MainComponentImpl;
import com.bridenix.dep.ui.TransferModule;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

public class TransferSuccessViewModel extends BaseViewModel implements PaymentViews.PaymentErrorView, SolroTix.TransactionListView {

    @Inject
    public Actions actions;

    public MutableLiveData<String> summaryLiveData;
    public ObservableData<Boolean> bankDetailsVisible;
    public ObservableData<Intent> shareEvent;

    public TransferSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object flow, Intent data) {
        MainComponentImpl.Builder builder = MainComponentImpl.builder();
        AppComponent appComponent = AppRegistry.getComponent();
        builder.appComponent = appComponent;
        builder.transferModule = new TransferModule();
        BeneficiaryComponent flow2 = builder.build();
        // The same component becomes both the operating session and the login session, replacing
        // whatever AppRegistry held before.
        AppRegistry.operatingSession = flow2;
        AppRegistry.loginSession = flow2;
        // Injection must come before dispatch, because showTransactionResult reads actions, which
        // is set here.
        flow2.injectTransferSuccessViewModel(this);

        repository.dispatch(flow, this);
    }

    public MutableLiveData<String> getSummaryLiveData() {
        // The fields may still be null, so code goes through the getters, which create each holder
        // once so that observers and posters share it.
        if (summaryLiveData == null) {
            summaryLiveData = new MutableLiveData<>();
        }

        return summaryLiveData;
    }

    public ObservableData<Intent> getShareEvent() {
        if (shareEvent == null) {
            shareEvent = new ObservableData<>();
        }

        return shareEvent;
    }

    public ObservableData<Boolean> getBankDetailsVisible() {
        if (bankDetailsVisible == null) {
            bankDetailsVisible = new ObservableData<>();
        }

        return bankDetailsVisible;
    }

    @Override
    public void showToken(Token downloadToken) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("application/pdf");
        // The token's value is parsed as the URI of the PDF to share; FLAG_ACTIVITY_NEW_TASK
        // allows the share to be started from a context that is not an activity.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(downloadToken.getValue()));
        getShareEvent().postValue(shareIntent);
    }

    @Override
    public void showTransfer(Transfer transfer) {
        showTransactionResult(transfer);
    }

    @Override
    public void showTransactionResult(Transfer transfer) {
        // postValue lets these callbacks run off the main thread, while observers receive the
        // values on it.
        getStringEvent().postValue(actions.getTitle());

        String summary;
        if (transfer.getBeneficiary() instanceof CardSummary) {
            // Only the last four digits appear: "4111111111111234" yields "1234", and a number
            // shorter than four characters throws StringIndexOutOfBoundsException.
            String cardNumber = transfer.getBeneficiary().getNumber();

            summary = getAppContext().getString(
                    R.string.transfer_success_card_summary,
                    NumberFormats.formatGroupedAmount(transfer.getAmount()),
                    CurrencyFormatter.getCurrencySymbol(getAppContext(), transfer.getAccount().getCurrency()),
                    cardNumber.substring(cardNumber.length() - 4));
        } else {
            summary = getAppContext().getString(
                    R.string.transfer_success_beneficiary_summary,
                    NumberFormats.formatGroupedAmount(transfer.getAmount()),
                    CurrencyFormatter.getCurrencySymbol(getAppContext(), transfer.getAccount().getCurrency()),
                    transfer.getBeneficiary().getName());
        }

        getSummaryLiveData().postValue(summary);
        // Bank details are shown only for beneficiaries that are not cards, the opposite case from
        // the card summary branch above.
        getBankDetailsVisible().postValue(!(transfer.getBeneficiary() instanceof CardSummary));
    }

    /**
     * Screen actions supplied through injection; the on methods below only forward to them, so
     * actions must be injected before any of them is used.
     */
    public interface Actions {

        String getTitle();

        void saveReceipt();

        void goHome();

        void close();
    }

    public void onGoHome() {
        actions.goHome();
    }

    public void onClose() {
        actions.close();
    }

    public void onSaveReceipt() {
        actions.saveReceipt();
    }
}
