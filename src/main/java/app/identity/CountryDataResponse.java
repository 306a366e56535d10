/*
 * Pairs a country and a reference string with a report envelope read from the JSON key data.
 */
package app.identity;

import com.selmelor.dralerel.model.DfCountry;
import com.google.gson.annotations.SerializedName;

public class CountryDataResponse {
    /**
     * country and reference have no annotation, so Gson keys them by field name under its naming
     * policy; renaming either field changes its JSON key.
     */
    public DfCountry country;

    public String reference;

    public DfCountry getCountry() {
        return country;
    }

    public ReportEnvelope getData() {
        return data;
    }

    public String getReference() {
        return reference;
    }

    @SerializedName("data")
    private ReportEnvelope data;


    public void setCountry(DfCountry country) {
        this.country = country;
    }

    public void setData(ReportEnvelope data) {
        this.data = data;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

}
