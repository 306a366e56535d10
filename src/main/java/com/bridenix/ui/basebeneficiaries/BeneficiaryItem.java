/*
 * Wraps one beneficiary as a list row and derives its group, selection rules and display text from
 * the beneficiary's flags each time they are asked for. isFavorite requires an active beneficiary,
 * and isPending covers inactive or verified ones. The view model uses these two to choose the
 * row's header and sort position. The action methods only record this item's beneficiary as the
 * view model's selection. Equality and hashing go by beneficiary id, which the view model's lists
 * rely on when they find and remove rows.
 */
package com.bridenix.ui.basebeneficiaries;

import android.content.Context;
import android.content.res.Resources;

import app.core2.BeneficiaryImageUtils;
import app.core2.CountryRegistry;

import com.bridenix.AppResources;
import com.bridenix.model.OtherBeneficiary;

import lib.ibm.model.Beneficiary;

import org.apache.commons.lang3.StringUtils;

/**
 * Base list item wrapping a {@link Beneficiary} for display in the beneficiaries list.
 *
 * <p>Provides the initials built from the beneficiary name, the favorite / pending grouping
 * and the actions that mark this item's beneficiary as the view model's selection:</p>
 * <ul>
 *   <li>{@link #edit()}</li>
 *   <li>{@link #toggleFavorite()}</li>
 *   <li>{@link #delete()}</li>
 *   <li>{@link #move()}</li>
 *   <li>{@link #markPending()}</li>
 * </ul>
 */
public abstract class BeneficiaryItem<B extends Beneficiary> extends ListItem {
    public Context context;
    public B beneficiary;
    public String initials;
    public BaseBeneficiariesViewModel<B> viewModel;
	/**
	 * Initials are the first character of the name plus the first character of the second
	 * space-separated word. "Ann Lee" gives "AL" and "Ann" gives "A". The name must be non-empty.
	 */
	public BeneficiaryItem(Context context, B beneficiary, BaseBeneficiariesViewModel<B> viewModel) {
        // The name passed up is what CATEGORY_ORDER sorts by. A leading space changes the result:
        // " Ann Lee" splits into "", "Ann" and "Lee", so the initials become " A". "Ann May Lee"
        // gives "AM".
        super(beneficiary.getName());
        this.context = context;
        this.beneficiary = beneficiary;
        this.viewModel = viewModel;
        this.initials = String.valueOf(beneficiary.getName().charAt(0));
        String[] parts = beneficiary.getName().split(" +");
        if(parts.length > 1)
        	this.initials += parts[1].charAt(0);
    }

    public String getFormattedValue() {
    	// Only a beneficiary that cannot be deleted and is recurring gets a category name, looked
    	// up from its IBAN; every other row shows an empty string.
    	if(!beneficiary.isDeletable() && beneficiary.isRecurring())
    		return BeneficiaryImageUtils.getCategoryName(context,beneficiary.getIban());
        return "";
    }

    public void edit() {
        viewModel.setSelectedForEdit(this);
    }

    public void setBeneficiary(B beneficiary) {
        // The name and initials set in the constructor keep their earlier values.
        this.beneficiary = beneficiary;
    }

    @Override
    public String getItemId() {
        return beneficiary.getId();
    }

    public boolean isNotPrimary() {
        return !beneficiary.isFavorite();
    }

    public void setInitials(String text) {
        this.initials = text;
    }

    @Override
    public boolean isCategory() {
        return false;
    }

    public String getInitials() {
        // Uppercased on each read, so "ann lee" stores "al" and returns "AL"; text set through
        // setInitials is uppercased the same way.
        return initials.toUpperCase();
    }

    public boolean isSelectable() {
        // The exact negation of isPending, and the same test onItemSelected applies before it
        // opens a row.
        return beneficiary.isActive() && !beneficiary.isVerified();
    }

    public boolean isPrimary() {
        // Reads the favorite flag alone, so an inactive favorite counts as primary here while
        // isFavorite reports false.
        return beneficiary.isFavorite();
    }

    public abstract String getHeader();

    public void toggleFavorite() {
        viewModel.setSelectedForToggle(this);
    }

    @Override
    public boolean isFavorite() {
    	// An inactive favorite is not a favorite row; isPending holds for it instead, so it sorts
    	// under the pending header.
    	return beneficiary.isFavorite() && beneficiary.isActive();
    }

    @Override
    public int getColor(){
    	// Reads the limits and their country, so both must be non-null.
    	return CountryRegistry.getInstance().getFlagResIdByIso2(context, beneficiary.getLimits().getCountry().getLongName());
    }

    @Override
    public boolean isPending() {
        return !beneficiary.isActive() || beneficiary.isVerified();
    }

    public boolean isReorderable() {
        return false;
    }

    void move(){
        viewModel.setSelectedForMove(this);
    }

    void markPending() {
        viewModel.setSelectedForMark(this);
    }

    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isOther() {
        return beneficiary instanceof OtherBeneficiary;
    }

    public String getDescription() {
    	Resources resources = context.getResources();
    	// StringUtils.isEmpty treats null and "" alike, so a missing nickname also gets
    	// nicknameDescription.
    	return StringUtils.isEmpty(beneficiary.getNickname()) ? resources.getString(AppResources.StringRes.nicknameDescription) :
    			resources.getString(AppResources.StringRes.defaultDescription);
    }

    public void delete() {
        viewModel.setSelectedForDelete(this);
    }

    public B getBeneficiary() {
        return beneficiary;
    }

    public boolean isActionable() {
        return beneficiary.isActive() && !beneficiary.isVerified();
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (!(object instanceof BeneficiaryItem)) {
            // Against any other kind of object this falls back to ListItem's equals, which is
            // Object identity because ListItem does not override it.
            return super.equals(object);
        }

        // Two items with the same non-null id are equal even when built separately, so indexOf,
        // remove and contains find a row by its id; a null id never equals anything here.
        return getItemId() != null && getItemId().equals(((BeneficiaryItem<?>) object).getItemId());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and a null id falls back to
        // identity hashing.
        if (getItemId() == null) {
            return super.hashCode();
        }

        return getItemId().hashCode();
    }
}
