/*
 * Wraps one Beneficiary as a transfer list row, deriving the text, image choice and alpha that
 * TransferBeneficiariesAdapter.bindItem shows.
 */
package com.bridenix.ui.transfer;

import android.content.Context;
import android.net.Uri;

import com.bridenix.AppResources;
import com.bridenix.ui.basebeneficiaries.BaseBeneficiariesViewModel;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;

import lib.ibm.model.Beneficiary;

import org.apache.commons.lang3.StringUtils;

import app.core2.BeneficiaryImageUtils;

public class TransferBeneficiaryItem extends BeneficiaryItem<Beneficiary> {

    public TransferBeneficiaryItem(Context context, Beneficiary beneficiary, BaseBeneficiariesViewModel<Beneficiary> viewModel) {
        super(context, beneficiary, viewModel);
    }

    public String getAccountNumber() {
        String grouped = BeneficiaryImageUtils.formatAsGroups(getBeneficiary().getAccountNumber());
        // An account number that groups to an empty string falls back to getNumber.
        return grouped.isEmpty() ? getBeneficiary().getNumber() : grouped;
    }

    public String getDisplayName() {
        // With nickname "Home" and name "Acme Trading" this gives "Home - Acme Trading"; an empty
        // or null nickname gives the name alone.
        return !StringUtils.isEmpty(getBeneficiary().getNickname())
                ? getBeneficiary().getNickname() + " - " + getBeneficiary().getName()
                : getBeneficiary().getName();
    }

    public float getAlpha() {
        // Inactive or verified beneficiaries get 0.4, all others 1.
        return !getBeneficiary().isActive() || getBeneficiary().isVerified() ? 0.4f : 1;
    }

    public boolean isFavorite2() {
        return getBeneficiary().isDeletable();
    }

    public boolean hasImage() {
        // The category code decides the image: present shows the image, absent shows initials.
        return getBeneficiary().getCategoryCode() != null;
    }

    public boolean hasNoImage() {
        return getBeneficiary().getCategoryCode() == null;
    }

    public Uri getImageUri() {
        return getBeneficiary().getCategoryCode() != null
                ? Uri.parse(getBeneficiary().getCategoryCode())
                : null;
    }

    @Override
    public String getHeader() {
        // Every row reports the same header, the transfer beneficiaries title.
        return context.getString(AppResources.StringRes.transfer_beneficiaries_title);
    }
}
