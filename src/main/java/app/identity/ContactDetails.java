/*
 * Groups four contact entries of the report, each parsed by Gson into its own object type rather
 * than a plain string. A reader reaches the text through that object, for example
 * getMobilePhoneNumber().getMessage() for the mobile entry. Any entry missing from the JSON stays
 * null, so that chain needs a null check first.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class ContactDetails {
    @SerializedName("emailAddress")
    private OccupationCodeError emailAddress;

    @SerializedName("mobilePhoneNumber")
    private MobileStatus mobilePhoneNumber;

    @SerializedName("residentialPOBoxNumber")
    private CardError residentialPOBoxNumber;

    @SerializedName("residentialPhoneNumber")
    private ResultError residentialPhoneNumber;

    public OccupationCodeError getEmailAddress() {
        return emailAddress;
    }

    public MobileStatus getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public CardError getResidentialPOBoxNumber() {
        return residentialPOBoxNumber;
    }

    public ResultError getResidentialPhoneNumber() {
        return residentialPhoneNumber;
    }

    public void setEmailAddress(OccupationCodeError emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setMobilePhoneNumber(MobileStatus mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setResidentialPOBoxNumber(CardError residentialPOBoxNumber) {
        this.residentialPOBoxNumber = residentialPOBoxNumber;
    }

    public void setResidentialPhoneNumber(ResultError residentialPhoneNumber) {
        this.residentialPhoneNumber = residentialPhoneNumber;
    }
}
