package app.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.List;

import app.constants.ViewUtils;

import lib.ibm.model.Card;

/**
 * The pages of the cards tab's pager, one a card. Each page is tagged with its card id, so the
 * tab can find the page of the selected card. A locked card shows the status overlay, an inactive
 * card offers to link it, a blocked card offers to contact the bank, and an empty card offers to
 * apply for a card (dimmed, and answered with service unavailable, when applying is not allowed).
 */
public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardHolder> {

    public final Context context;
    public final ClickBinder clickBinder;
    public final float applyAlpha;
    public final boolean canApply;
    public List<CardListItem> cards = new ArrayList<>();

    public CardsAdapter(Context context, ClickBinder clickBinder, float applyAlpha, boolean canApply) {
        this.context = context;
        this.clickBinder = clickBinder;
        this.applyAlpha = applyAlpha;
        this.canApply = canApply;
    }

    public void setCards(List<CardListItem> cards) {
        this.cards = cards != null ? cards : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cards_page, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        CardListItem item = cards.get(position);
        Card.Status status = item.getStatus();
        holder.itemView.setTag(item.getCardId());
        holder.holderName.setText(item.getHolderName());
        holder.cardNumber.setText(item.isEmpty() ? "" : item.getMaskedNumber());
        holder.cardExpiry.setText(item.isEmpty() ? "" : item.getDisplayText());
        holder.cardStatus.setAlpha(1f);
        holder.cardStatus.setVisibility(status == Card.Status.LOCKED ? View.VISIBLE : View.INVISIBLE);
        holder.linkButton.setVisibility(!item.isEmpty() && status == Card.Status.INACTIVE ? View.VISIBLE : View.GONE);
        holder.contactUsButton.setVisibility(!item.isEmpty() && status == Card.Status.BLOCKED ? View.VISIBLE : View.GONE);
        holder.applyCard.setVisibility(item.isEmpty() ? View.VISIBLE : View.GONE);
        holder.applyCard.setAlpha(applyAlpha);
        ViewUtils.setOnClick(holder.linkButton, v -> clickBinder.onCardLinkRequested());
        ViewUtils.setOnClick(holder.contactUsButton, v -> clickBinder.onContactUsRequested());
        ViewUtils.setOnClick(holder.applyCard, this::onApplyClicked);
    }

    private void onApplyClicked(View view) {
        if (canApply) {
            clickBinder.onRetryRequested();
        } else {
            clickBinder.showServiceUnavailable();
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public final TextView holderName;
        public final TextView cardNumber;
        public final TextView cardExpiry;
        public final View cardStatus;
        public final View linkButton;
        public final View contactUsButton;
        public final View applyCard;

        public CardHolder(@NonNull View itemView) {
            super(itemView);
            holderName = itemView.findViewById(R.id.tv_holder_name);
            cardNumber = itemView.findViewById(R.id.tv_card_number);
            cardExpiry = itemView.findViewById(R.id.tv_card_expiry);
            cardStatus = itemView.findViewById(R.id.layout_card_status);
            linkButton = itemView.findViewById(R.id.btn_link_card);
            contactUsButton = itemView.findViewById(R.id.btn_contact_us);
            applyCard = itemView.findViewById(R.id.v_apply_card_page);
        }
    }

    /**
     * What the cards tab does for its pages and for the results the main screen reports.
     */
    public interface ClickBinder {
        void onCardLinkRequested();

        void onContactUsRequested();

        void onRetryRequested();

        void showServiceUnavailable();

        void scheduleRefresh();

        void onRefreshData();
    }
}
