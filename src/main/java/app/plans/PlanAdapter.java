/*
 * Shows plan rows in a list whose item storage, view types and base holder come from
 * TransactionAdapter. onCreateViewHolder maps view type 2 to a header, 0 and 1 to an empty-state
 * view, and every other type to a plan row. onBindViewHolder fills only plan rows. Tapping a row's
 * choose button goes through PlanClickListener to selectInstalment on that row's item, using the
 * position it was bound at.
 */
package app.plans;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import app.transactions.DranoLorItem;
import app.transactions.PlanItem;
import app.transactions.TransactionAdapter;

import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

public class PlanAdapter extends TransactionAdapter {
    public PlanAdapter(List<PlanItem> transactionDateList) {
        super(transactionDateList);
    }

    /**
     * Selects the instalment at the given position.
     */
    public static void onChoosePlanClicked(DranoLorItem item, int position, View v) {
        // The view argument is not read; only the item and position decide the result.
        item.selectInstalment(position);
    }

    /**
     * Selects the instalment at the given position.
     */
    public static void onPlanHeaderClicked(DranoLorItem item, int position, View v) {
        // Has the same effect as onChoosePlanClicked, so header and button clicks select by
        // position in the same way.
        item.selectInstalment(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // Header and empty-state holders are left with nothing bound, since this override neither
        // handles them nor calls the superclass.
        if (holder instanceof PlanButtonViewHolder) {
            // The cast assumes every plan-row position holds an DranoLorItem.
            final DranoLorItem item = (DranoLorItem) items.get(pos);
            final PlanButtonViewHolder itemHolder = (PlanButtonViewHolder) holder;
            itemHolder.icon.setImageBitmap(item.getCategoryBitmap());
            itemHolder.icon.setColorFilter(item.getCategoryIcon(), PorterDuff.Mode.MULTIPLY);
            itemHolder.icon.setBackgroundColor(item.getCategoryColor());

            itemHolder.description.setText(item.getDescription());
            itemHolder.amountView.setAmount(item.getPaidAmount());
            itemHolder.amountView.setCurrency(item.getFormattedOutstanding());
            itemHolder.amountView.setCompact(false);

            // The listener keeps pos from this bind; if rows move without a rebind, a click
            // selects the old position.
            ViewUtils.setClickListener(
                    itemHolder.chooseButton,
                    new PlanClickListener(item, pos));

            // End of list
            if (holder.getAdapterPosition() + 1 == items.size()) {
                itemHolder.divider.setVisibility(View.GONE);
            } else {
                itemHolder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2: {
                View view = ViewInflater.inflateView(parent,
                        R.layout.item_available_epp_header,
                        parent,
                        false);
                return new HeaderViewHolder(view);
            }
            case 0:
            case 1: {
                View view = ViewInflater.inflateView(parent,
                        R.layout.layout_no_available_plans,
                        parent,
                        false);

                return new EmptyViewHolder(view);
            }
        }
        // Any view type other than 0, 1 or 2 reaches this line.
        View view = ViewInflater.inflateView(parent, R.layout.item_available_epp, parent, false);
        return new PlanButtonViewHolder(view);
    }

    /**
     * Adds the choose button and amount view to the base holder, which supplies the icon,
     * description and divider.
     */
    public class PlanButtonViewHolder extends TransactionViewHolder {
        public Button chooseButton;
        public AmountTextView amountView;

        public PlanButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            chooseButton = itemView.findViewById(R.id.btn_choose_plan);
            amountView = itemView.findViewById(R.id.tv_amount);
        }
    }
}
