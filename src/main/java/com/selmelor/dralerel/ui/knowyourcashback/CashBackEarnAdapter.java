/*
 * Displays cashback earning items as rows, each an icon plus an HTML description built by
 * formatting the cashback_benefit string resource with the item's title and description. The
 * adapter owns its list, which starts empty and is refilled only through replaceItems, and each
 * refill redraws every row.
 */
package com.selmelor.dralerel.ui.knowyourcashback;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.List;

public class CashBackEarnAdapter extends RecyclerView.Adapter<CashBackEarnAdapter.EarnHolder> {

    public Context context;
    public List<CashBackItem> items;
    public float density;

    public CashBackEarnAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount returns 0 until replaceItems is called.
        this.items = new ArrayList<>();
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onBindViewHolder(@NonNull EarnHolder holder, int position) {
        CashBackItem item = items.get(position);
        // Title and description are passed as format arguments to the string resource, and the
        // formatted result is parsed as HTML, so markup in the resource or in either value is
        // rendered.
        holder.description.setText(Html.fromHtml(context.getString(R.string.cashback_benefit, item.getTitle(), item.getDescription())));
        // Each item must carry a non-null icon, since its bitmap is read without a check.
        holder.icon.setImageBitmap(item.getIcon().getBitmap());
    }

    @NonNull
    @Override
    public EarnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EarnHolder(ViewInflater.inflateView(parent, R.layout.item_cashback_earn, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void replaceItems(List<CashBackItem> items) {
        // The caller's items are copied into the owned list rather than kept, so later changes to
        // the caller's list don't reach the adapter; notifyDataSetChanged then rebinds all rows.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public static class EarnHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView description;

        public EarnHolder(@NonNull View itemView) {
            super(itemView);
            // Views are found once per holder, so binding only sets content.
            icon = itemView.findViewById(R.id.iv_icon);
            description = itemView.findViewById(R.id.lbl_cashBack_description);
        }
    }
}
