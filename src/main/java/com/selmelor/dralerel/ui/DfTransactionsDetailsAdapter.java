/*
 * Extends the shared transaction list adapter so each row uses its own layout and holder and shows
 * extra per-transaction details. onCreateViewHolder inflates item_transaction into a
 * DfTransactionHolder. The holder's constructor binds views and copies them into the base holder
 * fields, so the superclass binding code still finds them. onBindViewHolder lets the superclass
 * fill the row first, then overwrites the date, amounts, icon colours and divider. The
 * transactions list and context are inherited fields.
 */
package com.selmelor.dralerel.ui;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core2.DateTimeUtils;

import com.selmelor.dralerel.ui.util.DfCategoriesUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.HomeTransaction;
import com.bridenix.ui.TransactionsDetailsAdapter;

import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

public class DfTransactionsDetailsAdapter extends TransactionsDetailsAdapter {

    public DfTransactionsDetailsAdapter(List<HomeTransaction> transactions) {
        super(transactions);
    }

    @Override
    public void onBindViewHolder(@NonNull final TransactionHolder holder, int position) {
        // The superclass runs first so every field set below replaces whatever the base adapter
        // wrote into the same views.
        super.onBindViewHolder(holder, position);
        HomeTransaction txn = transactions.get(position);
        if (holder instanceof DfTransactionHolder) {
            DfTransactionHolder dholder = (DfTransactionHolder) holder;

            // Dates in the current year use the full-month format without a year; older dates use
            // the variant that adds the year.
            String txnDate = DateTimeUtils.isCurrentYear(txn.getDate()) ? DateTimeUtils.formatFullMonth(txn.getDate()) :
                    DateTimeUtils.formatFullMonthWithYear(txn.getDate());

            dholder.date.setText(txnDate);
            dholder.dayAmount.setVisibility(View.VISIBLE);
            dholder.dayAmount.setAmount(txn.getAmount());
            dholder.category.setVisibility(View.GONE);
            dholder.time.setText(DateTimeUtils.formatFullDateTime(txn.getDate()));
            // The category is looked up from the transaction reference twice: once for the icon
            // tint, which MULTIPLY blends with the drawable, and once for the icon's background
            // colour.
            dholder.icon.setColorFilter(DfCategoriesUtil.getDfCategory(txn.getReference()).getForegroundColor(), android.graphics.PorterDuff.Mode.MULTIPLY);
            dholder.icon.setBackgroundColor(DfCategoriesUtil.getDfCategory(txn.getReference()).getBackgroundColor());
            // hide the divider before a flagged transaction and after the last one
            if (holder.getAdapterPosition() + 1 < transactions.size()) {
                if (transactions.get(holder.getAdapterPosition() + 1) != null)
                    dholder.divider.setVisibility(transactions.get(holder.getAdapterPosition() + 1).isFlagged() ? View.GONE : View.VISIBLE);
            } else if (holder.getAdapterPosition() + 1 == transactions.size()) {
                dholder.divider.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public TransactionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inherited context is refreshed from the parent on every holder creation.
        context = parent.getContext();
        View cell = ViewInflater.inflateView(parent, R.layout.item_transaction, parent, false);
        return new DfTransactionHolder(cell);
    }

    /**
     * A row holder whose fields are filled by the generated view binding for the ids in the
     * annotations below.
     */
    public static class DfTransactionHolder extends TransactionHolder {
        @BindView(R.id.tv_total_amount)
        public AmountTextView dayAmount;
        @BindView(R.id.cnt_day)
        public View day;
        @BindView(R.id.tv_date)
        public TextView date;
        @BindView(R.id.tv_category)
        public TextView time;
        @BindView(R.id.ic_icon)
        public ImageView icon;
        @BindView(R.id.tv_description)
        public TextView description;
        @BindView(R.id.tv_time)
        public TextView category;
        @BindView(R.id.tv_amount)
        public AmountTextView amount;
        @BindView(R.id.divider)
        public View divider;

        public DfTransactionHolder(View itemView) {
            super(itemView);
            // The bind call must come first; otherwise the copies below would pass nulls to the
            // base holder. dayAmount and divider are not copied, and onBindViewHolder reaches them
            // through the cast.
            ButterKnife.bind(this, itemView);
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
