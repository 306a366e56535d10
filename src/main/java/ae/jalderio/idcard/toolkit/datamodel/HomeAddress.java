package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

/**
 * The card holder's home address section of the public data.
 */
public class HomeAddress extends ToolkitXmlDataObject {

    private String mobilePhoneNumber;

    public HomeAddress(Element element) {
        Assert.elementTagNameEquals(element, "HomeAddress");
        for (Element e : XmlUtil.getChildElements(element)) {
            switch (e.getTagName()) {
                case "MobilePhoneNumber" -> mobilePhoneNumber = e.getTextContent();
            }
        }
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }
}
