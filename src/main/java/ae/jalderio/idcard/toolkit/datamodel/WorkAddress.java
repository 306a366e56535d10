/*
 * Holds one work address read from a WorkAddress XML element as plain strings, one for each
 * recognised child tag. The constructor is the only writer: it walks the element's direct child
 * elements once and copies each matching tag's text into its field. The getters then return those
 * values unchanged. No value is checked, trimmed or converted, so codes, phone numbers and the PO
 * box all keep exactly the text the XML held.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

/**
 * No method here changes a field after the constructor returns; all state comes from the element
 * passed in.
 */
public class WorkAddress extends ToolkitXmlDataObject {

    /**
     * Each field stays null when its tag is absent and holds the empty string when the tag is
     * present but has no text, so callers must tell those two cases apart themselves.
     */
    private String buildingNameEnglish;
    private String buildingNameArabic;
    private String emiratesDescArabic;
    private String emiratesDescEnglish;
    private String companyNameArabic;
    private String areaDescEnglish;
    private String streetEnglish;
    private String locationCode;
    private String pOBOX;
    private String email;
    private String areaDescArabic;
    private String mobilePhoneNumber;
    private String landPhoneNumber;
    private String cityDescArabic;
    private String emiratesCode;
    private String cityCode;
    private String streetArabic;
    private String areaCode;
    private String cityDescEnglish;
    private String addressTypeCode;
    private String companyNameEnglish;

    public WorkAddress(Element element) {
        Assert.elementTagNameEquals(element, "WorkAddress");
        // Only direct child elements are visited, because XmlUtil.getChildElements skips text and
        // comment nodes and does not descend, so a matching tag nested deeper is never read.
        for (Element e : XmlUtil.getChildElements(element)) {
            // Tag matching is exact and case-sensitive, and unknown tags are skipped because the
            // switch has no default. A repeated tag overwrites the earlier one: two Email children
            // leave email holding the second one's text.
            switch (e.getTagName()) {
                // getTextContent joins the text of all descendants, so a child that holds nested
                // markup yields its combined text rather than only its direct text.
                case "CompanyNameEnglish" -> companyNameEnglish = e.getTextContent();
                case "AddressTypeCode" -> addressTypeCode = e.getTextContent();
                case "CityDescEnglish" -> cityDescEnglish = e.getTextContent();
                case "AreaCode" -> areaCode = e.getTextContent();
                case "StreetArabic" -> streetArabic = e.getTextContent();
                case "CityCode" -> cityCode = e.getTextContent();
                case "EmiratesCode" -> emiratesCode = e.getTextContent();
                case "CityDescArabic" -> cityDescArabic = e.getTextContent();
                case "LandPhoneNumber" -> landPhoneNumber = e.getTextContent();
                case "MobilePhoneNumber" -> mobilePhoneNumber = e.getTextContent();
                case "AreaDescArabic" -> areaDescArabic = e.getTextContent();
                case "Email" -> email = e.getTextContent();
                case "POBOX" -> pOBOX = e.getTextContent();
                case "LocationCode" -> locationCode = e.getTextContent();
                case "StreetEnglish" -> streetEnglish = e.getTextContent();
                case "AreaDescEnglish" -> areaDescEnglish = e.getTextContent();
                case "CompanyNameArabic" -> companyNameArabic = e.getTextContent();
                case "EmiratesDescEnglish" -> emiratesDescEnglish = e.getTextContent();
                case "EmiratesDescArabic" -> emiratesDescArabic = e.getTextContent();
                case "BuildingNameArabic" -> buildingNameArabic = e.getTextContent();
                case "BuildingNameEnglish" -> buildingNameEnglish = e.getTextContent();
            }
        }
    }

    /**
     * @return the addressTypeCode
     */
    public String getAddressTypeCode() {
        // Like every getter here, this returns the stored reference with no default, so the result
        // is null when the XML lacked the tag.
        return addressTypeCode;
    }

    /**
     * @return the areaCode
     */
    public String getAreaCode() {
        return areaCode;
    }

    /**
     * @return the areaDescArabic
     */
    public String getAreaDescArabic() {
        return areaDescArabic;
    }

    /**
     * @return the areaDescEnglish
     */
    public String getAreaDescEnglish() {
        return areaDescEnglish;
    }

    /**
     * @return the buildingNameArabic
     */
    public String getBuildingNameArabic() {
        return buildingNameArabic;
    }

    /**
     * @return the buildingNameEnglish
     */
    public String getBuildingNameEnglish() {
        return buildingNameEnglish;
    }

    /**
     * @return the cityCode
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     * @return the cityDescArabic
     */
    public String getCityDescArabic() {
        return cityDescArabic;
    }

    /**
     * @return the cityDescEnglish
     */
    public String getCityDescEnglish() {
        return cityDescEnglish;
    }

    /**
     * @return the companyNameArabic
     */
    public String getCompanyNameArabic() {
        return companyNameArabic;
    }

    /**
     * @return the companyNameEnglish
     */
    public String getCompanyNameEnglish() {
        return companyNameEnglish;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @return the emiratesCode
     */
    public String getEmiratesCode() {
        return emiratesCode;
    }

    /**
     * @return the emiratesDescArabic
     */
    public String getEmiratesDescArabic() {
        return emiratesDescArabic;
    }

    /**
     * @return the emiratesDescEnglish
     */
    public String getEmiratesDescEnglish() {
        return emiratesDescEnglish;
    }

    /**
     * @return the landPhoneNumber
     */
    public String getLandPhoneNumber() {
        return landPhoneNumber;
    }

    /**
     * @return the locationCode
     */
    public String getLocationCode() {
        return locationCode;
    }

    /**
     * @return the mobilePhoneNumber
     */
    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    /**
     * @return the pOBOX
     */
    public String getPOBOX() {
        return pOBOX;
    }

    /**
     * @return the streetArabic
     */
    public String getStreetArabic() {
        return streetArabic;
    }

    /**
     * @return the streetEnglish
     */
    public String getStreetEnglish() {
        return streetEnglish;
    }
}
