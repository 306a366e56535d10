/*
 * Hosts the main tab screen: a NavigationTabs bar, a fragment container, a header with the user's
 * name and picture, and a menu button. Tab selection runs in a loop. A tap calls
 * viewModel.selectTab, which sets the tab LiveData, and that LiveData's observer calls selectTab
 * here to build or reuse the fragment through createFragment, swap it into the container and mark
 * the tab. Intents reaching the activity go to the current fragment, except one carrying the
 * transactions-from-cards flag, which becomes arguments for the next fragment shown. Subclasses
 * supply the fragment for each index and the tab-state update.
 */
package com.bridenix.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.NavigationTabs;
import com.bridenix.ui.menu.MenuActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import app.constants.ViewUtils;

import app.core2.ProfileImageUtils;

import app.flow2.AnalyticsHolder;

import lib.ibm.model.Applicant;

public abstract class MainTabsActivity<VM extends MainViewModel> extends BaseActivity<VM> {

    public static final String TAB_ACCOUNTS = "accounts";
    public static final String TAB_CARDS = "cards";
    public static final String TAB_BALANCE_TRANSFER_QUICK_CASH = "balance.transfer.quick.cash";
    /**
     * Serves both as the intent extra checked in onNewIntent and as the argument key handed to the
     * next fragment.
     */
    public static final String TRANSACTIONS_FROM_CARDS = "transactions.from.cards";
    public static final String TAB_INSTALMENTS = "instalments";
    public static final String TAB_HELP = "help";

    /**
     * For results with this request code, onActivityResult refreshes the header instead of passing
     * them to super.
     */
    public static final int REQUEST_CODE_REFRESH = 200;

    public NavigationTabs tabs;

    /**
     * Set by onNewIntent and used up by the next showFragment, which clears it, so the arguments
     * reach one fragment only; when null, fragments get null arguments.
     */
    public Bundle pendingArguments;

    public MainTabFragment currentFragment = null;

    /**
     * Cache keyed by tab index: createFragment receives the cached fragment, or null the first
     * time, and whatever it returns replaces that entry.
     */
    public SparseArray<MainTabFragment> fragments = new SparseArray<>();

    public ImageButton actionButton2;

    /**
     * These static flags belong to the class, not to an instance, so their values outlive this
     * activity and last for the life of the process.
     */
    public static Boolean launchBalanceTransfer = false;
    public static Boolean launchQuickCash = false;
    /** Set for the cards tab to load its cards on its next first result (CardsViewModel resets it). */
    public static Boolean shouldLoadCards = false;
    public static Boolean submitting = false;
    public static boolean refreshFromServer = false;
    public static Boolean cyrizoAvailable = false;


    @Override
    public void onRegisterListeners() {
        backButton.setVisibility(View.GONE);
        // The menu button is shown only when AnalyticsHolder reports the menu enabled.
        actionButton2.setVisibility(AnalyticsHolder.getInstance().isMenuEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // With the flag, the arguments are stored for the next fragment shown and tab 0 is
        // selected. Without it, currentFragment must already exist, because unlike dispatchIntent
        // this path has no null check.
        if (intent.getBooleanExtra(TRANSACTIONS_FROM_CARDS, false)) {
            pendingArguments = new Bundle();
            pendingArguments.putBoolean(TRANSACTIONS_FROM_CARDS, true);
            tabs.selectTab(0);
        } else {
            currentFragment.handleIntent(intent);
        }
    }

    @Override
    public void dispatchIntent(Intent intent) {
        super.dispatchIntent(intent);

        if (currentFragment != null) {
            currentFragment.handleIntent(intent);
        }
    }

    /** A short note over the tabs (the cards tab names the card it turns to), gone by itself. */
    public void showMessage(String message) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public final void showFragment(MainTabFragment fragment) {
        if (fragment != null) {
            fragment.setArguments(pendingArguments);
            pendingArguments = null;

            // replace removes whatever fragment is in the container; commit is asynchronous, so
            // the new fragment appears only once the transaction runs.
            getSupportFragmentManager().beginTransaction()
                    .replace(AppResources.Id.fragment_container, fragment)
                    .commit();
        }
    }

    public void selectTab(int tabIndex) {
        // Example: the first selectTab(2) finds no cached entry, so createFragment(2, null) builds
        // a fragment that is stored at 2; a later selectTab(2) passes that fragment back in. An
        // index of -1 still creates and shows a fragment but leaves the tab bar unchanged.
        MainTabFragment fragment = createFragment(tabIndex, fragments.get(tabIndex));
        fragments.put(tabIndex, fragment);
        currentFragment = fragment;

        updateTabState();
        showFragment(currentFragment);

        if (tabIndex > -1) {
            tabs.selectTab(tabIndex);
        }
    }

    public abstract void updateTabState();

    public abstract MainTabFragment createFragment(int selectedTab, MainTabFragment fragment);

    @Override
    public void onMenuAction() {
        // The menu action, search close and search text are forwarded to the current fragment's
        // hooks, so these callbacks need a fragment to have been selected.
        currentFragment.onActivityStarted();
    }

    @Override
    public void onSearchClosed() {
        currentFragment.onActivityStopped();
    }

    @Override
    public void onSearchTextChanged(String text) {
        currentFragment.onActivityMessage(text);
    }

    @Override
    public void setupViews() {
        // tabs and actionButton2 are null until this runs, and onRegisterListeners,
        // onInitObservers and onInitData all dereference them.
        tabs = findViewById(AppResources.Id.navigation_tabs);
        actionButton2 = findViewById(AppResources.Id.menu_button);
    }

    @Override
    public void onInitObservers() {
        tabs.setOnTabSelectedListener(this::onTabSelected);
    }

    @Override
    public void onInitData() {
        // The tab observer drives selectTab, and the account observer fills the header.
        viewModel.getTabLiveData().observe(this, this::onSelectedTabChanged);
        viewModel.getAccountLiveData().observe(this, this::onAccountLoaded);

        ViewUtils.setOnClickListener(actionButton2, this::onMenuClicked2);
    }

    private void onSelectedTabChanged(Integer integer) {
        selectTab(integer);
    }

    private void onAccountLoaded(Applicant account) {
        this.account = account;
        updateHeader();

        // A null account would throw NullPointerException here at getOccupation.
        setUserId(account.getOccupation());
    }

    public void updateHeader() {
        actionBarView.setVisibility(View.VISIBLE);
        titleView.setText(ProfileImageUtils.getFullName(this.account));

        String previousPicture = ProfileImageUtils.getProfileImageUri(this);
        // NO_CACHE skips the memory-cache lookup, so a picture replaced under the same URI is
        // loaded afresh each time.
        Picasso.get()
                .load(previousPicture)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(logoView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The header is refreshed for this request code whatever the resultCode; every other
        // request goes to super.
        if (requestCode == REQUEST_CODE_REFRESH) {
            updateHeader();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onTabSelected(int index) {
        viewModel.selectTab(index);
    }

    // Back navigation is disabled on the main tabs screen.
    @Override
    public void onBackPressed() {

    }

    private void onMenuClicked2(View view) {
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_main;
    }

    public Applicant account;
}
