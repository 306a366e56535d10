/*
 * Binds plan line items to list rows. Each row's description text and colour depend on the status
 * string given at construction. View types 0 and 1 get the empty-state layout, and every other
 * type gets a plan row. onBindViewHolder fills only plan rows, so empty-state holders are left as
 * inflated. getPlan lets the hosting fragment turn a clicked position back into its item.
 */
package app.bnpl.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.model.DfLineItem;
import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

import transactions.BaseTransactionsAdapter;

public class BnplPlansAdapter extends BaseTransactionsAdapter {

    /**
     * Kept for resource lookups in onBindViewHolder: strings and colours.
     */
    public final Context context;
    /**
     * Chooses the description branch for every row. It must be non-null whenever a plan row is
     * bound, because equals is called on it.
     */
    public final String status;

    public BnplPlansAdapter(Context context, List<DfLineItem> items, String status) {
        super(context, items, status);
        this.context = context;
        this.status = status;
    }

    /**
     * Returns the item at position with no range check, so an out-of-range position throws
     * IndexOutOfBoundsException from the list.
     */
    public DfLineItem getPlan(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof check skips empty-state holders, which have none of the fields set below.
        if (holder instanceof PlanViewHolder) {
            DfLineItem item = items.get(position);
            TransactionViewHolder tvHolder = (PlanViewHolder) holder;
            tvHolder.icon.setImageBitmap(item.getCategoryIcon());
            // The colour filter multiplies the bitmap's pixels by the given value, tinting the
            // category icon.
            tvHolder.icon.setColorFilter(item.getCategoryColorResId(), PorterDuff.Mode.MULTIPLY);
            tvHolder.icon.setBackgroundResource(item.getCategoryIconResId());
            tvHolder.merchantName.setText(item.getDescription());
            tvHolder.date.setText(item.getTag());
            if (status.equals("BNPL_ACTIVE_PLANS")) {
                tvHolder.description.setText(context.getResources().getText(R.string.slice_pay_payment_schedule));
                tvHolder.description.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else if (status.equals("BNPL_COMPLETED_PLANS") && item.isVisible()) {
                // The reference is appended after a single space, so the result reads as the
                // localized prefix, a space, then the reference text.
                tvHolder.description.setText(context.getString(R.string.slicepay_instalment_expired_on).concat(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder(" ").append(item.getReference()).toString()));
                tvHolder.description.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                tvHolder.description.setText(context.getString(R.string.slicepay_instalment_completed_on).concat(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder(" ").append(item.getReference()).toString()));
                tvHolder.description.setTextColor(ContextCompat.getColor(context, R.color.lightSemiBlue));
            }
            // Currency and amount are both set before updateDisplay, so the view redraws once with
            // the pair together.
            tvHolder.amount.setCurrency(item.getFormattedCurrency());
            tvHolder.amount.setAmount(item.getAmount());
            tvHolder.amount.updateDisplay(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types 0 and 1 show the empty state.
        if (viewType != 0 && viewType != 1) {
            View view = ViewInflater.inflateView(parent, R.layout.item_bnpl_plans, parent, false);
            return new PlanViewHolder(view);
        }
        View view = ViewInflater.inflateView(parent, R.layout.layout_no_active_plans, parent, false);
        return new EmptyViewHolder(view);
    }

    /**
     * A distinct subclass, so onBindViewHolder's instanceof test can tell plan rows apart from
     * empty-state holders.
     */
    public class PlanViewHolder extends TransactionViewHolder {

        public PlanViewHolder(View view) {
            super(view);
        }
    }
}
