/*
 * Abstract RecyclerView adapter base for lists of DfLineItem. It stores the list, reports row
 * counts and view types, and defines the holders subclasses bind. A null list shows no rows, an
 * empty list shows one placeholder row, and otherwise every row is type 3. Subclasses must supply
 * onCreateViewHolder and onBindViewHolder for those types.
 */
package transactions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.model.DfLineItem;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

public abstract class BaseTransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<DfLineItem> items;

    public BaseTransactionsAdapter(Context context, List<DfLineItem> items, String currency) {
        this.items = items;
    }

    /**
     * Replaces the list reference, not its contents, and notifyDataSetChanged redraws every row.
     * Passing null makes getItemCount return 0.
     */
    public void updateItems(List<DfLineItem> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else if (items.isEmpty()) {
            return 1;
        }

        return items.size();
    }

    // 0: no data, 1: empty placeholder, 3: transaction row
    @Override
    public int getItemViewType(int position) {
        if (items == null) {
            return 0;
        } else if(items.isEmpty()) {
            return 1;
        } else {
            return 3;
        }
    }
    /**
     * Looks up five views by id from itemView; any id missing from the inflated layout leaves that
     * field null.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView merchantName;
        public AmountTextView amount;
        public TextView description;
        public TextView date;
        public TransactionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ic_icon);
            merchantName = itemView.findViewById(R.id.tv_merchant_name);
            amount = itemView.findViewById(R.id.tv_amount);
            description = itemView.findViewById(R.id.tv_description);
            date = itemView.findViewById(R.id.tv_date);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
