/*
 * Gson model for a JSON object whose "data" key holds a PublicCustomerReport.
 */
package app.network.models;

import com.google.gson.annotations.SerializedName;

import identity.report.PublicCustomerReport;

public class DataWrapper {

    /**
     * If the key is absent from the JSON, this field stays null after parsing.
     */
    @SerializedName("data")
    private PublicCustomerReport data;

    public PublicCustomerReport getData() {
        return data;
    }

    public void setData(PublicCustomerReport data) {
        this.data = data;
    }
}
