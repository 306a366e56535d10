/*
 * Lists account statements, one row per statement showing the year and the full month name of its
 * date. A row shows the year label only when it starts a new year, judged against the item just
 * before it, so the list reads as year groups when statements of one year sit together. The
 * holder's views are bound by ButterKnife in its constructor.
 */
package com.selmelor.dralerel.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AccountStatement;

import app.core2.DateTimeUtils;

import java.util.Date;
import java.util.List;

public class StatementsAdapter extends RecyclerView.Adapter<StatementsAdapter.AccountInformationHolder> {
    public List<AccountStatement> items;

    /**
     * Keeps the caller's list itself, not a copy; it must be non-null because getItemCount reads
     * its size.
     */
    public StatementsAdapter(List<AccountStatement> items) {
        this.items = items;
    }

    public AccountStatement getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountInformationHolder viewHolder, int i) {

        AccountStatement item = items.get(i);
        Date date = item.getDate();

        viewHolder.date.setText(DateTimeUtils.formatYear(date));
        viewHolder.title.setText(DateTimeUtils.formatFullMonth(date));

        // Example: statements for March 2024, January 2024 and December 2023 show the year on rows
        // 0 and 2, while row 1 hides it because the row before has the same year; row 0 always
        // shows it.
        if (viewHolder.getAdapterPosition() - 1 >= 0) {
            Date previousDate = items.get(viewHolder.getAdapterPosition() - 1).getDate();
            String previousYear = DateTimeUtils.formatYear(previousDate);

            viewHolder.date.setVisibility(DateTimeUtils.formatYear(date).equals(previousYear) ? View.GONE : View.VISIBLE);
        } else {
            viewHolder.date.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @androidx.annotation.NonNull
    @Override
    public AccountInformationHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup viewGroup, int i) {
        return new AccountInformationHolder(ViewInflater.inflateView(viewGroup, R.layout.item_statement, viewGroup, false));
    }

    public class AccountInformationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lbl_year)
        public TextView date;

        @BindView(R.id.lbl_statement)
        public TextView title;

        public AccountInformationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItems(List<AccountStatement> items) {
        // Replaces the list reference only; the caller must notify the adapter for the
        // RecyclerView to redraw.
        this.items = items;
    }
}
