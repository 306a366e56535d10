/*
 * Backs a cashback redemption screen. onFirstResult injects dependencies and then loads the
 * account named by the intent's "account.id" extra; that order matters because loadAccount reads
 * the injected accountsManager. loadAccount copies the account's rewards amount into both
 * totalBalance and redeemAmount, then posts the derived display values to lazily created LiveData
 * holders. The amount setters keep redeemEnabled in step with redeemAmount. onRedeemClicked either
 * posts an over-balance message or runs the triggers use case. onError turns three redemption
 * exceptions into a localized message plus a fixed error code and passes any other exception to
 * the base class.
 */
package cashback;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.TransferAmount;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.model.FabDigitalAccount;
import com.bridenix.model.FabTorlaNixAccount;
import com.bridenix.uc.HasProcessingRequestException;
import com.bridenix.uc.NoRewardsBalanceException;
import com.bridenix.uc.NotEligibileForRedemptionException;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import app.core2.CurrencyFormatter;
import app.di3.AppStores;
import app.flow2.FlowState;
import app.view.CashbackViews;
import text.NumberFormats;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class CashbackSummaryViewModel extends BaseViewModel implements CashbackViews.CashbackSummaryView {

    /**
     * Null until loadAccount succeeds, and left null if the lookup returns null; the error branch
     * of onRedeemClicked and getAccount read it as it is.
     */
    public FabTorlaNixAccount currentAccount;
    @Inject
    public UseCase2<FlowState> triggers;
    @Inject
    public AccountsManager accountsManager;

    public MutableLiveData<Boolean> canRedeem;
    public MutableLiveData<Boolean> redeemEnabled;
    public MutableLiveData<Boolean> hasRewards;
    public MutableLiveData<Boolean> hasPositiveBalance;
    /**
     * Starts at the full balance after loadAccount; each setter below reposts redeemEnabled after
     * changing it.
     */
    public Double redeemAmount = 0.0;
    /**
     * Set only by loadAccount; onRedeemClicked rejects any redeemAmount above it.
     */
    public Double totalBalance = 0.0;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<String> errorCode;
    public MutableLiveData<String> accountText;
    public MutableLiveData<String> redeemNote;
    public MutableLiveData<Double> balanceData;
    public MutableLiveData<String> cashbackTitle;
    public MutableLiveData<Double> cashbackRateData;

    public CashbackSummaryViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public double getRedeemAmount() {
        return redeemAmount;
    }

    @Override
    public void onFirstResult(Object entity, Intent intent) {
        // Injection must come first, since loadAccount reads accountsManager, which is null until
        // this call fills it.
        AppStores.appComponent.inject(this);
        loadAccount(intent.getStringExtra("account.id"));
    }

    public MutableLiveData<Boolean> getCanRedeem() {
        // Holders are created on first use, so a value can be posted before the view subscribes;
        // every write in this class goes through postValue, which delivers on the main thread.
        if (canRedeem == null) {
            canRedeem = new MutableLiveData<>();
        }
        return canRedeem;
    }

    public MutableLiveData<String> getAccountText() {
        if (accountText == null) {
            accountText = new MutableLiveData<>();
        }
        return accountText;
    }

    public MutableLiveData<Boolean> getHasPositiveBalance(){
        if (hasPositiveBalance == null) {
            hasPositiveBalance = new MutableLiveData<>();
        }
        return hasPositiveBalance;
    }

    public MutableLiveData<String> getRedeemNote() {
        if (redeemNote == null) {
            redeemNote = new MutableLiveData<>();
        }
        return redeemNote;
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null)
            errorMessage = new MutableLiveData<>();
        return errorMessage;
    }

    public MutableLiveData<String> getErrorCode() {
        if (errorCode == null)
            errorCode = new MutableLiveData<>();
        return errorCode;
    }

    public MutableLiveData<String> getCashbackTitle() {
        if (cashbackTitle == null)
            cashbackTitle = new MutableLiveData<>();
        return cashbackTitle;
    }

    @Override
    public void onSecondResult(Object data, Intent extra) {
        repository.dispatch(data, this);
    }

    @Override
    public void onError(Exception e) {
        // Known exceptions post a localized message plus a fixed code; for example,
        // NoRewardsBalanceException gives "user_cant_redeem_balance". Any other exception goes to
        // the base class's onError2.
        if (e instanceof NoRewardsBalanceException) {
            getErrorMessage().postValue( getAppContext().getString(R.string.no_cashback_balance_error));
            getErrorCode().postValue("user_cant_redeem_balance");
        }else if (e instanceof NotEligibileForRedemptionException) {
            getErrorMessage().postValue(getAppContext().getString(R.string.cannot_redeem_cashback_error));
            getErrorCode().postValue("user_cant_redeem_frozen");
        }else if(e instanceof HasProcessingRequestException) {
            getErrorMessage().postValue(getAppContext().getString(R.string.has_inprogress_redemption_request_error));
            getErrorCode().postValue("user_cant_redeem_duplicate");
        }else
            super.onError2(e);
    }

    public void onRedeemClicked() {
        // Only an amount strictly above the balance is rejected. With a balance of 150.0, an
        // amount of 150 proceeds, while 150.01 posts a message built from the balance via
        // formatWholeNumber and the account's currency symbol.
        if (redeemAmount > totalBalance){
            getErrorMessage().postValue( getAppContext().getString(R.string.cash_available, NumberFormats.formatWholeNumber(totalBalance), CurrencyFormatter.getCurrencySymbol(getAppContext(), currentAccount.getCurrency())));
        }else{
            triggers.execute(FlowState.of(91));
        }
    }
    public final boolean hasRedeemableAmount() {
        // Strictly positive, so zero or a negative parsed value posts false to redeemEnabled.
        return redeemAmount > 0;
    }


    public MutableLiveData<Boolean> getHasRewards(){
        if(hasRewards == null){
            hasRewards = new MutableLiveData<>();
        }
        return hasRewards;
    }

    public void setRedeemAmount(String amount) {
        // Null or empty text counts as 0, and "12.5" gives 12.5 and posts true. Text that cannot
        // be parsed, such as "12a", throws NumberFormatException before anything changes.
        redeemAmount = StringUtils.isEmpty(amount) ? 0 : Double.valueOf(amount);
        getRedeemEnabled().postValue(hasRedeemableAmount());
    }

    public void clearRedeemAmount() {
        redeemAmount = 0.0;
        getRedeemEnabled().postValue(hasRedeemableAmount());
    }

    @Override
    public FabDigitalAccount getAccount() {
        return currentAccount;
    }

    public MutableLiveData<Double> getBalanceData() {
        if(balanceData == null){
            balanceData = new MutableLiveData<>();
        }
        return balanceData;
    }

    public MutableLiveData<Double> getCashbackRateData() {
        if(cashbackRateData == null){
            cashbackRateData = new MutableLiveData<>();
        }
        return cashbackRateData;
    }

    public void resetRedeemAmount() {
        // Restores the full balance, so redeemEnabled turns true only when the balance is above
        // zero.
        redeemAmount = totalBalance;
        getRedeemEnabled().postValue(hasRedeemableAmount());
    }

    public final void setCashbackTitle(String cashbackTitle) {
        // Two known titles, matched case-insensitively, are replaced by localized resources;
        // anything else, null included, is posted unchanged.
        if (cashbackTitle != null && !cashbackTitle.isEmpty() && cashbackTitle.length() > 0 && cashbackTitle.equalsIgnoreCase("My Cashback")) {
            getCashbackTitle().postValue(getAppContext().getString(R.string.my_cashback));
        } else if (cashbackTitle != null && !cashbackTitle.isEmpty() && cashbackTitle.length() > 0 && cashbackTitle.equalsIgnoreCase("My Dubai Mementos")) {
            getCashbackTitle().postValue(getAppContext().getString(R.string.my_dubai_mementos));
        }else {
            getCashbackTitle().postValue(cashbackTitle);
        }
    }

    public MutableLiveData<Boolean> getRedeemEnabled(){
        if(redeemEnabled == null){
            redeemEnabled = new MutableLiveData<>();
        }
        return redeemEnabled;
    }
    public final void loadAccount(String accountId) {
        // The cast throws ClassCastException for any other account type. A null result skips all
        // posts, so the holders keep their earlier values.
        currentAccount = (FabTorlaNixAccount)(accountsManager.getAccountById(accountId));
        if(null != currentAccount) {
            // Both amounts start at the rewards amount, so the full balance is preselected and
            // redeemEnabled ends true whenever that amount is positive.
            redeemAmount = ((TransferAmount)currentAccount.getRewards()).getAmount();
            totalBalance = ((TransferAmount)currentAccount.getRewards()).getAmount();
            setCashbackTitle(((TransferAmount)currentAccount.getRewards()).getDescription());
            getBalanceData().postValue(totalBalance);
            getCashbackRateData().postValue(((TransferAmount)currentAccount.getRewards()).getRate());
            getAccountText().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), currentAccount.getCurrency()));
            // The note and all three flags depend on totalBalance > 0; a balance of 0.0 posts the
            // no-cashback note and false for each flag.
            getRedeemNote().postValue((totalBalance > 0) ? getAppContext().getString(R.string.redeem_cashback_note) : getAppContext().getString(R.string.you_don_t_have_any_cashback_to_redeem));
            getHasRewards().postValue(totalBalance > 0);
            getHasPositiveBalance().postValue(totalBalance > 0);
            getCanRedeem().postValue(totalBalance > 0);
            getRedeemEnabled().postValue(hasRedeemableAmount());
        }
    }
}
