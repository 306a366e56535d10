/*
 * Builds the beneficiary list rows from one flat list of ListItem, where CategoryItem entries
 * become header rows and every other entry becomes an item row that a subclass creates and binds.
 * getItemViewType tells the two kinds apart, and onCreateViewHolder and onBindViewHolder branch on
 * that result. The adapter also opens an options popup anchored to a row view. Each entry's
 * visibility comes from flags on the row's BeneficiaryItem, and each click calls an action on it
 * and then closes the window. The open window lives in the popup field, which dismissPopup closes
 * and clears.
 */
package com.bridenix.ui.basebeneficiaries;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.core2.DisplayUtils;
import app.constants.ViewUtils;

import com.bridenix.AppResources;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Beneficiary;

/**
 * B is the beneficiary model type, and VM is the row type handed to bindItem; onBindViewHolder
 * casts each non-category entry to VM without a check.
 */
public abstract class BeneficiaryAdapter<B extends Beneficiary, VM extends BeneficiaryItem<B>> extends RecyclerView.Adapter<BeneficiaryAdapter.ItemHolder> {

    public static final int VIEW_TYPE_CATEGORY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    /**
     * Never null after construction, because a null argument is replaced by an empty ArrayList. A
     * non-null list is kept by reference, so changes the caller makes to it show up here once the
     * adapter is notified.
     */
    public List<ListItem> items;
    public Context context;
    /**
     * Holds the options window from the latest showPopup call, or null after dismissPopup.
     */
    public PopupWindow popup;

    public BeneficiaryAdapter(Context context, List<ListItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The viewType comes from getItemViewType, so only CategoryItem entries reach this branch;
        // the subclass builds every other row.
        if (viewType == VIEW_TYPE_CATEGORY) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout.itemBeneficiaryCategory, parent, false);
            return new CategoryHolder(view);
        } else {
            return createItemHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BeneficiaryAdapter.ItemHolder holder, int position) {
        ListItem item = items.get(position);
        if (holder.getItemViewType() == VIEW_TYPE_CATEGORY) {
            CategoryHolder categoryHolder = (CategoryHolder) holder;
            // The key picks the header text: "category.favorite" uses the subclass's favourite
            // text, "category.pending" uses a fixed string resource, and any other key falls back
            // to getDefaultCategoryText.
            switch (((CategoryItem) item).getKey()) {
                case "category.favorite":
                    categoryHolder.titleView.setText(getFavoriteText());
                    break;
                case "category.pending":
                    categoryHolder.titleView.setText(context.getText(AppResources.StringRes.pendingCategory));
                    break;
                default:
                    categoryHolder.titleView.setText(getDefaultCategoryText());
                    break;
            }
        } else {
            // The cast to VM is unchecked, so a non-category entry of another type fails only
            // later, inside bindItem.
            bindItem(holder, position, (VM) item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = items.get(position);
        // Any non-CategoryItem entry counts as an item row, including entries that are not
        // BeneficiaryItem instances.
        if (item instanceof CategoryItem) {
            return VIEW_TYPE_CATEGORY;
        }
        return VIEW_TYPE_ITEM;
    }

    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * The anchor must be an ImageView, because the dismiss listener passes it to tintIcon, which
     * casts it.
     */
    public void showPopup(View tag, BeneficiaryItem viewModel) {
        View popupView = LayoutInflater.from(context).inflate(AppResources.Layout.popupBeneficiaryOptions, null);
        TextView popupItem1 = popupView.findViewById(AppResources.Id.popupOptionEdit);
        View optionsSeparator = popupView.findViewById(AppResources.Id.popupOptionDelete);
        View popupItem2 = popupView.findViewById(AppResources.Id.popupOptionDeletePrimary);
        TextView popupItem3 = popupView.findViewById(AppResources.Id.popupOptionMove);
        View popupItem4 = popupView.findViewById(AppResources.Id.popupOptionFavorite);
        View visibilityOption = popupView.findViewById(AppResources.Id.popupOptionPending);

        // Each option is hidden or shown from one flag on the row model. For example, a model
        // whose isPrimary is false hides popupOptionDeletePrimary.
        popupItem1.setText(viewModel.getHeader());
        popupItem1.setVisibility(viewModel.isSelectable() ? View.VISIBLE : View.GONE);
        optionsSeparator.setVisibility(viewModel.isNotPrimary() ? View.VISIBLE : View.GONE);
        popupItem2.setVisibility(viewModel.isPrimary() ? View.VISIBLE : View.GONE);
        popupItem3.setVisibility(viewModel.isActionable() ? View.VISIBLE : View.GONE);
        popupItem4.setVisibility(viewModel.isReorderable() ? View.VISIBLE : View.GONE);
        visibilityOption.setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
        popupItem3.setText(viewModel.getDescription());

        // The view is measured at an exact 240dp width with an unspecified height, so
        // getMeasuredHeight gives the height its content needs at that width.
        popupView.measure(View.MeasureSpec.makeMeasureSpec((int) DisplayUtils.dpToPx(context, 240.0F), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The window is 240dp wide and 20dp taller than the measured content. For example, content
        // measured at 300px on a screen where 20dp is 40px gives a 340px window.
        popup = new PopupWindow(
                popupView,
                (int) DisplayUtils.dpToPx(context, 240.0F),
                popupView.getMeasuredHeight() + (int) DisplayUtils.dpToPx(context, 20.0F),
                true
        );

        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(tag);

        // The listener is set after showAsDropDown, but it still runs on every later dismissal,
        // whether from a tap outside or from an option click, and it re-tints the anchor icon.
        popup.setOnDismissListener(() -> {
            tintIcon(tag);
        });

        ViewUtils.setOnClick(popupItem1, v -> {
            onFirstOptionClicked(viewModel, v);
        });

        ViewUtils.setOnClick(optionsSeparator, v -> {
            onSecondOptionClicked(viewModel, v);
        });

        ViewUtils.setOnClick(popupItem2, v -> {
            onThirdOptionClicked(viewModel, v);
        });

        ViewUtils.setOnClick(popupItem3, v -> {
            onFourthOptionClicked(viewModel, v);
        });

        ViewUtils.setOnClick(popupItem4, v -> {
            onFifthOptionClicked(viewModel, v);
        });

        ViewUtils.setOnClick(visibilityOption, v -> {
            onSixthOptionClicked(viewModel, v);
        });
    }

    private void tintIcon(View view) {
        ((ImageView) view).setColorFilter(ContextCompat.getColor(context, AppResources.Color.popupAnchorTint));
    }

    /**
     * Each option handler runs the model action first and then dismisses through the popup field
     * as it stands at click time.
     */
    private void onFirstOptionClicked(BeneficiaryItem viewModel, View v) {
        viewModel.edit();
        popup.dismiss();
    }

    private void onSecondOptionClicked(BeneficiaryItem viewModel, View v) {
        viewModel.delete();
        popup.dismiss();
    }

    private void onThirdOptionClicked(BeneficiaryItem viewModel, View v) {
        viewModel.delete();
        popup.dismiss();
    }

    private void onFourthOptionClicked(BeneficiaryItem viewModel, View v) {
        viewModel.move();
        popup.dismiss();
    }

    private void onFifthOptionClicked(BeneficiaryItem viewModel, View v) {
        viewModel.toggleFavorite();
        popup.dismiss();
    }

    private void onSixthOptionClicked(BeneficiaryItem viewModel, View v) {
        viewModel.markPending();
        popup.dismiss();
    }

    public final ListItem getItem(int position) {
        // Returns null when the position is at or past the end of the list, rather than throwing
        // the way items.get would.
        if ((items != null) && (position < items.size()))
            return items.get(position);

        return null;
    }

    public abstract int getLayoutResId();
    /**
     * Called for every non-category row; the returned holder is what bindItem later receives.
     */
    public abstract ItemHolder createItemHolder(@NonNull ViewGroup parent);
    public abstract void bindItem(@NonNull final ItemHolder holder, final int position, final VM item);

    public abstract CharSequence getDefaultCategoryText();
    public abstract CharSequence getFavoriteText();

    public class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View view) {
            super(view);
        }

    }

   /**
    * An inner, non-static class like ItemHolder, so each instance is tied to an adapter instance.
    */
   public class CategoryHolder extends ItemHolder {

        public TextView titleView;

        public CategoryHolder(View view) {
            super(view);
            titleView = view.findViewById(AppResources.Id.categoryTitle);
        }
    }
}
