/*
 * Shows each AccountRewards as a RecyclerView card, and onBindViewHolder picks one of five looks
 * for it: placeholder, loading animation, one reward, two rewards side by side, or a rotating view
 * for three or more. The flags expanded and flagged, set by setLoadingState, decide whether
 * loading or the not-available labels win over reward content. Rotation runs through
 * CashbackAnimationRunnable, which reposts itself on the adapter's handler every five seconds. Its
 * listener rebinds the shown reward and advances the shared currentIndex. Taps are routed to
 * CashbackActionListener, and activation is gated by the instant-cashback toggle.
 */
package app.credit;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import app.core2.ToggleState;

import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.comp.AnimatorEndListener;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

public class CashbackAdapter extends RecyclerView.Adapter<CashbackAdapter.CashbackViewHolder> {

    public List<AccountRewards> items;
    public CashbackActionListener listener;
    public Context context;
    /**
     * Index of the reward shown in rotating mode. One value is shared by every item, so bind
     * resets it when it reaches an item's reward count.
     */
    public int currentIndex = 0;
    /**
     * Set when a load ends (see setLoadingState); it makes empty items show the not-available and
     * try-again labels.
     */
    public boolean flagged;
    /**
     * True while a load is in progress; bind then shows the loading animation for every item, even
     * those with rewards.
     */
    public boolean expanded;
    /**
     * Created without an explicit Looper, so it uses the constructing thread's Looper, and
     * runnables posted here run on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Last posted rotation runnable, kept so the next bind can remove it and only one rotation
     * stays scheduled through it.
     */
    public Runnable pendingRunnable;

    public CashbackAdapter(Context context, CashbackActionListener listener) {
        this.listener = listener;
        this.context = context;
        items = new ArrayList<>();
    }

    private void onRetryClicked(View view) {
        listener.onRetry();
    }

    /**
     * A blocked first reward opens details. Otherwise a selectable and active one activates when
     * instant cashback is on, and reports onBlocked when it is off.
     */
    private void onFirstItemClicked(AccountRewards account, View view) {
        if (account.isBlocked(0))
            listener.onDetails(account);
        else if (account.isSelectable(0) && account.isRewardActive(0)) {
            if (ToggleState.getInstance(context).getInstantCashback())
                listener.onActivate(account);
            else
                listener.onBlocked();
        }
    }

    /**
     * The two checks are separate ifs, so a second reward that is blocked and also selectable and
     * active triggers onDetails and then the activation path.
     */
    private void onSecondItemClicked(AccountRewards account, View view) {
        if (account.isBlocked(1))
            listener.onDetails(account);

        if (account.isSelectable(1) && account.isRewardActive(1)) {
            if (ToggleState.getInstance(context).getInstantCashback())
                listener.onActivate(account);
            else
                listener.onBlocked();
        }
    }

    /**
     * Single-mode tap checks selectability first, without regard to whether the reward is active.
     * Then a payment plan opens the schedule and a blocked reward opens details; a reward matching
     * none does nothing.
     */
    private void onCashbackClicked(AccountRewards account, View view) {
        if (account.isSelectable(0)) {
            if (ToggleState.getInstance(context).getInstantCashback())
                listener.onActivate(account);
            else
                listener.onBlocked();
        } else if (account.isPaymentPlan(0))
            listener.onViewSchedule(account);
        else if (account.isBlocked(0))
            listener.onDetails(account);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(
            @NonNull
            CashbackViewHolder holder, int position) {
        AccountRewards account = items.get(position);
        holder.root.setTag(position);
        holder.availableBalanceView.setAmount(account.getBalance());
        holder.availableBalanceView.setCurrency(account.formatBalance());
        holder.outstandingBalanceView.setAmount(account.getCreditLimit());
        holder.outstandingBalanceView.setCurrency(account.formatBalance());

        ViewUtils.setClickListener(holder.callIcon, this::onRetryClicked);

        // Removes the rotation posted by an earlier bind before this item is drawn, since
        // currentIndex and the handler are shared by all items.
        if (pendingRunnable != null)
            handler.removeCallbacks(pendingRunnable);

        // Order matters: an empty item while not loading shows the placeholder, any load shows the
        // animation over all content, and only then does the reward count pick a layout.
        if (!expanded && account.isEmpty()) {
            holder.loadingView.setVisibility(View.VISIBLE);
            // The labels appear only once a load has finished (flagged), so an empty bind before
            // any load shows the placeholder without the error text.
            holder.notAvailableLabel.setVisibility(flagged ? View.VISIBLE : View.INVISIBLE);
            holder.tryAgainLabel.setVisibility(flagged ? View.VISIBLE : View.INVISIBLE);
            holder.blockedView.setVisibility(View.GONE);
            holder.singleModeView.setVisibility(View.GONE);
            holder.doubleModeView.setVisibility(View.GONE);
        } else if (expanded) {
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.blockedView.setVisibility(View.GONE);
            holder.singleModeView.setVisibility(View.GONE);
            holder.doubleModeView.setVisibility(View.GONE);
            holder.notAvailableLabel.setVisibility(View.INVISIBLE);
            holder.tryAgainLabel.setVisibility(View.INVISIBLE);
            holder.animationView.setVisibility(View.VISIBLE);
            holder.animationView.playAnimation();
        } else if (account.hasSingleReward()) {
            holder.loadingView.setVisibility(View.INVISIBLE);
            // An inactive single reward shows the blocked view instead of the single-mode card.
            holder.blockedView.setVisibility(account.isRewardActive(0) ? View.GONE : View.VISIBLE);
            holder.singleModeView.setVisibility(account.isRewardActive(0) ? View.VISIBLE : View.GONE);
            holder.doubleModeView.setVisibility(View.GONE);
            bindTitleText(holder.typeLabel, account.getType(0), account.isPaymentPlan(0), account.isBlocked(0));

            // Payment-plan and blocked rewards show the next arrow in place of an amount.
            if (account.isPaymentPlan(0) || account.isBlocked(0)) {
                holder.nextButton.setVisibility(View.VISIBLE);
            } else {
                holder.valueView.setAmount(account.getAmount(0));
                holder.valueView.setCurrency(account.getTitle(0));
                holder.valueView.setVisibility(View.VISIBLE);
                holder.outlineLayout.setVisibility(View.VISIBLE);
                holder.nextButton.setVisibility(View.GONE);
            }

            ViewUtils.setClickListener(holder.singleModeView, v -> onCashbackClicked(account, v));
        } else if (account.hasTwoRewards()) {
            holder.loadingView.setVisibility(View.INVISIBLE);
            holder.blockedView.setVisibility(View.GONE);
            holder.singleModeView.setVisibility(View.GONE);
            holder.doubleModeView.setVisibility(View.VISIBLE);
            // Each half of the double view gets its own click handler, for reward 0 and reward 1.
            ViewUtils.setClickListener(holder.cashbackView1, v -> onFirstItemClicked(account, v));
            bindTitleText(holder.typeLabel1, account.getType(0), account.isPaymentPlan(0), account.isBlocked(0));
            bindTitleText(holder.typeLabel1Slice, account.getType(0), account.isPaymentPlan(0), account.isBlocked(0));
            // A payment-plan reward keeps only the title set above. In the other cases the code
            // chooses the slice label, the 25 sp amount, or a 12 sp blocked message.
            if (!account.isPaymentPlan(0)) {
                if (account.isBlocked(0)) {
                    holder.valueView1.setVisibility(View.GONE);
                    holder.typeLabel1.setVisibility(View.GONE);
                    holder.typeLabel1Slice.setVisibility(View.VISIBLE);
                    holder.typeLabel1Slice.setText(R.string.bnpl_view_payment_schedule);
                } else if (account.isRewardActive(0)) {
                    holder.valueView1.setAmount(account.getAmount(0));
                    holder.valueView1.setCurrency(account.getTitle(0));
                    holder.valueView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f);
                    holder.valueView1.setVisibility(View.VISIBLE);
                    holder.typeLabel1.setVisibility(View.VISIBLE);
                    holder.typeLabel1Slice.setVisibility(View.GONE);
                } else {
                    holder.valueView1.setText(context.getString(R.string.your_card_is_blocked));
                    holder.valueView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    holder.typeLabel1Slice.setVisibility(View.GONE);
                }
            }

            ViewUtils.setClickListener(holder.cashbackView2, v -> onSecondItemClicked(account, v));
            bindTitleText(holder.typeLabel2, account.getType(1), account.isPaymentPlan(1), account.isBlocked(1));
            bindTitleText(holder.typeLabel2Slice, account.getType(1), account.isPaymentPlan(1), account.isBlocked(1));
            if (!account.isPaymentPlan(1)) {
                if (account.isBlocked(1)) {
                    holder.valueView2.setVisibility(View.GONE);
                    holder.typeLabel2.setVisibility(View.GONE);
                    holder.typeLabel2Slice.setVisibility(View.VISIBLE);
                } else if (account.isRewardActive(1)) {
                    holder.valueView2.setAmount(account.getAmount(1));
                    holder.valueView2.setCurrency(account.getTitle(1));
                    holder.valueView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f);
                    holder.valueView2.setVisibility(View.VISIBLE);
                    holder.typeLabel2.setVisibility(View.VISIBLE);
                    holder.typeLabel2Slice.setVisibility(View.GONE);
                } else {
                    holder.valueView2.setText(context.getString(R.string.your_card_is_blocked));
                    holder.valueView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    holder.typeLabel2Slice.setVisibility(View.GONE);
                }
            }

        } else if (account.hasMoreThanTwo()) {
            holder.loadingView.setVisibility(View.INVISIBLE);
            // Example: if the previous item left currentIndex at 3 and this one has 3 rewards, it
            // restarts at 0.
            if (currentIndex >= account.getRewardCount())
                currentIndex = 0;
            boolean active = account.isRewardActive(currentIndex);
            holder.blockedView.setVisibility(account.isRewardActive(currentIndex) ? View.GONE : View.VISIBLE);
            holder.singleModeView.setVisibility(active ? View.VISIBLE : View.GONE);
            holder.doubleModeView.setVisibility(View.GONE);

            // Posted at once, so the first swap runs on the handler's next pass; the runnable then
            // reposts itself every 5000 ms.
            pendingRunnable = new CashbackAnimationRunnable(this, account, holder);
            handler.post(pendingRunnable);
        }
    }

    @NonNull
    @Override
    public CashbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_account, parent, false);
        return new CashbackViewHolder(v);
    }

    /**
     * Payment plan and blocked take precedence over the reward text. Two known English
     * descriptions, matched ignoring case, are replaced by localized strings, and any other text
     * is shown as is.
     */
    public final void bindTitleText(TextView typeLabel, String text, boolean paymentPlan, boolean blocked) {
        if (paymentPlan)
            typeLabel.setText(context.getString(R.string.apply_for_qc));
        else if (blocked)
            typeLabel.setText(context.getString(R.string.bnpl_view_payment_schedule));
        else if (text != null && !text.isEmpty() && text.length() > 0 && text.equalsIgnoreCase("My Cashback"))
            typeLabel.setText(context.getString(R.string.my_cashback));
        else if (text != null && !text.isEmpty() && text.length() > 0 && text.equalsIgnoreCase("My Dubai Mementos"))
            typeLabel.setText(context.getString(R.string.my_dubai_mementos));
        else
            typeLabel.setText(text);
    }

    /**
     * Caches the item_account child views once, so bind and the rotation listener reuse them
     * without another lookup.
     */
    public class CashbackViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public View loadingView;
        public LottieAnimationView animationView;
        public TextView notAvailableLabel, tryAgainLabel;
        public View errorView;
        public AmountTextView availableBalanceView;
        public AmountTextView outstandingBalanceView;
        public ImageView callIcon;
        public View blockedView, singleModeView, doubleModeView;
        public View cashbackView1, cashbackView2;
        public TextView typeLabel, typeLabel1, typeLabel2;
        public TextView typeLabel2Slice;
        public TextView typeLabel1Slice;
        public AmountTextView valueView, valueView1, valueView2;
        public ImageView nextButton;
        public RelativeLayout outlineLayout;
        public TextView availableToSpendLabel;


        public CashbackViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            loadingView = itemView.findViewById(R.id.v_loading_cashback);
            animationView = itemView.findViewById(R.id.animation_view);
            errorView = itemView.findViewById(R.id.v_error_loading_rewards);
            notAvailableLabel = itemView.findViewById(R.id.lbl_cashback_not_available);
            tryAgainLabel = itemView.findViewById(R.id.lbl_try_again);
            availableBalanceView = itemView.findViewById(R.id.tv_available_balance);
            outstandingBalanceView = itemView.findViewById(R.id.tv_outstanding_balance);
            callIcon = itemView.findViewById(R.id.iv_call);
            blockedView = itemView.findViewById(R.id.v_blocked_cashback);
            singleModeView = itemView.findViewById(R.id.v_cashback_single_mode);
            doubleModeView = itemView.findViewById(R.id.v_cashback_double_mode);
            cashbackView1 = itemView.findViewById(R.id.v_cashback1);
            cashbackView2 = itemView.findViewById(R.id.v_cashback2);
            typeLabel = itemView.findViewById(R.id.lbl_cashback_type);
            valueView = itemView.findViewById(R.id.lbl_cashback_value);
            typeLabel1 = itemView.findViewById(R.id.lbl_cashback_type1);
            valueView1 = itemView.findViewById(R.id.lbl_cashback_value1);
            typeLabel2 = itemView.findViewById(R.id.lbl_cashback_type2);
            valueView2 = itemView.findViewById(R.id.lbl_cashback_value2);
            nextButton = itemView.findViewById(R.id.btn_next);
            outlineLayout = itemView.findViewById(R.id.rel_outline);
            typeLabel2Slice = itemView.findViewById(R.id.lbl_cashback_type2_slicepay);
            typeLabel1Slice = itemView.findViewById(R.id.lbl_cashback_type1_slicepay);
            availableToSpendLabel = itemView.findViewById(R.id.lbl_available_to_spent);
        }
    }

    // Cycles through the rewards every five seconds with a fade animation.
    public class CashbackAnimationRunnable implements Runnable {
        /**
         * The adapter gives access to currentIndex, the handler, the listener and the context.
         */
        private final CashbackAdapter adapter;
        private final AccountRewards rewards;
        private final CashbackViewHolder holder;

        public CashbackAnimationRunnable(CashbackAdapter adapter, AccountRewards rewards, CashbackViewHolder holder) {
            this.adapter = adapter;
            this.rewards = rewards;
            this.holder = holder;
        }

        @Override
        public void run() {
            // Visibility is switched for the current reward before animating, and the animated
            // view is whichever of the two is now visible.
            View view = rewards.isRewardActive(adapter.currentIndex) ? holder.singleModeView :
                    holder.blockedView;
            holder.blockedView.setVisibility(rewards.isRewardActive(adapter.currentIndex) ? View.GONE : View.VISIBLE);
            holder.singleModeView.setVisibility(rewards.isRewardActive(adapter.currentIndex) ? View.VISIBLE : View.GONE);
            ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f);
            ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f);
            AnimatorSet scaleDown = new AnimatorSet();
            // The first set shrinks the view to 90% and fades it out. The second set restores full
            // scale and fades it in, and is played after the first.
            scaleDown.play(scaleDownX).with(scaleDownY).with(ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f));

            ObjectAnimator scaleDownX2 = ObjectAnimator.ofFloat(view, "scaleX", 1f);
            ObjectAnimator scaleDownY2 = ObjectAnimator.ofFloat(view, "scaleY", 1f);
            AnimatorSet scaleDown2 = new AnimatorSet();
            scaleDown2.play(scaleDownX2).with(scaleDownY2).with(ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f));

            AnimatorSet scaleDownAll = new AnimatorSet();
            scaleDownAll.play(scaleDown2).after(scaleDown);
            scaleDownAll.setInterpolator(new LinearInterpolator());
            scaleDownAll.setDuration(150);
            scaleDownAll.addListener(new CashbackAnimatorListener(this));
            scaleDownAll.start();

            // Reposts itself on every run, whatever the animation does; only
            // handler.removeCallbacks in a later bind stops the cycle.
            adapter.handler.postDelayed(this, 5000);
        }

        /**
         * Swaps the reward content while the card is hidden: the text fades out when the animation
         * starts, is rebound at its end, then fades back in.
         */
        public class CashbackAnimatorListener extends AnimatorEndListener {
            private final CashbackAnimationRunnable runnable;

            public CashbackAnimatorListener(CashbackAnimationRunnable runnable) {
                this.runnable = runnable;
            }

            private void onActivateClick(AccountRewards account, View view) {
                if (ToggleState.getInstance(runnable.adapter.context).getInstantCashback())
                    runnable.adapter.listener.onActivate(account);
                else
                    runnable.adapter.listener.onBlocked();
            }

            private void onScheduleClick(AccountRewards account, View view) {
                runnable.adapter.listener.onViewSchedule(account);
            }

            private void onDetailsClick(AccountRewards account, View view) {
                runnable.adapter.listener.onDetails(account);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // fillAfter keeps the labels transparent after the 100 ms fade until the fade-in
                // replaces the animation.
                Animation fadeOut = new AlphaAnimation(1, 0);
                fadeOut.setDuration(100);
                fadeOut.setFillAfter(true);
                runnable.holder.typeLabel.startAnimation(fadeOut);
                runnable.holder.valueView.startAnimation(fadeOut);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Content is read at currentIndex before it is advanced below, so the next run
                // shows the following reward.
                runnable.adapter.bindTitleText(runnable.holder.typeLabel, runnable.rewards.getType(runnable.adapter.currentIndex),
                        runnable.rewards.isPaymentPlan(runnable.adapter.currentIndex), runnable.rewards.isBlocked(runnable.adapter.currentIndex));
                // Blocked and payment-plan rewards hide all three value views and the outline,
                // show the next arrow, and route taps to details or to the schedule.
                if (runnable.rewards.isBlocked(runnable.adapter.currentIndex) || runnable.rewards.isPaymentPlan(runnable.adapter.currentIndex)) {
                    if (runnable.rewards.isBlocked(runnable.adapter.currentIndex)) {
                        runnable.holder.nextButton.setVisibility(View.VISIBLE);
                        runnable.holder.valueView.setVisibility(View.INVISIBLE);
                        runnable.holder.valueView1.setVisibility(View.INVISIBLE);
                        runnable.holder.valueView2.setVisibility(View.INVISIBLE);
                        runnable.holder.outlineLayout.setVisibility(View.GONE);
                        ViewUtils.setClickListener(runnable.holder.singleModeView, v -> onDetailsClick(runnable.rewards, v));
                    } else if (runnable.rewards.isPaymentPlan(runnable.adapter.currentIndex)) {
                        runnable.holder.nextButton.setVisibility(View.VISIBLE);
                        runnable.holder.valueView.setVisibility(View.INVISIBLE);
                        runnable.holder.valueView1.setVisibility(View.INVISIBLE);
                        runnable.holder.valueView2.setVisibility(View.INVISIBLE);
                        runnable.holder.outlineLayout.setVisibility(View.GONE);
                        ViewUtils.setClickListener(runnable.holder.singleModeView, v -> onScheduleClick(runnable.rewards, v));
                    }
                } else {
                    runnable.holder.nextButton.setVisibility(View.GONE);
                    runnable.holder.valueView1.setVisibility(View.VISIBLE);
                    runnable.holder.valueView2.setVisibility(View.VISIBLE);
                    runnable.holder.valueView.setVisibility(View.VISIBLE);
                    runnable.holder.outlineLayout.setVisibility(View.VISIBLE);
                    runnable.holder.valueView.setAmount(runnable.rewards.getAmount(runnable.adapter.currentIndex));
                    runnable.holder.valueView.setCurrency(runnable.rewards.getTitle(runnable.adapter.currentIndex));
                    // Only a selectable reward gets an activation handler; for any other, null is
                    // passed.
                    ViewUtils.setClickListener(runnable.holder.singleModeView, runnable.rewards.isSelectable(runnable.adapter.currentIndex) ? v -> onActivateClick(runnable.rewards, v) :
                            null);
                }
                Animation fadeIn = new AlphaAnimation(0, 1);
                fadeIn.setDuration(100);
                fadeIn.setFillAfter(true);
                runnable.holder.typeLabel.startAnimation(fadeIn);
                runnable.holder.valueView.startAnimation(fadeIn);

                // Wraps around: with 3 rewards the index goes 0, 1, 2, 0.
                if (runnable.adapter.currentIndex < runnable.rewards.getRewardCount() - 1)
                    runnable.adapter.currentIndex++;
                else
                    runnable.adapter.currentIndex=0;
            }
        }
    }

    /**
     * Copies the given references into the adapter's own list, then rebinds every item.
     */
    public void setItems(List<AccountRewards> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Shows the error labels directly on the given view without changing flagged or expanded, so a
     * later rebind recomputes the look from those flags.
     */
    public void showErrorState(View view) {
        if (view != null) {
            view.findViewById(R.id.animation_view).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_cashback_not_available).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_try_again).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flags change only on a real transition. Idle then loading sets expanded and clears flagged;
     * loading then done clears expanded and sets flagged; repeating a call leaves them unchanged.
     * loading must not be null, since it is unboxed. A non-null view is updated at once, and other
     * items follow the flags on their next bind.
     */
    public void setLoadingState(View view, Boolean loading) {
        if (expanded && !loading) {
            flagged = true;
            expanded = false;
        } else if (!expanded && loading) {
            flagged = false;
            expanded = true;
        }
        if (view != null) {
            LottieAnimationView animationView = view.findViewById(R.id.animation_view);
            if (animationView != null) {
                if (loading) {
                    view.findViewById(R.id.lbl_cashback_not_available).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.lbl_try_again).setVisibility(View.INVISIBLE);
                    animationView.setVisibility(View.VISIBLE);
                    animationView.playAnimation();
                } else {
                    animationView.setVisibility(View.GONE);
                    animationView.cancelAnimation();
                    // Rewinds the animation to its first frame after cancelling it.
                    animationView.setProgress(0);
                }
            }
        }
    }

    /**
     * Receives the actions chosen by the click handlers; onBlocked is reported when instant
     * cashback is switched off.
     */
    public interface CashbackActionListener {
        void onSelect(AccountRewards account);

        void onActivate(AccountRewards account);

        void onViewSchedule(AccountRewards account);

        void onDetails(AccountRewards account);

        void onRetry();

        void onBlocked();
    }
}
