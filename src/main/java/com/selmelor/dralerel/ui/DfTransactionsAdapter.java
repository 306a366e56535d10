/*
 * Extends the transactions list so rows using the item_transaction_deprecated layout get
 * DfTransactionHolder. After the parent binds such a row, this class shows "today" or a full
 * month-day date and the row's own amount as the day total. It also makes the amount text black,
 * hides the time, tints the icon by the category of the reference, and sets the divider from the
 * next item.
 */
package com.selmelor.dralerel.ui;

import android.graphics.PorterDuff;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmelor.dralerel.ui.util.DfCategoriesUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.HomeTransaction;
import com.bridenix.ui.TransactionsAdapter;

import java.util.List;

import app.core2.DateTimeUtils;
import lib.ibm.utils.ui.AmountTextView;

public class DfTransactionsAdapter extends TransactionsAdapter {

    public DfTransactionsAdapter(List<HomeTransaction> transactions) {
        super(transactions);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item is looked up by the holder's adapter position rather than by the position
        // argument.
        HomeTransaction transaction = transactions.get(holder.getAdapterPosition());

        if (holder instanceof DfTransactionHolder) {
            String date = DateTimeUtils.formatFullMonthDay(transaction.getDate());
            final DfTransactionHolder h = (DfTransactionHolder) holder;
            // DateUtils.isToday compares against the current day in the device's time zone.
            date = DateUtils.isToday(transaction.getDate().getTime()) ? context.getString(R.string.today) : date;
            h.date.setText(date);
            h.dayAmount.setVisibility(View.VISIBLE);
            h.dayAmount.setAmount(transaction.getAmount());
            h.amount.setTextColor(context.getColor(R.color.black));
            h.time.setVisibility(View.GONE);
            // The foreground colour is multiplied into the icon's pixels, while the background
            // colour fills the area behind it.
            h.icon.setColorFilter(DfCategoriesUtil.getDfCategory(transaction.getReference()).getForegroundColor(), PorterDuff.Mode.MULTIPLY);
            h.icon.setBackgroundColor(DfCategoriesUtil.getDfCategory(transaction.getReference()).getBackgroundColor());
            // the last item has no following item
            int nextPosition = holder.getAdapterPosition() + 1;
            // Hidden when the next item is flagged, and for the last item. For a null next item,
            // visibility stays as the recycled view left it.
            if (nextPosition < transactions.size() && transactions.get(nextPosition) != null) {
                // Example: with five items, the row at position 2 hides its divider when item 3 is
                // flagged. The row at position 4 takes the branch below, because 5 >= 5.
                h.divider.setVisibility(transactions.get(nextPosition).isFlagged() ? View.GONE : View.VISIBLE);
            } else if (nextPosition >= transactions.size()) {
                h.divider.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stores the context that the bind step later uses for getString and getColor.
        context = parent.getContext();
        // The view type is the layout resource id itself, and it is passed on to be inflated.
        if (viewType == R.layout.item_transaction_deprecated) {
            return new DfTransactionHolder(ViewInflater.inflateView(parent, viewType, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    public static class DfTransactionHolder extends TransactionsAdapter.TransactionHolder {
        @BindView(R.id.cnt_day)
        public View day;
        @BindView(R.id.tv_date)
        public TextView date;
        @BindView(R.id.tv_total_amount)
        public AmountTextView dayAmount;
        @BindView(R.id.ic_icon)
        public ImageView icon;
        @BindView(R.id.tv_description)
        public TextView description;
        @BindView(R.id.tv_category)
        public TextView category;
        @BindView(R.id.tv_amount)
        public AmountTextView amount;
        @BindView(R.id.tv_time)
        public TextView time;
        @BindView(R.id.divider)
        public View divider;

        public DfTransactionHolder(final View view) {
            super(view);
            // Binding must happen before the copies below; otherwise null would be copied into the
            // parent's fields.
            ButterKnife.bind(this, view);
            // The parent's onBindViewHolder runs first and uses these same views. dayAmount and
            // divider are not copied to the parent.
            super.day = day;
            super.date = date;
            super.icon = icon;
            super.description = description;
            super.category = category;
            super.amount = amount;
            super.time = time;
        }
    }
}
