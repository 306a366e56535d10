/*
 * Wraps a Beneficiary to give BeneficiariesAdapter what one row shows: display name, formatted
 * account, image choice, fab, opacity and header. Each value is read from getBeneficiary() on
 * every call rather than kept here.
 */
package com.bridenix.ui.beneficiaries;

import android.content.Context;
import android.net.Uri;

import com.bridenix.AppResources;
import com.bridenix.ui.basebeneficiaries.BaseBeneficiariesViewModel;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;

import lib.ibm.model.Beneficiary;

import org.apache.commons.lang3.StringUtils;

import app.core2.BeneficiaryImageUtils;

public class BeneficiariesItem extends BeneficiaryItem<Beneficiary> {

   public BeneficiariesItem(Context context, Beneficiary beneficiary, BaseBeneficiariesViewModel<Beneficiary> viewModel) {
      super(context, beneficiary, viewModel);
   }

   public String getFormattedAccount() {
      // Groups the account code for reading; when the grouped text is empty, the plain number is
      // used instead.
      String text = BeneficiaryImageUtils.formatAsGroups(getBeneficiary().getAccountCode());
      if (text.isEmpty()) {
         text = getBeneficiary().getNumber();
      }
      return text;
   }

   public String getDisplayName() {
      // When StringUtils.isEmpty holds for the nickname, only the name is shown. Otherwise the two are joined,
      // e.g. "Rent" and "Main Account" give "Rent - Main Account".
      return StringUtils.isEmpty(getBeneficiary().getNickname()) ? getBeneficiary().getName() :
         getBeneficiary().getNickname() + " - " + getBeneficiary().getName();
   }

   /**
    * hasNoImage and hasImage are exact opposites, both decided by whether a category code is set.
    */
   public boolean hasNoImage() {
      return getBeneficiary().getCategoryCode() == null;
   }

   public boolean hasImage() {
      return getBeneficiary().getCategoryCode() != null;
   }

   public Uri getImageUri() {
      // The category code itself is parsed as the image URI.
      return getBeneficiary().getCategoryCode() != null ?
         Uri.parse(getBeneficiary().getCategoryCode()) : null;
   }

   public boolean hasFab() {
      return getBeneficiary().isDeletable();
   }

   public float getOpacity() {
      // Example: active and not verified gives 1.0. Any other combination, such as active and
      // verified or inactive, gives 0.4.
      return getBeneficiary().isActive() && !getBeneficiary().isVerified() ?
         1.0F : 0.4F;
   }

   @Override
   public String getHeader() {
      return context.getString(AppResources.StringRes.beneficiary_header);
   }
}
