package listitem;

import android.content.Context;
import android.graphics.Bitmap;

import com.bridenix.ui.util.CategoriesUtil;
import com.selmelor.dralerel.ui.util.DfCategoriesUtil;

import app.core2.CurrencyFormatter;
import app.core2.DateTimeUtils;
import app.core2.ToggleState;
import home.BaseHomeViewModel;
import lib.ibm.model.Transaction;
import lib.ibm.model.TransactionImpl;

/**
 * Transaction row of the day-grouped lists (the detail rows between TransactionItem headers).
 * Holds the transaction and answers what the row shows; subclasses decide the plan and cashback
 * texts. The cashback amount is positive infinity while it is not yet known.
 */
public abstract class ListItemBase extends TransactionRecord {

    public final Context context;
    public final TransactionImpl transaction;
    public final BaseHomeViewModel homeViewModel;

    /** The transaction must be a TransactionImpl, as the accounts hold them. */
    public ListItemBase(Context context, Transaction transaction, BaseHomeViewModel homeViewModel) {
        this.context = context;
        this.transaction = (TransactionImpl) transaction;
        this.homeViewModel = homeViewModel;
    }

    public abstract int getCategoryTitleRes();

    public abstract int getCategoryIconRes();

    public abstract int getStatusTextColor(String statusText);

    public abstract boolean shouldShowAction(String statusText);

    public abstract String getStatusText();

    public abstract String getCashbackAdjustmentText();

    public abstract String getPercentText();

    public abstract String getProcessingText();

    public abstract boolean canSubmit();

    public abstract boolean isFeatureEnabled();

    public abstract boolean isValidAmount();

    public Transaction getTransaction() {
        return transaction;
    }

    public Bitmap getIcon() {
        return CategoriesUtil.getBitmap(transaction.getCategory());
    }

    public int getIconTint() {
        return DfCategoriesUtil.getDfCategory(transaction.getCategory()).getForegroundColor();
    }

    public int getIconBackground() {
        return DfCategoriesUtil.getDfCategory(transaction.getCategory()).getBackgroundColor();
    }

    public String getMerchantName() {
        return transaction.getBeneficiary().getName();
    }

    public String getTime() {
        return DateTimeUtils.formatTime(transaction.getDate());
    }

    public double getAmount() {
        return transaction.getAmount();
    }

    public boolean isDebit() {
        return transaction.getType() == Transaction.Type.DEBIT;
    }

    /** Positive amounts are shown with their sign. */
    public boolean hasSign() {
        return transaction.getAmount() > 0;
    }

    public String getCurrency() {
        return CurrencyFormatter.getCurrencySymbol(context, transaction.getCurrency());
    }

    public String getCurrencyCode() {
        return transaction.getCurrency().getCurrencyCode();
    }

    /** Slice-pay rows are those of the "704" accounts, as BaseHomeViewModel.isFixedDepositAccount tells. */
    public boolean isSlicePay() {
        return "704".equals(transaction.getAccount().getBankName());
    }

    /** A slice-pay transaction is already paid in instalments, so no plan is offered for it. */
    public boolean hasDranoLor() {
        return isSlicePay();
    }

    public boolean hasCashback() {
        return transaction.getCashbackPercent() > 0;
    }

    public boolean isCashbackEnabled() {
        return ToggleState.getInstance(context).getInstantCashback();
    }

    /** Cashback is still processing while the transaction is unsettled or its amount is not known. */
    public boolean isProcessing() {
        return hasCashback() && (transaction.getStatus() != Transaction.Status.SETTLED
                || transaction.getCashbackAmount() == Double.POSITIVE_INFINITY);
    }

    public boolean hasCashbackStatus() {
        return isProcessing();
    }

    public String getCashbackStatus() {
        return getProcessingText();
    }

    public boolean hasCashbackPercentage() {
        return hasCashback();
    }

    public String getCashbackPercentage() {
        return getPercentText();
    }

    /** Unsettled transactions show their cashback dimmed. */
    public boolean isCashbackActive() {
        return transaction.getStatus() == Transaction.Status.SETTLED;
    }

    public boolean hasCashbackValue() {
        return isValidAmount();
    }

    public String getCashbackValue() {
        return getCashbackAdjustmentText();
    }

    public String getInstalmentDescription() {
        return getStatusText();
    }

    public boolean showInstalmentIcon(String description) {
        return shouldShowAction(description);
    }

    public int getInstalmentColor(String description) {
        return getStatusTextColor(description);
    }

    /** Selects the row's transaction and starts the payment plan flow for it. */
    public void choosePlan(int position) {
        homeViewModel.onTransactionSelected(position);
    }

    /** The home screen answers this with its service-unavailable message. */
    public void showFeatureUnavailable() {
        homeViewModel.getShowAccounts().postValue(true);
    }
}
