/*
 * Drives the home screen for credit and cashback accounts: a horizontal pager of account cards
 * above a transaction list, with action buttons, a menu popup and several modal dialogs. View
 * fields are filled in initViews, bindViewModel wires the pager and list, onViewReady observes the
 * view model's LiveData, and loadData attaches the click, page and app-bar listeners. Feature
 * toggles from ToggleState gate the filter, pay and activation actions, both when the buttons are
 * dimmed and again at click time. Dialogs share one layout and one pair of entry and exit
 * animations, and an installed-app check decides which push prompt to show.
 */
package app.credit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.dralerel.ui.CardInfoActivity;
import com.selmelor.dralerel.ui.DfFilterActivity;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.bnpl.BNPLDranoLorActivity;
import com.selmelor.dralerel.ui.cashbacksummary.CashbackSummaryActivity;
import com.selmelor.dralerel.ui.comp.DotsIndicator;
import com.selmelor.dralerel.ui.main.DfMainActivity;
import com.selmelor.dralerel.ui.transactiondetails.DfTransactionDetailsActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.CardProductManager;
import app.core.Validators;
import app.constants.ViewUtils;
import app.core2.DisplayUtils;
import app.core2.RecyclerItemClickHelper;
import app.core2.ToggleState;
import app.concierge.PushHolder;

import contactus.ContactUsBottomSheet;

import home.BaseTransactionFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lib.ibm.uc.LoadRewardsException;
import lib.ibm.utils.ui.AmountTextView;

/**
 * Acts as the CashbackAdapter's action listener, so taps on a card's buttons arrive in
 * onViewSchedule, onDetails, onActivate and onSelect.
 */
public class HomeFragment extends BaseTransactionFragment<CreditAccountViewModel> implements CashbackAdapter.CashbackActionListener {

    /**
     * Request code for the filter screen; onActivityResult matches on it to read back the number
     * of filters applied.
     */
    public static final int REQUEST_CODE_FILTER = 100;

    /**
     * Created in bindViewModel and filled by submitAccounts; the same instance is used to show
     * loading and error states on the visible page.
     */
    public CashbackAdapter accountsAdapter;
    public AppBarLayout appBar;
    public View toolbar, backgroundContainer;
    public ViewPager2 accountsPager;
    public DotsIndicator dotsIndicator;
    public AmountTextView dueAmountView;
    public View paymentDueView, filterButton;
    public View refreshButton;
    public TextView paymentDueLabel;
    /**
     * Process-wide holder whose shown flag handleSpayPrompt reads and clears.
     */
    public PushHolder spayPrefs = PushHolder.getInstance();
    /**
     * Package name that checkSamsungPayAvailability looks up through the package manager.
     */
    public final String samsungPayPackage = "com.samsung.android.spay";

    public LottieAnimationView animationView;
    public View inactiveLayout;
    public View transactionHeader;
    public Button activateCardButton;
    public Button payMinimumButton;

    /**
     * Retry opens the contact-us sheet rather than reloading data.
     */
    @Override
    public void onRetry() {
        ContactUsBottomSheet contactUsBottomSheet = new ContactUsBottomSheet();
        contactUsBottomSheet.show(activity.getSupportFragmentManager(), contactUsBottomSheet.getTag());
    }

    /**
     * Scoping the provider to this fragment means the view model lives as long as the fragment,
     * not the host activity.
     */
    @NonNull
    @Override
    public CreditAccountViewModel createViewModel() {
        return new ViewModelProvider(this).get(CreditAccountViewModel.class);
    }

    /**
     * The fields found here are dereferenced without null checks in every later method, so this
     * must run before bindViewModel, onViewReady and loadData; countView is a field inherited from
     * the base fragment.
     */
    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        appBar = rootView.findViewById(R.id.app_bar);
        toolbar = rootView.findViewById(com.cyrizo.fab.R.id.toolbar);
        backgroundContainer = rootView.findViewById(R.id.cnt_background);
        accountsPager = rootView.findViewById(R.id.accounts_viewpager);
        dotsIndicator = rootView.findViewById(R.id.dots_indicator);
        paymentDueView = rootView.findViewById(R.id.v_payment_due);
        dueAmountView = rootView.findViewById(R.id.lbl_due_payment_amount);
        paymentDueLabel = rootView.findViewById(R.id.lbl_payment_due);
        refreshButton = rootView.findViewById(R.id.btn_refresh);
        filterButton = rootView.findViewById(R.id.btn_filter);
        countView = rootView.findViewById(R.id.notification_count);
        animationView = rootView.findViewById(R.id.animation_view);
        inactiveLayout = rootView.findViewById(R.id.v_inactive_layout);
        transactionHeader = rootView.findViewById(R.id.item_transaction_header);
        activateCardButton = rootView.findViewById(R.id.btn_activate_card);
        payMinimumButton = rootView.findViewById(R.id.btn_pay_minimum);
    }

    /**
     * Only lowers alpha to 0.4 for each action whose toggle is off and never raises it;
     * setFilterEnabled later overrides the filter button's alpha only while its toggle is on.
     */
    public final void updateActionButtonsAlpha() {
        if(!ToggleState.getInstance(requireContext()).getTransactionFilter()) {
            filterButton.setAlpha(0.4f);
        }
        if(!ToggleState.getInstance(requireContext()).getPayFacility()) {
            payMinimumButton.setAlpha(0.4f);
        }
        if(!ToggleState.getInstance(requireContext()).getCardActivation()) {
            activateCardButton.setAlpha(0.4f);
        }
    }

    /**
     * Shared by the filter and activation clicks when their feature toggle is off.
     */
    @Override
    public void onBlocked() {
        showErrorMessage(getString(R.string.service_unavail));
    }

    /**
     * Starts the pager on page 0 and ties the dots to it; horizontal orientation and clipToPadding
     * false let neighbouring cards show at the edges.
     */
    @Override
    public void bindViewModel() {
        accountsAdapter = new CashbackAdapter(activity, this);
        accountsPager.setAdapter(accountsAdapter);
        accountsPager.setClipToPadding(false);
        accountsPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        accountsPager.setCurrentItem(0);
        dotsIndicator.setViewPager(accountsPager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // One map per listener, kept across gestures, so the logged direction is whatever the
            // last non-zero vertical scroll was; if no vertical movement has happened yet the
            // event is logged with an empty map.
            public final Map<String, String> params = new HashMap<>();

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Logs once per gesture, when scrolling comes to rest, rather than on every
                // scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    activity.logEventWithMap("user_scrolls_transaction", "flow_home", params);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A dy of 0 (purely horizontal or no movement) leaves the previous direction in
                // place.
                if (dy > 0) {
                    params.put("direction", "down");
                } else if (dy < 0) {
                    params.put("direction", "up");
                }
            }
        });
        // Runs after the pager setup so toggled-off buttons start dimmed.
        updateActionButtonsAlpha();
    }

    /**
     * Shown with the non-success icon, the same as showErrorDialog2.
     */
    private void showMessageDialog(String message) {
        showDialog(message, false);
    }

    /**
     * Opens an informational bottom sheet with the rounded sheet theme; nothing is written into
     * the sheet's views before it is shown.
     */
    public final void showSlicePayInfo() {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme);
        sheetDialog.setContentView(R.layout.bottom_sheet_slicepay_info);
        TextView tvAmount = sheetDialog.findViewById(R.id.tv_amount);
        sheetDialog.show();
    }

    /**
     * Every observer uses the view lifecycle owner, so they are removed when the view is destroyed
     * and re-added on the next view, which avoids updates reaching detached views.
     */
    @Override
    public void onViewReady() {
        super.onViewReady();
        viewModel.getCollapsedHeight().observe(getViewLifecycleOwner(), this::setHeaderHeight);
        viewModel.getProgressVisible().observe(getViewLifecycleOwner(), this::updateDecoration);
        viewModel.getHasTransactions().observe(getViewLifecycleOwner(), this::setFilterEnabled);
        viewModel.getAccountsLoaded().observe(getViewLifecycleOwner(), this::checkSamsungPayAvailability);
        viewModel.getTitle2().observe(getViewLifecycleOwner(), ((DfMainActivity) activity)::setTitleText3);
        viewModel.getIconRes().observe(getViewLifecycleOwner(), ((DfMainActivity) activity)::setTitleIcon);
        viewModel.getTransferEnabled().observe(getViewLifecycleOwner(), this::updateCardClickListener);
        viewModel.getRefreshing().observeNonNull(getViewLifecycleOwner(), this::playAnimation);
        viewModel.getEmptyState().observeNonNull(getViewLifecycleOwner(), this::updateInactiveState);
        viewModel.getShowAccounts().observe(getViewLifecycleOwner(), this::showServiceUnavailable);
        viewModel.getScreenState().observe(getViewLifecycleOwner(), this::updateNotificationBadge);
        viewModel.getAccountItems().observeNonNull(getViewLifecycleOwner(), this::submitAccounts);
        viewModel.getAmountDue().observe(getViewLifecycleOwner(), dueAmountView::setAmount);
        viewModel.getFormattedBalance().observe(getViewLifecycleOwner(), dueAmountView::setCurrency);
        viewModel.getDueText().observe(getViewLifecycleOwner(), paymentDueLabel::setText);
        viewModel.getPaymentPlansError().observe(getViewLifecycleOwner(), this::showErrorDialog2);
        viewModel.getNoPlansMessage().observe(getViewLifecycleOwner(), this::showSuccessDialog);
        viewModel.getErrorCode().observe(getViewLifecycleOwner(), this::trackEppEvent);
        viewModel.getHasPaymentPlans().observe(getViewLifecycleOwner(), this::showBlockedCardDialog);
        viewModel.getPaymentPlanEnabled().observe(getViewLifecycleOwner(), this::setMainScreenLocked);
        viewModel.getIneligibilityMessage().observe(getViewLifecycleOwner(), this::showMessageDialog);
        viewModel.getLoadError().observe(getViewLifecycleOwner(), this::onError);
    }

    /**
     * The emitted error code becomes the analytics event name, grouped under the "flow_epp" flow.
     */
    private void trackEppEvent(String eppId) {
        activity.logEvent2(eppId, "flow_epp");
    }

    private void setMainScreenLocked(Boolean locked) {
        ((DfMainActivity) activity).setCyrizoAvailable(locked);
    }

    /**
     * Neutral-icon variant used for payment plan errors.
     */
    private void showErrorDialog2(String message) {
        showDialog(message, false);
    }

    /**
     * Passes true so showDialog picks the success icon.
     */
    private void showSuccessDialog(String message) {
        showDialog(message, true);
    }

    /**
     * Depends on accountsPager, appBar and the buttons already being found in initViews.
     */
    @Override
    public void loadData() {
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        accountsPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the view model's selected account in step with the visible card, so later
                // reads such as getAccount refer to the swiped-to page.
                viewModel.selectAccount(position);
            }
        });
        ViewUtils.setClick(refreshButton, this::onRefreshClick);
        ViewUtils.setClick(filterButton, this::onFilterClick);
        ViewUtils.setClick(activateCardButton, this::onActivateCardClick);
        // Item taps on the transaction list are routed to onTransactionClick with the adapter
        // position.
        RecyclerItemClickHelper.attach(recyclerView)
                .setItemClickListener(this::onTransactionClick);
        ViewUtils.setClick(payMinimumButton, this::onPayMinimumClick);
    }

    /**
     * The height is applied as pixels and truncated, e.g. 56.7 becomes 56.
     */
    private void setHeaderHeight(Float height) {
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = height.intValue();
        toolbar.setLayoutParams(layoutParams);
    }

    /**
     * Finds the visible card by a tag equal to its position index; if no view carries that tag,
     * null is handed to the adapter.
     */
    private void updateDecoration(Boolean toggle) {
        View selectedAccountView = accountsPager.findViewWithTag(accountsPager.getCurrentItem());
        accountsAdapter.setLoadingState(selectedAccountView, toggle);
    }

    private void updateNotificationBadge(Integer count) {
        ((DfMainActivity) requireActivity()).switchTabDelayed(count);
    }

    private void submitAccounts(List<AccountRewards> accounts) {
        accountsAdapter.setItems(accounts);
    }

    /**
     * Boolean.TRUE.equals treats null and false alike, so only an explicit true shows the message.
     */
    private void showServiceUnavailable(Boolean show) {
        if (Boolean.TRUE.equals(show)) {
            showErrorMessage(getString(R.string.service_unavail));
        }
    }

    /**
     * True shows the inactive layout and hides both the list and its header; false does the
     * reverse.
     */
    private void updateInactiveState(Boolean active) {
        inactiveLayout.setVisibility(active ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(active ? View.GONE : View.VISIBLE);
        transactionHeader.setVisibility(active ? View.GONE : View.VISIBLE);
    }

    /**
     * Cancelling and resetting progress to 0 puts the animation back on its first frame for the
     * next refresh.
     */
    private void playAnimation(Boolean refreshing) {
        if (refreshing) {
            animationView.playAnimation();
        } else {
            animationView.cancelAnimation();
            animationView.setProgress(0);
        }
    }

    /**
     * Builds a new popup each time; focusable plus outside-touchable means a tap outside dismisses
     * it.
     */
    @Override
    public void onActivityStarted() {
        View menuActions = LayoutInflater.from(activity).inflate(R.layout.layout_home_menu_actions, null);
        View btnLogout = menuActions.findViewById(R.id.btn_logout);
        PopupWindow popupWindow = new PopupWindow(menuActions,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Anchored under the activity's action button and shifted 45dp left and up, converted to
        // pixels for the current density.
        popupWindow.showAsDropDown(activity.findViewById(R.id.btn_action), (int) DisplayUtils.dpToPx(activity, -45), (int) DisplayUtils.dpToPx(activity, -45));
        ViewUtils.setClick(btnLogout, view -> onLogoutClick(popupWindow, view));
    }

    /**
     * The logout item calls openOverview on the view model, then closes the popup.
     */
    private void onLogoutClick(PopupWindow popupWindow, View item) {
        viewModel.openOverview();
        popupWindow.dismiss();
    }

    /**
     * Disabled titles are drawn at half alpha (128 of 255) and lose their click listener, so a tap
     * does nothing.
     */
    private void updateCardClickListener(Boolean enabled) {
        ((DfMainActivity) activity).setTitleIconAlpha(enabled ? 255 : 128);
        ((DfMainActivity) activity).setTitleClickListener(enabled ? this::openCardInfo : null);
    }

    /**
     * Does nothing while no card id has been emitted.
     */
    private void openCardInfo(View view) {
        if (viewModel.getCardId().getValue() != null) {
            Intent intent = new Intent(activity, CardInfoActivity.class);
            intent.putExtra("tag.card", viewModel.getCardId().getValue());
            activity.startActivity(intent);
        }
    }

    /**
     * While the filter toggle is off the button keeps the 0.4 alpha from updateActionButtonsAlpha;
     * while on, no transactions gives 0.5 alpha and no clicks.
     */
    private void setFilterEnabled(Boolean enabled) {
        if (ToggleState.getInstance(requireActivity()).getTransactionFilter()) {
            filterButton.setClickable(enabled);
            filterButton.setAlpha(enabled ? 1.0F : 0.5F);
        }
    }

    // Fades between the account pager and the compact payment-due header as the app bar collapses.
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when expanded and negative values as it collapses, so negating
        // gives the distance scrolled.
        int positiveVerticalOffset = -verticalOffset;
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // A zero scroll range would divide by zero, so it counts as fully expanded; e.g. offset
        // -150 with range 300 gives 0.5.
        float percentage = totalScrollRange == 0 ? 0 : (float) positiveVerticalOffset / totalScrollRange;
        // Translating down by the scrolled distance cancels the upward scroll, so the pager and
        // dots stay in place while they fade.
        accountsPager.setTranslationY(positiveVerticalOffset);
        dotsIndicator.setTranslationY(positiveVerticalOffset);
        // Only at exactly 1 (fully collapsed) is the pager replaced by the payment-due view and
        // the header background switched to the plain one.
        if (percentage == 1f) {
            accountsPager.setVisibility(View.GONE);
            dotsIndicator.setVisibility(View.GONE);
            paymentDueView.setVisibility(View.VISIBLE);
            accountsPager.setAlpha(0f);
            dotsIndicator.setAlpha(0f);
            paymentDueView.setAlpha(1f);
            backgroundContainer.setBackgroundResource(R.drawable.plain_header);
        } else {
            // Below full collapse the payment-due view stays hidden, so its alpha only matters
            // once it becomes visible; at 0.5 the pager and dots are half transparent.
            accountsPager.setVisibility(View.VISIBLE);
            dotsIndicator.setVisibility(View.VISIBLE);
            paymentDueView.setVisibility(View.GONE);
            accountsPager.setAlpha(1f - percentage);
            dotsIndicator.setAlpha(1f - percentage);
            paymentDueView.setAlpha(percentage);
            backgroundContainer.setBackgroundResource(R.drawable.rounded_header);
        }
    }

    /**
     * Triggers the view model's refresh, whose refreshing LiveData drives playAnimation.
     */
    private void onRefreshClick(View view) {
        viewModel.startRefresh();
        activity.logEvent2("user_refreshes_transactions", "flow_home");
    }

    /**
     * The toggle is checked again here because dimming the button does not stop clicks;
     * applyAccountFilter runs before the filter screen opens.
     */
    private void onFilterClick(View view) {
        if (ToggleState.getInstance(requireContext()).getTransactionFilter()) {
            viewModel.applyAccountFilter();
            Intent intent = new Intent(activity, DfFilterActivity.class);
            startActivityForResult(intent, REQUEST_CODE_FILTER);
        } else {
            onBlocked();
        }
    }

    /**
     * With the activation toggle on, the card list is refreshed; otherwise the service-unavailable
     * message is shown.
     */
    private void onActivateCardClick(View view) {
        if (ToggleState.getInstance(requireContext()).getCardActivation()) {
            viewModel.refreshCards();
        } else {
            onBlocked();
        }
    }

    /**
     * Receives the list position from RecyclerItemClickHelper.
     */
    private void onTransactionClick(RecyclerView recyclerView, int position, View view) {
        viewModel.selectTransaction(position);
        // selectTransaction runs first so that getAccount and getTransaction reflect this
        // tap. A null detail flag counts as false.
        if (viewModel.getDetailVisible().getValue() != null && viewModel.getDetailVisible().getValue()) {
            Intent intent = new Intent(activity, DfTransactionDetailsActivity.class);
            intent.putExtra("transaction.details.account.number", viewModel.getAccount().getId());
            intent.putExtra("transaction.details.transaction.id", viewModel.getTransaction().getId());
            intent.putExtra("transaction.details.transaction.logo", viewModel.isFixedDepositAccount());
            // SINGLE_TOP reuses the details activity if it is already on top instead of stacking
            // another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The tapped row's icon is a shared element named "merchant_icon"; the details screen
            // must use the same transition name for the icon to animate across.
            startActivity(intent, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, view.findViewById(R.id.v_icon), "merchant_icon")
                    .toBundle());
        }
    }

    /**
     * The analytics event is logged before the toggle check, so it is recorded even when the
     * action is blocked.
     */
    private void onPayMinimumClick(View view) {
        activity.logEvent2("user_pays_due", "flow_home");
        if (!ToggleState.getInstance(requireContext()).getPayFacility()) {
            showErrorMessage(getString(R.string.service_unavail));
        } else {
            viewModel.openCardPicker();
        }
    }

    /**
     * The card item is ignored; the view model decides which statement to open.
     */
    @Override
    public void onViewSchedule(AccountRewards item) {
        viewModel.openStatement();
    }

    /**
     * Opens the instalment screen without passing the tapped card.
     */
    @Override
    public void onDetails(AccountRewards item) {
        startActivity(new Intent(requireContext(), BNPLDranoLorActivity.class));
    }

    /**
     * Sends the card's account id under "account.id" to the cashback summary screen.
     */
    @Override
    public void onActivate(AccountRewards item) {
        Intent intent = new Intent(activity, CashbackSummaryActivity.class);
        intent.putExtra("account.id", item.getAccountId2());
        startActivity(intent);
    }

    /**
     * Card selection shows the instalment info sheet.
     */
    @Override
    public void onSelect(AccountRewards item) {
        showSlicePayInfo();
    }

    /**
     * Screen name reported to the base fragment, e.g. for analytics.
     */
    @Override
    public String getScreenName() {
        return "home";
    }

    /**
     * Reward load failures are shown inside the visible card, found by its position tag, and every
     * other error goes to the activity's handler.
     */
    @Override
    public void onError(Exception exception) {
        if (exception instanceof LoadRewardsException) {
            View selectedAccountView = accountsPager.findViewWithTag(accountsPager.getCurrentItem());
            accountsAdapter.showErrorState(selectedAccountView);
        } else {
            activity.onError2(exception);
        }
    }

    /**
     * Warns that the card is blocked, with actions to call now or later.
     */
    private void showBlockedCardDialog(Boolean blocked) {
        // The static BaseActivity.sEnabled flag, set once the dialog is shown, stops later
        // emissions from opening it again while it stays true.
        if (blocked && !BaseActivity.sEnabled) {
            Dialog dialog = new Dialog(activity, R.style.DialogTheme);
            Objects.requireNonNull(dialog.getWindow())
                    .setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            View dialogView = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
            View contentMainView = dialogView.findViewById(R.id.cnt_main);
            View contentView = DialogUtils.setContentWithAlpha(dialog, dialogView, R.id.v_dialog, 0);
            dialog.setOnShowListener(dialogInterface -> animateDialogEntryOnShow(contentMainView, contentView, dialogInterface));
            ImageView infoIconView = dialog.findViewById(R.id.ic_info);
            infoIconView.setImageResource(2131231824);
            TextView messageView = dialog.findViewById(R.id.tv_dialog_message);
            messageView.setText(getString(R.string.your_card_is_blocked_contact_us));
            Button okButton = dialog.findViewById(R.id.btn_confirm);
            okButton.setText(getString(R.string.call_now));
            // Call now closes the dialog with the exit animation and opens the contact-us sheet.
            ViewUtils.setClick(dialog.findViewById(R.id.btn_confirm), view -> onCallNowClick(dialog, dialogView, contentMainView, view));
            Button cancelButton = dialog.findViewById(R.id.btn_cancel);
            cancelButton.setText(getString(R.string.later));
            ViewUtils.setClick(dialog.findViewById(R.id.btn_cancel), view -> dismissDialogOnUi(dialog, dialogView, contentMainView, view));
            dialog.show();
            // Set only after show, so the flag marks the warning as already seen.
            BaseActivity.sEnabled = true;
        }
    }

    /**
     * Posts to the UI thread so the dismissal and the sheet transaction run there.
     */
    private void onCallNowClick(Dialog dialog, View contentView, View contentMainView, View view) {
        activity.runOnUiThread(() -> dismissAndShowContactSheet(dialog, contentView, contentMainView));
    }

    /**
     * OK handler for showDialog; runs the exit animation on the UI thread.
     */
    private void dismissDialogOnOk(Dialog dialog, View contentView, View contentMainView, View view) {
        activity.runOnUiThread(() -> animateDialogOut(dialog, contentView, contentMainView));
    }

    /**
     * Later handler for the blocked-card dialog; same exit path as OK.
     */
    private void dismissDialogOnUi(Dialog dialog, View contentView, View contentMainView, View view) {
        activity.runOnUiThread(() -> animateDialogOut(dialog, contentView, contentMainView));
    }

    /**
     * Runs the exit animation directly, without posting to the UI thread.
     */
    private void dismissDialog(Dialog dialog, View contentView, View contentMainView) {
        animateDialogOut(dialog, contentView, contentMainView);
    }

    /**
     * Exit sequence: the overlay fades from 0.8 to 0 while the v_dialog shell slides out;
     * fillAfter keeps the overlay hidden until dismiss, and the dialog is only dismissed when the
     * fade ends.
     */
    public final void animateDialogOut(Dialog dialog, View contentView, View contentMainView) {
        Animation animation = FadeAnimationUtils.createFadeAnimation(contentMainView, 0.8f, 0f);
        animation.setDuration(activity.mediumAnimTime);
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation innerAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
                contentView.findViewById(R.id.v_dialog).startAnimation(innerAnim);
            }

            // The shell is set fully transparent just before dismiss so it stays hidden once its
            // slide-out finishes.
            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.findViewById(R.id.v_dialog).setAlpha(0.0F);
                dialog.dismiss();
            }
        });
        contentMainView.startAnimation(animation);
    }

    /**
     * Same exit path as dismissDialog.
     */
    private void dismissDialogOnCancel(Dialog dialog, View contentView, View contentMainView) {
        animateDialogOut(dialog, contentView, contentMainView);
    }

    /**
     * Entry sequence for the blocked-card dialog: the overlay fades from 0 to 0.8 and holds there,
     * while the shell slides in from the bottom at 0.6 alpha and becomes opaque when the slide
     * ends.
     */
    private void animateDialogEntryOnShow(View contentView, View dialogView, DialogInterface dialogInterface) {
        AlphaAnimation overlayAnim = new AlphaAnimation(0.0F, 0.8F);
        overlayAnim.setDuration(activity.mediumAnimTime);
        overlayAnim.setFillAfter(true);
        contentView.startAnimation(overlayAnim);
        Animation innerAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom);
        innerAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dialogView.setAlpha(0.6F);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogView.setAlpha(1F);
            }
        });
        dialogView.startAnimation(innerAnim);
    }

    /**
     * Same entry sequence as animateDialogEntryOnShow, registered as the show listener in
     * showDialog.
     */
    private void animateDialogEntryAfterShow(View contentView, View dialogView, DialogInterface dialogInterface) {
        AlphaAnimation overlayAnim = new AlphaAnimation(0.0F, 0.8F);
        overlayAnim.setDuration(activity.mediumAnimTime);
        overlayAnim.setFillAfter(true);
        contentView.startAnimation(overlayAnim);
        Animation innerAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom);
        innerAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dialogView.setAlpha(0.6F);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogView.setAlpha(1F);
            }
        });
        dialogView.startAnimation(innerAnim);
    }

    /**
     * Shared message dialog: one OK button, the cancel button hidden, and the icon chosen by
     * activationSuccess.
     */
    public final void showDialog(String message, boolean activationSuccess) {
        Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        Window window = Objects.requireNonNull(dialog.getWindow());
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View dialogViewGroup = dialogView.findViewById(R.id.cnt_main);
        View dialogShell = DialogUtils.setContentWithAlpha(dialog, dialogView, R.id.v_dialog, 0);
        // Entry animations start in the show listener, once the dialog window exists.
        dialog.setOnShowListener(__ -> animateDialogEntryAfterShow(dialogViewGroup, dialogShell, __));
        ImageView infoIconView = dialog.findViewById(R.id.ic_info);
        // True selects the success icon, false the other icon.
        infoIconView.setImageResource(activationSuccess ? 2131231824 : 2131232116);
        androidx.core.text.HtmlCompat.fromHtml(message, 0);
        // The value is a string resource id for the contact number, resolved with getString below,
        // not a number itself.
        int mobileNumber = CardProductManager.getInstance(activity).getNotEligibleMessageId();
        TextView messageView = dialog.findViewById(R.id.tv_dialog_message);
        // Flag 0 is HtmlCompat's legacy mode, so simple tags in the message are rendered as styled
        // text.
        messageView.setText(androidx.core.text.HtmlCompat.fromHtml(message, 0));
        // Tapping the message dials the contact number when it is part of the text.
        if (message.contains(getString(mobileNumber))) {
            ViewUtils.setClick(messageView, view -> dialNumber(mobileNumber, view));
        }
        Button okButton = dialog.findViewById(R.id.btn_confirm);
        okButton.setText(getString(R.string.ok));
        // OK runs the exit animation via dismissDialogOnOk instead of dismissing at once.
        ViewUtils.setClick(dialog.findViewById(R.id.btn_confirm), __ -> dismissDialogOnOk(dialog, dialogView, dialogViewGroup, __));
        Button cancelButton = dialog.findViewById(R.id.btn_cancel);
        // Removing the cancel button leaves OK as the only button.
        cancelButton.setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * The exit animation and the contact sheet start together; the dialog itself is dismissed when
     * its fade ends.
     */
    private void dismissAndShowContactSheet(Dialog dialog, View dialogView, View contentView) {
        animateDialogOut(dialog, dialogView, contentView);
        ContactUsBottomSheet contactUsBottomSheet = new ContactUsBottomSheet();
        contactUsBottomSheet.show(activity.getSupportFragmentManager(), contactUsBottomSheet.getTag());
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in from the "tel:" URI; it does not
     * place the call.
     */
    private void dialNumber(int mobileNumber, View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("tel:").append(getString(mobileNumber)).toString()));
        startActivity(intent);
    }

    /**
     * Only the filter result is handled here; every other request code goes to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_FILTER:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing count extra is read as 0.
                    viewModel.onFilterChanged(data.getIntExtra("number_of_filters_applied", 0));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The base fragment uses this adapter for the transaction list.
     */
    @Override
    public CardTransactionsAdapter createAdapter() {
        return new CardTransactionsAdapter();
    }

    /**
     * Clears the shared flag before showing the push prompt, so each time the flag is set the
     * prompt appears at most once.
     */
    public void handleSpayPrompt() {
        if (spayPrefs.isShown()) {
            spayPrefs.setShown(false);
            ((DfMainActivity) requireActivity()).showPushPrompt();
        }
    }

    /**
     * Not eligible opens the add-card flow on the host activity; eligible falls back to the
     * ordinary push prompt.
     */
    private void onSpayStateChanged(Boolean eligible) {
        if (!eligible) {
            ((DfMainActivity) requireActivity()).openSamsungPayAddCard();
        } else {
            handleSpayPrompt();
        }
    }

    /**
     * Runs on each accounts-loaded emission and ignores the emitted value; without the package
     * installed, or when the activity reports not eligible, only the push prompt path runs.
     */
    private void checkSamsungPayAvailability(Boolean loaded) {
        boolean hasSpay = Validators.isPackageInstalled(samsungPayPackage, requireActivity().getPackageManager());
        if (hasSpay) {
            if (((DfMainActivity) requireActivity()).isEligible()) {
                viewModel.checkCardEligibility();
                // The hasObservers guard stops each accounts-loaded emission from adding another
                // observer to planEligible, which would otherwise call onSpayStateChanged several
                // times per change.
                if (!viewModel.getPlanEligible().hasObservers()) {
                    viewModel.getPlanEligible().observe(getViewLifecycleOwner(), this::onSpayStateChanged);
                }
            } else {
                handleSpayPrompt();
            }
        } else {
            handleSpayPrompt();
        }
    }

}
