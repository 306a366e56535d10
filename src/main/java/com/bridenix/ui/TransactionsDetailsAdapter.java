/*
 * Lists transactions in a RecyclerView with one row layout for every item and no placeholders or
 * animation. Each bind formats the day, gets the category title and icon from the reference, shows
 * the beneficiary and the amount with its currency symbol, and colours the amount and time by
 * status and type. The footer view is hidden only if it is set while the list is empty.
 */
package com.bridenix.ui;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.AppResources;
import com.bridenix.ui.util.CategoriesUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import app.core2.CurrencyFormatter;
import app.core2.DateTimeUtils;
import lib.ibm.model.Transaction;
import lib.ibm.utils.ui.AmountTextView;

public class TransactionsDetailsAdapter extends RecyclerView.Adapter<TransactionsDetailsAdapter.TransactionHolder> {

    public List<HomeTransaction> transactions;
    public View footerView;
    public Context context;

    public TransactionsDetailsAdapter(List<HomeTransaction> transactions) {
        this.transactions = transactions;
    }


    @Override
    public void onBindViewHolder(@NonNull final TransactionHolder holder, final int position) {
        HomeTransaction transaction = transactions.get(position);
        holder.day.setVisibility(transaction.isFlagged() ? View.VISIBLE : View.GONE);

        // The day number is always formatted in English and the month abbreviation in the default
        // locale; for example, day 05 followed by the short month name gives "05 Mar" in an
        // English locale.
        String day = new SimpleDateFormat("dd", Locale.ENGLISH).format(transaction.getDate()) + new SimpleDateFormat(" MMM", Locale.getDefault()).format(transaction.getDate());
        // Items dated today show the localized "today" string instead of the day and month.
        if (DateUtils.isToday(transaction.getDate().getTime())) {
            day = context.getString(AppResources.StringRes.today);
        }
        holder.date.setText(day);
        holder.category.setText(CategoriesUtil.getCategory(transaction.getReference()).getTitle());
        holder.icon.setImageBitmap(CategoriesUtil.getBitmap(transaction.getReference()));
        holder.description.setText(transaction.getBeneficiary().getName());

        // Unlike TransactionsAdapter, no explicit sign is added to positive amounts.
        holder.amount.setAmount(transaction.getAmount());
        holder.amount.setCurrency(CurrencyFormatter.getCurrencySymbol(context, transaction.getCurrency()));

        // Pending status takes precedence over type; among settled items, credits get the credit
        // colour and every other type gets the debit colour.
        if (transaction.getStatus() == Transaction.Status.PENDING) {
            holder.amount.setTextColor(context.getColor(AppResources.ColorRes.pending));
        } else {
            if (transaction.getType() == Transaction.Type.CREDIT) {
                holder.amount.setTextColor(context.getColor(AppResources.ColorRes.credit));
            } else {
                holder.amount.setTextColor(context.getColor(AppResources.ColorRes.debit));
            }
        }
        if (transaction.getStatus() == Transaction.Status.PENDING) {
            holder.time.setText(context.getString(AppResources.StringRes.pending));
            holder.time.setTextColor(ContextCompat.getColor(context, AppResources.ColorRes.pending));
        } else {
            // Settled items show the formatted time with a fixed " UTC" suffix appended.
            holder.time.setText(DateTimeUtils.formatTime(transaction.getDate()) + " UTC");
            holder.time.setTextColor(ContextCompat.getColor(context, AppResources.ColorRes.time_text));
        }
    }

    @NonNull
    @Override
    public TransactionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for the string and colour lookups in onBindViewHolder; a holder is always created
        // before it is bound, so this is set by then.
        context = parent.getContext();
        // viewType is ignored, and every row inflates the same transaction layout.
        return new TransactionHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(AppResources.Layout.item_transaction, parent, false));
    }


    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * The emptiness check runs only here: a list that becomes empty later does not hide the
     * footer, and a null list leaves it as it is.
     */
    public void setFooterView(View footer) {
        this.footerView = footer;
        if (this.transactions != null) {
            if (this.transactions.size() == 0) {
                footerView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Holder whose fields ButterKnife fills in the constructor through the matching ViewBinding
     * class.
     */
    public static class TransactionHolder extends RecyclerView.ViewHolder {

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
}
