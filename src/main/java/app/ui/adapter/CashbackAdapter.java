/*
 * Shows a fixed list of five cashback cards in a RecyclerView, each pairing a heading from the
 * HeadingProvider with an icon resource. The list is built once in the constructor by buildItems.
 * getItemCount reports its size, onCreateViewHolder inflates one card layout per row, and
 * onBindViewHolder copies each item's title and icon into the holder's views.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.mfp.HeadingProvider;
import com.selmelor.dralerel.model.CashbackItem;
import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.List;

public class CashbackAdapter extends RecyclerView.Adapter<CashbackAdapter.CashbackViewHolder>{

    public List<CashbackItem> items;
    public HeadingProvider provider;

    public CashbackAdapter(HeadingProvider provider) {
        // The list is built from the argument before the field is assigned, so buildItems has to
        // use its parameter rather than the provider field.
        buildItems(provider);
        this.provider = provider;
    }

    /**
     * Replaces items with a new list each call, so calling it again with another provider rebuilds
     * all five rows; nothing here notifies the adapter of that change.
     */
    public final void buildItems(HeadingProvider provider){
        items = new ArrayList<>();
        // second argument is a drawable resource id

        items.add(new CashbackItem(provider.getHeading2(), 2131231006));
        items.add(new CashbackItem(provider.getHeading3(), 2131231472));
        items.add(new CashbackItem(provider.getHeading4(), 2131232134));
        items.add(new CashbackItem(provider.getHeading5(), 2131232128));
        items.add(new CashbackItem(provider.getHeading6(), 2131230858));
    }

    @Override
    public void onBindViewHolder(@NonNull CashbackAdapter.CashbackViewHolder holder, int position) {
        // Position indexes items directly, so rows keep the order in which buildItems added them,
        // heading 2 first.
        holder.title.setText(items.get(position).getTitle());
        holder.icon.setImageResource(items.get(position).getIcon());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public CashbackAdapter.CashbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CashbackViewHolder(ViewInflater.inflateView(parent, R.layout.item_cashback_card, parent, false));
    }

    /**
     * Looks up the title and icon views once at creation, so binding only has to set their
     * content.
     */
    public class CashbackViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView icon;

        public CashbackViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.lbl_title);
            icon = itemView.findViewById(R.id.iv_globe);
        }
    }
}
