package rewards;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.ui.AccountStatement;
import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the cashback history: one statement each, with its title, subtitle and date.
 */
public class ByteOrders extends RecyclerView.Adapter<ByteOrders.HistoryViewHolder> {

    public List<AccountStatement> items = new ArrayList<>();

    public void setItems(List<AccountStatement> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(ViewInflater.inflateView(parent, R.layout.item_reward_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        AccountStatement item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        holder.date.setText(item.getDate() == null ? ""
                : DateFormat.getDateFormat(holder.itemView.getContext()).format(item.getDate()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView subtitle;
        public TextView date;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.lbl_title);
            subtitle = itemView.findViewById(R.id.lbl_subtitle);
            date = itemView.findViewById(R.id.lbl_date);
        }
    }
}
