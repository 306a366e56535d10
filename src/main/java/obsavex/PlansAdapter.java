/*
 * Binds plan items to three kinds of row: a no-plans placeholder, a header, and an active plan row
 * with a progress bar and remaining-amount text. onCreateViewHolder picks the layout from the view
 * type, which is inherited rather than computed here. onBindViewHolder fills only active plan rows
 * and leaves placeholder and header views as inflated. getItem exposes rows to ActivePlansFragment
 * for click handling.
 */
package obsavex;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.transactions.DranoLorItem;
import app.transactions.PlanItem;
import app.transactions.TransactionAdapter;

import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

public class PlansAdapter extends TransactionAdapter {


    public PlansAdapter( List<PlanItem> items) {
        super(items);
    }

    /**
     * There is no bounds check, so a position outside items makes List.get throw
     * IndexOutOfBoundsException.
     */
    public PlanItem getItem( int position) {
        return items.get(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof ActivePlanViewHolder) {
            // Any row that receives this holder must hold an DranoLorItem; another PlanItem
            // subtype throws ClassCastException here.
            DranoLorItem item = (DranoLorItem) items.get(position);
            ActivePlanViewHolder viewHolder = (ActivePlanViewHolder) holder;
            viewHolder.icon.setImageBitmap(item.getCategoryBitmap());
            viewHolder.icon.setColorFilter(item.getCategoryIcon(), PorterDuff.Mode.MULTIPLY);
            viewHolder.icon.setBackgroundColor(item.getCategoryColor());
            viewHolder.merchantName.setText(item.getDescription());
            viewHolder.amount.setAmount(item.getPaidAmount());
            viewHolder.amount.setCurrency(item.getFormattedOutstanding());
            viewHolder.amount.updateDisplay(false);
            // getPercentPaid is applied against the bar's max, which for ProgressBar is 100 unless
            // the layout sets it. Values outside 0 to max are clamped by ProgressBar.
            viewHolder.progressBar.setProgress(item.getPercentPaid());
            viewHolder.remainingAmountText.setText(item.getRemainingStatus());

            // The last row hides its description view. The else branch is needed because recycled
            // holders keep their earlier visibility. For example, with 3 items, the row at
            // position 2 gives 2 + 1 == 3 and hides it.
            if (holder.getAdapterPosition() + 1 == items.size()) {
                viewHolder.description.setVisibility(View.GONE);
            } else {
                viewHolder.description.setVisibility(View.VISIBLE);
            }
        }
    }

    // 0 and 1: no plans placeholder, 2: header, otherwise an active plan row
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 0 || viewType == 1) {
            View view = ViewInflater.inflateView(parent, R.layout.layout_no_active_plans, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == 2) {
            View view = ViewInflater.inflateView(parent, R.layout.item_available_epp_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            // Any type other than 0, 1 or 2 lands here, so a new type number gets the active plan
            // layout and then meets onBindViewHolder's DranoLorItem cast.
            View view = ViewInflater.inflateView(parent, R.layout.item_active_epp, parent, false);
            return new ActivePlanViewHolder(view);
        }

    }

    /**
     * Adds the progress bar and remaining-amount text to the inherited holder views. If
     * item_active_epp lacks either id, findViewById returns null and binding fails on that field.
     */
    public class ActivePlanViewHolder extends TransactionViewHolder {
        public ProgressBar progressBar;
        public TextView remainingAmountText;
        public ActivePlanViewHolder( View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);
            remainingAmountText = itemView.findViewById(R.id.tv_remaining_instalment_amount);
        }
    }


}
