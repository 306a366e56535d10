/*
 * Shows reward history as a tabbed list. A RewardView view model publishes tab titles, which
 * showTabs maps onto the tab layout, and history items, which go straight into a ByteOrders
 * adapter. Selecting a tab sends its position back through selectTab. setupViews binds the views,
 * onRegisterListeners builds the adapter and onInitData then subscribes, and each step relies on
 * the one before.
 */
package com.selmelor.dralerel.ui.rewardshistory;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.FlexibleTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import rewards.ByteOrders;
import rewards.RewardView;

/**
 * Cashback history screen.
 */
public class RewardsHistoryActivity extends BaseActivity<RewardView> implements TabLayout.OnTabSelectedListener
{
    //region Constants
    public static final String ACCOUNT_ID = "account.id";
    //endregion

    //region Views
    public FlexibleTabLayout tabLayout;
    public RecyclerView historyList;
    //endregion

    //region Fields
    public ByteOrders historyAdapter;
    //endregion

    //region Overrides - BaseActivity
    @Override
    public int getLayoutId()
    {
        return R.layout.activity_rewards_history;
    }

    @Override
    public void onRegisterListeners()
    {
        // The adapter must exist before onInitData, because historyAdapter::setItems evaluates the
        // field when the reference is created and a null receiver throws NullPointerException
        // there; historyList must already be bound by setupViews.
        this.historyAdapter = new ByteOrders();
        this.historyList.setAdapter(this.historyAdapter);
        this.historyList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onInitData()
    {
        this.viewModel.getTabs().observe(this, this::showTabs);
        this.viewModel.getHistory().observe(this, this.historyAdapter::setItems);
    }

    @Override
    public void onInitObservers()
    {
        this.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public String getTitleString()
    {
        return getString(R.string.cashback_history);
    }

    @Override
    public RewardView createViewModel()
    {
        return new ViewModelProvider(this).get(RewardView.class);
    }

    @Override
    public void setupViews()
    {
        this.tabLayout = this.findViewById(R.id.tbs_range);
        this.historyList = this.findViewById(R.id.v_history_details);
    }
    //endregion

    //region Private Methods
    public final void showTabs(List<String> tabs)
    {
        // Existing tabs are reused by index and only renamed, and missing ones are appended, so an
        // update does not rebuild the layout.
        for (int i = 0; i < tabs.size(); i++)
        {
            String tab = tabs.get(i);
            TabLayout.Tab newTab = this.tabLayout.getTabAt(i);
            if (newTab == null)
            {
                newTab = this.tabLayout.newTab();
                this.tabLayout.addTab(newTab);
            }
            // toUpperCase() with no argument uses the default locale.
            newTab.setText(tab.toUpperCase());
        }
        // Removes surplus tabs from the end. With 5 tabs and 3 titles, i=4 removes one (5>3), i=3
        // removes one (4>3), and from i=2 the count equals 3 so nothing more goes. An empty list
        // removes every tab.
        for (int i = this.tabLayout.getTabCount() - 1; i >= 0; i--)
        {
            if (this.tabLayout.getTabCount() > tabs.size())
            {
                this.tabLayout.removeTabAt(i);
            }
        }
    }
    //endregion

    //region Overrides - TabLayout.OnTabSelectedListener

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // Only the tab's index reaches the view model; its text is not used.
        this.viewModel.selectTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }
    //endregion
}
