/*
 * Binds the nine view fields of a BeneficiariesAdapter.BeneficiaryHolder from its row view and
 * clears them again, as ButterKnife's Unbinder contract requires. The constructor looks up each
 * field by resource id in source. findRequiredViewAsType fails when a view is missing or has
 * another type, and names the quoted field in the error. unbind works once: it clears target and
 * then every field, and a second call throws IllegalStateException.
 */
package com.bridenix.ui.beneficiaries;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;

public class BeneficiariesAdapter$BeneficiaryHolder_ViewBinding implements Unbinder {

   public BeneficiariesAdapter.BeneficiaryHolder target;

   @UiThread
   public BeneficiariesAdapter$BeneficiaryHolder_ViewBinding(BeneficiariesAdapter.BeneficiaryHolder target, View source) {
      this.target = target;
      target.initials = Utils.findRequiredViewAsType(source, AppResources.Id.beneficiary_initials, "field 'initials'", TextView.class);
      target.image = Utils.findRequiredViewAsType(source, AppResources.Id.beneficiary_image, "field 'image'", ImageView.class);
      target.flag = Utils.findRequiredViewAsType(source, AppResources.Id.beneficiary_flag, "field 'flag'", ImageView.class);
      target.name = Utils.findRequiredViewAsType(source, AppResources.Id.beneficiary_name, "field 'name'", TextView.class);
      target.accountNumber = Utils.findRequiredViewAsType(source, AppResources.Id.beneficiary_account_number, "field 'accountNumber'", TextView.class);
      target.bankName = Utils.findRequiredViewAsType(source, AppResources.Id.beneficiary_bank_name, "field 'bankName'", TextView.class);
      target.fab = Utils.findRequiredViewAsType(source, AppResources.Id.beneficiary_fab, "field 'fab'", ImageView.class);
      target.menu = Utils.findRequiredViewAsType(source, AppResources.Id.beneficiary_menu, "field 'menu'", ImageButton.class);
      // divider is bound as a plain View, so no type check is made for it.
      target.divider = Utils.findRequiredView(source, AppResources.Id.beneficiary_divider, "field 'divider'");
   }

   @CallSuper
   @Override
   public void unbind() {
      BeneficiariesAdapter.BeneficiaryHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // target is cleared before the fields, so a repeated unbind stops at the null check
         // above.
         this.target = null;
         target.initials = null;
         target.image = null;
         target.flag = null;
         target.name = null;
         target.accountNumber = null;
         target.bankName = null;
         target.fab = null;
         target.menu = null;
         target.divider = null;
      }
   }
}
