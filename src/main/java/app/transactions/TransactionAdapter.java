/*
 * Base RecyclerView adapter for PlanItem rows. It decides the row count and each row's view type
 * and provides three holder types. Subclasses supply view creation and binding. A null list shows
 * no rows, an empty list shows one placeholder row, and otherwise there is one row per item.
 */
package app.transactions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

public abstract class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PlanItem> items;

    public TransactionAdapter(List<PlanItem> items) {
        this.items = items;
    }

    public void setItems(List<PlanItem> items) {
        this.items = items;
        // Redraws every row, because no finer change information is kept.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) { return 0; }
        // Null gives 0 rows, [] gives 1 placeholder row, and three items give 3 rows.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Codes: 0 for a null list, 1 for the empty placeholder, 2 for a HeaderItem, and 3 for any
        // other item. The subclass's view creation has to handle each code it can receive.
        if (items == null) { return 0;}
        if (items.isEmpty()) { return 1; }

        return items.get(position) instanceof HeaderItem ? 2 : 3;
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView merchantName;
        public AmountTextView amount;
        public View divider;
        public TextView description;

        /**
         * The layout must contain these ids. Otherwise the matching fields stay null.
         */
        public TransactionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ic_icon);
            merchantName = itemView.findViewById(R.id.tv_merchant_name);
            amount = itemView.findViewById(R.id.tv_amount);
            divider = itemView.findViewById(R.id.divider);
            description = itemView.findViewById(R.id.tv_description);
        }

    }

}
