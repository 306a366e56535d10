/*
 * Shows transactions in a RecyclerView, giving each non-empty item a full row and each empty item
 * a blank placeholder view. Binding fills a row's date, icon, beneficiary, category, amount and
 * time, colours the amount by status and type, and connects taps to the selection listener. Rows
 * at positions past the last animated one slide up on first appearance, and each later row starts
 * from a shorter distance. requestAnimationReset followed by resetAnimationsIfPending restarts
 * that sequence and rebinds every row.
 */
package com.bridenix.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmelor.dralerel.ui.ViewInflater;
import com.bridenix.AppResources;
import com.bridenix.ui.util.CategoriesUtil;

import java.util.List;

import androidx.core.content.ContextCompat;
import app.core2.CurrencyFormatter;
import app.core2.DateTimeUtils;
import lib.ibm.model.Transaction;
import lib.ibm.utils.ui.AmountTextView;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.BaseViewHolder> {

    public TransactionSelectionListener transactionListener;

    public boolean footerVisible;
    public boolean animationResetPending;
    public Context context;
    /**
     * True until the first slide animation is built; that one animation also moves the footer
     * view.
     */
    public boolean firstAnimationPending = true;
    public View footerView;

    /**
     * Running sum of each animated row's delay since the last reset; a row starts at 2000 minus
     * this sum and its own delay, floored at 0.
     */
    public int animationOffset;
    /**
     * Highest adapter position already animated; it starts at 0, so position 0 does not animate
     * until a reset sets this to -1.
     */
    public int lastAnimatedPosition;

    public List<HomeTransaction> transactions;

    public TransactionsAdapter(List<HomeTransaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 marks an empty item and makes onCreateViewHolder return a bare placeholder;
        // for other items the layout id itself serves as the view type.
        return transactions.get(position).isEmpty() ? 0 : AppResources.Layout.item_transaction;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseHolder, int position) {
        HomeTransaction item = transactions.get(baseHolder.getAdapterPosition());
        // Placeholder holders get neither binding nor animation.
        if (baseHolder instanceof TransactionsAdapter.TransactionHolder) {
            TransactionsAdapter.TransactionHolder holder = (TransactionsAdapter.TransactionHolder) baseHolder;
            holder.day.setVisibility(item.isFlagged() ? View.VISIBLE : View.GONE);

            String day = DateTimeUtils.formatDayMonth(item.getDate());

            if (DateUtils.isToday(item.getDate().getTime())) {
                day = context.getString(AppResources.StringRes.today);
            }
            holder.date.setText(day);
            holder.icon.setImageBitmap(CategoriesUtil.getBitmap(item.getReference()));
            holder.description.setText(item.getBeneficiary().getName());
            holder.category.setText(CategoriesUtil.getCategory(item.getReference()).getTitle());
            holder.amount.setAmount(item.getAmount());
            // Only positive amounts get an explicit sign; zero and negative amounts appear as
            // setAmount formats them.
            if (item.getAmount() > 0) holder.amount.showWithSign();

            // Pending status takes precedence over type, so a pending credit still gets the
            // pending colour.
            if (item.getStatus() == Transaction.Status.PENDING) {
                holder.amount.setTextColor(context.getColor(AppResources.ColorRes.pending));
            } else {
                if (item.getType() == Transaction.Type.CREDIT) {
                    holder.amount.setTextColor(context.getColor(AppResources.ColorRes.credit));
                } else {
                    holder.amount.setTextColor(context.getColor(AppResources.ColorRes.debit));
                }
            }
            holder.amount.setCurrency(CurrencyFormatter.getCurrencySymbol(context, item.getCurrency()));
            if (item.getStatus() == Transaction.Status.PENDING) {
                holder.time.setText(context.getString(AppResources.StringRes.pending));
                holder.time.setTextColor(ContextCompat.getColor(context, AppResources.ColorRes.pending));
            } else {
                holder.time.setText(DateTimeUtils.formatTime(item.getDate()) + " UTC");
                holder.time.setTextColor(ContextCompat.getColor(context, AppResources.ColorRes.time_text));
            }
            // The position is read at tap time, so it stays current after items move, but the item
            // is the one captured at this bind.
            holder.itemView.setOnClickListener(v -> {
                if (transactionListener != null) {
                    transactionListener.onTransactionSelected(holder.getAdapterPosition(), item);
                }
            });

            // Each position animates at most once between resets, and only when it lies beyond the
            // last animated row.
            if (holder.getAdapterPosition() > lastAnimatedPosition) {
                // Holders in this branch come from non-empty items, so delay is 400; for example,
                // with animationOffset at 800 a row starts 2000 - 1200 = 800 pixels low, and from
                // an offset of 1600 onward rows start at 0.
                int delay = (item.isEmpty()) ? 0 : 400;
                AnimatorSet set = new AnimatorSet();
                final ObjectAnimator after = ObjectAnimator.ofFloat(holder.itemView, "translationY", Math.max(2000 - (animationOffset + delay), 0), 0);
                after.setDuration(400);
                if (firstAnimationPending) {
                    firstAnimationPending = false;
                    // Only the first slide after a reset moves the footer, which follows that
                    // row's translation value.
                    after.addUpdateListener(animation -> updateFooterTranslation(animation));
                }
                after.setInterpolator(new DecelerateInterpolator());
                animationOffset += delay;

                set.play(after);
                set.start();

                lastAnimatedPosition = holder.getAdapterPosition();
            }
        }
    }

    private void updateFooterTranslation(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // footerView must be set before the first animated bind, or this update has no view to
        // move.
        footerView.setTranslationY(value);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for the string and colour lookups in onBindViewHolder; a holder is always created
        // before it is bound, so this is set by then.
        context = parent.getContext();
        if (viewType == AppResources.Layout.item_transaction) {
            View layoutResource = ViewInflater.inflateView(parent, viewType, parent, false);
            return new TransactionHolder(layoutResource);
        }
        return new BaseViewHolder(new View(parent.getContext()));
    }

    public void resetAnimationsIfPending() {
        // Does nothing unless a reset was requested; -1 lets position 0 animate again, and
        // notifyDataSetChanged rebinds every row so the visible rows slide in anew.
        if (animationResetPending) {
            lastAnimatedPosition = -1;
            animationOffset = 0;
            firstAnimationPending = true;
            notifyDataSetChanged();
            animationResetPending = false;
        }
    }

    public void setOnTransactionClickListener(TransactionSelectionListener transactionListener) {
        this.transactionListener = transactionListener;
    }

    /**
     * Only marks the reset; counters and rows stay unchanged until resetAnimationsIfPending is
     * called.
     */
    public void requestAnimationReset() {
        animationResetPending = true;
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
    }


    public static class TransactionHolder extends BaseViewHolder {

        @BindView(AppResources.Id.f_amount)
        public AmountTextView amount;
        @BindView(AppResources.Id.f_category)
        public TextView category;
        @BindView(AppResources.Id.f_date)
        public TextView date;
        @BindView(AppResources.Id.f_day)
        public View day;
        @BindView(AppResources.Id.f_description)
        public TextView description;
        @BindView(AppResources.Id.f_icon)
        public ImageView icon;
        @BindView(AppResources.Id.f_time)
        public TextView time;

        public TransactionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setFooterView(View footer) {
        footerView = footer;
    }
}
