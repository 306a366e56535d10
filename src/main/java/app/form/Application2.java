package app.form;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the whole application. Each section is a nested object under its own JSON key.
 */
public class Application2 {
    @SerializedName("applicationID")
    private String applicationID;
    @SerializedName("cardInfo")
    private CardInfo cardInfo;
    @SerializedName("homeCountryAddress")
    private HomeCountryAddress homeCountryAddress;
    @SerializedName("referenceInfo")
    private ReferenceInfo referenceInfo;
    @SerializedName("personalInfo")
    private PersonalInfo personalInfo;
    @SerializedName("residentialAddress")
    private ResidentialAddress residentialAddress;

    /**
     * Sections are created up front, so a fresh instance returns non-null from every section
     * getter. applicationID stays null until set.
     */
    public Application2() {
        this.referenceInfo = new ReferenceInfo();
        this.cardInfo = new CardInfo();
        this.homeCountryAddress = new HomeCountryAddress();
        this.personalInfo = new PersonalInfo();
        this.residentialAddress = new ResidentialAddress();
    }


    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * Setters replace the section outright without a null check. The non-null guarantee holds only
     * until a setter is called.
     */
    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public HomeCountryAddress getHomeCountryAddress() {
        return homeCountryAddress;
    }

    public void setHomeCountryAddress(HomeCountryAddress homeCountryAddress) {
        this.homeCountryAddress = homeCountryAddress;
    }

    public ReferenceInfo getReferenceInfo() {
        return referenceInfo;
    }

    public void setReferenceInfo(ReferenceInfo referenceInfo) {
        this.referenceInfo = referenceInfo;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    public ResidentialAddress getResidentialAddress() {
        return residentialAddress;
    }

    public void setResidentialAddress(ResidentialAddress residentialAddress) {
        this.residentialAddress = residentialAddress;
    }
}
