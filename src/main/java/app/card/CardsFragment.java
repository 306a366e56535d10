/*
 * Drives the cards tab: a horizontal pager of card pages above a panel of card actions, expandable
 * sections and a wallet-connections list, all bound to a fragment-scoped TorlaNixCardViewModel.
 * Data flows one way: clicks call into the view model, and LiveData observers update visibility,
 * alpha, dialogs, bottom sheets and started activities. initViews must fill the public view fields
 * before the observers in onViewReady and the setup in loadData touch them. Feature toggles from
 * ToggleState are read twice: once to dim disabled controls and again in each click handler, which
 * shows a service-unavailable message instead of acting. The host DfMainActivity shares a pending
 * wallet-connections flag and calls back through the result and completion listeners registered in
 * onAttach.
 */
package app.card;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selmelor.dralerel.ui.AvailableStatementsActivity;
import com.selmelor.dralerel.ui.CardInfoActivity;
import com.selmelor.dralerel.ui.DfChangeAliasActivity;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.main.DfMainActivity;
import com.selmelor.dralerel.ui.walletconnections.MerchantConnectionsActivity;
import com.selmelor.dralerel.ui.walletconnections.WalletConnectionsResultActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AnimatorEndListener;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.bridenix.ui.main.MainTabFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.CardProductManager;

import androidx.core.text.HtmlCompat;

import app.payment2.PaymentConstants;

import app.wallet.WalletCard;
import app.wallet.WalletConnectionAdapter;

import java.util.List;
import java.util.Objects;

import app.constants.ViewUtils;

import lib.ibm.model.Card;
import lib.ibm.utils.ui.AmountTextView;

import androidx.core.content.ContextCompat;

import contactus.ContactUsBottomSheet;

import androidx.annotation.Nullable;

import app.window.DialogActionCallback;

import app.core2.AppUtils;
import app.core2.DisplayUtils;
import app.core2.SessionState;
import app.core2.ToggleState;

/**
 * Serves as the card adapter's click binder, the wallet connection adapter's action handler and
 * the host activity's result and completion listener, so card-page and wallet-row events all
 * arrive here and are forwarded to the view model.
 */
public class CardsFragment extends MainTabFragment<TorlaNixCardViewModel>
        implements CardsAdapter.ClickBinder, WalletConnectionAdapter.ConnectionActions, DfMainActivity.ResultHandler,
        DfMainActivity.CompletionListener {
    /**
     * Intent extra keys under which the selected card id and account id are passed to the card
     * info, merchant connections and statements screens.
     */
    public static final String TAG_CARD_KEY = "tag.card";
    public static final String TAG_ACCOUNT_KEY = "tag.account";
    /**
     * Request code for the alias editor; onActivityResult matches it to apply the returned alias.
     */
    public static final int ALIAS_REQUEST_CODE = 301;
    /**
     * View references filled once by initViews; they stay null until then, so every observer and
     * click handler relies on initViews having run first.
     */
    public View cardLayout;
    public View applyCardLayout;
    public View cardActionsLayout;
    public View inactiveCardLayout;
    public View blockedCardLayout;
    public View showPriteRixButton;
    public View lockButton;
    public View unlockButton;
    public View cardPinButton;
    public View reissueButton;
    public TextView dueInLabel;
    public AmountTextView minimumPaymentAmount;
    public View payMinimumButton;
    public View cardInfoView;
    public View cardStatementsView;
    public View cardAliasView;
    public View cardLinkView;
    public View orderNewCardView;
    public View applySlicePayView;
    public View applySupplementaryCardView;
    public View merchantConnectionsView;
    /**
     * Each expandable section uses four views: a label that toggles it, a child container shown
     * when expanded, an image shown only when collapsed, and an arrow rotated to 360 when expanded
     * and 180 when collapsed.
     */
    public View walletConnectionsLabel;
    public View walletConnectionsChild;
    public ImageView walletConnectionsImage;
    public ImageView walletConnectionsArrow;
    public View applyBnplCardView;
    public View applyBnplCardLabel;
    public View applyBnplCardChild;
    public ImageView applyBnplCardImage;
    public ImageView applyBnplCardArrow;
    public View applyForCardLabel;
    public View applyForCardChild;
    public ImageView applyForCardImage;
    public ImageView applyForCardArrow;
    public View manageCardLabel;
    public View manageCardChild;
    public ImageView manageCardImage;
    public ImageView manageCardArrow;
    public RecyclerView walletConnectionsList;
    public LinearLayout errorLayout;
    public TextView errorText;
    public ViewPager2 cardsViewPager;
    public AppBarLayout appBar;
    /**
     * Created in loadData, so anything that calls into it must not run before loadData.
     */
    public CardsAdapter cardsAdapter;
    public View bnplSupplementaryCardView;

    @NonNull
    @Override
    public TorlaNixCardViewModel createViewModel() {
        // The provider is given the fragment, so the view model is scoped to this fragment rather
        // than to the host activity.
        return new ViewModelProvider(this).get(TorlaNixCardViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cards;
    }

    @Override
    public void initViews(View root) {
        // Each id must exist in fragment_cards; a missing one leaves its field null, and the first
        // observer or click that uses it throws.
        appBar = root.findViewById(R.id.app_bar);
        cardsViewPager = root.findViewById(R.id.cards_viewpager);

        cardLayout = root.findViewById(R.id.layout_card);
        applyCardLayout = root.findViewById(R.id.layout_apply_card);
        cardActionsLayout = root.findViewById(R.id.layout_card_actions);
        inactiveCardLayout = root.findViewById(R.id.layout_inactive_card);
        blockedCardLayout = root.findViewById(R.id.layout_blocked_card);

        showPriteRixButton = root.findViewById(R.id.btn_show_digital_card);
        lockButton = root.findViewById(R.id.btn_card_lock);
        unlockButton = root.findViewById(R.id.btn_un_lock);
        cardPinButton = root.findViewById(R.id.btn_card_pin);
        reissueButton = root.findViewById(R.id.btn_reissue);

        dueInLabel = root.findViewById(R.id.lbl_due_in);
        minimumPaymentAmount = root.findViewById(R.id.tv_minimum_payment_amount);
        payMinimumButton = root.findViewById(R.id.btn_pay_minimum);
        cardInfoView = root.findViewById(R.id.v_card_info);
        cardStatementsView = root.findViewById(R.id.v_card_statements);
        cardAliasView = root.findViewById(R.id.v_card_alias);
        cardLinkView = root.findViewById(R.id.v_card_link);
        orderNewCardView = root.findViewById(R.id.v_order_new_card);
        applySlicePayView = root.findViewById(R.id.v_apply_slice_pay);
        applySupplementaryCardView = root.findViewById(R.id.v_apply_supplementary_card);
        merchantConnectionsView = root.findViewById(R.id.v_merchant_connections);

        walletConnectionsLabel = root.findViewById(R.id.lbl_wallet_connections);
        walletConnectionsChild = root.findViewById(R.id.child_wallet_connections);
        walletConnectionsImage = root.findViewById(R.id.img_wallet_connections);
        walletConnectionsArrow = root.findViewById(R.id.img_arrow_wallet_connections);

        applyBnplCardView = root.findViewById(R.id.v_apply_bnpl_card);
        applyBnplCardLabel = root.findViewById(R.id.lbl_apply_bnpl_card);
        applyBnplCardChild = root.findViewById(R.id.child_apply_bnpl_card);
        applyBnplCardImage = root.findViewById(R.id.img_apply_bnpl_card);
        applyBnplCardArrow = root.findViewById(R.id.img_arrow_apply_bnpl_card);

        applyForCardLabel = root.findViewById(R.id.lbl_apply_for_a_card);
        applyForCardChild = root.findViewById(R.id.child_apply_for_a_card);
        applyForCardImage = root.findViewById(R.id.img_apply_for_a_card);
        applyForCardArrow = root.findViewById(R.id.img_arrow_apply_for_a_card);

        manageCardLabel = root.findViewById(R.id.lbl_manage_your_card);
        manageCardChild = root.findViewById(R.id.child_manage_your_card);
        manageCardImage = root.findViewById(R.id.img_manage_your_card);
        manageCardArrow = root.findViewById(R.id.img_arrow_manage_your_card);

        walletConnectionsList = root.findViewById(R.id.rv_wallet_connections);
        errorLayout = root.findViewById(R.id.inc_error);
        errorText = root.findViewById(R.id.tv_error);
        bnplSupplementaryCardView = root.findViewById(R.id.v_bnpl_apply_supplementary_card);
    }

    @Override
    public void onViewReady() {
        // cardsAdapter is created in loadData, after this runs, so it is read only when the cards
        // arrive. Every view field used below must already be set by initViews.
        viewModel.getCardsLiveData().observeEvent(this, cards -> cardsAdapter.setCards(cards));
        // Each of these observers forwards a visibility constant from the view model straight to
        // one view, so the view model alone decides which card-state layouts and action buttons
        // show.
        viewModel.getEmptyVisibility().observe(this, cardLayout::setVisibility);
        viewModel.getTokenVisibility().observe(this, applyCardLayout::setVisibility);
        viewModel.getActivateVisibility().observe(this, cardActionsLayout::setVisibility);
        viewModel.getLinkedVisibility().observe(this, inactiveCardLayout::setVisibility);
        viewModel.getBlockedVisibility().observe(this, blockedCardLayout::setVisibility);
        viewModel.getCardVisibility().observe(this, showPriteRixButton::setVisibility);
        viewModel.getAddVisibility().observe(this, applySlicePayView::setVisibility);
        // Lock, unlock and PIN buttons go through helper methods instead, because their look also
        // depends on a feature toggle or an inverted flag.
        viewModel.getBalanceVisible().observe(this, this::updateLockButtonVisibility);
        viewModel.getNotAuthBlocked().observe(this, this::updateLockButtonState);
        viewModel.getLockedFlag().observe(this, this::updateUnlockButtonVisibility);
        viewModel.getStatusVisibility().observe(this, cardPinButton::setVisibility);
        viewModel.getUnlockEnabled().observe(this, this::updatePinButtonState);
        viewModel.getLockedIconVisibility().observe(this, reissueButton::setVisibility);
        viewModel.getInactiveVisibility().observe(this, cardInfoView::setVisibility);
        viewModel.getNotInactiveVisibility().observe(this, cardAliasView::setVisibility);

        // Card status events drive the lock-overlay animation on the current card page.
        viewModel.getStatusLiveData().observeEvent(this, this::animateCardStatus);

        // This observer's owner is the fragment's view, so it is removed when the view is destroyed.
        viewModel.getCardNumberText().observe(getViewLifecycleOwner(), this::displayMessage);
        // The minimum-due amount and its currency are set on the same AmountTextView by two
        // separate observers.
        viewModel.getDueAmount().observe(this, minimumPaymentAmount::setAmount);
        viewModel.getFormattedBalance().observe(this, minimumPaymentAmount::setCurrency);
        viewModel.getDueText().observe(this, dueInLabel::setText);
        viewModel.getDueColor().observe(this, dueInLabel::setTextColor);
        // The emitted resource ids pick the message shown in the info dialog and the not-eligible
        // dialog.
        viewModel.getMessageResId().observe(this, this::showInfoDialog);
        viewModel.getErrorIconResId().observe(this, this::showNotEligibleDialog);

        // The next observers drive the expanded state of the four sections, refill the wallet
        // list, and open the redirect sheet, the result screen or the error sheet.
        viewModel.getCardStatus().observe(this, this::updateCardStatusAlpha);
        viewModel.getConfirmationPending().observe(this, this::toggleWalletConnections);
        viewModel.getRefreshing().observe(this, this::toggleApplyBnplCard);
        viewModel.getBusy().observe(this, this::toggleApplyForCard);
        viewModel.getVerifying().observe(this, this::updateManageCardExpanded);
        viewModel.getTokenList().observe(this, this::showWalletConnections);
        viewModel.getPushResult().observe(this, this::showRedirectSheet);
        viewModel.getPushUnavailable().observe(this, this::showWalletConnectionsSuccess);
        viewModel.getCurrentStep().observe(this, this::showWalletConnectionsResult);
        viewModel.getPasswordRequired().observe(this,this::showIncorrectAttemptError);
    }

    @Override
    public void loadData() {
        // Both entries take alpha values computed by the view model, so eligibility is shown by
        // dimming rather than hiding.
        orderNewCardView.setAlpha(viewModel.getCardAlpha());
        applySlicePayView.setAlpha(viewModel.getOnlineAlpha());
        // The card alpha and the online-payment flag are evaluated once here and handed to the
        // adapter when it is built.
        cardsAdapter = new CardsAdapter(activity, this, viewModel.getCardAlpha(), viewModel.canPayOnline(false));
        cardsViewPager.setAdapter(cardsAdapter);
        // Turning off padding clipping lets neighbouring pages draw into the pager's padding, and
        // keeping one offscreen page laid out on each side means the next card already exists when
        // it peeks in.
        cardsViewPager.setClipToPadding(false);
        cardsViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        cardsViewPager.setCurrentItem(0);
        cardsViewPager.setOffscreenPageLimit(1);
        float nextItemVisible = activity.getResources().getDimension(R.dimen.viewpager_next_item_visible);
        float currentItemHorizontal = activity.getResources().getDimension(
                R.dimen.viewpager_current_item_horizontal_margin);
        // The shift per page is the peek width plus the current page's horizontal margin; with 40
        // px and 16 px every page moves 56 px for each unit of its position.
        float pageOffset = nextItemVisible + currentItemHorizontal;
        cardsViewPager.setPageTransformer((page, position) -> applyPageTransform(pageOffset,page,position));
        // The empty-wallet message is set here once; showWalletConnections reveals it when the
        // token list is empty.
        applyDisabledAlpha();
        errorText.setText(R.string.tc_error_nowallet);
    }

    /**
     * Dims, but does not disable, each control whose feature toggle is off: lock, PIN and unlock
     * go to 0.4, the rest to 0.2. Their click handlers check the same toggles and show the
     * unavailable message, so the dimmed look and the behaviour agree.
     */
    public final void applyDisabledAlpha() {
        if (!ToggleState.getInstance(requireContext()).getFreezeCard()) lockButton.setAlpha(0.4f);
        if (!ToggleState.getInstance(requireContext()).getResetPIN()) cardPinButton.setAlpha(0.4f);
        if (!ToggleState.getInstance(requireContext()).getUnfreezeCard()) unlockButton.setAlpha(0.4f);
        if (!ToggleState.getInstance(requireContext()).getPayFacility()) payMinimumButton.setAlpha(0.2f);
        if (!ToggleState.getInstance(requireContext()).getCardActivation()) cardLinkView.setAlpha(0.2f);
        if (!ToggleState.getInstance(requireContext()).getCardActivation()) cardLinkView.setAlpha(0.2f);
        if (!ToggleState.getInstance(requireContext()).isSupplementaryCardEnabled()) bnplSupplementaryCardView.setAlpha(0.2f);

        // When AppUtils.enabled is set, the statements and show buttons are dimmed too, matching
        // their click handlers, which then refuse with the unavailable message.
        if (AppUtils.enabled) {
            cardStatementsView.setAlpha(0.2f);
            showPriteRixButton.setAlpha(0.2f);
        }
    }

    @Override
    public void bindViewModel() {
        // The cast picks the OnOffsetChangedListener overload so the method reference binds to a
        // single listener type.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        cardsViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Tells the view model which pager index is now selected.
                viewModel.updateSelection(position);
                // A pending wallet-connections request from the host is honoured only when the
                // first page is selected: posting true expands the wallet section. The flag is
                // cleared on every selection, so the first page change uses up the request even
                // when it lands on another page.
                if (position == 0 && ((DfMainActivity) requireActivity()).pendingWalletConnections) {
                    viewModel.getConfirmationPending().postValue(((DfMainActivity) requireActivity()).pendingWalletConnections);
                }
                ((DfMainActivity) requireActivity()).pendingWalletConnections = false;
            }
        });
        // Click routing; each handler runs its own feature-toggle or eligibility check before
        // calling the view model.
        ViewUtils.setOnClick(lockButton, this::onFreezeClicked);
        ViewUtils.setOnClick(unlockButton, this::onUnfreezeClicked);
        ViewUtils.setOnClick(cardPinButton, this::onPinClicked);
        ViewUtils.setOnClick(reissueButton, this::onSettingsClicked);
        ViewUtils.setOnClick(payMinimumButton, this::onPayMinimumClicked);
        ViewUtils.setOnClick(cardInfoView, this::onCardInfoClicked);
        ViewUtils.setOnClick(cardStatementsView, this::onStatementsClicked);
        ViewUtils.setOnClick(cardAliasView, this::onAliasClicked);
        ViewUtils.setOnClick(cardLinkView, this::onLinkClicked);
        ViewUtils.setOnClick(orderNewCardView, this::onOrderNewCardClicked);
        ViewUtils.setOnClick(applySlicePayView, this::onApplySlicePayClicked);
        ViewUtils.setOnClick(showPriteRixButton, this::onShowPriteRixClicked);
        ViewUtils.setOnClick(applySupplementaryCardView, this::onApplySupplementaryClicked);
        ViewUtils.setOnClick(merchantConnectionsView, this::onMerchantConnectionsClicked);
        ViewUtils.setOnClick(walletConnectionsLabel, this::onWalletConnectionsToggleClicked);
        ViewUtils.setOnClick(applyBnplCardLabel, this::onBnplToggleClicked);
        ViewUtils.setOnClick(applyForCardLabel, this::onApplyForCardToggleClicked);
        ViewUtils.setOnClick(manageCardLabel, this::onManageCardToggleClicked);
        ViewUtils.setOnClick(bnplSupplementaryCardView, this::onBnplSupplementaryClicked);
    }

    /**
     * Same shape as the other apply entries: when the view model allows it the flow advances;
     * otherwise an offline report gives the feature-unavailable text and anything else gives the
     * general service-unavailable text.
     */
    private void onBnplSupplementaryClicked(View view) {
        SessionState.getInstance().reset();
        if (viewModel.canPushToWallet()) {
            viewModel.updateCurrentStep();
        } else if (viewModel.isOffline()) {
            showErrorMessage(getString(R.string.uhnw_this_feature_is_currently));
        } else {
            showErrorMessage(getString(R.string.service_unavail));
        }
    }

    /**
     * The four section toggles read whether the child is on screen and ask the view model for the
     * opposite; the observer then expands or collapses it. isShown is false when the child or any
     * parent is hidden, so a GONE child yields true and the section expands.
     */
    private void onManageCardToggleClicked(View view) {
        SessionState.getInstance().reset();
        viewModel.setVerifying(!manageCardChild.isShown());
    }

    private void onApplyForCardToggleClicked(View view) {
        SessionState.getInstance().reset();
        viewModel.setBusy(!applyForCardChild.isShown());
    }

    private void onBnplToggleClicked(View view) {
        SessionState.getInstance().reset();
        viewModel.setRefreshing(!applyBnplCardChild.isShown());
    }

    /**
     * Expanding is further gated in toggleWalletConnections by the token-connect toggle.
     */
    private void onWalletConnectionsToggleClicked(View view) {
        SessionState.getInstance().reset();
        viewModel.setConfirmationPending(!walletConnectionsChild.isShown());
    }

    private void onMerchantConnectionsClicked(View view) {
        SessionState.getInstance().reset();
        // getValue is read straight after the setter, so the setter must update the LiveData
        // synchronously; a posted value would not be there yet, and the extra would carry the
        // previous or a null id.
        viewModel.setPaymentCardId();
        Intent intent = new Intent(activity, MerchantConnectionsActivity.class);
        intent.putExtra(TAG_CARD_KEY, viewModel.getPaymentCardId().getValue());
        activity.startActivity(intent);
    }

    private void onApplySupplementaryClicked(View view) {
        SessionState.getInstance().reset();
        if (viewModel.canMakePayment()) {
            viewModel.advanceStep();
        } else if (viewModel.isOffline()) {
            showErrorMessage(getString(R.string.uhnw_this_feature_is_currently));
        } else {
            showErrorMessage(getString(R.string.service_unavail));
        }
    }

    /**
     * When AppUtils.enabled is set the request is refused outright. Otherwise the card PIN is
     * requested only when the device is linked, fingerprint hardware is present, the permission is
     * granted and at least one fingerprint is enrolled; if any of these checks fails, the password
     * sheet is shown instead.
     */
    private void onShowPriteRixClicked(View view) {
        if (AppUtils.enabled) {
            showErrorMessage(getString(R.string.service_unavail));
        } else {
            activity.logEvent2("user_show_digital_card", "flow_cards");
            if (viewModel.isDeviceLinked()) {
                // getSystemService can return null for this service, hence the null check before
                // isHardwareDetected.
                FingerprintManager fp = (FingerprintManager) requireContext().getSystemService(
                        Context.FINGERPRINT_SERVICE);
                if (fp != null && fp.isHardwareDetected()) {
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                        if (fp.hasEnrolledFingerprints()) {
                            viewModel.requestCardPin();
                        } else {
                            // Device does not have fingerprint enrolled
                            showPriteRixPasswordSheet();
                        }
                    } else {
                        showPriteRixPasswordSheet();
                    }
                } else {
                    showPriteRixPasswordSheet();
                }
            } else {
                showPriteRixPasswordSheet();
            }
        }
    }

    private void onApplySlicePayClicked(View view) {
        SessionState.getInstance().reset();
        // Calls canPayOnline with true, while onOrderNewCardClicked and the adapter pass false.
        if (viewModel.canPayOnline(true)) {
            viewModel.startSlicePayApplication();
        } else if (viewModel.isOffline()) {
            showErrorMessage(getString(R.string.uhnw_this_feature_is_currently));
        } else {
            showErrorMessage(getString(R.string.service_unavail));
        }
    }

    private void onOrderNewCardClicked(View view) {
        SessionState.getInstance().reset();
        if (viewModel.canPayOnline(false)) {
            viewModel.showAddCardError();
        } else if (viewModel.isOffline()) {
            showErrorMessage(getString(R.string.uhnw_this_feature_is_currently));
        } else {
            showErrorMessage(getString(R.string.service_unavail));
        }
    }

    private void onLinkClicked(View view) {
        SessionState.getInstance().reset();
        // Linking here is gated only by the card activation toggle, not by an eligibility check.
        if (!ToggleState.getInstance(activity).getCardActivation()) {
            showServiceUnavailable();
        } else {
            viewModel.linkDevice();
        }
    }

    private void onAliasClicked(View view) {
        SessionState.getInstance().reset();
        // Same synchronous set-then-read as in onMerchantConnectionsClicked.
        viewModel.refreshAccountName();
        Intent intent = new Intent(activity, DfChangeAliasActivity.class);
        intent.putExtra("tag.alias", viewModel.getAccountName().getValue());
        // Started for a result so onActivityResult can pick up the edited alias under the same
        // "tag.alias" key.
        startActivityForResult(intent, ALIAS_REQUEST_CODE);
    }

    private void onStatementsClicked(View view) {
        if (AppUtils.enabled) {
            showErrorMessage(getString(R.string.service_unavail));
        } else {
            SessionState.getInstance().reset();
            // Same synchronous set-then-read as in onMerchantConnectionsClicked; the session is
            // reset only on this branch.
            viewModel.setAccountId();
            Intent intent = new Intent(activity, AvailableStatementsActivity.class);
            intent.putExtra(TAG_ACCOUNT_KEY, viewModel.getAccountId().getValue());
            activity.startActivity(intent);
        }
    }

    private void onCardInfoClicked(View view) {
        SessionState.getInstance().reset();
        // Same synchronous set-then-read as in onMerchantConnectionsClicked.
        viewModel.setCardId();
        Intent intent = new Intent(activity, CardInfoActivity.class);
        intent.putExtra(TAG_CARD_KEY, viewModel.getCardId().getValue());
        activity.startActivity(intent);
    }

    private void onPayMinimumClicked(View view) {
        SessionState.getInstance().reset();
        // The pay, freeze and unfreeze handlers log their event before the toggle check, so
        // attempts are recorded even when the feature is off.
        activity.logEvent2("user_pays_due", "flow_cards");
        if (ToggleState.getInstance(requireContext()).getPayFacility()) {
            viewModel.payMinimum();
        } else {
            showErrorMessage(getString(R.string.service_unavail));
        }
    }

    private void onSettingsClicked(View view) {
        SessionState.getInstance().reset();
        viewModel.openSettings();
    }

    private void onFreezeClicked(View view) {
        SessionState.getInstance().reset();
        activity.logEvent2("user_freezes_card", "flow_cards");
        if (ToggleState.getInstance(requireContext()).getFreezeCard()) {
            viewModel.freezeCard();
        } else {
            showErrorMessage(getString(R.string.service_unavail));
        }
    }

    private void onUnfreezeClicked(View view) {
        SessionState.getInstance().reset();
        activity.logEvent2("user_unfreezes_card", "flow_cards");
        if (ToggleState.getInstance(requireContext()).getUnfreezeCard()) {
            viewModel.unfreezeCard();
        } else {
            showErrorMessage(getString(R.string.service_unavail));
        }
    }

    private void onPinClicked(View view) {
        SessionState.getInstance().reset();
        // The early return leaves the unavailable message for the toggle-off case only.
        if (ToggleState.getInstance(requireContext()).getResetPIN()) {
            viewModel.changePin();
            return;
        }
        showErrorMessage(getString(R.string.service_unavail));
    }

    private void displayMessage(String message) {
        // Observed with the view lifecycle owner in onViewReady; the text is handed to the host
        // activity's message display.
        activity.showMessage(message);
    }

    @Override
    public void onActivityStarted() {
        // Together with onRetryRequested, this resets the session state and asks the view model
        // for its not-allowed message.
        SessionState.getInstance().reset();
        viewModel.showNotAllowedMessage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A returned alias is applied only for ALIAS_REQUEST_CODE with RESULT_OK; the result
        // intent must then be present and carry "tag.alias". Results with request code 111 are
        // consumed without action, and every other result goes to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == ALIAS_REQUEST_CODE) {
            String newAlias = data.getStringExtra("tag.alias");
            viewModel.updateAccountName(newAlias);
        } else if (requestCode == 111) {
            // do nothing
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registers as the host's result handler and completion listener. Each cast has its own
        // try, so a host that is not DfMainActivity, or any other failure, is ignored and the
        // second registration still runs.
        try {
            ((DfMainActivity) requireActivity()).setResultHandler(this);
        } catch (Exception ignored) {
        }
        try {
            ((DfMainActivity) requireActivity()).setCompletionListener(this);
        } catch (Exception ignored) {
        }
        SessionState.getInstance().reset();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears both registrations so the host stops calling back into this fragment; errors are
        // ignored as in onAttach.
        try {
            ((DfMainActivity) requireActivity()).setResultHandler(null);
        } catch (Exception ignored) {
        }
        try {
            ((DfMainActivity) requireActivity()).setCompletionListener(null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRefreshData() {
        // The null check covers calls that arrive before the view model has been created.
        if (viewModel != null) {
            viewModel.loadWalletTokens();
        }
    }

    @Override
    public void onResult() {
        onRefreshData();
    }

    @Override
    public void onComplete() {
        scheduleRefresh();
    }

    @Override
    public void onCardLinkRequested() {
        SessionState.getInstance().reset();
        viewModel.linkDevice();
    }

    @Override
    public void onContactUsRequested() {
        SessionState.getInstance().reset();
        // Each request creates a new contact sheet and shows it through the activity's fragment
        // manager.
        ContactUsBottomSheet contactUsSheet = new ContactUsBottomSheet();
        contactUsSheet.show(activity.getSupportFragmentManager(), contactUsSheet.getTag());
    }

    @Override
    public String getScreenName() {
        return "cards";
    }

    public final void animateCardStatus(Enum cardStatus) {
        // Finds the current card's page by its tag, which must equal the card id; if that page is
        // not laid out, nothing happens, not even the visibility update.
        View cardView = cardsViewPager.findViewWithTag(viewModel.getCard().getId());
        if (cardView != null) {
            View status = cardView.findViewById(R.id.layout_card_status);
            // LOCKED fades the status overlay in over 500 ms; ACTIVE fades it out and then hides
            // it. Other statuses animate nothing but still refresh the visibilities.
            if (cardStatus == Card.Status.LOCKED) {
                status.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(status, "alpha", 0, 1);
                animator.setDuration(500);
                animator.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Rebinding the current page after the fade lets the adapter draw the
                        // final state.
                        cardsAdapter.notifyItemChanged(cardsViewPager.getCurrentItem());
                    }
                });
                animator.start();
            } else if (cardStatus == Card.Status.ACTIVE) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(status, "alpha", 1, 0);
                animator.setDuration(500);
                animator.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // INVISIBLE keeps the overlay's layout space after it has faded out.
                        status.setVisibility(View.INVISIBLE);
                        cardsAdapter.notifyItemChanged(cardsViewPager.getCurrentItem());
                    }
                });
                animator.start();
            }
            // Runs at once, before either animation ends, so the panel updates while the overlay
            // is still fading.
            viewModel.updateVisibilities();
        }
    }

    @Override
    public void scheduleRefresh() {
        // Posts the refresh to the main looper 100 ms later, so refreshCards runs on the UI thread
        // whichever thread called; the lock covers only the posting, not the refresh.
        synchronized (this) {
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshCardState, 100);
        }
    }

    private void refreshCardState() {
        viewModel.refreshCards();
    }

    @Override
    public void showServiceUnavailable() {
        showErrorMessage(getString(R.string.service_unavail));
    }

    private void updateLockButtonVisibility(Boolean show) {
        // The flag is inverted: lock shows when it is false, while unlock below shows when the
        // locked flag is true.
        lockButton.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    private void updateLockButtonState(Boolean enable) {
        // The view model controls clickability and alpha only while the freeze toggle is on; with
        // it off, the button keeps the 0.4 alpha from applyDisabledAlpha.
        if (ToggleState.getInstance(requireContext()).getFreezeCard()) {
            lockButton.setClickable(enable);
            lockButton.setAlpha(enable ? 1f : 0.4f);
        }
    }

    private void updateUnlockButtonVisibility(Boolean show) {
        unlockButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void updatePinButtonState(Boolean enable) {
        // Same rule as the lock button, under the reset-PIN toggle.
        if (ToggleState.getInstance(requireContext()).getResetPIN()) {
            cardPinButton.setClickable(enable);
            cardPinButton.setAlpha(enable ? 1f : 0.4f);
        }
    }

    private void updateCardStatusAlpha(Card.Status status) {
        // Each status change re-applies the view model's pay-button alpha to both
        // supplementary-card entries; the alpha comes from the view model, not from the status
        // passed in.
        applySupplementaryCardView.setAlpha(viewModel.getPayButtonAlpha());
        bnplSupplementaryCardView.setAlpha(viewModel.getPayButtonAlpha());
    }

    private void toggleWalletConnections(Boolean expanded) {
        // Collapsing always works. Expanding needs the token-connect toggle; when it is off, the
        // section stays collapsed and the unavailable message shows instead.
        if (!expanded) {
            //collapse
            walletConnectionsChild.setVisibility(View.GONE);
            walletConnectionsImage.setVisibility(View.VISIBLE);
            walletConnectionsArrow.animate().rotation(180).start();
        } else {
            // show
            if (ToggleState.getInstance(requireContext()).getTokenConnect()) {
                walletConnectionsChild.setVisibility(View.VISIBLE);
                walletConnectionsImage.setVisibility(View.GONE);
                walletConnectionsArrow.animate().rotation(360).start();
            } else {
                showServiceUnavailable();
            }
        }
    }

    /**
     * Same collapse and expand as the wallet section, without a toggle check. The parameter is a
     * primitive boolean, so the LiveData must emit non-null values; the same holds for the next
     * two sections.
     */
    private void toggleApplyBnplCard(boolean expanded) {
        if (!expanded) {
            //collapse
            applyBnplCardChild.setVisibility(View.GONE);
            applyBnplCardImage.setVisibility(View.VISIBLE);
            applyBnplCardArrow.animate().rotation(180).start();
        } else {
            // show
            applyBnplCardChild.setVisibility(View.VISIBLE);
            applyBnplCardImage.setVisibility(View.GONE);
            applyBnplCardArrow.animate().rotation(360).start();
        }
    }

    private void toggleApplyForCard(boolean expanded) {
        if (!expanded) {
            //collapse
            applyForCardChild.setVisibility(View.GONE);
            applyForCardImage.setVisibility(View.VISIBLE);
            applyForCardArrow.animate().rotation(180).start();
        } else {
            // show
            applyForCardChild.setVisibility(View.VISIBLE);
            applyForCardImage.setVisibility(View.GONE);
            applyForCardArrow.animate().rotation(360).start();
        }
    }

    private void updateManageCardExpanded(boolean expanded) {
        if (!expanded) {
            //collapse
            manageCardChild.setVisibility(View.GONE);
            manageCardImage.setVisibility(View.VISIBLE);
            manageCardArrow.animate().rotation(180).start();
        } else {
            // show
            manageCardChild.setVisibility(View.VISIBLE);
            manageCardImage.setVisibility(View.GONE);
            manageCardArrow.animate().rotation(360).start();
        }
    }

    private void showWalletConnections(List tokens) {
        // A null or empty list shows the error layout with the no-wallet text set in loadData;
        // otherwise a new adapter and layout manager are created on every emission.
        if (tokens != null && tokens.size() > 0) {
            walletConnectionsList.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            WalletConnectionAdapter adapter = new WalletConnectionAdapter(requireContext(), this, tokens);
            walletConnectionsList.setLayoutManager(new LinearLayoutManager(requireContext()));
            walletConnectionsList.setAdapter(adapter);
        } else {
            walletConnectionsList.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * msgId must be a format string with one argument, filled with the not-eligible message from
     * CardProductManager and rendered as HTML. If the filled text contains that message, tapping
     * it opens the dialer with the message as the number.
     */
    public void showInfoDialog(int msgId) {
        CardProductManager mgr = CardProductManager.getInstance(requireContext());
        int strId = mgr.getNotEligibleMessageId();
        String content = getResources().getString(msgId, getString(strId));
        Dialog dialog = new Dialog(requireContext(), R.style.DialogTheme);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend past the screen bounds, so its
        // backdrop can cover the whole display.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View view = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View contentView = view.findViewById(R.id.cnt_main);
        View vDialog = DialogUtils.setContentWithAlpha(dialog, view, R.id.v_dialog, 0.f);
        // The animation starts only once the dialog is shown, so both views are attached when it
        // runs.
        dialog.setOnShowListener(dialogInterface -> animateSheetIn(contentView, vDialog, dialogInterface));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(R.drawable.ic_info_black_24dp);
        TextView text = dialog.findViewById(R.id.tv_dialog_message);
        text.setText(HtmlCompat.fromHtml(content, 0));
        if (content.contains(getResources().getString(strId))) {
            ViewUtils.setOnClick(text, v -> dialNumberResource(strId, v));
        }

        // Only the cancel button is kept, relabelled as close and greyed; it dismisses the dialog.
        dialog.findViewById(R.id.btn_confirm).setVisibility(View.GONE);
        TextView close = dialog.findViewById(R.id.btn_cancel);
        close.setTextColor(getResources().getColor(R.color.grey, null));
        close.setText(getText(R.string.close));
        ViewUtils.setOnClick(dialog.findViewById(R.id.btn_cancel), v -> dismissDialog(dialog, v));
        dialog.show();
    }

    public void showNotEligibleDialog(int msgId) {
        // Full-screen variant: msgId is shown unformatted, and tapping opens the dialer only when
        // its text contains the not-eligible contact string.
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View view = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View contentView = view.findViewById(R.id.cnt_main);
        View vDialog = DialogUtils.setContentWithAlpha(dialog, view, R.id.v_dialog, 0f);
        dialog.setOnShowListener(dialogInterface -> animateDialogIn(contentView, vDialog, dialogInterface));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(R.drawable.ic_info_black_24dp);
        TextView text = dialog.findViewById(R.id.tv_dialog_message);
        String hyperlink = getResources().getString(R.string.contact_dial_number_not_eligible_to_apply_card);
        text.setText(getText(msgId));
        if (getResources().getString(msgId).contains(hyperlink))
            ViewUtils.setOnClick(text, v -> dialNumberText(hyperlink, v));
        dialog.findViewById(R.id.btn_confirm).setVisibility(View.GONE);
        TextView close = dialog.findViewById(R.id.btn_cancel);
        close.setTextColor(getResources().getColor(R.color.grey, null));
        close.setText(getText(R.string.close));
        ViewUtils.setOnClick(dialog.findViewById(R.id.btn_cancel), v -> dismissAlertDialog(dialog, v));
        dialog.show();
    }

    /**
     * The first view fades to 0.8 and keeps that alpha through setFillAfter; the second slides in
     * from the bottom at 0.6 alpha and snaps to full alpha when it finishes. Callers pass the
     * cnt_main view first and the v_dialog view second.
     */
    private void animateDialogIn(View view, View content, DialogInterface dialogInterface) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 0.8f);
        alphaAnimation.setDuration(activity.mediumAnimTime);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
        Animation slideIn = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_bottom);
        slideIn.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                content.setAlpha(1f);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                content.setAlpha(.6f);
            }
        });
        content.startAnimation(slideIn);
    }

    /**
     * Same steps as animateDialogIn; the info dialog uses this copy.
     */
    private void animateSheetIn(View view, View content, DialogInterface dialogInterface) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 0.8f);
        alphaAnimation.setDuration(activity.mediumAnimTime);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);

        Animation slideIn = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_bottom);
        slideIn.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                content.setAlpha(1f);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                content.setAlpha(.6f);
            }
        });
        content.startAnimation(slideIn);
    }

    private void dismissAlertDialog(Dialog dialog, View v) {
        // Clicks already arrive on the main thread, where runOnUiThread runs the dismiss at once.
        requireActivity().runOnUiThread(dialog::dismiss);
    }

    private void dismissDialog(Dialog dialog, View v) {
        requireActivity().runOnUiThread(dialog::dismiss);
    }

    private void dialNumberText(String number, View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the dialer; nothing is dialled until the user confirms.
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    private void dialNumberResource(int number, View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + getResources().getString(number)));
        startActivity(intent);
    }

    private void applyPageTransform(float offset, @NonNull View view, float position) {
        // Pulls each page toward the current one by offset times position: at position 1 with a 56
        // px offset and a sign of 1, the next page moves 56 px back so its edge peeks in. The
        // layout-direction sign from DisplayUtils multiplies the shift.
        view.setTranslationX(-offset * position * DisplayUtils.getLayoutDirectionSign(cardsViewPager));
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 down to minus the scroll range as the app bar collapses, so
        // negating it moves the pager down by the same amount; at -120 the pager sits 120 px
        // lower.
        cardsViewPager.setTranslationY(-verticalOffset);
    }

    /**
     * Generic sheet: the title in bold, the description as HTML with tappable links, and one
     * button that runs positiveAction and then dismisses. cancelable controls dismissal by an
     * outside tap; passing false for swipeDownToClose keeps the sheet from being swiped away.
     */
    public void showBottomSheet(int indicatorRes, String title, String description, String positiveLabel,
                                boolean swipeDownToClose, boolean cancelable,
                                DialogActionCallback positiveAction) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog);
        bottomSheetDialog.setCanceledOnTouchOutside(cancelable);
        TextView header = bottomSheetDialog.findViewById(R.id.tv_header);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setText(title);
        TextView descriptionText = (TextView) bottomSheetDialog.findViewById(R.id.tv_description);
        Objects.requireNonNull(descriptionText).setText(
                HtmlCompat.fromHtml(description, 0));
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView indicator = bottomSheetDialog.findViewById(R.id.header_icon);
        indicator.setImageResource(indicatorRes);
        Button buttonContinue = bottomSheetDialog.findViewById(R.id.btn_dialog);
        buttonContinue.setVisibility(View.VISIBLE);
        buttonContinue.setText(positiveLabel);
        ViewUtils.setOnClick(buttonContinue, (v) -> invokeAndDismiss(positiveAction, bottomSheetDialog, v));

        // Any drag is answered by forcing the state back to expanded, so a swipe cannot close the
        // sheet; if the container is not found, dragging is left alone.
        if (!swipeDownToClose) {
            FrameLayout bottomSheetContainer =
                    bottomSheetDialog.findViewById(com.cyrizo.fab.R.id.design_bottom_sheet);
            if (bottomSheetContainer != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetContainer);
                behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }

                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                });
            }
        }
        bottomSheetDialog.show();
    }

    public static void invokeAndDismiss(DialogActionCallback action, BottomSheetDialog bottomSheetDialog, View v) {
        // The action runs first, so an exception from it skips the dismiss and leaves the sheet
        // open.
        action.run();
        bottomSheetDialog.dismiss();
    }

    /**
     * Dismisses first, then tries the primary intent only when imageUris reports it selected; any
     * exception from that launch, not only a missing activity, falls back to the second intent.
     */
    private void onRedirectConfirmed(BottomSheetDialog bottomSheetDialog, WalletCard.ImageUris imageUris, Intent samsungPayIntent, Intent i3DSPasskey, View v) {
        bottomSheetDialog.dismiss();
        SessionState.getInstance().reset();
        if (imageUris.isSelected()) {
            try {
                startActivity(samsungPayIntent);
            } catch (Exception e) {
                startFallback(i3DSPasskey);
            }
        } else {
            startFallback(i3DSPasskey);
        }

    }

    /**
     * Only ActivityNotFoundException becomes the unavailable message; other errors propagate.
     */
    private void startFallback(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showServiceUnavailable();
        }
    }

    public final void showClickToPaySheet() {
        // The sheet is shown before its texts are set, which works because findViewById only needs
        // setContentView to have run. The pay link opens the click-to-pay URL with ACTION_VIEW and
        // closes the sheet.
        Intent redirectIntent = new Intent(Intent.ACTION_VIEW);
        redirectIntent.setData(Uri.parse(getString(R.string.tc_clicktopay_link)));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.click_to_pay_sheet);
        bottomSheetDialog.show();
        TextView tvHeader = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.lbl_header));
        tvHeader.setText(getString(R.string.tc_click_to_pay_header));
        TextView tvHeaderDescription = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.tv_content));
        tvHeaderDescription.setText(getString(R.string.tc_click_to_pay_sub_header));
        TextView tvContent = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.tv_sub_content));
        tvContent.setText(getString(R.string.tc_click_to_pay_content));
        TextView tvPayText = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.tv_pay_text));
        tvPayText.setText(getString(R.string.tc_pay_text));
        TextView tvPayLink = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.tv_pay_link));
        tvPayLink.setText(getString(R.string.tc_pay_link));
        ViewUtils.setOnClick(tvPayLink, v -> openIntentAndDismiss(bottomSheetDialog, redirectIntent, v));
    }

    private void showIncorrectAttemptError(Boolean hasError){
        // The sheet cannot be closed by an outside tap or a swipe; its continue button calls
        // retryAfterError.
        showBottomSheet(R.drawable.ic_error, getString(R.string.error),
                getString(R.string.slicepay_incorrect_attempt), getString(R.string.continue_txt),
                false, false, this::retryAfterError);
    }

    private void retryAfterError(){
        // Continue on the error sheet asks the view model for its info message.
        viewModel.showInfoMessage();
    }

    private void showRedirectSheet(WalletCard.ImageUris imageUris) {
        // Builds two VIEW intents from the wallet card's URIs, and a null URI leaves that intent
        // without data. Both are launched only from onRedirectConfirmed, after continue is tapped.
        Intent samsungPayIntent = new Intent(Intent.ACTION_VIEW);
        Intent i3DSPasskey = new Intent(Intent.ACTION_VIEW);
        if (null != imageUris.getImageUri()) {
            samsungPayIntent.setData(imageUris.getImageUri());
        }
        if (null != imageUris.getThumbUri()) {
            i3DSPasskey.setData(imageUris.getThumbUri());
        }
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.info_bottom_sheet);
        bottomSheetDialog.show();
        TextView tvHeader = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.lbl_header));
        tvHeader.setText(getString(R.string.tc_redirect_title));
        TextView tvContent = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.tv_content));
        tvContent.setText(getString(R.string.tc_redirect_content));
        TextView tvPay = bottomSheetDialog.findViewById(com.cyrizo.fab.R.id.btn_continue);
        tvPay.setText(getString(R.string.tc_continue));
        ViewUtils.setOnClick(tvPay, v -> onRedirectConfirmed(bottomSheetDialog, imageUris, samsungPayIntent, i3DSPasskey, v));
    }

    private void openIntentAndDismiss(BottomSheetDialog bottomSheetDialog, Intent intent, View v) {
        bottomSheetDialog.dismiss();
        startActivity(intent);
    }

    /**
     * Submit stays disabled until the field has text. Each edit calls enablePayment and clears the
     * error, and any focus change sets payment allowed, which the observer turns into the
     * visibility toggle and action-button state.
     */
    public final void showPriteRixPasswordSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(),
                R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.setContentView(R.layout.bottomsheet_priterix_pasword);
        ActionableTextInputLayout passwordInput = bottomSheetDialog.findViewById(R.id.ti_password);
        Button submitBtn = bottomSheetDialog.findViewById(R.id.btn_submit);
        submitBtn.setEnabled(false);
        passwordInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.enablePayment();
                passwordInput.setError(null);
                if (passwordInput.getText().isEmpty()) {
                    submitBtn.setEnabled(false);
                } else {
                    submitBtn.setEnabled(true);
                }
            }
        });
        passwordInput.setEditTextOnFocusChangeListener(this::onPasswordFocusChanged);
        // Each call adds an observer that is removed when its sheet is dismissed.
        Observer<Boolean> allowedObserver = allowed -> bindPasswordVisibility(passwordInput, allowed);
        viewModel.getPaymentAllowed().observe(this, allowedObserver);
        bottomSheetDialog.setOnDismissListener(d -> viewModel.getPaymentAllowed().removeObserver(allowedObserver));
        ViewUtils.setOnClick(submitBtn, (v) -> onPasswordSubmit(passwordInput, submitBtn, bottomSheetDialog, v));
        bottomSheetDialog.show();
    }

    private void onPasswordSubmit(ActionableTextInputLayout passwordInput, Button submitBtn, BottomSheetDialog bottomSheetDialog, View v) {
        // A result of -3 keeps the sheet open with submit disabled; any other result stores the
        // typed text through storeSessionValue and dismisses the sheet.
        int validateInput = viewModel.validateInput(passwordInput.getText());
        if (validateInput == -3) {
            submitBtn.setEnabled(false);
        } else if (validateInput == -6) {
            submitBtn.setEnabled(true);
            viewModel.storeSessionValue(passwordInput.getText());
            bottomSheetDialog.dismiss();
        } else {
            submitBtn.setEnabled(true);
            viewModel.storeSessionValue(passwordInput.getText());
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * The password visibility toggle follows allowed, and updateActionButton is passed the
     * inverse.
     */
    public static void bindPasswordVisibility(ActionableTextInputLayout editTextInputLayout, Boolean allowed) {
        editTextInputLayout.setPasswordVisibilityToggleEnabled(allowed);
        editTextInputLayout.updateActionButton(!allowed);
    }

    private void onPasswordFocusChanged(View v, boolean z) {
        // Any focus change, gained or lost, sets payment allowed to true.
        viewModel.setPaymentAllowed(true);
    }

    @Override
    public void onInfoRequested() {
        SessionState.getInstance().reset();
        showClickToPaySheet();
    }

    @Override
    public void onLinkRequested(WalletCard walletCard, boolean forcePush, boolean matchingCard) {
        // forcePush chooses which toggle gates the request; when that toggle is on, startPayment
        // runs with the same flags, otherwise the unavailable message shows.
        SessionState.getInstance().reset();
        if (forcePush) {
            if (ToggleState.getInstance(requireActivity()).getTokenConnectC2P())
                startPayment(walletCard, true, matchingCard);
            else
                showErrorMessage(getString(R.string.service_unavail));
        } else {
            if (ToggleState.getInstance(requireActivity()).getTransferSpay())
                startPayment(walletCard, false, matchingCard);
            else
                showErrorMessage(getString(R.string.service_unavail));
        }
    }

    public final void startPayment(WalletCard walletCard, boolean forcePush, boolean matchingCard) {
        // Records a payment source label chosen by forcePush before asking the view model to start
        // push provisioning; its results return through the observers set in onViewReady.
        PaymentConstants.setCurrentPaymentSource(forcePush ? "c2p" : "Samsung pay");
        viewModel.requestPushProvisioning(walletCard, forcePush, matchingCard);
    }

    @Override
    public void onRetryRequested() {
        SessionState.getInstance().reset();
        viewModel.showNotAllowedMessage();
    }

    private void showWalletConnectionsResult(Integer result) {
        // The integer from the view model's current step is passed unchanged under "tag.result".
        Intent intent = new Intent(requireContext(), WalletConnectionsResultActivity.class);
        intent.putExtra("tag.result", result);
        startActivity(intent);
    }

    private void showWalletConnectionsSuccess(Boolean unavailable) {
        // Only a true value opens the result screen, with the fixed result 2; false does nothing,
        // and the value must be non-null to unbox.
        if (unavailable) {
            Intent intent = new Intent(requireContext(), WalletConnectionsResultActivity.class);
            intent.putExtra("tag.result", 2);
            startActivity(intent);
        }
    }
}
