/*
 * Presents one transfer plan on screen. onFirstResult reads a plan id and a transfer type from the
 * incoming Intent and looks the plan up in the shared TransferPlanStore; when the plan is found,
 * bindTransfer posts its amounts, texts and dates into LiveData created lazily by the getters.
 * loadRepaymentFaq runs separately: it fetches configuration JSON and posts the FAQ text that
 * matches the app language. Every value goes through postValue, so any of these paths may run off
 * the main thread.
 */
package app.transfer;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.banking.ConfigurationsRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.ui.base.BaseViewModel;

import java.util.Date;

import app.core.TransferPlanStore;
import app.core2.DateTimeUtils;
import app.flow2.LocaleUtils;
import app.instalments.TransferPlan;
import app.json.JsonFields;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTransferViewModel extends BaseViewModel
{

    /**
     * Read from the intent's tag.transfer.type extra. Only the value "QC" changes the title;
     * anything else, including null, gives the balance transfer title.
     */
    public String transferType;

    /**
     * Each LiveData field is public but is created only by its getter, so a direct field read can
     * see null until that getter has run.
     */
    public MutableLiveData<Integer> termMonths;
    public MutableLiveData<String> minimumDue;
    public MutableLiveData<String> faqText;
    public MutableLiveData<Double> transferAmount;
    public MutableLiveData<String> description;
    public MutableLiveData<String> titleLabel;
    public MutableLiveData<String> accountNumber;
    public MutableLiveData<String> lastPaymentText;
    public MutableLiveData<String> lastPaymentDateText;

    public MutableLiveData<String> cardNumber;
    public MutableLiveData<Double> remainingAmount;
    public MutableLiveData<Double> outstandingAmount;
    /**
     * Null until onFirstResult finds a plan; bindTransfer dereferences it, so call bindTransfer
     * directly only after transfer is set.
     */
    public TransferPlan transfer;

    public BalanceTransferViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object sender, Intent data)
    {
        // A missing extra or an unknown id leaves transfer null, and nothing is posted;
        // transferType is still read in either case.
        String planId = data.getStringExtra("tag.transfer");
        transfer = TransferPlanStore.getInstance().findById(planId);
        transferType = data.getStringExtra("tag.transfer.type");

        if (transfer != null)
            bindTransfer();
    }


    public MutableLiveData<String> getCardNumber() {
        if (cardNumber == null) {
            cardNumber = new MutableLiveData<>();
        }
        return cardNumber;
    }


    public MutableLiveData<Integer> getTermMonths() {
        if (termMonths == null) {
            termMonths = new MutableLiveData<>();
        }
        return termMonths;
    }


    public MutableLiveData<Double> getOutstandingAmount() {
        if (outstandingAmount == null) {
            outstandingAmount = new MutableLiveData<>();
        }
        return outstandingAmount;
    }


    public MutableLiveData<String> getFaqText() {
        if (faqText == null) {
            faqText = new MutableLiveData<>();
        }
        return faqText;
    }


    public MutableLiveData<Double> getTransferAmount() {
        if (transferAmount == null) {
            transferAmount = new MutableLiveData<>();
        }
        return transferAmount;
    }


    public MutableLiveData<String> getDescription() {
        if (description == null) {
            description = new MutableLiveData<>();
        }
        return description;
    }

    public MutableLiveData<String> getTitleLabel() {
        if (titleLabel == null) {
            titleLabel = new MutableLiveData<>();
        }
        return titleLabel;
    }

    public MutableLiveData<String> getAccountNumber() {
        if (accountNumber == null) {
            accountNumber = new MutableLiveData<>();
        }
        return accountNumber;
    }


    public void loadRepaymentFaq()
    {
        // The request reports back through listener callbacks, so the FAQ is posted after this
        // method has returned.
        new ConfigurationsRequest(new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                // A JSONException here, like onError below, ends the callback without posting, so
                // faqText keeps whatever value it had before.
                try {
                    // Any language other than "en" appends Ar: for "fr" the key becomes
                    // btqcFaqRepaymentAr, while for "en" it stays btqcFaqRepayment.
                    String fieldName = "btqcFaqRepayment";
                    String lang = LocaleUtils.getLanguage(getAppContext());
                    if (!"en".equals(lang))
                        fieldName += "Ar";

                    String faq = JsonFields.getValue(data, fieldName, "");

                    getFaqText().postValue(faq);

                }
                catch (JSONException e)
                {
                    String eMsg = e.getMessage();
                }
            }

            @Override
            public void onError(Exception error) {
                String eMsg = error.getMessage();
            }


        }).execute();
    }

    public MutableLiveData<Double> getRemainingAmount() {
        if (remainingAmount == null) {
            remainingAmount = new MutableLiveData<>();
        }
        return remainingAmount;
    }

    public void bindTransfer()
    {
        // Example: transferType "QC" selects R.string.quick_cash, while "BT" or null selects
        // R.string.balance_transfer.
        int titleRes = "QC".equals(transferType) ? R.string.quick_cash : R.string.balance_transfer;
        getTitleLabel().postValue(getAppContext().getString(titleRes));

        getTransferAmount().postValue(transfer.getAmount());
        getDescription().postValue(transfer.formatAmount());
        getMinimumDue().postValue(transfer.getDranoLorText());
        getCardNumber().postValue(transfer.getProcessingFeeText2());
        getAccountNumber().postValue(transfer.getInterestRateText());

        getTermMonths().postValue(transfer.getProgressPercent());
        getOutstandingAmount().postValue(transfer.getRemainingAmount());
        // The last payment date and the start date are each formatted and then placed into string
        // resources before posting.
        Date lpDate = transfer.getLastPaymentDate();
        String lastPaymentText = getAppContext().getString(R.string.MAD_last_payment, DateTimeUtils.formatDayMonthYear(lpDate));
        getLastPaymentText().postValue(lastPaymentText);

        Date sDate = transfer.getStartDate();
        String lastPaymentDateText = getAppContext().getString(R.string.MAD_last_payment_date, DateTimeUtils.formatFullMonthWithYear(sDate));
        getLastPaymentDateText().postValue(lastPaymentDateText);

        getRemainingAmount().postValue(transfer.getPaidAmount());
    }

    public MutableLiveData<String> getLastPaymentDateText() {
        if (lastPaymentDateText == null) {
            lastPaymentDateText = new MutableLiveData<>();
        }
        return lastPaymentDateText;
    }

    public MutableLiveData<String> getLastPaymentText() {
        if (lastPaymentText == null) {
            lastPaymentText = new MutableLiveData<>();
        }
        return lastPaymentText;
    }

    public MutableLiveData<String> getMinimumDue() {
        if (minimumDue == null) {
            minimumDue = new MutableLiveData<>();
        }
        return minimumDue;
    }
}
