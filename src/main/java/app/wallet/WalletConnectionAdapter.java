/*
 * Lists wallet cards, each row showing the card image and name, a link button and an optional info
 * icon. A row is styled by its linked state: linked rows show a static label on the linked
 * background, while unlinked rows show an arrow and a clickable link button. Highlighted rows also
 * show the info icon. Clicks are routed to the ConnectionActions callback, and setConnections
 * swaps the whole list and redraws every row.
 */
package app.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;

import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

public class WalletConnectionAdapter extends RecyclerView.Adapter<WalletConnectionAdapter.WalletConnectionViewHolder> {
    public final ConnectionActions callback;
    public final Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder; replace it through setConnections so the
     * list is redrawn.
     */
    public List<WalletCard> connections;

    public WalletConnectionAdapter(Context ctx, ConnectionActions callback, List<WalletCard> cardList) {
        this.context = ctx;
        this.callback = callback;
        connections = cardList;
    }

    private void onLinkClicked(WalletCard item, View view) {
        // Passes whether the name equals "Samsung pay" ignoring case: "SAMSUNG PAY" gives true and
        // "Samsung Pay Wallet" gives false, while a null name throws.
        callback.onLinkRequested(item, item.isHighlighted(), item.getName().equalsIgnoreCase("Samsung pay"));
    }

    private void onInfoClicked(View view) {
        callback.onInfoRequested();
    }

    @Override
    public int getItemCount() {
        return connections.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WalletConnectionViewHolder holder, int pos) {

        WalletCard item = connections.get(pos);
        // getImage decodes the card bytes on every bind.
        holder.icon.setImageBitmap(item.getImage());
        holder.nameView.setText(item.getName());

        // Both branches set text, arrow visibility, text colour, background and click listener,
        // because recycled holders keep whatever an earlier row set.
        if (item.isLinked()) {
            holder.linkButton.setText(context.getString(R.string.tc_linked));
            holder.arrowView.setVisibility(View.GONE);

            holder.linkButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            holder.linkButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.linkContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_linked));
            // A null listener leaves linked rows with no link action.
            ViewUtils.setClickListener(holder.linkButton, null);
        } else {
            holder.linkButton.setText(context.getString(R.string.tc_link));
            holder.arrowView.setVisibility(View.VISIBLE);

            holder.linkButton.setTextColor(ContextCompat.getColor(context, R.color.grey));
            holder.linkContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unlinked));

            // The lambda captures this row's card, so the callback gets the card that was bound
            // rather than one looked up by position at click time.
            ViewUtils.setClickListener(holder.linkButton, view -> onLinkClicked(item, view));

        }

        if (item.isHighlighted()) {
            holder.infoView.setVisibility(View.VISIBLE);

            ViewUtils.setClickListener(holder.infoView, view -> onInfoClicked(view));
        } else {
            holder.infoView.setVisibility(View.GONE);
            ViewUtils.setClickListener(holder.infoView, null);
        }

    }

    @NonNull
    @Override
    public WalletConnectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflateView(parent, R.layout.item_wallet_connection, parent, false);
        return new WalletConnectionViewHolder(view);
    }

    /**
     * Keeps the given list without copying it and rebinds every row, since no finer change
     * notification is sent.
     */
    public void setConnections(List<WalletCard> connections) {
        this.connections = connections;
        notifyDataSetChanged();
    }

    public class WalletConnectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView linkButton;
        public ImageView arrowView;
        public LinearLayout linkContainer;
        public ImageView infoView;

        public WalletConnectionViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.v_icon);
            nameView = itemView.findViewById(R.id.tv_wallet_name);
            linkButton = itemView.findViewById(R.id.btn_link);
            arrowView = itemView.findViewById(R.id.img_arrow);
            infoView = itemView.findViewById(R.id.tv_wallet_info);
            linkContainer = itemView.findViewById(R.id.ll_btn_link);
        }
    }

    public interface ConnectionActions {
        void onLinkRequested(WalletCard item, boolean highlighted, boolean isSamsungPayFlow);

        void onInfoRequested();
    }
}
