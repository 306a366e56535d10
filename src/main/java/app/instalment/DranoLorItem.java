/*
 * Presents one transaction as a list row. The category title and icon come from the transaction's
 * category. The status text, its colour and whether an action is shown come from the payment plan
 * status and the inherited slice-pay check. Cashback text is formatted for the current language.
 * Submission requires a linked account, enabled cashback and a non-zero cashback amount. Several
 * methods call each other: isValidAmount and isSliceDisplayable both build on canSubmit, and
 * shouldShowAction and getStatusTextColor expect the text that getStatusText produced.
 */
package app.instalment;

import android.content.Context;

import com.selmelor.dralerel.ui.util.DfCategoriesUtil;
import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.core.content.ContextCompat;
import app.core.CardProductManager;
import app.core2.ToggleState;
import app.flow2.LocaleUtils;
import listitem.ListItemBase;
import home.BaseHomeViewModel;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;
import text.NumberFormats;

public class DranoLorItem extends ListItemBase {
    public DranoLorItem(Context context, Transaction transaction, BaseHomeViewModel homeViewModel) {
        super(context, transaction, homeViewModel);
    }

    @Override
    public int getCategoryTitleRes() {
        return DfCategoriesUtil.getDfCategory(transaction.getCategory()).getTitleId();
    }

    @Override
    public int getCategoryIconRes() {
        return DfCategoriesUtil.getDfCategory(transaction.getCategory()).getIconId();
    }

    @Override
    public int getStatusTextColor(String statusText) {
        // The comparison ignores case and uses the localized string, so it matches the text that
        // getStatusText returns for slice-pay items. Any other item with no plan status of
        // COMPLETED is shown in green.
        if (isSlicePay() && statusText.equalsIgnoreCase(context.getString(R.string.slice_pay_merchant_process))) {
            return ContextCompat.getColor(context, R.color.grey);
        } else if (transaction.getPaymentPlan().getStatus() == PaymentPlan.Status.COMPLETED) {
            return ContextCompat.getColor(context, R.color.grey);
        } else {
            return ContextCompat.getColor(context, R.color.green);
        }

    }

    @Override
    public boolean shouldShowAction(String statusText) {
        // A slice-pay item shows the action exactly when it has status text, so statusText must
        // not be null. Other items show it unless the plan is ELIGIBLE or NON_ELIGIBLE; for
        // example, ACTIVE or REQUESTED shows it.
        if (isSlicePay() && !statusText.isEmpty()){
            return true;
        }else if (isSlicePay() && statusText.isEmpty()){
            return false;
        }else
            return transaction.getPaymentPlan().getStatus() != PaymentPlan.Status.ELIGIBLE && transaction.getPaymentPlan().getStatus() != PaymentPlan.Status.NON_ELIGIBLE;
    }

    @Override
    public String getStatusText() {
        // The empty default is returned for any status without a case, and for ELIGIBLE slice-pay
        // items that fail the pending, non-credit test.
        String statusText = "";
        PaymentPlan plan = transaction.getPaymentPlan();
        switch (plan.getStatus()) {
            case COMPLETED:
                statusText = context.getString(R.string.instalment_plan_completed);
                break;

            case ACTIVE:
                statusText = context.getString(R.string.instalment_plan_active);
                break;

            case ELIGIBLE:
                if (!isSlicePay()){
                    statusText = context.getString(R.string.convert_purchase_to_monthly_installments);
                }else if (isSlicePay() && transaction.getType() != Transaction.Type.CREDIT && transaction.getStatus() == Transaction.Status.PENDING) {
                    statusText = context.getString(R.string.slice_pay_merchant_process);
                }
                break;

            case NON_ELIGIBLE:
                // Here the type must be DEBIT as well as PENDING and slice-pay. Every other
                // NON_ELIGIBLE item gets empty text, so shouldShowAction hides its action.
                if (transaction.getStatus() == Transaction.Status.PENDING && isSlicePay() && transaction.getType() == Transaction.Type.DEBIT)
                    statusText = context.getString(R.string.slice_pay_merchant_process);
                else
                    statusText = "";
                break;

            case REQUESTED:
                statusText = context.getString(R.string.instalment_plan_requested);
                break;
        }
        return statusText;
    }

    @Override
    public String getCashbackAdjustmentText() {
        // English puts the grouped amount before the currency code. Other languages use
        // formatGroupedSigned with false, then append signPrefix of the same amount and the
        // currency code.
        if ("en".equals(LocaleUtils.getLanguage(context))) {
            return String.format("%s %s %s", context.getString(R.string.cashback_adjustment), NumberFormats.formatGroupedAmount(transaction.getCashbackAmount()), getCurrencyCode());
        } else {
            return String.format("%s %s%s %s", context.getString(R.string.cashback_adjustment), NumberFormats.formatGroupedSigned(transaction.getCashbackAmount(), false), NumberFormats.signPrefix(transaction.getCashbackAmount()), getCurrencyCode());
        }
    }


    @Override
    public String getPercentText() {
        // The doubled percent sign prints a literal "%" after the text that formatDecimal returns.
        return String.format("%s%%", NumberFormats.formatDecimal(transaction.getCashbackPercent()));
    }

    @Override
    public String getProcessingText() {
        return isProcessing() ?
                context.getString(R.string.processing) : "";
    }

    @Override
    public boolean canSubmit() {
        // All four checks must hold. A zero cashback amount blocks submission even when the
        // account is linked and cashback is enabled.
        return isAccountLinked() &&
                hasCashback() &&
                isCashbackEnabled() &&
                transaction.getCashbackAmount() != 0;
    }

    @Override
    public boolean isFeatureEnabled() {
        // The feature is controlled by the Epp flag of the ToggleState singleton.
        return ToggleState.getInstance(context).getEpp();
    }

    public boolean isAccountLinked() {
        // An account counts as linked when CardProductManager reports its product code as
        // eligible.
        return CardProductManager.getInstance(context).isEligible(transaction.getAccount().getProductCode());
    }

    @Override
    public boolean isValidAmount() {
        return canSubmit() && transaction.getCashbackAmount() != Double.POSITIVE_INFINITY;
    }

    public boolean isSliceDisplayable() {
        // For example, a linked account with a positive percent that is not processing and has a
        // cashback amount of 0 fails canSubmit, so the row is displayable.
        return isAccountLinked() && (isProcessing() || !canSubmit()) && transaction.getCashbackPercent() > 0;
    }
}
