/*
 * Parses a toolkit response whose data element is tagged RequestHandle, and keeps the text of a
 * nested child also named RequestHandle as the handle value.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

/**
 * Data object representing a toolkit request handle.
 * 
 */
public class RequestHandle extends ToolkitResponse {

    private final String requestHandle;

    /**
     * C'Tor for parsing the response xml.
     *
     * @param responseXML
     * @throws ToolkitException
     */
    public RequestHandle(String responseXML) throws ToolkitException {

        // The base constructor parses and validates the whole envelope before the data element is
        // read here.
        super(responseXML);
        Element responseDataElement = getResponseDataElement();

        Assert.elementTagNameEquals(responseDataElement, "RequestHandle");

        // The value stays null if no nested RequestHandle child exists, so getValue can return
        // null. A child that is present but empty throws instead.
        String value = null;
        for (Element e : XmlUtil.getChildElements(responseDataElement)) {
            switch (e.getTagName()) {
                case "RequestHandle":
                    value = e.getTextContent();
                    Assert.notNullOrEmpty(value, "Request Handle");
                    break;
            }
        }
        requestHandle = value;
    }

    public String getValue() {
        return requestHandle;
    }

}
