/*
 * Wraps a full report reply: reference and country are read under their field names, and data
 * holds a ReportBundle rather than the public report type used by the lookup and query replies.
 */
package identity.report;

import com.google.gson.annotations.SerializedName;

public class ReportResponse {
    
    public String reference;
    
    public CountryInfo country;
    
    @SerializedName("data")
    private ReportBundle data;

    public CountryInfo getCountry() {
        return country;
    }

    public ReportBundle getData() {
        return data;
    }

    public String getReference() {
        return reference;
    }

    public void setCountry(CountryInfo country) {
        this.country = country;
    }

    public void setData(ReportBundle data) {
        this.data = data;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
    
    
}
