/*
 * Holds one wife entry read from a Wife DOM element. The text of each recognised child is copied
 * into a String field, and the getters return those fields.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

public class Wife extends ToolkitXmlDataObject {

    /**
     * Name and nationality each come as an Arabic and an English form, filled separately.
     */
    private String fullNameArabic;
    private String fullNameEnglish;
    private String nationalityArabic;
    private String nationalityCode;
    private String nationalityEnglish;
    private String wifeIDN;

    public String getFullNameArabic() {
        return fullNameArabic;
    }

    public String getFullNameEnglish() {
        return fullNameEnglish;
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

    public String getWifeIDN() {
        return wifeIDN;
    }

    /**
     * Throws IllegalArgumentException if the element is null or not tagged Wife. Absent tags leave
     * null and empty ones give "". Unknown tags are skipped, and a repeated tag keeps its last
     * value.
     */
    public Wife(Element wifeElement) {

        Assert.elementTagNameEquals(wifeElement, "Wife");

        /*
        <FullNameEnglish>
        <NationalityArabic>
        <FullNameArabic>
        <NationalityEnglish>
        <NationalityCode>
        <WifeIdNumber>
         */
        for (Element fieldElement : XmlUtil.getChildElements(wifeElement)) {
            switch (fieldElement.getTagName()) {
                case "FullNameEnglish":
                    fullNameEnglish = fieldElement.getTextContent();
                    continue;
                case "NationalityArabic":
                    nationalityArabic = fieldElement.getTextContent();
                    continue;
                case "FullNameArabic":
                    fullNameArabic = fieldElement.getTextContent();
                    continue;
                case "NationalityEnglish":
                    nationalityEnglish = fieldElement.getTextContent();
                    continue;
                case "NationalityCode":
                    nationalityCode = fieldElement.getTextContent();
                    continue;
                // The XML tag is WifeIdNumber, but the field and getter use wifeIDN. The case
                // order follows the tag list above and has no effect on matching.
                case "WifeIdNumber":
                    wifeIDN = fieldElement.getTextContent();
                    continue;
            }
        }
    }

}
