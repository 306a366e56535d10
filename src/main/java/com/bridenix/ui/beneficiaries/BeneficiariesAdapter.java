/*
 * Builds and fills the rows of the beneficiary list for the shared BeneficiaryAdapter base.
 * createItemHolder inflates item_beneficiary into a BeneficiaryHolder, whose fields ButterKnife
 * binds. bindItem then copies text, visibility, images and opacity from a BeneficiariesItem into
 * the holder and wires the row's menu button. That button tints itself with the active colour and
 * opens the base class's popup for its item. The favourites and default category headings come
 * from string resources.
 */
package com.bridenix.ui.beneficiaries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.AppResources;
import com.bridenix.ui.basebeneficiaries.BeneficiaryAdapter;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;
import com.bridenix.ui.basebeneficiaries.ListItem;

import java.util.List;

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;

import lib.ibm.model.Beneficiary;

public class BeneficiariesAdapter extends BeneficiaryAdapter<Beneficiary, BeneficiaryItem<Beneficiary>> {

   public BeneficiariesAdapter(Context context, List<ListItem> list) {
      super(context, list);
   }

   @NonNull
   @Override
   public ItemHolder createItemHolder(@NonNull ViewGroup parent) {
      return new BeneficiaryHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false));
   }

   @Override
   public void bindItem(@NonNull ItemHolder holder, int position, @NonNull BeneficiaryItem<Beneficiary> item) {

      BeneficiaryHolder viewHolder = (BeneficiaryHolder) holder;
      // Both casts assume the holder came from createItemHolder and the item was built as a
      // BeneficiariesItem, as BeneficiariesViewModel.createItem builds it. Anything else throws
      // ClassCastException.
      BeneficiariesItem payeeItem = (BeneficiariesItem) item;

      viewHolder.name.setText(payeeItem.getDisplayName());
      viewHolder.accountNumber.setText(payeeItem.getFormattedAccount());
      viewHolder.initials.setText(payeeItem.getInitials());
      viewHolder.fab.setVisibility(payeeItem.hasFab() ? View.VISIBLE: View.GONE);
      // image and initials depend on opposite tests, so exactly one of them shows. A category code
      // shows the image, and no code shows the initials.
      viewHolder.image.setVisibility(payeeItem.hasImage() ? View.VISIBLE: View.GONE);
      viewHolder.initials.setVisibility(payeeItem.hasNoImage() ? View.VISIBLE: View.GONE);
      viewHolder.flag.setVisibility(payeeItem.isOther() ? View.VISIBLE: View.GONE);
      // getImageUri returns null when there is no category code, and the image view is hidden in
      // that case anyway.
      viewHolder.image.setImageURI(payeeItem.getImageUri());
      viewHolder.flag.setImageResource(payeeItem.getColor());
      viewHolder.bankName.setText(payeeItem.getFormattedValue());
      // One opacity dims name, account, initials and fab together, while bankName, image, flag and
      // menu keep their alpha.
      float opacity = payeeItem.getOpacity();
      viewHolder.name.setAlpha(opacity);
      viewHolder.accountNumber.setAlpha(opacity);
      viewHolder.initials.setAlpha(opacity);
      viewHolder.fab.setAlpha(opacity);
      // Each bind resets the menu to the default tint, so a recycled row does not keep the active
      // tint that onMenuClick set.
      viewHolder.menu.setColorFilter(ContextCompat.getColor(context, AppResources.Color.menu_default));

      // The listener is replaced on every bind, so it refers to the holder's current item rather
      // than one bound earlier.
      ViewUtils.setOnClick(viewHolder.menu, view -> onMenuClick(viewHolder, payeeItem, view));
   }

   private void onMenuClick(BeneficiaryHolder holder, BeneficiariesItem item, View view) {
      holder.menu.setColorFilter(ContextCompat.getColor(context, AppResources.Color.menu_active));

      showPopup(holder.menu, item);
   }

   @Override
   public CharSequence getFavoriteText() {
      return context.getText(AppResources.StringRes.beneficiaries_favorites);
   }

   @Override
   public CharSequence getDefaultCategoryText() {
      return context.getText(AppResources.StringRes.beneficiaries_title);
   }

   public class BeneficiaryHolder extends ItemHolder {

      @BindView(6118)
      public TextView initials;
      @BindView(5359)
      public ImageView image;
      @BindView(5340)
      public ImageView flag;
      @BindView(6117)
      public TextView name;
      @BindView(6054)
      public TextView accountNumber;
      @BindView(6068)
      public TextView bankName;
      @BindView(5395)
      public ImageView fab;
      @BindView(4779)
      public ImageButton menu;
      @BindView(4992)
      public View divider;

      public BeneficiaryHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   @Override
   public int getLayoutResId() {
      return AppResources.Layout.item_beneficiary;
   }

}
