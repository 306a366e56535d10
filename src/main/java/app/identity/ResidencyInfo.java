/*
 * Holds a residency record from JSON: number, issue place, and issue and expiry dates as strings.
 * The residency type is a nested ResidencyType with a numeric code and Arabic and English
 * descriptions.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class ResidencyInfo {
    /**
     * Dates are not parsed here; a missing key leaves them null, and any format check is up to the
     * reader.
     */
    @SerializedName("expiryDate")
    private String expiryDate;

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public String getResidencyNumber() {
        return residencyNumber;
    }

    public ResidencyType getResidencyType() {
        return residencyType;
    }

    @SerializedName("issueDate")
    private String issueDate;

    @SerializedName("issuePlace")
    private String issuePlace;

    @SerializedName("residencyNumber")
    private String residencyNumber;

    @SerializedName("residencyType")
    private ResidencyType residencyType;


    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setIssuePlace(String issuePlace) {
        this.issuePlace = issuePlace;
    }

    public void setResidencyNumber(String residencyNumber) {
        this.residencyNumber = residencyNumber;
    }

    public void setResidencyType(ResidencyType residencyType) {
        this.residencyType = residencyType;
    }

}
