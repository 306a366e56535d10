/*
 * Top-level response that Gson fills. The public reference and country fields have no
 * @SerializedName, so under Gson's default naming they match JSON keys spelled exactly like the
 * field names, while the report itself is read from the data key into a ReportData.
 */
package app.identity;

import com.selmelor.dralerel.model.DfCountry;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    public String reference;
    public DfCountry country;

    @SerializedName("data")
    private ReportData data;

    public DfCountry getCountry() {
        return country;
    }

    public ReportData getData() {
        return data;
    }

    public String getReference() {
        return reference;
    }

    public void setCountry(DfCountry country) {
        this.country = country;
    }

    public void setData(ReportData data) {
        this.data = data;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
