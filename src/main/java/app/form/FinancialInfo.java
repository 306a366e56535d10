/*
 * Holds an applicant's monthly money figures: household, personal and family, property and other
 * expenses, other owned property, net surplus and a fee. Gson maps each field to the key in its
 * @SerializedName.
 */
package app.form;

import com.google.gson.annotations.SerializedName;

public class FinancialInfo {
    /**
     * Every field is a boxed Double, so an unset figure stays null and, under Gson's default
     * settings, is left out of the JSON instead of being sent as 0.0.
     */
    @SerializedName("householdExpenses")
    public Double householdExpenses;
    /**
     * netSurplus is stored as given. This class computes nothing from the expense fields, so
     * keeping the surplus consistent with them is up to whoever sets it.
     */
    @SerializedName("netSurplus")
    public Double netSurplus;
    @SerializedName("otherExpenses")
    public Double otherExpenses;
    @SerializedName("otherOwnedProperty")
    public Double otherOwnedProperty;
    @SerializedName("personalAndFamilyExpenses")
    public Double personalAndFamilyExpenses;
    @SerializedName("propertyExpenses")
    public Double propertyExpenses;

    /**
     * Getters return the boxed value, so unboxing a null figure into a double throws
     * NullPointerException.
     */
    public Double getHouseholdExpenses() {
        return householdExpenses;
    }

    public void setHouseholdExpenses(Double householdExpenses) {
        this.householdExpenses = householdExpenses;
    }

    public Double getNetSurplus() {
        return netSurplus;
    }

    public void setNetSurplus(Double netSurplus) {
        this.netSurplus = netSurplus;
    }

    public Double getOtherExpenses() {
        return otherExpenses;
    }

    public void setOtherExpenses(Double otherExpenses) {
        this.otherExpenses = otherExpenses;
    }

    public Double getOtherOwnedProperty() {
        return otherOwnedProperty;
    }

    public void setOtherOwnedProperty(Double otherOwnedProperty) {
        this.otherOwnedProperty = otherOwnedProperty;
    }

    public Double getPersonalAndFamilyExpenses() {
        return personalAndFamilyExpenses;
    }

    public void setPersonalAndFamilyExpenses(Double personalAndFamilyExpenses) {
        this.personalAndFamilyExpenses = personalAndFamilyExpenses;
    }

    public Double getPropertyExpenses() {
        return propertyExpenses;
    }

    public void setPropertyExpenses(Double propertyExpenses) {
        this.propertyExpenses = propertyExpenses;
    }

    @SerializedName("fee")
    public Double fee;
    @SerializedName("beneficiaryName")
    public Double beneficiaryName;

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public Double getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(Double beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }
}
