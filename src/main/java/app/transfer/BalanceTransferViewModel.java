package app.transfer;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.banking.ConfigurationsRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.ui.base.BaseViewModel;

import java.util.Date;

import app.core.ItemStore2;
import app.core2.DateUtils2;
import app.flow2.LocaleUtils;
import app.instalments.TransferPlan;
import app.json.JsonFields;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposes one balance-transfer or quick-cash plan, looked up by id, as separate observable fields
 * for the screen.
 */
public class BalanceTransferViewModel extends BaseViewModel
{

    public String transferType;

    public d0_2<Integer> termMonths;
    public d0_2<String> minimumDue;
    public d0_2<String> faqText;
    public d0_2<Double> transferAmount;
    public d0_2<String> description;
    public d0_2<String> titleLabel;
    public d0_2<String> accountNumber;
    public d0_2<String> lastPaymentText;
    public d0_2<String> lastPaymentDateText;

    public d0_2<String> cardNumber;
    public d0_2<Double> remainingAmount;
    public d0_2<Double> outstandingAmount;
    public TransferPlan transfer;

    public BalanceTransferViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object sender, Intent data)
    {
        // The plan is found by the id in the "tag.transfer" extra. If no plan matches, nothing is
        // bound and the fields keep their earlier values.
        String planId = data.getStringExtra("tag.transfer");
        transfer = ItemStore2.getInstance().findById(planId);
        transferType = data.getStringExtra("tag.transfer.type");

        // bindTransfer reads from transfer without checking it, so it must only run once a plan
        // has been found.
        if (transfer != null)
            bindTransfer();
    }


    /**
     * Each getter creates its holder on first use, so callers can observe a field before any value
     * is posted.
     */
    public d0_2<String> getCardNumber() {
        if (cardNumber == null) {
            cardNumber = new d0_2<>();
        }
        return cardNumber;
    }


    public d0_2<Integer> getTermMonths() {
        if (termMonths == null) {
            termMonths = new d0_2<>();
        }
        return termMonths;
    }


    public d0_2<Double> getOutstandingAmount() {
        if (outstandingAmount == null) {
            outstandingAmount = new d0_2<>();
        }
        return outstandingAmount;
    }


    public d0_2<String> getFaqText() {
        if (faqText == null) {
            faqText = new d0_2<>();
        }
        return faqText;
    }


    public d0_2<Double> getTransferAmount() {
        if (transferAmount == null) {
            transferAmount = new d0_2<>();
        }
        return transferAmount;
    }


    public d0_2<String> getDescription() {
        if (description == null) {
            description = new d0_2<>();
        }
        return description;
    }

    public d0_2<String> getTitleLabel() {
        if (titleLabel == null) {
            titleLabel = new d0_2<>();
        }
        return titleLabel;
    }

    public d0_2<String> getAccountNumber() {
        if (accountNumber == null) {
            accountNumber = new d0_2<>();
        }
        return accountNumber;
    }


    /**
     * Fetches the repayment FAQ text from the configurations service and posts it to faqText.
     */
    public void loadRepaymentFaq()
    {
        new ConfigurationsRequest(new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                try {
                    // Any language other than "en" reads the field with an "Ar" suffix, giving
                    // "btqcFaqRepayment" or "btqcFaqRepaymentAr".
                    String fieldName = "btqcFaqRepayment";
                    String lang = LocaleUtils.getLanguage(getAppContext());
                    if (!"en".equals(lang))
                        fieldName += "Ar";

                    // If the field is missing, an empty string is posted rather than null.
                    String faq = JsonFields.getValue(data, fieldName, "");

                    getFaqText().o(faq);

                }
                catch (JSONException e)
                {
                    // Parse or request failures post nothing, so faqText keeps its previous value.
                    String eMsg = e.getMessage();
                }
            }

            @Override
            public void onError(Exception error) {
                String eMsg = error.getMessage();
            }


        }).execute();
    }

    public d0_2<Double> getRemainingAmount() {
        if (remainingAmount == null) {
            remainingAmount = new d0_2<>();
        }
        return remainingAmount;
    }

    /**
     * Precondition: transfer is non-null. This pushes every display field from it in one pass.
     */
    public void bindTransfer()
    {
        // Only the exact type "QC" gives the quick-cash title. Any other value, including null,
        // gives the balance-transfer title.
        int titleRes = "QC".equals(transferType) ? R.string.quick_cash : R.string.balance_transfer;
        getTitleLabel().o(getAppContext().getString(titleRes));

        getTransferAmount().o(transfer.getAmount());
        getDescription().o(transfer.formatAmount());
        getMinimumDue().o(transfer.getDranoLorText());
        getCardNumber().o(transfer.getProcessingFeeText2());
        getAccountNumber().o(transfer.getInterestRateText());

        getTermMonths().o(transfer.getProgressPercent());
        getOutstandingAmount().o(transfer.getRemainingAmount());
        Date lpDate = transfer.getLastPaymentDate();
        // The last-payment date goes into the string resource as day, month and year. The start
        // date below uses the full month name with the year.
        String lastPaymentText = getAppContext().getString(R.string.MAD_last_payment, DateUtils2.formatDayMonthYear(lpDate));
        getLastPaymentText().o(lastPaymentText);

        Date sDate = transfer.getStartDate();
        String lastPaymentDateText = getAppContext().getString(R.string.MAD_last_payment_date, DateUtils2.formatFullMonthWithYear(sDate));
        getLastPaymentDateText().o(lastPaymentDateText);

        getRemainingAmount().o(transfer.getPaidAmount());
    }

    public d0_2<String> getLastPaymentDateText() {
        if (lastPaymentDateText == null) {
            lastPaymentDateText = new d0_2<>();
        }
        return lastPaymentDateText;
    }

    public d0_2<String> getLastPaymentText() {
        if (lastPaymentText == null) {
            lastPaymentText = new d0_2<>();
        }
        return lastPaymentText;
    }

    public d0_2<String> getMinimumDue() {
        if (minimumDue == null) {
            minimumDue = new d0_2<>();
        }
        return minimumDue;
    }
}
