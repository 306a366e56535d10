/*
 * Screen model for a transfer's plan details. onFirstResult injects dependencies and hands the
 * result to the repository, and cancelPending registers this object as the injected flow's confirm
 * listener. onTransferConfirmed then fills a set of lazily created LiveData fields for the view.
 * The flow's request type chooses between the QUICK_CASH layout (IBAN beneficiary, instalment
 * section hidden) and the card layout (spaced card number, instalment section shown). planDuration
 * is shared between that callback and refreshPlan, which posts it again and submits the flow.
 * maskName is a standalone helper that hides letters in a name.
 */
package dranolor;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.contract.flow.TransferRequest;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import app.context.Payee;
import app.context.Transfer;
import app.core.CardNumberMasker;
import app.core2.CurrencyFormatter;
import app.di3.AppStores;

import javax.inject.Inject;

import lib.ibm.model.PaymentPlan;

import org.apache.commons.lang3.StringUtils;

import strings.StringConcat;
import text.NumberFormats;

public class DranoLorDetailsViewModel extends BaseViewModel implements
        TransferRequest.TransferConfirmListener {

    public MutableLiveData<String> cardName;
    public MutableLiveData<String> durationText;
    public MutableLiveData<String> percentage;
    public MutableLiveData<Double> amount;
    public MutableLiveData<Double> balance;
    public MutableLiveData<String> accountLabel;
    public MutableLiveData<String> beneficiaryLabel;
    public MutableLiveData<String> beneficiaryNumber;
    public MutableLiveData<Boolean> quickCash;
    public MutableLiveData<Boolean> showInstalment;
    public MutableLiveData<Integer> durationMonthsLive;

    /**
     * Plan length in months; 0 until onTransferConfirmed copies it from the payment plan. It is
     * public, so the value refreshPlan posts is whatever was last assigned here.
     */
    public int planDuration;

    /**
     * Assigned by the members injector, so it stays null until onFirstResult has run the
     * injection; methods that use flow must not be called before that.
     */
    @Inject
    public TransferRequest.TransferRequestView flow;

    /**
     * Read only for its currency when the account label is built.
     */
    @Inject
    public Payee bank;

    public DranoLorDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // Injection must come first: it assigns repository, flow and bank, and the dispatch on the
        // next line uses repository.
        AppStores.mainComponent.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        // Registers this view model as the flow's confirm listener so that onTransferConfirmed can
        // be delivered to it.
        flow.setListener(this);
    }

    public void refreshPlan() {
        // postValue hands the value to the main thread, so observers may see it after submit has
        // already been called.
        getDurationMonthsLive().postValue(planDuration);
        flow.submit();
    }

    /**
     * Each getter below creates its LiveData on first use and returns that same instance
     * afterwards, so the view and onTransferConfirmed share one holder per field, whichever
     * touches it first.
     */
    public MutableLiveData<String> getCardName() {
        if (cardName == null) {
            cardName = new MutableLiveData<>();
        }
        return cardName;
    }

    public MutableLiveData<String> getDurationText() {
        if (durationText == null) {
            durationText = new MutableLiveData<>();
        }
        return durationText;
    }

    public MutableLiveData<String> getPercentage() {
        if (percentage == null) {
            percentage = new MutableLiveData<>();
        }
        return percentage;
    }

    public MutableLiveData<Double> getAmount() {
        if (amount == null) {
            amount = new MutableLiveData<>();
        }
        return amount;
    }

    public MutableLiveData<Double> getBalance() {
        if (balance == null) {
            balance = new MutableLiveData<>();
        }
        return balance;
    }

    public MutableLiveData<String> getAccountLabel() {
        if (accountLabel == null) {
            accountLabel = new MutableLiveData<>();
        }
        return accountLabel;
    }

    public MutableLiveData<String> getBeneficiaryLabel() {
        if (beneficiaryLabel == null) {
            beneficiaryLabel = new MutableLiveData<>();
        }
        return beneficiaryLabel;
    }

    public MutableLiveData<String> getBeneficiaryNumber() {
        if (beneficiaryNumber == null) {
            beneficiaryNumber = new MutableLiveData<>();
        }
        return beneficiaryNumber;
    }

    public MutableLiveData<Boolean> getQuickCash() {
        if (quickCash == null) {
            quickCash = new MutableLiveData<>();
        }
        return quickCash;
    }

    public MutableLiveData<Boolean> getShowInstalment() {
        if (showInstalment == null) {
            showInstalment = new MutableLiveData<>();
        }
        return showInstalment;
    }

    public MutableLiveData<Integer> getDurationMonthsLive() {
        if (durationMonthsLive == null) {
            durationMonthsLive = new MutableLiveData<>();
        }
        return durationMonthsLive;
    }

    @Override
    public void onTransferConfirmed(Transfer transfer,
                                    PaymentPlan paymentPlan) {
        // The term is stored before the duration text is built, because that text is formatted
        // from planDuration.
        planDuration = paymentPlan.getTermMonths();
        // The request type is read from the flow on each use. QUICK_CASH selects the IBAN label
        // and number below and hides the instalment section. Any other type shows the number from
        // CardNumberMasker.formatWithSpaces and shows the instalment section.
        getQuickCash().postValue(flow.getRequestType() == TransferRequest.RequestType.QUICK_CASH);
        getCardName().postValue(transfer.getBeneficiary().getAlias());
        getDurationText().postValue(getAppContext().getString(R.string.plan_duration_month, planDuration));
        // %% escapes to a literal percent sign, so the plan's fee, formatted by
        // formatGroupedAmount, is posted with a trailing %. The amount field on the next line
        // receives the interest rate.
        getPercentage().postValue(String.format("%s%%", NumberFormats.formatGroupedAmount(paymentPlan.getFee())));
        getAmount().postValue(paymentPlan.getInterestRate());
        // Math.abs drops the sign, so a transfer amount of -250.0 is posted as 250.0.
        getBalance().postValue(Math.abs(transfer.getAmount()));
        // The label is the currency symbol for the injected Payee's currency, not a string
        // resource.
        getAccountLabel().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), bank.getCurrency()));
        getBeneficiaryLabel().postValue(getAppContext().getString(flow.getRequestType() == TransferRequest.RequestType.QUICK_CASH ? R.string.beneficiary_iban : R.string.beneficiary_credit_card_number));
        getBeneficiaryNumber().postValue(flow.getRequestType() == TransferRequest.RequestType.QUICK_CASH ? transfer.getBeneficiary().getIban() : CardNumberMasker.formatWithSpaces(transfer.getBeneficiary().getNumber()));
        getShowInstalment().postValue(flow.getRequestType() != TransferRequest.RequestType.QUICK_CASH);
    }

    /**
     * Reads the flow's current request type on every call instead of the posted quickCash value,
     * so it works before any confirmation but needs flow to be injected.
     */
    public boolean isQuickCash() {return flow.getRequestType() == TransferRequest.RequestType.QUICK_CASH;}

    /**
     * Keeps the first two characters of each space-separated word and turns the later ASCII
     * letters into X. The first word is masked to its end; later words also keep their last
     * character. Example: "John Smith" gives "JoXX" and "SmXXh". Words of two characters or fewer
     * are kept whole, as are digits and other symbols. A null or empty name skips the loop and
     * yields an empty result.
     */
    public final String maskName(String name) {

        String mask = "";
        StringBuilder sb = null;
        if (StringUtils.isNotEmpty(name)) {
            String array[] = name.split(" ");
            for (int i = 0; i < array.length; i++) {
                sb = new StringBuilder(array[i]);

                if (sb.length() > 2 && i == 0) {
                    sb.replace( 2, sb.length() , sb.substring( 2 , sb.length()).toString().
                            replaceAll("[a-zA-Z]","X"));
                }
                else if (sb.length() > 2) {

                    sb.replace( 2, sb.length()-1 , sb.substring( 2 , sb.length()-1).toString().
                            replaceAll("[a-zA-Z]","X"));
                }
                array[i] = sb.toString();
                // For each word, StringConcat.concat joins the running mask, the masked word and a
                // space.
                mask = StringConcat.concat(mask, array[i], " ");
            }
        }
        // Upper-casing runs last, so kept lowercase characters and the X marks all end up upper
        // case.
        return mask.toUpperCase();
    }
}
