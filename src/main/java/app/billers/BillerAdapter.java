/*
 * Shows a list of BillerItem objects in a RecyclerView, one row per item, with each row's text
 * view showing the item's display name. onCreateViewHolder inflates a row and caches its text view
 * in a BillerViewHolder, onBindViewHolder fills that view for a position, and setItems replaces
 * the list.
 */
package app.billers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.AppResources;

import java.util.List;

public class BillerAdapter extends RecyclerView.Adapter<BillerAdapter.BillerViewHolder> {
    /**
     * The data that will be displayed within the RecyclerView.
     */
    public List<BillerItem> items;
    /**
     * Class constructor.
     *
     * @param items Initial data that will be displayed in the RecyclerView
     */
    public BillerAdapter(List<BillerItem> items) {

        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull BillerViewHolder holder, int position) {

        holder.titleView.setText(items.get(position).getDisplayName());
    }

    @Override
    @NonNull
    public BillerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Passing false leaves the inflated row unattached, because the RecyclerView attaches rows
        // itself; the parent is still passed so the row's layout parameters are read.
        View itemView = layoutInflater.inflate(AppResources.Layout.item_biller, parent, false);
        return new BillerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<BillerItem> items) {

        this.items = items;
        // The whole list is swapped in at once, so every row is rebound rather than animating
        // single changes.
        notifyDataSetChanged();
    }

    public class BillerViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        /**
         * Class constructor.
         *
         * @param itemView The view associated with the ViewHolder
         */
        public BillerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(AppResources.Id.biller_name);


        }
    }

}
