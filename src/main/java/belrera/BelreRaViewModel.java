/*
 * Holds a redeemable balance for the UI as LiveData and forwards the redeem action to an injected
 * account presenter. onFirstResult first calls inject on AppStores.eventStore with this view
 * model, then hands the result and this view to repository.dispatch. The presenter reports back
 * through setBalance or setTransferDetails, which post into lazily created LiveData. A
 * NotEligibileForRedemptionBlockedException reported through onError2 becomes a true value on
 * redeemBlocked, while other errors go to the base class.
 */
package belrera;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import app.ui.viewmodel.ObservableData;
import app.core2.CurrencyFormatter;

import com.bridenix.uc.NotEligibileForRedemptionBlockedException;
import com.bridenix.ui.base.BaseViewModel;

import java.util.Currency;

import javax.inject.Inject;

import app.view.AccountViews;

public class BelreRaViewModel
        extends BaseViewModel
        implements AccountViews.BalanceView {

    @Inject
    public AccountViews.AccountPresenter flow;

    /**
     * Receives the currency symbol from setBalance, not a formatted amount.
     */
    public MutableLiveData<String> amountText;
    public MutableLiveData<Double> amount;
    public MutableLiveData<Boolean> redeemBlocked;
    /** The account the amount is redeemed from. */
    public String accountId;


    public BelreRaViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        AppStores.eventStore.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        flow.detach(this);
    }

    @Override
    public void onError2(Exception error) {
        if (error instanceof NotEligibileForRedemptionBlockedException) {
            // postValue may be called off the main thread; if several posts land before delivery,
            // observers see only the latest value.
            getRedeemBlocked().postValue(Boolean.TRUE);
        } else {
            super.onError2(error);
        }
    }

    /**
     * Created on first access, so observers and posting code share one instance.
     */
    public MutableLiveData<Boolean> getRedeemBlocked() {
        if (redeemBlocked == null) {
            redeemBlocked = new MutableLiveData<>();
        }
        return redeemBlocked;
    }

    public MutableLiveData<String> getAmountText() {
        if (amountText == null) {
            amountText = new ObservableData<>();
        }
        return amountText;
    }
    public MutableLiveData<Double> getAmount() {
        if (amount == null) {
            amount = new ObservableData<>();
        }
        return amount;
    }

    public void redeem() {
        flow.redeem();
    }

    @Override
    public void setBalance(double amount, Currency currency) {
        getAmount().postValue(amount);
        getAmountText().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), currency));
    }

    /**
     * Updates the amount but leaves amountText as it was, so the previous currency symbol stays in
     * place.
     */
    @Override
    public void setTransferDetails(double amount, String accountId) {
        this.accountId = accountId;
        getAmount().postValue(amount);
    }
}
