/*
 * Drives the main tabbed screen: it builds each tab's fragment by numeric id, restyles the header
 * for the selected tab, and turns view-model LiveData (account, what's-new items, biometric
 * trigger, loading state) into UI actions. Taps on concierge action cards are matched by the text
 * of the card's first button and sent to system settings, other activities or a tab switch.
 * Results of started activities, keyed by request code, and URIs arriving in onNewIntent decide
 * which screen follows. The header and banner view fields are assigned in setupViews and read by
 * the tab and banner methods, so those methods depend on setupViews having run first.
 */
package com.selmelor.dralerel.ui.main;

import app.flow2.AnalyticsHolder;
import app.card.CardsFragment;
import com.selmelor.dralerel.ui.DfHelpFragment;
import app.home.HomeViewModel;
import app.obsavex.ObsaVexFragment;
import app.core.OnboardingPrefs;
import app.core.PushScheduler;
import app.core.SPayPreferences;
import app.concierge.PushHolder;
import app.core2.ApiRequestTracker;
import app.core2.ToggleState;
import app.constants.ViewUtils;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.app.DfApp;
import com.selmelor.dralerel.ui.DfUserProfileActivity;
import com.selmelor.dralerel.ui.FingerprintFragment;
import app.credit.HomeFragment;
import com.selmelor.dralerel.ui.bnpl.BNPLDranoLorActivity;
import com.selmelor.dralerel.ui.obsavex.ObsaVexActivity;
import com.selmelor.dralerel.ui.obsavex.obsavex.DranoLorActivity;
import com.selmelor.dralerel.ui.knowyourcashback.KnowYourCashBackActivity;
import com.selmelor.dralerel.ui.samsungpay.DfSPayAddCardActivity;
import com.selmelor.dralerel.ui.samsungpay.DfSamsungPaySuccessActivity;
import com.selmelor.dralerel.ui.walletconnections.WalletConnectionsResultActivity;
import com.selmelor.dralerel.ui.whatsnew.DfWhatsNewActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.main.MainTabFragment;
import com.bridenix.ui.main.MainTabsActivity;
import com.cyrizo.concierge.ConciergeFragment;
import com.cyrizo.concierge.DisplayConfiguration;
import com.cyrizo.concierge.CyrizoNavigator;
import com.cyrizo.concierge.CyrizoViewProvider;
import com.cyrizo.concierge.enums.ShowMode;
import com.cyrizo.concierge.models.ActionCard;
import com.cyrizo.concierge.models.CardLink;
import com.cyrizo.concierge.viewactionhandlers.ActionCardUserActionHandler;
import com.cyrizo.concierge.viewproviders.ActionCardViewProvider;
import com.yariksoffice.lingver.Lingver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lib.ibm.model.Applicant;
import lib.ibm.uc.AccountsManagerException;
import lib.ibm.uc.FdConException;
import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.NoAccounts;

import org.jetbrains.annotations.NotNull;

public class DfMainActivity extends MainTabsActivity<HomeViewModel> implements ObsaVexFragment.BnplFlowListener {
    /**
     * Registered in the constructor, before the activity is started, as the AndroidX result API
     * requires; onActivityResultOk receives its results, and onBnplFlowRequested launches through
     * it.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher;
    public PushHolder cyrizoConfig = PushHolder.getInstance();
    /**
     * Pushed into the view model's tab LiveData in onInitObservers; in createFragment, id 1 builds
     * the CardsFragment.
     */
    public int defaultTab = 1;

    public TextView titleLabel;
    public View backgroundView;
    public View offerView;

    /**
     * Assigned in onRegisterListeners from OnboardingPrefs.getInstance(this) and null before then;
     * syncCardList reads and writes the first-time list through it.
     */
    public OnboardingPrefs cardStore;
    public SPayPreferences accountSettings;
    /**
     * Assigned in onRegisterListeners from OnboardingPrefs.getDefault(). Its locked and completed
     * flags choose the offer banner's visibility, the content of tab 3 and the tab-3 header.
     */
    public OnboardingPrefs featureFlags;

    /**
     * Called from onNewIntent only for approved URIs; when it is null that step is skipped.
     */
    public ResultHandler resultHandler;
    public CompletionListener completionListener;
    /** Set when the wallet connections section should open once the cards tab shows its first card. */
    public boolean pendingWalletConnections;

    /**
     * Set only by the result of request 117, the Samsung Pay add-card screen: true on RESULT_OK,
     * false on RESULT_CANCELED, and unchanged for any other code.
     */
    public boolean samsungPayAdded = false;
    public DfMainActivity() {
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResultOk);
    }

    /**
     * Registered with DfApp only when featureFlags is locked or completed. The handler reacts
     * itself to action index 0 and passes every other index, and any unmatched label, to the
     * default handler.
     */
    public CyrizoViewProvider cyrizoViewProvider = new ActionCardViewProvider(this, new ActionCardUserActionHandler() {
        @Override
        public int describeContents() {
            return super.describeContents();
        }

        @Override
        public void onUserAction(int i, @NotNull ActionCard actionCard, @NotNull CyrizoNavigator cyrizoNavigator) {
            // Index 0 reads the first entry of the card's button list, so the card must carry at
            // least one button.
            if (i == 0) {
                String txt = actionCard.getButtons().getList().get(0).getText().getValue();

                Intent intent = new Intent(DfMainActivity.this, ObsaVexActivity.class);
                Intent intentDranoLor = new Intent(DfMainActivity.this, DranoLorActivity.class);
                // These three labels are literal strings, in English and Arabic, not resources.
                // Any of them opens this app's page in system settings.
                if (actionCard.getButtons().getList().get(0).getText().getValue().equalsIgnoreCase("Enable Location") || actionCard.getButtons().getList().get(0).getText().getValue().equalsIgnoreCase("Enable Push") || actionCard.getButtons().getList().get(0).getText().getValue().equalsIgnoreCase("تمكين الموقع")) {
                    Intent i2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                    // The settings page opens in its own task.
                    i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i2);
                } else if (actionCard.getButtons().getList().get(0).getText().getValue().equalsIgnoreCase(getString(R.string.cyrizo_cta_how_to_earn))) {

                    Intent intent2 = new Intent(DfMainActivity.this, KnowYourCashBackActivity.class);
                    intent2.putExtra(PushScheduler.appTag, "Onboarding");
                    // Request code 108 makes onActivityResult open the user profile when the
                    // result is RESULT_OK.
                    startActivityForResult(intent2, 108);
                } else if (actionCard.getButtons().getList().get(0).getText().getValue().equalsIgnoreCase(getString(R.string.cyrizo_cta_qc))) {
                    // When the quick-cash toggle is off, an unavailable message is shown and
                    // nothing is launched.
                    if (!ToggleState.getInstance(DfMainActivity.this).getQuickCash()) {
                        showErrorOnUi(getString(R.string.service_unavail));
                    } else {
                        // Both flags are written before the shared ObsaVexActivity starts,
                        // so exactly one of them is true for this flow.
                        launchQuickCash = true;
                        launchBalanceTransfer = false;
                        startActivity(intent);
                    }
                } else if (actionCard.getButtons().getList().get(0).getText().getValue().equalsIgnoreCase(getString(R.string.cyrizo_cta_bt))) {
                    if (!ToggleState.getInstance(DfMainActivity.this).getBalanceTransfer()) {
                        showErrorOnUi(getString(R.string.service_unavail));
                    } else {
                        launchBalanceTransfer = true;
                        launchQuickCash = false;
                        startActivity(intent);
                    }
                } else if (actionCard.getButtons().getList().get(0).getText().getValue().equalsIgnoreCase(getString(R.string.cyrizo_cta_epp))) {
                    // Clearing both flags before starting DranoLorActivity means no earlier
                    // quick-cash or balance-transfer choice carries over.
                    launchQuickCash = launchBalanceTransfer = false;
                    startActivity(intentDranoLor);
                } else if (actionCard.getButtons().getList().get(0).getText().getValue().equalsIgnoreCase(getString(R.string.cyrizo_cta_stp))) {
                    // switchTabDelayed calls onStop2 at once, so onStart2 and onStop2 run back to
                    // back here, and tab 1 is selected about a second later, after the overlay is
                    // dismissed.
                    onStart2();
                    cyrizoNavigator.dismiss();
                    switchTabDelayed(1);
                } else {
                    super.onUserAction(i, actionCard, cyrizoNavigator);
                }
            } else {
                super.onUserAction(i, actionCard, cyrizoNavigator);
            }
        }
    });

    /**
     * Any result other than RESULT_OK, including a cancel, leaves the current tab as it is.
     */
    private void onActivityResultOk(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            onStart2();
            switchTabDelayed(1);
        }
    }

    /**
     * A null emission is ignored. The cast to Serializable needs a serializable list at runtime.
     * Request 111 switches to tab 1 when the result is RESULT_OK.
     */
    private void showWhatsNew(List data) {
        if (data != null) {
            Intent i = new Intent(this, DfWhatsNewActivity.class);
            i.putExtra("whats_new_data", (Serializable) data);
            startActivityForResult(i, 111);
        }
    }

    /**
     * The Void value carries no data; each emission shows a new FingerprintFragment under the tag
     * "biometric".
     */
    private void showBiometricPrompt(Void v) {
        FingerprintFragment fingerprintFragment = new FingerprintFragment();
        fingerprintFragment.show(getSupportFragmentManager(), "biometric");
    }

    private void onSessionStateChanged(Boolean token) {
        // The value is unboxed, so it must not be null. Listeners are notified only after refresh
        // has been called.
        if (token) {
            viewModel.refresh();
            if (completionListener != null) {
                completionListener.onComplete();
            }
        }
    }

    /**
     * Request code 200 has no branch in this class's onActivityResult, so only the superclass
     * handles its result.
     */
    private void openUserProfile(View v) {
        Intent i = new Intent(this, DfUserProfileActivity.class);
        startActivityForResult(i, 200);
    }

    /**
     * Set as the banner's click listener only when the Cyrizo toggle is off. It shows the
     * unavailable message, then selects the current tab again after the delay, which also runs
     * onStop2.
     */
    private void onOfferBannerClick(View v) {
        showErrorOnUi(getString(R.string.service_unavail));
        switchTabDelayed(tabs.getSelectedTab());
    }

    /**
     * Selects at once; the delay comes from switchTabDelayed, which posts this call.
     */
    private void selectTabDelayed(int tab) {
        tabs.selectTab(tab);
    }

    /**
     * The account is stored before updateHeader and syncCardList run, because both read it; the
     * occupation value is also passed to setUserId.
     */
    private void onAccountLoaded(Applicant applicant) {
        this.account = applicant;
        updateHeader();
        setUserId(applicant.getOccupation());
        syncCardList();
    }

    public boolean isEligible() {
        // The result comes from the view model, given the Samsung Pay preferences and the current
        // account; accountSettings stays null until onRegisterListeners has run.
        return viewModel.registerCard(accountSettings, account);
    }

    @Override
    public void onRegisterListeners() {
        super.onRegisterListeners();
        // showHomeTab restyles views found in setupViews, so the home header is applied as soon as
        // listeners are registered.
        showHomeTab();
        cardStore = OnboardingPrefs.getInstance(this);
        accountSettings = SPayPreferences.getInstance(this);
        featureFlags = OnboardingPrefs.getDefault();

        // If featureFlags is neither locked nor completed, the banner is hidden and the concierge
        // view provider is never registered. The same test picks HomeFragment over the concierge
        // in tab 3.
        if (!featureFlags.isLocked() && !featureFlags.isCompleted()) {
            offerView.setVisibility(View.GONE);
        } else {
            offerView.setVisibility(View.VISIBLE);
            DfApp.getInstance().registerCyrizoViewProvider(cyrizoViewProvider);
        }
        updateOfferBanner();
        ApiRequestTracker.reset();
        ApiRequestTracker.getInstance();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // All four observers are tied to this activity's lifecycle, so they are delivered only
        // while it is at least started.
        viewModel.getAccountLiveData().observe(this, this::onAccountLoaded);
        viewModel.getWhatsNewItems2().observe(this, this::showWhatsNew);
        viewModel.getBiometricLiveData().observe(this, this::showBiometricPrompt);
        // Each loading value goes to onSessionStateChanged; only true refreshes the view model and
        // notifies the completion listener.
        viewModel.getLoading().observe(this, this::onSessionStateChanged);
    }

    @Override
    public void onInitObservers() {
        super.onInitObservers();
        // A tap on the action bar opens the user profile with request code 200.
        ViewUtils.setClickListener(actionBarView, this::openUserProfile);
        // LiveData.setValue must be called on the main thread; it sets the starting tab.
        viewModel.getTabLiveData().setValue(defaultTab);
    }

    @Override
    public HomeViewModel createViewModel() {
        // Scoped to this activity, so the same HomeViewModel instance survives configuration
        // changes.
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }


    public void applyLocale() {
        try {
            // Runs on every resume and on every tab creation. If init throws
            // IllegalStateException, the existing Lingver instance applies the stored language.
            // Any other exception is swallowed, leaving the locale unchanged.
            Lingver.init((Application) getApplicationContext()).setLocale(this, Lingver.getInstance().getLanguage());
        } catch (IllegalStateException ex) {
            Lingver.getInstance().setLocale(this, Lingver.getInstance().getLanguage());
        } catch (Exception ex) {
        }
    }

    public final void updateOfferBanner() {
        // Only the Cyrizo-off case changes anything: the banner is dimmed to 40% opacity and its
        // tap shows the unavailable message. When the toggle is on, earlier alpha and listener
        // settings stay as they were.
        if (!ToggleState.getInstance(this).getCyrizo()) {
            offerView.setAlpha(0.4f);
            ViewUtils.setClickListener(offerView, this::onOfferBannerClick);
        }
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }


    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setCyrizoAvailable(Boolean cyrizoAvailable) {
        // Writes a static field of MainTabsActivity, so the value is shared by every instance
        // rather than kept on this activity.
        MainTabsActivity.cyrizoAvailable = cyrizoAvailable;
    }

    public void openSamsungPayAddCard() {
        Intent i = new Intent(this, DfSPayAddCardActivity.class);
        // The result of request 117 sets samsungPayAdded, and on RESULT_OK switches to tab 1.
        startActivityForResult(i, 117);
    }

    /**
     * Adds a marker made of the account's occupation plus a fixed suffix, at most once per
     * occupation; for occupation "X" the entry is "X_true17.31.0". Nothing happens when the
     * account or its occupation is null.
     */
    public void syncCardList() {
        ArrayList<String> list = cardStore.getFirstTimeList(this);
        if (account != null && account.getOccupation() != null) {
            // Only where what's new applies (the login's whatsNewApplicable) is the view model
            // notified after saving. The other path saves silently.
            if (featureFlags.isEnabled()) {
                // If the marker is already in a non-empty list, nothing is saved and the view
                // model is not told. An empty list gets the marker as its first entry.
                if (list != null && list.size() > 0) {
                    if (!list.contains(account.getOccupation() + "_true17.31.0")) {
                        list.add(account.getOccupation() + "_true17.31.0");
                        cardStore.saveFirstTimeList(list, this);
                        viewModel.onFirstTimeListSaved();
                    }
                } else {
                    list.add(account.getOccupation() + "_true17.31.0");
                    cardStore.saveFirstTimeList(list, this);
                    viewModel.onFirstTimeListSaved();
                }
            } else {
                // When what's new does not apply and no list is stored, nothing is saved.
                if (list != null) {
                    if (!list.contains(account.getOccupation() + "_true17.31.0")) {
                        list.add(account.getOccupation() + "_true17.31.0");
                        cardStore.saveFirstTimeList(list, this);
                    }
                }
            }
        }
    }

    public void switchTabDelayed(final int tab) {
        // Posts to the main looper with a 1000 ms delay, while onStop2 runs at once, before the
        // tab changes. Each call posts its own runnable, and none are cancelled, so repeated calls
        // select tabs in turn.
        new Handler(Looper.getMainLooper()).postDelayed(() -> selectTabDelayed(tab), 1000);
        onStop2();
    }

    public void setTitleText3(String value) {
        // The label is visible only under the home header; showHomeTab shows it and the other tab
        // styles hide it.
        titleLabel.setText(value);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(titleLabel, listener);
    }

    public void setTitleIcon(int drawable) {
        // Puts the drawable in the end slot and passes 0 for the other three slots, which clears
        // any drawables there. Relative placement puts it on the left in right-to-left layouts.
        titleLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0);
    }

    public void setTitleIconAlpha(int alpha) {
        // Index 2 of getCompoundDrawablesRelative is the end drawable. Alpha runs from 0 to 255.
        // This does nothing when no drawable is set there.
        Drawable d = titleLabel.getCompoundDrawablesRelative()[2];
        if (d != null)
            d.setAlpha(alpha);
    }

    @Override
    public void onError2(Exception ex) {
        // Order matters: an AccountsManagerException caused by LoadDataException must be caught
        // before the plain LoadDataException branch. It shows the card-upload message and
        // highlights tab 1.
        if (ex instanceof NoAccounts) {
            showErrorMessage("Unable to load your accounts\nPlease try again later");
        } else if (ex instanceof AccountsManagerException && ex.getCause() instanceof LoadDataException) {
            showErrorMessage(getString(R.string.unable_to_upload_your_card_details_try_again));
            tabs.setHighlightedTab(1);
        } else if (ex instanceof LoadDataException) {
            viewModel.handleException(ex);
        } else if (ex instanceof FdConException) {
            viewModel.handleException(ex);
        } else {
            super.onError2(ex);
        }
    }

    @Override
    public void onBnplFlowRequested() {
        Intent intent = new Intent(this, BNPLDranoLorActivity.class);
        // The result comes back to onActivityResultOk, which switches to tab 1 only on RESULT_OK.
        activityResultLauncher.launch(intent);
    }

    @Override
    public MainTabFragment createFragment(int id, MainTabFragment fragment) {
        // Ids map to home (0), cards (1), ObsaVex (2), concierge or home (3) and help (4); a
        // fragment passed in is reused. Any other id returns the argument unchanged without
        // applying the locale.
        switch (id) {
            case 1:
                applyLocale();
                if (fragment == null) {
                    fragment = new CardsFragment();
                }
                break;
            case 2:
                applyLocale();
                if (fragment == null) {
                    fragment = new ObsaVexFragment();
                }
                break;
            case 3:
                applyLocale();
                // With Cyrizo off, the fragment passed in is returned as it is, which may be null.
                if (!ToggleState.getInstance(this).getCyrizo()) {
                    break;
                }
                if (!featureFlags.isLocked() && !featureFlags.isCompleted()) {
                    if (fragment == null) {
                        fragment = new HomeFragment();
                    }
                } else {
                    // In this branch a new concierge fragment replaces the contents of cnt_main
                    // directly, while the returned value is still the fragment passed in.
                    ConciergeFragment mCyrizoFragment = ConciergeFragment.newInstance(new DisplayConfiguration(ConciergeFragment.MenuType.MENU_TYPE_APP_BAR, ShowMode.OVERLAY, false, "", "", false));
                    getSupportFragmentManager().beginTransaction().replace(R.id.cnt_main, mCyrizoFragment, "ConciergeFragmentTag").commit();
                    // Cyrizo analytics
                    if (AnalyticsHolder.getInstance().isEnabled()) {
                        // The screen name is set only when analytics is enabled, but the
                        // tab-selection event is logged either way.
                        getFirebaseAnalytics().setCurrentScreen(this, "cyrizo_landing", null);
                    }
                    logEvent2("user_selects_cyrizo_tab", "flow_cyrizo");
                }
                break;
            case 0:
                applyLocale();
                if (fragment == null) {
                    fragment = new HomeFragment();
                }
                break;
            case 4:
                applyLocale();
                // Uses -1, which lies outside the tab ids 0 to 4 used here.
                tabs.setHighlightedTab(-1);
                if (fragment == null) {
                    fragment = new DfHelpFragment();
                }
                break;
        }
        return fragment;
    }

    @Override
    public void updateTabState() {
        // Restyles the header for the selected tab. For tab 3 with Cyrizo off, or for an id not
        // listed, the header stays as it was.
        switch (tabs.getSelectedTab()) {
            case 1:
                // Resource id 0 removes the background, so the home gradient does not carry over.
                backgroundView.setBackgroundResource(0);
                hideSearch();
                actionBarView.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                titleLabel.setVisibility(View.GONE);
                menuButton.setVisibility(View.GONE);
                setMenuIcon(0);
                searchContainer.setVisibility(View.GONE);
                getSupportActionBar().show();
                break;
            case 2:
                backgroundView.setBackgroundResource(0);
                hideSearch();
                actionBarView.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                titleLabel.setVisibility(View.GONE);
                titleText.setText(getString(R.string.MAD_flexi_plans));
                menuButton.setVisibility(View.GONE);
                setMenuIcon(0);
                searchContainer.setVisibility(View.GONE);
                getSupportActionBar().show();
                break;
            case 3:
                if (!ToggleState.getInstance(this).getCyrizo()) {
                    break;
                }
                if (!featureFlags.isLocked() && !featureFlags.isCompleted()) {
                    showHelpTab();
                } else {
                    backgroundView.setBackgroundResource(0);
                    actionBarView.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                    titleLabel.setVisibility(View.GONE);
                    titleText.setText(getString(R.string.for_you_cyrizo));
                    menuButton.setVisibility(View.GONE);
                    setMenuIcon(0);
                    searchContainer.setVisibility(View.GONE);
                    // Unlike the other styles, this one hides the action bar's own title and does
                    // not call show.
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
                break;
            case 4:
                showHelpTab();
                break;
            case 0:
                showHomeTab();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 107 and 108 open the user profile; 111 is the what's-new screen and 117 the
        // Samsung Pay add-card screen. Results with any other code are left to the superclass.
        if (requestCode == 107 || requestCode == 108) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(this, DfUserProfileActivity.class);
                startActivity(intent);
            }
        } else if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                switchTabDelayed(1);
            }
        } else if (requestCode == 117) {
            if (resultCode == RESULT_OK) {
                samsungPayAdded = true;
                switchTabDelayed(1);
            } else if (resultCode == RESULT_CANCELED) {
                samsungPayAdded = false;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Any exception, including one thrown by the superclass call, is swallowed, so a bad deep
        // link leaves the screen as it was.
        try {
            super.onNewIntent(intent);

            if (intent != null)  {
                Uri uri = intent.getData();
                if (uri != null) {
                    Intent intent2 = new Intent(this, WalletConnectionsResultActivity.class);
                    Intent intentSpaySuccess = new Intent(DfMainActivity.this, DfSamsungPaySuccessActivity.class);
                    // Checks run in order: approved wallet link, approved Samsung link, then
                    // either failure. Only approved links notify resultHandler. Success and
                    // failure both open the result screen with tag.result 0 or 1. A URI that
                    // matches none of these is ignored.
                    if (viewModel.isApprovedUri(uri)) {
                        if (resultHandler != null) {
                            resultHandler.onResult();
                        }
                        intent2.putExtra("tag.result", 0);
                        startActivity(intent2);
                    } else if (viewModel.isApprovedSamsungUri(uri)) {
                        if (resultHandler != null) {
                            resultHandler.onResult();
                        }
                        startActivity(intentSpaySuccess);
                    } else if (viewModel.isFailedUri(uri) || viewModel.isFailedSamsungUri(uri)) {
                        intent2.putExtra("tag.result", 1);
                        startActivity(intent2);
                    }
                }
            }
        } catch (final Exception ee) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the stored language again on every resume, so a language chosen while this
        // activity was in the background takes effect.
        applyLocale();
    }

    public void showPushPrompt() {
        // Shows the push message held by the PushHolder singleton in external show mode, using the
        // tab menu type.
        DisplayConfiguration configuration = new DisplayConfiguration(ConciergeFragment.MenuType.MENU_TYPE_TAB, ShowMode.EXTERNAL, false);
        DfApp.getInstance().showPush(configuration, cyrizoConfig.getPushMessage());
    }

    @Override
    public void setupViews() {
        // Runs the superclass first, then looks up the three views that the tab, title and banner
        // methods later change.
        super.setupViews();
        titleLabel = findViewById(R.id.lbl_centered_title);
        backgroundView = findViewById(R.id.cnt_bg);
        offerView = findViewById(R.id.tv_offer);
    }

    /**
     * This is the only header style with the search bar and its hint visible. Tab 3 also uses it
     * when featureFlags is neither locked nor completed.
     */
    public void showHelpTab() {
        backgroundView.setBackgroundResource(0);
        actionBarView.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleLabel.setVisibility(View.GONE);
        titleText.setText(getString(R.string.help_and_contact));
        menuButton.setVisibility(View.GONE);
        setMenuIcon(0);
        searchContainer.setVisibility(View.VISIBLE);
        searchView.setQueryHint(getString(R.string.search));
        // Throws a NullPointerException if no action bar exists, while the other styles call show
        // without this check.
        Objects.requireNonNull(getSupportActionBar()).show();
    }

    /**
     * Uses the gradient background, the burger menu and the centred title label, and is also
     * applied when listeners are registered.
     */
    public final void showHomeTab() {
        backgroundView.setBackgroundResource(R.drawable.ic_gradient);
        hideSearch();
        actionBarView.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        titleLabel.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.VISIBLE);
        setMenuIcon(R.drawable.ic_menu_burger);
        searchContainer.setVisibility(View.GONE);
        getSupportActionBar().show();
    }

    public interface ResultHandler {
        /**
         * Called on the main thread from onNewIntent before the wallet or Samsung Pay success
         * screen starts.
         */
        void onResult();
    }

    /**
     * Called only when the session state becomes true, after refresh has been called.
     */
    public interface CompletionListener {
        void onComplete();
    }
}
