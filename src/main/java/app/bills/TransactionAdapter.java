/*
 * Binds a list of TransactionItem objects to inflated row views in a RecyclerView, filling date,
 * merchant, bill number, amount, currency symbol and status text and showing a highlight marker
 * for flagged items. Tapping a row's menu button tints it as active and opens a popup below it,
 * and closing the popup restores the normal tint. The popup's action forwards to that row item's
 * onItemClick and then closes the popup. The most recently opened popup is kept in a shared field,
 * so dismissPopup can close it from outside.
 */
package app.bills;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;
import app.core2.DisplayUtils;
import com.bridenix.AppResources;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    /**
     * getItemCount and binding read this list directly, so a list swapped in without setItems does
     * not refresh the rows.
     */
    public List<TransactionItem> items;
    /**
     * Only the latest popup is held; each showPopup call overwrites it, and both onPopupItemClick
     * and dismissPopup act on whichever popup it points to.
     */
    public PopupWindow popupWindow;

    public TransactionAdapter(List<TransactionItem> items) {
        this.items = items;
    }

    public void setItems(List<TransactionItem> newItems) {
        this.items = newItems;
        // Full refresh: every visible row is rebound, because no diff against the old list is
        // computed.
        notifyDataSetChanged();
    }

    public List<TransactionItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.Layout.item_transaction, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        TransactionItem item = items.get(position);

        // Highlight marker
        holder.container.setVisibility(
                item.isHighlighted() ? View.VISIBLE : View.GONE
        );

        // Texts
        holder.dateText.setText(item.getDateText());
        // Merchant name and bill number come from the details and issuer values of the item's Bill
        // beneficiary.
        holder.merchantText.setText(item.getMerchantName());
        holder.billNumberText.setText(item.getBillNumber());

        // Amount
        holder.amountView.setAmount(item.getAmount());
        // This receives the display symbol from TransactionItem.getCurrency, not the raw currency
        // code.
        holder.amountView.setCurrency(item.getCurrency());

        // Status
        holder.statusText.setText(item.getStatusText());

        // Menu icon tint
        applyIconTint(
                holder.menuButton,
                holder.itemView.getContext()
        );

        // Menu click
        ViewUtils.setClickListener(holder.menuButton, v -> onItemClicked(holder, position, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // ---------------- VIEW HOLDER ----------------

    public static void applyIconTint(View view, Context context) {
        // The cast requires an ImageView; the menu button qualifies because ImageButton extends
        // ImageView.
        ImageView icon = (ImageView) view;
        int color = ContextCompat.getColor(
                context,
                AppResources.Color.menu_icon_tint
        );
        // A plain color filter uses SRC_ATOP, so the icon's pixels take the tint while keeping
        // their alpha.
        icon.setColorFilter(color);
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public TextView dateText;
        public TextView merchantText;
        public TextView  billNumberText;
        public AmountTextView amountView;
        public TextView statusText;
        public ImageButton menuButton;

        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);

            // Despite its name, container is the highlight marker view.
            container = itemView.findViewById(AppResources.Id.highlight_view);
            dateText = itemView.findViewById(AppResources.Id.date_text);
            merchantText = itemView.findViewById(AppResources.Id.merchant_text);
            billNumberText = itemView.findViewById(AppResources.Id.bill_number_text);
            amountView =
                    itemView.findViewById(AppResources.Id.amount_view);
            statusText = itemView.findViewById(AppResources.Id.status_text);
            menuButton = itemView.findViewById(AppResources.Id.menu_button);
        }
    }

    // ---------------- CLICK HANDLING ----------------

    private void onItemClicked(TransactionViewHolder viewHolder, int position, View anchorView) {
        Context context = viewHolder.itemView.getContext();

        // The active tint marks the menu as open until the popup's dismiss listener restores the
        // normal tint.
        viewHolder.menuButton.setColorFilter(
                ContextCompat.getColor(context, AppResources.Color.menu_icon_tint_active)
        );
        showPopup(viewHolder.menuButton, position);
    }

    public final void showPopup(View anchorView, int position) {
        Context context = anchorView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root, so the XML root's layout params are ignored and the window
        // size set below applies.
        View popupView = inflater.inflate(AppResources.Layout.popup_transaction_menu, null);
        View payBillView = popupView.findViewById( AppResources.Id.popup_action);

        // UNSPECIFIED on both axes lets the content report its natural height before the window
        // exists, and that height sizes the window.
        popupView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        // Width is fixed at 240 dp whatever the content needs; height is the measured content
        // height plus 20 dp of extra room.
        int fixedWidth = (int) DisplayUtils.dpToPx(context, 240);
        int fixedHeight = popupView.getMeasuredHeight() + (int) DisplayUtils.dpToPx(context, 20);

        popupWindow = new PopupWindow (
                popupView,
                fixedWidth,
             fixedHeight
        );


        popupWindow.setOutsideTouchable(true);
        // Focusable lets the popup take the back key, which dismisses it.
        popupWindow.setFocusable(true);
        // A non-null background lets outside touches and back presses dismiss the popup on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The popup is anchored below the menu button, aligned to its left edge.
        popupWindow.showAsDropDown(anchorView);
        // Reset the icon tint when the popup closes
        popupWindow.setOnDismissListener(() ->((ImageView) anchorView).setColorFilter(
                ContextCompat.getColor(context, AppResources.Color.menu_icon_tint))
        );

        // position is captured when the popup opens, so the action applies to the row whose menu
        // opened it.
        ViewUtils.setClickListener(payBillView, v-> onPopupItemClick(position, v));

    }

    private void onPopupItemClick(int position, View anchorView) {
        TransactionItem item = items.get(position);
        item.onItemClick();  // delegate to TransactionItem -> BillsViewModel
        // Dismissing fires the listener that restores the icon tint; unlike dismissPopup, this
        // leaves the field pointing at the closed popup.
        popupWindow.dismiss();
    }

    public void dismissPopup() {
        // The null check covers calls made before any popup was shown, and clearing the field
        // makes a repeated call do nothing.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
