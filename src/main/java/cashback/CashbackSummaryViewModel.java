package cashback;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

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
import app.cropimage.AppInjector;
import app.flow2.FlowState;
import redeem.RedeemAmountView;
import text.NumberFormats;

import javax.inject.Inject;

import org.apache.commons.lang3.t_2;

/**
 * Loads one credit account and exposes its rewards state through holders that the getters create
 * on first use.
 */
public class CashbackSummaryViewModel extends BaseViewModel implements RedeemAmountView.AccountView {

    public FabTorlaNixAccount currentAccount;
    @Inject
    public UseCase2<FlowState> triggers;
    @Inject
    public AccountsManager accountsManager;

    public d0_2<Boolean> canRedeem;
    public d0_2<Boolean> redeemEnabled;
    public d0_2<Boolean> hasRewards;
    public d0_2<Boolean> hasPositiveBalance;
    public Double redeemAmount = 0.0;
    public Double totalBalance = 0.0;
    public d0_2<String> errorMessage;
    public d0_2<String> errorCode;
    public d0_2<String> accountText;
    public d0_2<String> redeemNote;
    public d0_2<Double> balanceData;
    public d0_2<String> cashbackTitle;
    public d0_2<Double> cashbackRateData;

    public CashbackSummaryViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public double getRedeemAmount() {
        return redeemAmount;
    }

    @Override
    public void onFirstResult(Object entity, Intent intent) {
        // Injection happens here, not in the constructor. Until now accountsManager and triggers
        // are null, and loadAccount needs them.
        AppInjector.component.inject(this);
        // intent must not be null. If the extra is absent, a null id is passed to getAccountById.
        loadAccount(intent.getStringExtra("account.id"));
    }

    public d0_2<Boolean> getCanRedeem() {
        if (canRedeem == null) {
            canRedeem = new d0_2<>();
        }
        return canRedeem;
    }

    public d0_2<String> getAccountText() {
        if (accountText == null) {
            accountText = new d0_2<>();
        }
        return accountText;
    }

    public d0_2<Boolean> getHasPositiveBalance(){
        if (hasPositiveBalance == null) {
            hasPositiveBalance = new d0_2<>();
        }
        return hasPositiveBalance;
    }

    public d0_2<String> getRedeemNote() {
        if (redeemNote == null) {
            redeemNote = new d0_2<>();
        }
        return redeemNote;
    }

    public d0_2<String> getErrorMessage() {
        if (errorMessage == null)
            errorMessage = new d0_2<>();
        return errorMessage;
    }

    public d0_2<String> getErrorCode() {
        if (errorCode == null)
            errorCode = new d0_2<>();
        return errorCode;
    }

    public d0_2<String> getCashbackTitle() {
        if (cashbackTitle == null)
            cashbackTitle = new d0_2<>();
        return cashbackTitle;
    }

    @Override
    public void onSecondResult(Object data, Intent extra) {
        dispatcher.dispatch(data, this);
    }

    @Override
    public void onError(Exception e) {
        // Each known refusal sets both a localized message and a fixed error code. Any other
        // exception goes to the base handler.
        if (e instanceof NoRewardsBalanceException) {
            getErrorMessage().o( getAppContext().getString(R.string.no_cashback_balance_error));
            getErrorCode().o("user_cant_redeem_balance");
        }else if (e instanceof NotEligibileForRedemptionException) {
            getErrorMessage().o(getAppContext().getString(R.string.cannot_redeem_cashback_error));
            getErrorCode().o("user_cant_redeem_frozen");
        }else if(e instanceof HasProcessingRequestException) {
            getErrorMessage().o(getAppContext().getString(R.string.has_inprogress_redemption_request_error));
            getErrorCode().o("user_cant_redeem_duplicate");
        }else
            super.onError(e);
    }

    public void onRedeemClicked() {
        // currentAccount must already be loaded. An amount equal to the balance is allowed. A
        // larger amount shows the available cash instead of starting the flow.
        if (redeemAmount > totalBalance){
            getErrorMessage().o( getAppContext().getString(R.string.cash_available, NumberFormats.formatWholeNumber(totalBalance), CurrencyFormatter.getCurrencySymbol(getAppContext(), currentAccount.getCurrency())));
        }else{
            triggers.execute(FlowState.of(91));
        }
    }
    public final boolean hasRedeemableAmount() {
        return redeemAmount > 0;
    }


    public d0_2<Boolean> getHasRewards(){
        if(hasRewards == null){
            hasRewards = new d0_2<>();
        }
        return hasRewards;
    }

    public void setRedeemAmount(String amount) {
        // Non-numeric text such as "12a" reaches Double.valueOf and throws NumberFormatException.
        redeemAmount = t_2.C0(amount) ? 0 : Double.valueOf(amount);
        // Recomputed after every change, so a zero or negative amount disables redeeming.
        getRedeemEnabled().o(hasRedeemableAmount());
    }

    public void clearRedeemAmount() {
        redeemAmount = 0.0;
        getRedeemEnabled().o(hasRedeemableAmount());
    }

    @Override
    public FabDigitalAccount getAccount() {
        return currentAccount;
    }

    public d0_2<Double> getBalanceData() {
        if(balanceData == null){
            balanceData = new d0_2<>();
        }
        return balanceData;
    }

    public d0_2<Double> getCashbackRateData() {
        if(cashbackRateData == null){
            cashbackRateData = new d0_2<>();
        }
        return cashbackRateData;
    }

    public void resetRedeemAmount() {
        // Restores the full balance, unlike clearRedeemAmount, which sets zero.
        redeemAmount = totalBalance;
        getRedeemEnabled().o(hasRedeemableAmount());
    }

    public final void setCashbackTitle(String cashbackTitle) {
        // The match ignores case. Null and any other description are passed through unchanged.
        if (cashbackTitle != null && !cashbackTitle.isEmpty() && cashbackTitle.length() > 0 && cashbackTitle.equalsIgnoreCase("My Cashback")) {
            getCashbackTitle().o(getAppContext().getString(R.string.my_cashback));
        } else if (cashbackTitle != null && !cashbackTitle.isEmpty() && cashbackTitle.length() > 0 && cashbackTitle.equalsIgnoreCase("My Dubai Mementos")) {
            getCashbackTitle().o(getAppContext().getString(R.string.my_dubai_mementos));
        }else {
            getCashbackTitle().o(cashbackTitle);
        }
    }

    public d0_2<Boolean> getRedeemEnabled(){
        if(redeemEnabled == null){
            redeemEnabled = new d0_2<>();
        }
        return redeemEnabled;
    }
    public final void loadAccount(String accountId) {
        // Throws ClassCastException if the account is not a credit account. A null result leaves
        // every holder untouched.
        currentAccount = (FabTorlaNixAccount)(accountsManager.getAccountById(accountId));
        if(null != currentAccount) {
            // The redeem amount starts at the whole balance, so redeeming is enabled exactly when
            // the balance is positive.
            redeemAmount = ((TransferAmount)currentAccount.getRewards()).getAmount();
            totalBalance = ((TransferAmount)currentAccount.getRewards()).getAmount();
            setCashbackTitle(((TransferAmount)currentAccount.getRewards()).getDescription());
            getBalanceData().o(totalBalance);
            getCashbackRateData().o(((TransferAmount)currentAccount.getRewards()).getRate());
            getAccountText().o(CurrencyFormatter.getCurrencySymbol(getAppContext(), currentAccount.getCurrency()));
            // A zero or negative balance shows the no-cashback note and sets hasRewards,
            // hasPositiveBalance and canRedeem to false together.
            getRedeemNote().o((totalBalance > 0) ? getAppContext().getString(R.string.redeem_cashback_note) : getAppContext().getString(R.string.you_don_t_have_any_cashback_to_redeem));
            getHasRewards().o(totalBalance > 0);
            getHasPositiveBalance().o(totalBalance > 0);
            getCanRedeem().o(totalBalance > 0);
            getRedeemEnabled().o(hasRedeemableAmount());
        }
    }
}
