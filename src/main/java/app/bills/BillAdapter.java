/*
 * Binds bill rows for the shared beneficiary list adapter. createItemHolder inflates the bill row
 * layout into a BillViewHolder, which looks up its child views once. bindItem then copies a
 * BillItemViewModel's strings and state into those views and wires the overflow menu. Binding also
 * calls the item's sendAction, so showing a row can start that bill's flow. The item's own guards
 * decide whether it actually runs. The menu tint is set to the default color on bind and to the
 * active color when the menu opens.
 */
package app.bills;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;

import com.bridenix.AppResources;
import com.bridenix.ui.basebeneficiaries.BeneficiaryAdapter;
import com.bridenix.ui.basebeneficiaries.ListItem;

import java.util.List;

import lib.ibm.model.Bill;
import lib.ibm.utils.ui.AmountTextView;

public class BillAdapter extends BeneficiaryAdapter<Bill, BillItemViewModel> {

  public BillAdapter(Context context, List<ListItem> dataSet) {
    super(context, dataSet);
  }

  @Override
  public BeneficiaryAdapter<Bill, BillItemViewModel>.ItemHolder createItemHolder(
      @NonNull ViewGroup parent) {
    // Inflating against parent with attachToRoot false gives the row the parent's layout params
    // without adding it to parent.
    View view = LayoutInflater.from(parent.getContext()).inflate(
        AppResources.Layout.item_bill, parent, false);
    return new BillViewHolder(view);
  }

  @Override
  public void bindItem(@NonNull BeneficiaryAdapter<Bill, BillItemViewModel>.ItemHolder holder,
                       int position, BillItemViewModel item) {
    // The cast relies on createItemHolder having created the holders this adapter binds.
    BillViewHolder h = (BillViewHolder) holder;
    h.name.setText(item.getDisplayName());
    h.logo.setImageURI(item.getLogoUri());
    h.subtitle.setText(item.getSubtitle());
    h.amount.setAmount(item.getAmount());
    h.amount.setCurrency(item.getCurrencySymbol());
    h.status.setText(item.getStatusText());
    // A completed item (autopay, or two failed fetches) hides the spinner and shows amount and
    // status. Any other item shows only the spinner. For example, failureCount 1 without autopay
    // gives progress VISIBLE, amount and status GONE.
    h.progress.setVisibility(item.isCompleted() ? View.GONE : View.VISIBLE);
    h.amount.setVisibility(item.isCompleted() ? View.VISIBLE : View.GONE);
    h.status.setVisibility(item.isCompleted() ? View.VISIBLE : View.GONE);
    // Resets the tint that onMenuClick switches to the active color, so a row bound again starts
    // from the default.
    h.menuButton.setColorFilter(ContextCompat.getColor(context, AppResources.ColorRes.menu_icon_default));

    // The listener captures this holder and item, so the popup opens for the bill last bound to
    // the row.
    ViewUtils.setOnClickListener(h.menuButton, view -> onMenuClick(h, item, view));
    // Runs on every bind. sendAction itself skips autopay bills, bills already loading and bills
    // that failed twice.
    item.sendAction();
  }

  @Override
  public int getLayoutResId() {
    return 0;
  }

  @NonNull
  @Override
  public CharSequence getDefaultCategoryText() {
    return context.getText(AppResources.StringRes.bills_category);
  }

  @Override
  public CharSequence getFavoriteText() {
    return context.getText(AppResources.StringRes.bills_favorites);
  }

  private void onMenuClick(BillViewHolder viewHolder, BillItemViewModel item, View view) {
    // The active tint is applied before the popup is shown, so the button is marked while the menu
    // is open.
    viewHolder.menuButton.setColorFilter(ContextCompat.getColor(context, AppResources.ColorRes.menu_icon_active));
    showPopup(viewHolder.menuButton, item);
  }

  public class BillViewHolder extends BeneficiaryAdapter<Bill, BillItemViewModel>.ItemHolder {
    public View root;
    public ImageView logo;
    public TextView name, subtitle, status;
    public ProgressBar progress;
    public AmountTextView amount;
    public ImageButton menuButton;


    /**
     * All child lookups happen once here, so bindItem only sets values. A field stays null if the
     * layout lacks that id.
     */
    public BillViewHolder(View itemView) {
      super(itemView);
      root = itemView.findViewById(AppResources.Id.item_root);
      logo = itemView.findViewById(AppResources.Id.logo);
      name = itemView.findViewById(AppResources.Id.name);
      subtitle = itemView.findViewById(AppResources.Id.subtitle);
      progress = itemView.findViewById(AppResources.Id.progress);
      amount = itemView.findViewById(AppResources.Id.amount);
      status = itemView.findViewById(AppResources.Id.status);
      menuButton = itemView.findViewById(AppResources.Id.menu_button);
    }
  }
}
