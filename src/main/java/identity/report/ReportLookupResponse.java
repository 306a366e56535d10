/*
 * Wraps a report lookup reply. reference and country have no @SerializedName, so Gson binds them
 * to keys named exactly after the fields, while data holds a PublicCustomerReport.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class ReportLookupResponse {
    
    /**
     * Renaming this field changes the JSON key Gson expects, since no annotation pins it.
     */
    public String reference;
    public CountryInfo country;
    
    @SerializedName("data")
    private PublicCustomerReport data;
    
    public CountryInfo getCountry() {
        return country;
    }

    public PublicCustomerReport getData() {
        return data;
    }

    public String getReference() {
        return reference;
    }

    public void setCountry(CountryInfo country) {
        this.country = country;
    }

    public void setData(PublicCustomerReport data) {
        this.data = data;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
    
    
}
