/*
 * Holds one person's modifiable public record as strings plus two int codes, filled once by the
 * constructor from a ModifiableData DOM element. The constructor checks the element's tag, walks
 * its child elements, and copies each recognised child's text into the field for that tag. The
 * getters only read those fields back, and nothing else in the class writes them, so an instance
 * does not change after it is built. Values are kept as the XML text, with no date parsing or code
 * lookup.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

/**
 * Modifiable non-sensitive citizen information.
 *
 */
public class ModifiablePublicData extends ToolkitXmlDataObject {

    /**
     * A String field stays null and an int field stays 0 when its tag is absent. A tag that is
     * present but empty gives the empty string, because DOM getTextContent returns "" for an
     * element with no text.
     */
    private String companyNameArabic;
    private String companyNameEnglish;
    private String dateOfGraduation;
    private String degreeDescArabic;
    private String degreeDescEnglish;
    private String familyID;
    private String fieldOfStudyArabic;
    /**
     * This code is an int, so a missing FieldOfStudyCode tag and a tag whose value converts to 0
     * both read back as 0 and cannot be told apart.
     */
    private int fieldOfStudyCode;
    private String fieldOfStudyEnglish;
    private String husbandIDN;
    private String maritalStatusCode;
    private String motherFullNameArabic;
    private String motherFullNameEnglish;
    private String occupationArabic;
    /**
     * This code is an int, like fieldOfStudyCode, so an absent OccupationCode tag also leaves 0.
     */
    private int occupationCode;
    private String occupationEnglish;
    private String occupationFieldCode;
    private String occupationTypeArabic;
    private String occupationTypeEnglish;
    private String passportCountryCode;
    private String passportCountryDescArabic;
    private String passportCountryDescEnglish;
    /**
     * Passport and residency dates are kept as raw element text, and no format is checked or
     * converted here, so callers must parse them themselves.
     */
    private String passportExpiryDate;
    private String passportIssueDate;
    private String passportNumber;
    private String passportTypeCode;
    private String placeOfStudyArabic;
    private String placeOfStudyEnglish;
    private String qualificationLevelCode;
    private String qualificationLevelDescArabic;
    private String qualificationLevelDescEnglish;
    private String residencyExpiryDate;
    private String residencyNumber;
    private String residencyTypeCode;
    private String sponsorName;
    private String sponsorTypeCode;
    private String sponsorUnifiedNumber;

    public String getCompanyNameArabic() {
        return companyNameArabic;
    }

    public String getCompanyNameEnglish() {
        return companyNameEnglish;
    }

    public String getDateOfGraduation() {
        return dateOfGraduation;
    }

    public String getDegreeDescArabic() {
        return degreeDescArabic;
    }

    public String getDegreeDescEnglish() {
        return degreeDescEnglish;
    }

    public String getFamilyID() {
        return familyID;
    }

    public String getFieldOfStudyArabic() {
        return fieldOfStudyArabic;
    }

    public int getFieldOfStudyCode() {
        return fieldOfStudyCode;
    }

    public String getFieldOfStudyEnglish() {
        return fieldOfStudyEnglish;
    }

    public String getHusbandIDN() {
        return husbandIDN;
    }

    public String getMaritalStatusCode() {
        return maritalStatusCode;
    }

    public String getMotherFullNameArabic() {
        return motherFullNameArabic;
    }

    public String getMotherFullNameEnglish() {
        return motherFullNameEnglish;
    }

    public String getOccupationArabic() {
        return occupationArabic;
    }

    public int getOccupationCode() {
        return occupationCode;
    }

    public String getOccupationEnglish() {
        return occupationEnglish;
    }

    public String getOccupationFieldCode() {
        return occupationFieldCode;
    }

    public String getOccupationTypeArabic() {
        return occupationTypeArabic;
    }

    public String getOccupationTypeEnglish() {
        return occupationTypeEnglish;
    }

    public String getPassportCountryCode() {
        return passportCountryCode;
    }

    public String getPassportCountryDescArabic() {
        return passportCountryDescArabic;
    }

    public String getPassportCountryDescEnglish() {
        return passportCountryDescEnglish;
    }

    public String getPassportExpiryDate() {
        return passportExpiryDate;
    }

    public String getPassportIssueDate() {
        return passportIssueDate;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPassportTypeCode() {
        return passportTypeCode;
    }

    public String getPlaceOfStudyArabic() {
        return placeOfStudyArabic;
    }

    public String getPlaceOfStudyEnglish() {
        return placeOfStudyEnglish;
    }

    public String getQualificationLevelCode() {
        return qualificationLevelCode;
    }

    public String getQualificationLevelDescArabic() {
        return qualificationLevelDescArabic;
    }

    public String getQualificationLevelDescEnglish() {
        return qualificationLevelDescEnglish;
    }

    public String getResidencyExpiryDate() {
        return residencyExpiryDate;
    }

    public String getResidencyNumber() {
        return residencyNumber;
    }

    public String getResidencyTypeCode() {
        return residencyTypeCode;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public String getSponsorTypeCode() {
        return sponsorTypeCode;
    }

    public String getSponsorUnifiedNumber() {
        return sponsorUnifiedNumber;
    }

    /**
     * Builds the object in one pass over the element's children. Tags not named in the switch are
     * skipped without error. A repeated tag overwrites the earlier value, so the last occurrence
     * wins.
     */
    public ModifiablePublicData(Element modifiableDataElement) {

        // Throws IllegalArgumentException before any field is read if the element is null or its
        // tag is not exactly ModifiableData. The comparison is case-sensitive on the qualified tag
        // name, so a prefixed tag such as x:ModifiableData is rejected.
        Assert.elementTagNameEquals(modifiableDataElement, "ModifiableData");
        /*
        * <CompanyNameArabic>
        * <CompanyNameEnglish>
        * <DateOfGraduation>
        * <DegreeDescriptionArabic>
        * <DegreeDescriptionEnglish>
        * <FamilyId>
        * <FieldOfStudyArabic>
        * <FieldOfStudyCode>
        * <FieldOfStudyEnglish>
        * <HusbandIdNumber>
        * <MaritalStatusCode>
        * <MotherFullNameArabic>
        * <MotherFullNameEnglish>
        * <OccupationArabic>
        * <OccupationCode>
        * <OccupationEnglish>
        * <OccupationFieldCode>
        * <OccupationTypeArabic>
        * <OccupationTypeEnglish>
        * <PassportCountryArabic>
        * <PassportCountryCode>
        * <PassportCountryEnglish>
        * <PassportExpiryDate>
        * <PassportIssueDate>
        * <PassportNumber>
        * <PassportTypeCode>
        * <PlaceOfStudyArabic>
        * <PlaceOfStudyEnglish>
        * <QualificationLevelArabic>
        * <QualificationLevelCode>
        * <QualificationLevelEnglish>
        * <ResidencyExpiryDate>
        * <ResidencyNumber>
        * <ResidencyTypeCode>
        * <SponsorName>
        * <SponsorTypeCode>
        * <SponsorUnifiedNumber>
        */

        for (Element fieldElement : XmlUtil.getChildElements(modifiableDataElement)) {
            // There is no default branch, so unknown children fall through and the loop moves on.
            // For example, the children
            // <PassportNumber>A1</PassportNumber><Unknown/><PassportNumber>B2</PassportNumber>
            // leave passportNumber as B2.
            switch (fieldElement.getTagName()) {
                case "CompanyNameArabic":
                    companyNameArabic = fieldElement.getTextContent();
                    // Here continue ends the case and starts the next loop iteration. Nothing
                    // follows the switch in the loop body, so it acts the same as break.
                    continue;
                case "CompanyNameEnglish":
                    companyNameEnglish = fieldElement.getTextContent();
                    continue;
                case "DateOfGraduation":
                    dateOfGraduation = fieldElement.getTextContent();
                    continue;
                // Some tag names and field names differ: DegreeDescription* fills degreeDesc*,
                // FamilyId fills familyID and HusbandIdNumber fills husbandIDN. Trace a value by
                // its tag, not by the field name.
                case "DegreeDescriptionArabic":
                    degreeDescArabic = fieldElement.getTextContent();
                    continue;
                case "DegreeDescriptionEnglish":
                    degreeDescEnglish = fieldElement.getTextContent();
                    continue;
                case "FamilyId":
                    familyID = fieldElement.getTextContent();
                    continue;
                case "FieldOfStudyArabic":
                    fieldOfStudyArabic = fieldElement.getTextContent();
                    continue;
                case "FieldOfStudyCode":
                    // Only this case and OccupationCode convert through
                    // XmlUtil.getTextContextAsInt rather than storing raw text. Nothing here
                    // catches an exception from that call, so if it throws, the exception leaves
                    // the constructor.
                    fieldOfStudyCode = XmlUtil.getTextContextAsInt(fieldElement);
                    continue;
                case "FieldOfStudyEnglish":
                    fieldOfStudyEnglish = fieldElement.getTextContent();
                    continue;
                case "HusbandIdNumber":
                    husbandIDN = fieldElement.getTextContent();
                    continue;
                case "MaritalStatusCode":
                    maritalStatusCode = fieldElement.getTextContent();
                    continue;
                case "MotherFullNameArabic":
                    motherFullNameArabic = fieldElement.getTextContent();
                    continue;
                case "MotherFullNameEnglish":
                    motherFullNameEnglish = fieldElement.getTextContent();
                    continue;
                case "OccupationArabic":
                    occupationArabic = fieldElement.getTextContent();
                    continue;
                case "OccupationCode":
                    // This is the second int conversion. OccupationFieldCode, just below, stays a
                    // String even though it is also a code.
                    occupationCode = XmlUtil.getTextContextAsInt(fieldElement);
                    continue;
                case "OccupationEnglish":
                    occupationEnglish = fieldElement.getTextContent();
                    continue;
                case "OccupationFieldCode":
                    occupationFieldCode = fieldElement.getTextContent();
                    continue;
                case "OccupationTypeArabic":
                    occupationTypeArabic = fieldElement.getTextContent();
                    continue;
                case "OccupationTypeEnglish":
                    occupationTypeEnglish = fieldElement.getTextContent();
                    continue;
                // The tags are PassportCountryArabic and PassportCountryEnglish, but the fields
                // are passportCountryDesc*. The order of the cases does not matter, because each
                // tag matches at most one case.
                case "PassportCountryArabic":
                    passportCountryDescArabic = fieldElement.getTextContent();
                    continue;
                case "PassportCountryCode":
                    passportCountryCode = fieldElement.getTextContent();
                    continue;
                case "PassportCountryEnglish":
                    passportCountryDescEnglish = fieldElement.getTextContent();
                    continue;
                case "PassportExpiryDate":
                    passportExpiryDate = fieldElement.getTextContent();
                    continue;
                case "PassportIssueDate":
                    passportIssueDate = fieldElement.getTextContent();
                    continue;
                case "PassportNumber":
                    passportNumber = fieldElement.getTextContent();
                    continue;
                case "PassportTypeCode":
                    passportTypeCode = fieldElement.getTextContent();
                    continue;
                case "PlaceOfStudyArabic":
                    placeOfStudyArabic = fieldElement.getTextContent();
                    continue;
                case "PlaceOfStudyEnglish":
                    placeOfStudyEnglish = fieldElement.getTextContent();
                    continue;
                // QualificationLevelArabic and QualificationLevelEnglish fill the
                // qualificationLevelDesc* fields, while QualificationLevelCode fills the code
                // field.
                case "QualificationLevelArabic":
                    qualificationLevelDescArabic = fieldElement.getTextContent();
                    continue;
                case "QualificationLevelCode":
                    qualificationLevelCode = fieldElement.getTextContent();
                    continue;
                case "QualificationLevelEnglish":
                    qualificationLevelDescEnglish = fieldElement.getTextContent();
                    continue;
                // ResidencyExpiryDate is kept as text like the passport dates, so any comparison
                // with another date needs parsing by the caller.
                case "ResidencyExpiryDate":
                    residencyExpiryDate = fieldElement.getTextContent();
                    continue;
                case "ResidencyNumber":
                    residencyNumber = fieldElement.getTextContent();
                    continue;
                case "ResidencyTypeCode":
                    residencyTypeCode = fieldElement.getTextContent();
                    continue;
                case "SponsorName":
                    sponsorName = fieldElement.getTextContent();
                    continue;
                case "SponsorTypeCode":
                    sponsorTypeCode = fieldElement.getTextContent();
                    continue;
                case "SponsorUnifiedNumber":
                    sponsorUnifiedNumber = fieldElement.getTextContent();
                    continue;
            }
        }
    }

}
