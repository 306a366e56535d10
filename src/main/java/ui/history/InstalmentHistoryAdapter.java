/*
 * Shows transaction items as payment history rows, or a single empty-state row when there are
 * none. setItems replaces the content and refreshes the list. With an empty list, getItemCount
 * reports one row and getItemViewType returns 1, so onCreateViewHolder inflates the no-history
 * layout. Otherwise type 2 yields payment rows, which onBindViewHolder fills with an icon, date,
 * amount, currency and divider.
 */
package ui.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

import transactions.TransactionItem;

public class InstalmentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The adapter's own copy of the list passed to setItems, so later changes to the caller's list
     * do not reach it.
     */
    public final List<TransactionItem> items = new ArrayList<>();

    public InstalmentHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TransactionItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list still counts as one row so the empty-state view has a position: 0 items
        // gives 1, and 3 items gives 3.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null) return 0;
        if (items.isEmpty()) return 1;
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Empty-state holders have nothing to bind, so only payment rows read from items, and
        // items.get never runs on an empty list.
        if(holder instanceof PaymentViewHolder) {
            TransactionItem item = items.get(position);
            PaymentViewHolder viewHolder = ((PaymentViewHolder) holder);

            // Icon resources indexed by row position, 0 to 3.
            int [] icons = new int[] {
                    2131231182,
                    2131232122,
                    2131232227,
                    2131231468
            };

            // Only the first four rows get an icon here. Rows at position 4 or later get no icon.
            if(position >= 0 && position < 4){
                viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, icons[position]));
            } else {
                viewHolder.icon.setImageDrawable(null);
            }

            viewHolder.dateText.setText(item.getDateLabel());
            viewHolder.amountView.setAmount(item.getAmount());
            viewHolder.amountView.setCurrency(item.getTitle());
            viewHolder.amountView.updateDisplay(true);

            // Hides the divider under the last row. For example, with 3 items the row at adapter
            // position 2 has no divider and rows 0 and 1 show one.
            if(holder.getAdapterPosition() + 1 == items.size())
                viewHolder.divider.setVisibility(View.GONE);
            else
                viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Types 0 and 1 both use the empty-state layout, and any other type, in practice 2, uses
        // the payment row layout.
        if (viewType == 0 || viewType == 1) {
            View view = ViewInflater.inflateView(parent, R.layout.item_no_history, parent, false);
            return new EmptyViewHolder(view);
        }

        View view = ViewInflater.inflateView(parent, R.layout.item_bnpl_payment_history, parent, false);
        return new PaymentViewHolder(view);
    }

    /**
     * Holds the views of one payment row, looked up once when the row is created so binding can
     * reuse them.
     */
    public class PaymentViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public AmountTextView amountView;
        public View divider;
        public ImageView icon;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
            amountView = itemView.findViewById(R.id.tv_amount);
            divider = itemView.findViewById(R.id.divider);
            icon = itemView.findViewById(R.id.ic_instalment_plan);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

}
