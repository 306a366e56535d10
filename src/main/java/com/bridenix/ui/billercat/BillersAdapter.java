/*
 * Renders search results as rows of billers. Each row shows the biller type, and the category name
 * and divider appear only on a category's first matching biller, so each group of billers gets one
 * header. The list is held by reference; updateBillers swaps it and notifies a full data change.
 * View holders bind their views through Butter Knife.
 */
package com.bridenix.ui.billercat;

import app.billers.BillerItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.AppResources;

import java.util.List;

import lib.ibm.model.Bill;

/**
 * Recycler adapter for the biller items shown in biller search results.
 */
public class BillersAdapter extends RecyclerView.Adapter<BillersAdapter.BillerSearchViewHolder> {
    /**
     * Held by reference. The view model posts its own displayedBillers list, which it clears and
     * refills in place.
     */
    public List<BillerItem> billers;

    public BillersAdapter(List<BillerItem> billers) {
        this.billers = billers;
    }

    @Override
    public void onBindViewHolder(@NonNull BillerSearchViewHolder holder, int position) {
        BillerItem item = billers.get(position);
        Bill.BillIssuer biller = item.getBill();
        // The first flag set by filterBillers decides whether this row also shows the category
        // header and divider.
        holder.billerName.setVisibility(item.isFirst() ? View.VISIBLE : View.GONE);
        holder.divider.setVisibility(item.isFirst() ? View.VISIBLE : View.GONE);
        holder.billerType.setText(biller.getType());
        // The header text comes from the biller's category, which the header shows only on first
        // rows.
        holder.billerName.setText(biller.getCategory().getName3());
    }

    @NonNull
    @Override
    public BillerSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout.item_biller_search, parent, false);
        return new BillerSearchViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return billers.size();
    }

    public void updateBillers(List<BillerItem> billers) {
        this.billers = billers;
        // notifyDataSetChanged redraws every row, since the adapter does not compute which items
        // changed.
        notifyDataSetChanged();
    }

    public class BillerSearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(AppResources.Id.biller_name) public TextView billerName;
        @BindView(AppResources.Id.biller_type) public TextView billerType;
        @BindView(AppResources.Id.divider) public View divider;

        public BillerSearchViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields through the generated view binding
            // class.
            ButterKnife.bind(this, view);
        }
    }
}
