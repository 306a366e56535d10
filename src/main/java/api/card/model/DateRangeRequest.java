/*
 * Start and end dates sent as plain strings, with no format or order checks here.
 */
package api.card.model;

import com.google.gson.annotations.SerializedName;

public class DateRangeRequest {
    /**
     * The Java names and JSON keys differ: endDate is sent as toDate, and startDate below as
     * fromDate.
     */
    @SerializedName("toDate")
    private String endDate;
    @SerializedName("fromDate")
    private String startDate;


    public String getEndDate() {
        return this.endDate;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
