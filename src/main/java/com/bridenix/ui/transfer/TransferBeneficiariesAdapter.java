/*
 * Fills transfer beneficiary rows for the shared beneficiary list adapter. createItemHolder
 * inflates the row layout into a BeneficiaryHolder, and bindItem copies a
 * TransferBeneficiaryItem's text, icon visibility, images and alpha into that holder. Each holder
 * class binds its fields through ButterKnife, which uses the matching _ViewBinding class. The
 * adapter also supplies the text of the favourites and default category rows.
 */
package com.bridenix.ui.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import lib.ibm.model.Beneficiary;

public class TransferBeneficiariesAdapter extends BeneficiaryAdapter<Beneficiary, BeneficiaryItem<Beneficiary>> {

    public TransferBeneficiariesAdapter(Context context, List<ListItem> items) {
        super(context, items);
    }

    @Override
    public ItemHolder createItemHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false: the parent is used only for layout parameters, and the list
        // attaches the row itself.
        return new BeneficiaryHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false));
    }

    @Override
    public void bindItem(@NonNull ItemHolder holder, int position, BeneficiaryItem<Beneficiary> item) {
        // Both casts assume this adapter built the holder and that items come from
        // TransferBeneficiariesViewModel.createItem; any other type throws ClassCastException.
        BeneficiaryHolder beneficiaryHolder = (BeneficiaryHolder) holder;
        TransferBeneficiaryItem beneficiaryItem = (TransferBeneficiaryItem) item;

        beneficiaryHolder.name.setText(beneficiaryItem.getDisplayName());
        beneficiaryHolder.accountNumber.setText(beneficiaryItem.getAccountNumber());
        beneficiaryHolder.initials.setText(beneficiaryItem.getInitials());

        beneficiaryHolder.fab.setVisibility(beneficiaryItem.isFavorite2() ? View.VISIBLE : View.GONE);
        // image and initials use opposite tests on the category code, so exactly one of them is
        // shown per row.
        beneficiaryHolder.image.setVisibility(beneficiaryItem.hasImage() ? View.VISIBLE : View.GONE);
        beneficiaryHolder.initials.setVisibility(beneficiaryItem.hasNoImage() ? View.VISIBLE : View.GONE);

        beneficiaryHolder.flag.setVisibility(beneficiaryItem.isOther() ? View.VISIBLE : View.GONE);

        // With no category code the URI is null, which clears any image left from a recycled row.
        beneficiaryHolder.image.setImageURI(beneficiaryItem.getImageUri());
        beneficiaryHolder.flag.setImageResource(beneficiaryItem.getColor());
        beneficiaryHolder.bankName.setText(beneficiaryItem.getFormattedValue());

        // The alpha covers name, account number, initials and fab only; image, flag and bank name
        // stay fully opaque, so an inactive beneficiary dims just its text and fab to 0.4.
        float alpha = beneficiaryItem.getAlpha();

        beneficiaryHolder.name.setAlpha(alpha);
        beneficiaryHolder.accountNumber.setAlpha(alpha);
        beneficiaryHolder.initials.setAlpha(alpha);
        beneficiaryHolder.fab.setAlpha(alpha);
    }

    @Override
    public int getLayoutResId() {
        return AppResources.Layout.item_transfer_beneficiary;
    }

    /**
     * Label for the favourites category row, read from string resources through the adapter's
     * context.
     */
    @Override
    public CharSequence getFavoriteText() {
        return context.getText(AppResources.StringRes.favorites);
    }

    @Override
    public CharSequence getDefaultCategoryText() {
        return context.getText(AppResources.StringRes.default_category);
    }

    public class HeaderBeneficiaryHolder extends ItemHolder {

        @BindView(AppResources.Id.tv_letter)
        public TextView letter;

        public HeaderBeneficiaryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class BeneficiaryHolder extends ItemHolder {

        /**
         * Keeps the inflated row in a field of its own as well as passing it to ItemHolder.
         */
        public View itemView;

        @BindView(AppResources.Id.tv_initials)
        public TextView initials;

        @BindView(AppResources.Id.iv_image)
        public ImageView image;

        @BindView(AppResources.Id.iv_flag)
        public ImageView flag;

        @BindView(AppResources.Id.tv_name)
        public TextView name;

        @BindView(AppResources.Id.tv_account_number)
        public TextView accountNumber;

        @BindView(AppResources.Id.tv_bank_name)
        public TextView bankName;

        @BindView(AppResources.Id.iv_fab)
        public ImageView fab;

        @BindView(AppResources.Id.divider)
        public View divider;

        public BeneficiaryHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public class CategoryBeneficiaryHolder extends ItemHolder {

        @BindView(AppResources.Id.tv_category_title)
        public TextView title;

        public CategoryBeneficiaryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
