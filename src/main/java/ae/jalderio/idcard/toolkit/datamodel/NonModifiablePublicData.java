/*
 * Holds the non-modifiable part of a person's public record, built once from a NonModifiableData
 * DOM element. The constructor checks the tag, then copies the text of each recognised child
 * element into a String field, and the getters just return those fields. Every value here is a
 * String, including dates, gender and the nationality code.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

/**
 * Non-modifiable non-sensitive citizen information.
 *
 */
public class NonModifiablePublicData extends ToolkitXmlDataObject {

    /**
     * A field stays null when its tag is absent and becomes "" when the tag is present but empty.
     * There is no setter, so values are fixed after construction.
     */
    private String dateOfBirth;
    private String expiryDate;
    private String fullNameArabic;
    private String fullNameEnglish;
    private String gender;
    private String iDType;
    private String issueDate;
    private String nationalityArabic;
    private String nationalityCode;
    private String nationalityEnglish;
    private String placeOfBirthArabic;
    private String placeOfBirthEnglish;
    /**
     * Title, like name, nationality and place of birth, comes as an Arabic and English pair filled
     * independently, so one half may be set while the other stays null.
     */
    private String titleArabic;
    private String titleEnglish;    

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFullNameArabic() {
        return fullNameArabic;
    }

    public String getFullNameEnglish() {
        return fullNameEnglish;
    }

    public String getGender() {
        return gender;
    }

    public String getIDType() {
        return iDType;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getNationalityArabic() {
        return nationalityArabic;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public String getNationalityEnglish() {
        return nationalityEnglish;
    }

    public String getPlaceOfBirthArabic() {
        return placeOfBirthArabic;
    }

    public String getPlaceOfBirthEnglish() {
        return placeOfBirthEnglish;
    }

    public String getTitleArabic() {
        return titleArabic;
    }

    public String getTitleEnglish() {
        return titleEnglish;
    }    

    /**
     * Throws IllegalArgumentException if the element is null or not tagged NonModifiableData.
     * Unknown child tags are skipped, and a repeated tag keeps its last value: two <Gender>
     * children holding M then F leave gender as F.
     */
    public NonModifiablePublicData(Element nonModifiableDataElement) {

        Assert.elementTagNameEquals(nonModifiableDataElement, "NonModifiableData");

        /*
        <DateOfBirth>
        <ExpiryDate>
        <FullNameArabic>
        <FullNameEnglish>
        <Gender>
        <IdType>
        <IssueDate>
        <NationalityArabic>
        <NationalityCode>
        <NationalityEnglish>
        <PlaceOfBirthArabic>
        <PlaceOfBirthEnglish>
        <TitleArabic>
        <TitleEnglish>        
        */

        for (Element fieldElement : XmlUtil.getChildElements(nonModifiableDataElement)) {
            // Each continue moves straight to the next child. With no default branch, any tag
            // outside this list is silently ignored.
            switch (fieldElement.getTagName()) {
                case "DateOfBirth":
                    dateOfBirth = fieldElement.getTextContent();
                    continue;
                case "ExpiryDate":
                    expiryDate = fieldElement.getTextContent();
                    continue;
                case "FullNameArabic":
                    fullNameArabic = fieldElement.getTextContent();
                    continue;
                case "FullNameEnglish":
                    fullNameEnglish = fieldElement.getTextContent();
                    continue;
                case "Gender":
                    gender = fieldElement.getTextContent();
                    continue;
                // The XML tag is IdType, while the field is iDType and the getter is getIDType.
                // Matching is case-sensitive, so a child named <IDType> would not be read.
                case "IdType":
                    iDType = fieldElement.getTextContent();
                    continue;
                case "IssueDate":
                    issueDate = fieldElement.getTextContent();
                    continue;
                case "NationalityArabic":
                    nationalityArabic = fieldElement.getTextContent();
                    continue;
                case "NationalityCode":
                    nationalityCode = fieldElement.getTextContent();
                    continue;
                case "NationalityEnglish":
                    nationalityEnglish = fieldElement.getTextContent();
                    continue;
                case "PlaceOfBirthArabic":
                    placeOfBirthArabic = fieldElement.getTextContent();
                    continue;
                case "PlaceOfBirthEnglish":
                    placeOfBirthEnglish = fieldElement.getTextContent();
                    continue;
                case "TitleArabic":
                    titleArabic = fieldElement.getTextContent();
                    continue;
                case "TitleEnglish":
                    titleEnglish = fieldElement.getTextContent();
                    continue;
            }
        }
    }
}
