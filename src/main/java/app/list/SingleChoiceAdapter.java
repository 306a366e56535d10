package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

/**
 * A single-choice list of {@link ListItem}s (categories, topics). The adapter keeps the given
 * list as its own; the selected row is marked, and a tap on a row selects it and tells the
 * listener its position.
 */
public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.ItemHolder> {

    public interface ItemClickListener {
        void onItemClicked(int position);
    }

    public final Context context;
    public final List<ListItem> items;
    public final ItemClickListener listener;
    public int selected = -1;

    public SingleChoiceAdapter(Context context, List<ListItem> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Marks the row at this position; -1 marks none.
     */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    protected int getRowLayout() {
        return R.layout.item_list;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getRowLayout(), parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ListItem item = items.get(position);
        holder.title.setText(item.getTitle());
        if (item.getIcon() != null) {
            holder.icon.setImageBitmap(item.getIcon());
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            setSelected(clicked);
            if (listener != null) {
                listener.onItemClicked(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_list_icon);
            title = itemView.findViewById(R.id.tv_list_title);
        }
    }
}
