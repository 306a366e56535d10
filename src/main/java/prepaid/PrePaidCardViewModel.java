package prepaid;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.core2.CurrencyFormatter;
import app.di.AppRegistry;
import app.ui.viewmodel.ObservableData;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.dep.ui.DaggerAccountComponent;
import com.bridenix.dep.ui.SolroTixModule;
import com.bridenix.ui.base.BaseViewModel;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

import text.NumberFormats;

/**
 * Amount step of the prepaid card top-up: the card's currency, preset amounts to pick from, the
 * entered amount and whether Pay is enabled. Pay hands the source account and amount to the flow.
 */
public class PrePaidCardViewModel extends BaseViewModel implements SolroTix.AmountSelectionView {

    /**
     * The same preset amounts the transfer amount screen offers.
     */
    public static final Integer[] PRESET_AMOUNTS = new Integer[]{50, 100, 200, 500, 1000, 2000};

    @Inject
    public SolroTix.TopUpView flow;

    public OwnCard selectedCard;
    public OwnAccount selectedAccount;
    public List<OwnAccount> accounts;
    public double amount;

    public ObservableData<Integer[]> amountValues;
    public ObservableData<String> currency;
    public ObservableData<Integer> amountData;
    public ObservableData<Boolean> payEnabled;

    public PrePaidCardViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the top-up component on the app component, injects, then hands this view to the
     * waiting flow step.
     */
    @Override
    public void onFirstResult(Object key, Intent note) {
        DaggerAccountComponent.Builder builder = DaggerAccountComponent.builder();
        builder.appComponent = AppRegistry.getComponent();
        builder.solroTixModule = new SolroTixModule();
        AppRegistry.solroTixComponent = builder.build();
        AppRegistry.solroTixComponent.injectPrePaidCardViewModel(this);
        repository.dispatch(key, this);
    }

    @Override
    public void showCard(OwnCard card) {
        selectedCard = card;
        getCurrency().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), card.getCurrency()));
        getAmountValues().postValue(PRESET_AMOUNTS);
        getPayEnabled().postValue(amount > 0.0);
    }

    /**
     * The first account is the source: this screen offers no account choice.
     */
    @Override
    public void showAccounts(List<OwnAccount> accounts) {
        this.accounts = accounts;
        if (selectedAccount == null && !accounts.isEmpty()) {
            selectedAccount = accounts.get(0);
        }
    }

    /**
     * Empty input counts as 0, so clearing the field disables Pay.
     */
    public void onAmountChanged(String input) {
        amount = input.isEmpty() ? 0 : NumberFormats.parseAmount(input);
        getPayEnabled().setValue(amount > 0.0);
    }

    public void onAmountPicked(int pickedAmount) {
        amount = pickedAmount;
        getAmount().setValue(pickedAmount);
        getPayEnabled().setValue(amount > 0.0);
    }

    public void pay(String input) {
        amount = input.isEmpty() ? 0 : NumberFormats.parseAmount(input);
        flow.showAmountSummary(selectedAccount, amount);
    }

    public ObservableData<Integer[]> getAmountValues() {
        if (amountValues == null) {
            amountValues = new ObservableData<>();
        }
        return amountValues;
    }

    public ObservableData<String> getCurrency() {
        if (currency == null) {
            currency = new ObservableData<>();
        }
        return currency;
    }

    public ObservableData<Integer> getAmount() {
        if (amountData == null) {
            amountData = new ObservableData<>();
        }
        return amountData;
    }

    public ObservableData<Boolean> getPayEnabled() {
        if (payEnabled == null) {
            payEnabled = new ObservableData<>();
        }
        return payEnabled;
    }

    /**
     * Only the top-up component is cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        AppRegistry.setSolroTixComponent(null);
    }
}
