package rewards;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;

import com.bridenix.ui.AccountStatement;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.base.BaseViewModel;
import com.selmelor.dralerel.ui.rewardshistory.RewardsHistoryActivity;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Cashback history of one account. The tabs are time ranges back from today; the history shows the
 * account's statements dated within the selected range.
 */
public class RewardView extends BaseViewModel {

    /** Months each tab reaches back, in tab order. */
    public static final int[] RANGE_MONTHS = {1, 3, 6};

    @Inject
    public AccountsManager accountsManager;

    public MutableLiveData<List<String>> tabs;
    public MutableLiveData<List<AccountStatement>> history;
    public List<AccountStatement> statements = new ArrayList<>();
    public int selectedTab;

    public RewardView(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object tag, Intent intent) {
        AppStores.appComponent.injectRewardView(this);
        getTabs().setValue(Arrays.asList(
                getAppContext().getString(R.string.rewards_tab_one_month),
                getAppContext().getString(R.string.rewards_tab_three_months),
                getAppContext().getString(R.string.rewards_tab_six_months)));
        getLoadingEvent().postValue(true);
        accountsManager.fetchTransactions(intent.getStringExtra(RewardsHistoryActivity.ACCOUNT_ID), "",
                this::onStatements, this::onFailure);
    }

    public final void onStatements(List<AccountStatement> result) {
        getLoadingEvent().postValue(false);
        statements = result;
        showSelected();
    }

    public final void onFailure(String message) {
        getLoadingEvent().postValue(false);
        getErrorEvent().postValue(new Exception(message));
    }

    public MutableLiveData<List<String>> getTabs() {
        return tabs == null ? tabs = new MutableLiveData<>() : tabs;
    }

    public MutableLiveData<List<AccountStatement>> getHistory() {
        return history == null ? history = new MutableLiveData<>() : history;
    }

    public void selectTab(int position) {
        selectedTab = position;
        showSelected();
    }

    /**
     * Posts the statements dated on or after the start of the selected range; undated ones are left
     * out.
     */
    public final void showSelected() {
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -RANGE_MONTHS[selectedTab]);
        Date start = from.getTime();
        List<AccountStatement> shown = new ArrayList<>();
        for (AccountStatement statement : statements) {
            if (statement.getDate() != null && !statement.getDate().before(start)) {
                shown.add(statement);
            }
        }
        getHistory().postValue(shown);
    }
}
