/*
 * RecyclerView adapter for a plan's payment history. When the list is empty it shows one
 * placeholder row instead of nothing. getItemCount reports 1 for an empty list, getItemViewType
 * then reports 1, and onCreateViewHolder maps types 0 and 1 to the empty layout and anything else
 * to a payment row. replaceItems swaps the contents and redraws every row.
 */
package app.instalment2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created non-null and changed only through clear and addAll, so the adapter owns this list
     * instance throughout.
     */
    public List<PaymentInstalment> instalments = new ArrayList<>();

    /**
     * Copies the elements, so later changes to the caller's list do not show until the next call.
     * A null argument makes addAll throw NullPointerException after the list was already cleared.
     */
    public void replaceItems(List<PaymentInstalment> instalments) {
        this.instalments.clear();
        this.instalments.addAll(instalments);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row for the placeholder; three instalments report 3.
        return instalments.isEmpty() ? 1 : instalments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: 1 when empty, 2 otherwise.
        if (instalments == null) {
            return 0;
        } else if (instalments.isEmpty()) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder has no fields to bind, so only payment rows are filled.
        if (holder instanceof PaymentHistoryViewHolder) {
            PaymentInstalment item = instalments.get(position);
            PaymentHistoryViewHolder h = (PaymentHistoryViewHolder) holder;
            h.dateText.setText(item.getDateLabel());
            h.numberText.setText(item.getNumberLabel());
            h.amountView.setAmount(item.getAmount());
            h.amountView.setCurrency(item.getCurrency());

            // The last row has no divider.
            if (holder.getAdapterPosition() + 1 == instalments.size()) {
                h.divider.setVisibility(View.GONE);
            } else {
                // Holders are recycled, so a divider hidden on a previous last row must be made
                // visible again here.
                h.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types 0 and 1 show the empty state.
        if (viewType == 0 ||
                viewType == 1) {

            View view = ViewInflater.inflateView(parent, R.layout.item_no_history, parent, false);
            return new EmptyHistoryViewHolder(view);
        }
        View view = ViewInflater.inflateView(parent, R.layout.item_payment_history, parent, false);
        return new PaymentHistoryViewHolder(view);
    }

    public class EmptyHistoryViewHolder extends RecyclerView.ViewHolder {

        public EmptyHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up its four child views once at creation, so binding does not repeat findViewById.
     */
    public class PaymentHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText, numberText;
        public AmountTextView amountView;
        public View divider;

        public PaymentHistoryViewHolder(@NonNull View view) {
            super(view);
            this.dateText = view.findViewById(R.id.tv_date);
            this.numberText = view.findViewById(R.id.tv_instalment_number);
            this.amountView = view.findViewById(R.id.tv_amount);
            this.divider = view.findViewById(R.id.divider);
        }
    }
}
