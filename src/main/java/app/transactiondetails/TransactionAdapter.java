/*
 * Adapter that shows transactions grouped under date headers, with sticky-header support through
 * StickyHeaderDecoration. The list mixes DateAmountItem rows, shown as headers with a total
 * amount, with other records bound as merchant rows; an empty list shows one placeholder row. The
 * decoration calls isHeader and getHeaderPositionForItem to find the header covering a position.
 * It then calls getHeaderLayoutId and bindHeader to draw that header with the same layout and data
 * as the in-list header.
 */
package app.transactiondetails;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.StickyHeaderDecoration;
import app.instalment.DranoLorItem;
import listitem.TransactionRecord;

import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderDecoration.StickyHeaderAdapter {

    /**
     * View types are the empty placeholder, the date header and the merchant row; the empty type
     * is returned only while items is empty.
     */
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_MERCHANT = 2;

    public List<TransactionRecord> items = new ArrayList<>();

    /**
     * Copies the given records into the adapter's own list, then redraws every row.
     */
    public void setItems(List<TransactionRecord> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the no-history placeholder appears.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (this.items.isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }

        // Any record that is not a DateAmountItem is treated as a merchant row and later cast to
        // DranoLorItem when bound.
        return this.items.get(position) instanceof DateAmountItem ? VIEW_TYPE_HEADER : VIEW_TYPE_MERCHANT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = ViewInflater.inflateView(parent, R.layout.item_no_history, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == VIEW_TYPE_HEADER) {
            View view = ViewInflater.inflateView(parent, R.layout.item_transaction_header, parent, false);
            return new DateHeaderViewHolder(view);
        } else {
            View view = ViewInflater.inflateView(parent, R.layout.item_merchant_transaction, parent, false);
            return new MerchantViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty placeholder has nothing to bind, so only the two data holders are handled.
        if (holder instanceof DateHeaderViewHolder) {
            DateAmountItem item = (DateAmountItem) this.items.get(position);
            DateHeaderViewHolder dateHeaderViewHolder = (DateHeaderViewHolder) holder;
            dateHeaderViewHolder.date.setText(item.getDescription());
            dateHeaderViewHolder.totalAmount.setAmount(item.getAmount());
        } else if (holder instanceof MerchantViewHolder){
                DranoLorItem item = (DranoLorItem) this.items.get(position);
            MerchantViewHolder merchantViewHolder = (MerchantViewHolder) holder;
            merchantViewHolder.icon.setImageBitmap(item.getIcon());
            // The value from getCategoryIconRes is applied as a MULTIPLY colour filter over the
            // bitmap, and getCategoryTitleRes is used as the background colour.
            merchantViewHolder.icon.setColorFilter(item.getCategoryIconRes(), PorterDuff.Mode.MULTIPLY);
            merchantViewHolder.icon.setBackgroundColor(item.getCategoryTitleRes());
            merchantViewHolder.merchantName.setText(item.getMerchantName());
            merchantViewHolder.time.setText(item.getTime() + " GMT");
            merchantViewHolder.amount.setAmount(item.getAmount());
            if (item.isDebit()) {
                merchantViewHolder.amount.showAsDebit();
            }
            merchantViewHolder.amount.setCurrency(item.getCurrency());
            // The divider is hidden when the next row is a header or this is the last row.
            // Example: for items [header, A, B, header, C], A shows its divider, and B and C hide
            // theirs.
            if (holder.getAdapterPosition() + 1 < items.size()) {
                if (items.get(holder.getAdapterPosition() + 1) != null) {
                    merchantViewHolder.divider.setVisibility(items.get(holder.getAdapterPosition() + 1) instanceof DateAmountItem ? View.GONE : View.VISIBLE);
                }
            } else if ((holder.getAdapterPosition() + 1) == items.size()) {
                merchantViewHolder.divider.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public boolean isHeader(int position) {
        return items.get(position) instanceof DateAmountItem;
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks backwards from the item to the nearest header at or above it; in the example list,
        // position 4 gives 3. If no header is found, 0 is returned.
        int headerPosition = 0;
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public int getHeaderLayoutId(int headerPosition) {
        return R.layout.item_transaction_header;
    }

    @Override
    public void bindHeader(View header, int position) {
        // The position comes from getHeaderPositionForItem, so it must point at a DateAmountItem
        // or the cast fails.
        DateAmountItem item = (DateAmountItem) items.get(position);

        TextView amountTextView = header.findViewById(R.id.tv_date);
        amountTextView.setText(item.getDescription());

        AmountTextView dataTextView = header.findViewById(R.id.tv_total_amount);
        dataTextView.setAmount(item.getAmount());
    }

    /**
     * Holder for an in-list date header, bound with the same fields as the sticky header.
     */
    public class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public AmountTextView totalAmount;

        public DateHeaderViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.tv_date);
            totalAmount = view.findViewById(R.id.tv_total_amount);
        }
    }

    public class MerchantViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView merchantName;
        public TextView time;
        public AmountTextView amount;
        public View divider;
        public MerchantViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ic_icon);
            merchantName = view.findViewById(R.id.tv_merchant_name);
            time = view.findViewById(R.id.tv_time);
            amount = view.findViewById(R.id.tv_amount);
            divider = view.findViewById(R.id.divider);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }
}
