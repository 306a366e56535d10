/*
 * Base RecyclerView adapter for the grouped transaction list, which also tells
 * StickyHeaderDecoration where headers are and how to draw them. Items come in through setItems,
 * which redraws everything. TransactionItem entries are the day headers, and every other entry is
 * a detail row. Subclasses create and bind the view holders declared here.
 */
package home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.StickyHeaderDecoration;

import com.bridenix.AppResources;

import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

import listitem.TransactionRecord;

public abstract class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderDecoration.StickyHeaderAdapter {

    public List<TransactionRecord> items;

    public void setItems(List<TransactionRecord> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list still counts as one row, view type 1, so a placeholder can be shown; null
        // means no rows.
        if (items == null)
            return 0;
        else if (items.isEmpty())
            return 1;
        else
            return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types are 0 for no list, 1 for the empty placeholder, 2 for a header and 3 for any other
        // record.
        if (items == null)
            return 0;
        if (items.isEmpty())
            return 1;
        if (items.get(position) instanceof TransactionItem)
            return 2;
        return 3;
    }

    //region header decoration
    @Override
    public boolean isHeader(int itemPosition) {
        // The bounds check covers the placeholder row, where position 0 is not below size 0.
        if (itemPosition < items.size())
            return items.get(itemPosition) instanceof TransactionItem;
        else
            return false;
    }

    @Override
    public int getHeaderLayoutId(int position) {
        return AppResources.Layout.item_transaction_header;
    }

    @Override
    public void bindHeader(View view, int position) {
        // Only valid for header positions; any other record fails the cast.
        TransactionItem item = (TransactionItem) items.get(position);
        TextView title = view.findViewById(AppResources.Id.header_title);
        title.setText(item.getDescription());

        AmountTextView amount = view.findViewById(AppResources.Id.header_amount);
        amount.setAmount(item.getAmount());
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks back from itemPosition to the nearest header. Example: for [H, d, d, H, d],
        // position 2 gives 0 and position 4 gives 3. With no header before it, the result stays 0.
        int headerPosition = 0;

        do {
            if (isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);

        return headerPosition;
    }
    //endregion

    public class PlainHolder extends RecyclerView.ViewHolder {

        public PlainHolder(View itemView) {
            super(itemView);
        }
    }

    public class TextAmountHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public AmountTextView amountView;

        public TextAmountHolder(View itemView) {
            super(itemView);
            // Looks up the header ids, so the layout it inflates must contain them.
            titleView = itemView.findViewById(AppResources.Id.header_title);
            amountView = itemView.findViewById(AppResources.Id.header_amount);
        }
    }

    public class IconAmountHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public AmountTextView amountView;
        public ImageView iconView;

        public IconAmountHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(AppResources.Id.transaction_icon);
            titleView = itemView.findViewById(AppResources.Id.transaction_title);
            amountView = itemView.findViewById(AppResources.Id.transaction_amount);
        }
    }
}
