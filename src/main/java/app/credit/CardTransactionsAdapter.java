/*
 * Binds a credit card's transaction list into RecyclerView rows: date header rows with a total,
 * transaction rows with merchant, amount, cashback and instalment-plan details, and an empty-list
 * row. onCreateViewHolder picks the layout from the view type. onBindViewHolder casts the list
 * item to match the holder it received, so the items list and the view types must agree. Each
 * transaction row's choose-plan button routes through onPlanClick back to the item itself. For the
 * sticky header decoration, bindHeader fills a pinned header view from the same header item data.
 */
package app.credit;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import home.TransactionAdapter;
import home.TransactionItem;
import app.instalment.DranoLorItem;
import app.constants.ViewUtils;
import app.core2.StickyHeaderDecoration;

import lib.ibm.model.PaymentPlan;
import lib.ibm.utils.ui.AmountTextView;

public class CardTransactionsAdapter extends TransactionAdapter implements StickyHeaderDecoration.StickyHeaderAdapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder type decides the item's cast. A TextAmountHolder position must hold a
        // DateAccount, and a TransactionViewHolder position must hold an DranoLorItem.
        if (holder instanceof TextAmountHolder) {
            DateAccount dateItem = (DateAccount) items.get(position);
            TextAmountHolder header = (TextAmountHolder) holder;
            header.titleView.setText(dateItem.getDescription());
            header.amountView.setAmount(dateItem.getAmount());
        } else if (holder instanceof TransactionViewHolder) {
            DranoLorItem item = (DranoLorItem) items.get(position);
            TransactionViewHolder transactionHolder = (TransactionViewHolder) holder;
            transactionHolder.icon.setImageBitmap(item.getIcon());
            transactionHolder.icon.setColorFilter(item.getIconTint(), PorterDuff.Mode.MULTIPLY);
            transactionHolder.icon.setBackgroundColor(item.getIconBackground());
            transactionHolder.merchantName.setText(item.getMerchantName());
            transactionHolder.amountView2.setAmount(item.getAmount());
            // The sign is turned on only when the item reports one.
            if (item.hasSign()) transactionHolder.amountView2.showWithSign();
            transactionHolder.amountView2.setCurrency(item.getCurrency());

            // Each cashback field shows or hides on its own, so a row may show any mix of status,
            // percentage and value. The text is set even while its view is hidden.
            transactionHolder.cashbackStatus.setVisibility(item.hasCashbackStatus() ? View.VISIBLE : View.GONE);
            transactionHolder.cashbackStatus.setText(item.getCashbackStatus());
            transactionHolder.cashbackPercentage.setVisibility(item.hasCashbackPercentage() ? View.VISIBLE : View.GONE);
            transactionHolder.cashbackPercentage.setText(item.getCashbackPercentage());
            // An inactive cashback keeps its percentage visible but dims it to 40% opacity.
            transactionHolder.cashbackPercentage.setAlpha(item.isCashbackActive() ? 1 : 0.4f);
            transactionHolder.cashbackValue.setVisibility(item.hasCashbackValue() ? View.VISIBLE : View.GONE);
            transactionHolder.cashbackValue.setText(item.getCashbackValue());

            // The description is read once and passed to both the visibility check and the colour
            // check, so both judge the same text.
            String instalmentDescription = item.getInstalmentDescription();
            transactionHolder.instalmentDescription.setText(instalmentDescription);
            transactionHolder.instalmentIcon.setVisibility(item.showInstalmentIcon(instalmentDescription) ? View.VISIBLE : View.GONE);
            transactionHolder.instalmentIcon.setColorFilter(item.getInstalmentColor(instalmentDescription),
                    PorterDuff.Mode.SRC_IN);

            // The button shows only when the item has no DranoLor yet and the transaction's
            // payment plan status is ELIGIBLE; either condition alone hides it. The transaction
            // must carry a payment plan, because its status is read on every bind.
            transactionHolder.choosePlanButton.setVisibility(item.hasDranoLor() || item.getTransaction().getPaymentPlan().getStatus()
                    != PaymentPlan.Status.ELIGIBLE ? View.GONE : View.VISIBLE);

            // The listener captures the bind-time position, and that is the value choosePlan later
            // receives.
            ViewUtils.setClickListener(transactionHolder.choosePlanButton, v -> onPlanClick(item, position, v));

            // The divider depends on the next row: it is hidden before a TransactionItem, shown
            // before anything else, and hidden on the last row. A null next item leaves the
            // divider as the recycled view had it. Example: with 5 items, the row at position 4
            // takes the last-row branch.
            if (holder.getAdapterPosition() + 1 < items.size()) {
                if (items.get(holder.getAdapterPosition() + 1) != null) {
                    transactionHolder.divider.setVisibility((items.get(holder.getAdapterPosition() + 1)
                            instanceof TransactionItem) ? View.GONE : View.VISIBLE);
                }
            } else if ((holder.getAdapterPosition() + 1) == items.size()) {
                transactionHolder.divider.setVisibility(View.GONE);
            }

            // A disabled feature only dims the button to 20% opacity. The button stays clickable,
            // and onPlanClick then shows the unavailable notice.
            transactionHolder.choosePlanButton.setAlpha(item.isFeatureEnabled() ? 1f : 0.2f);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types 0 and 1 share the no-transactions layout and 2 is the date header. Any other
        // value, including an unknown one, gets a transaction row.
        switch (viewType) {
            case 0:
            case 1:
                View view = ViewInflater.inflateView(parent, R.layout.layout_no_transactions, parent, false);
                return new PlainHolder(view);
            case 2:
                View itemView = ViewInflater.inflateView(parent, R.layout.item_transaction_header, parent, false);
                return new TextAmountHolder(itemView);
            default:
                View transactionView = ViewInflater.inflateView(parent, R.layout.item_transaction, parent, false);
                return new TransactionViewHolder(transactionView);
        }
    }

    /**
     * Sends the click back to the item: when the feature is disabled, the item shows its notice
     * instead of starting plan selection at the given position.
     */
    public static void onPlanClick(DranoLorItem item, int position, View view) {
        if (!item.isFeatureEnabled()) {
            item.showFeatureUnavailable();
        } else {
            item.choosePlan(position);
        }
    }

    @Override
    public void bindHeader(View itemView, int headerPosition) {
        // Fills the pinned header with the same date text and total as a TextAmountHolder row.
        // headerPosition must point at a DateAccount or the cast fails. The views are looked up by
        // id on each call because the header view is passed in rather than held.
        DateAccount dateItem = (DateAccount) items.get(headerPosition);
        TextView dateTextView = itemView.findViewById(R.id.tv_date);
        dateTextView.setText(dateItem.getDescription());
        AmountTextView totalAmountTextView = itemView.findViewById(R.id.tv_total_amount);
        totalAmountTextView.setAmount(dateItem.getAmount());
    }

    /**
     * Row holder for one transaction. All child views are found once at construction, so binding
     * does no lookups.
     */
    public class TransactionViewHolder extends IconAmountHolder {
        public ImageView icon;
        public TextView merchantName;
        public AmountTextView amountView2;
        public View cashbackRow;
        public TextView cashbackStatus;
        public TextView cashbackValue;
        public TextView cashbackPercentage;
        public View divider;
        public ImageView instalmentIcon;
        public TextView instalmentDescription;
        public Button choosePlanButton;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ic_icon);
            merchantName = itemView.findViewById(R.id.tv_merchant_name);
            amountView2 = itemView.findViewById(R.id.tv_amount);
            cashbackRow = itemView.findViewById(R.id.v_cashback);
            cashbackStatus = itemView.findViewById(R.id.tv_cashback_status);
            cashbackValue = itemView.findViewById(R.id.tv_cashback_value);
            cashbackPercentage = itemView.findViewById(R.id.tv_cashback_percentage);
            divider = itemView.findViewById(R.id.divider);
            instalmentIcon = itemView.findViewById(R.id.ic_instalment_plan);
            instalmentDescription = itemView.findViewById(R.id.instalment_plan_description);
            choosePlanButton = itemView.findViewById(R.id.btn_choose_plan);
        }
    }
}
