/*
 * Parses a toolkit response XML string into its envelope parts: the response status, the Header
 * fields and the Body's data element, which subclasses read further. The constructor parses the
 * text, finds Message and Header under the root element, Body under Message and ResponseStatus
 * under Body. It throws IllegalArgumentException through Assert when a required piece is missing.
 * Subclasses call super with the XML and then read getResponseDataElement, as RequestHandle does.
 * Every parsed part is final; only the stored XML text can be replaced, by the two-argument
 * constructor.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.internal.ToolkitAssert;
import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class for representing toolkit responses.
 *
 */
public class ToolkitResponse extends ToolkitXmlDataObject {

    private final ResponseStatus responseStatus;
    private final Element bodyElement;
    private final String cardNumber;
    private final String cardSerialNumber;
    private final String iDNumber;
    private final String organizationAlias;
    private final String requestId;
    private final String timeStamp;
    private final String service;
    private final String status;
    private final Element responseDataElement;

    /**
     * Not final because the two-argument constructor overwrites it after this(...) has set it.
     * toXmlString returns whatever it holds, which is null after the no-argument constructor.
     */
    private String xmlString;

    /**
     * C'Tor for parsing input xml.
     *
     * @param responseXMLAsString
     * @throws ToolkitException
     */
    public ToolkitResponse(String responseXMLAsString) throws ToolkitException {

        // Make sure we got valid input.
        ToolkitAssert.notNullOrEmpty(responseXMLAsString, "Toolkit Response XML");

        // Parse response xml.
        Document document = ToolkitXmlDataObject.parse(responseXMLAsString);

        // Make sure we got message node.
        Element messageElement = XmlUtil.getFirstChildElement(document.getDocumentElement(), "Message");
        // Message and Header are both searched among the root element's children, so Header is
        // expected beside Message, not inside it.
        Assert.notNull(messageElement, "Message");

        // Make sure we got header node.
        Element headerElement = XmlUtil.getFirstChildElement(document.getDocumentElement(), "Header");
        Assert.notNull(headerElement, "Header");

        // Make sure we got body node.
        Element bodyElement = XmlUtil.getFirstChildElement(messageElement, "Body");
        // Body is looked up under Message, and ResponseStatus under Body.
        Assert.notNull(bodyElement, "Body");

        // Make sure we got response status node.
        Element responseStatusElement = XmlUtil.getFirstChildElement(bodyElement, "ResponseStatus");
        Assert.notNull(responseStatusElement, "Response Status");
        // The converted value is checked apart from the element, so a ResponseStatus tag that is
        // present but converts to null still fails with a 'Response Status' message.
        ResponseStatus responseStatus = XmlUtil.getTextContentAsEnum(ResponseStatus.class, responseStatusElement);
        Assert.notNull(responseStatus, "Response Status");

        // Make sure we got response data node.
        Element responseDataElement = null;
        // For example, a Body of ResponseStatus, CardStatus, PublicData yields PublicData, but a
        // Body of PublicData then CardStatus yields CardStatus. Text and comment nodes are skipped
        // by the node type test.
        NodeList childNodes = bodyElement.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node node = childNodes.item(i);
            // The last element child of the body, other than the response status element, is the response data.
            if (node != responseStatusElement && node.getNodeType() == Node.ELEMENT_NODE) {
                responseDataElement = (Element) node;
            }
        }

        // Fails when Body holds no element other than ResponseStatus.
        Assert.notNull(responseDataElement, "Response Data");

        String cardNumber = null;
        String cardSerialNumber = null;
        String iDNumber = null;
        String timeStamp = null;
        String requestId = null;
        String service = null;
        String organizationAlias = null;
        // Get inner data from header node.
        for (Element fieldElement : XmlUtil.getChildElements(headerElement)) {
            switch (fieldElement.getTagName()) {
                case "CardNumber":
                    cardNumber = fieldElement.getTextContent();
                    break;
                case "RequestID":
                    requestId = fieldElement.getTextContent();
                    Assert.notNullOrEmpty(requestId, "RequestID");
                    break;
                case "IDNumber":
                    iDNumber = fieldElement.getTextContent();
                    break;
                case "CardSerialNumber":
                    cardSerialNumber = fieldElement.getTextContent();
                    break;
                case "OrganizationAlias":
                    organizationAlias = fieldElement.getTextContent();
                    Assert.notNullOrEmpty(organizationAlias, "Organization Alias");
                    break;
                case "Service":
                    service = fieldElement.getTextContent();
                    Assert.notNullOrEmpty(service, "Service");
                    break;
                case "Timestamp":
                    timeStamp = fieldElement.getTextContent();
                    Assert.notNullOrEmpty(timeStamp, "Time stamp");
                    break;
            }
        }

        String status = null;
        // Here break leaves the loop itself. The first CardStatus, CompleteAuthenticationStatus or
        // MatchStatus element in Body order becomes status, and later ones are ignored. Status
        // stays null when none is present.
        for (Element fieldElement : XmlUtil.getChildElements(bodyElement)) {
            String tagName = fieldElement.getTagName();
            if (tagName.equals("CardStatus")) {
                status = fieldElement.getTextContent();
                break;
            } else if (tagName.equals("CompleteAuthenticationStatus")) {
                status = fieldElement.getTextContent();
                break;
            } else if (tagName.equals("MatchStatus")) {
                status = fieldElement.getTextContent();
                break;
            }
        }

        this.status = status;

        // The input string is kept as given rather than re-serialised from the DOM, so toXmlString
        // returns the exact input text.
        this.xmlString = responseXMLAsString;
        this.responseStatus = responseStatus;
        this.responseDataElement = responseDataElement;
        this.bodyElement = bodyElement;
        this.cardNumber = cardNumber;
        this.cardSerialNumber = cardSerialNumber;
        this.iDNumber = iDNumber;
        this.organizationAlias = organizationAlias;
        this.requestId = requestId;
        this.service = service;
        this.timeStamp = timeStamp;

    }

    public Element getBodyElement() {
        return bodyElement;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardSerialNumber() {
        return cardSerialNumber;
    }

    public String getOrganizationAlias() {
        return organizationAlias;
    }

    public String getRequestId() {
        return requestId;
    }

    public Element getResponseDataElement() {
        return responseDataElement;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public String getService() {
        return service;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getiDNumber() {
        return iDNumber;
    }

    public String toXmlString() {
        return xmlString;
    }

    /**
     * C'Tor primarily to support specialized functionality, should never be
     * used by other toolkit consumers.
     *
     * @param requestXmlString
     * @param responseXmlString
     * @throws ToolkitException
     */
    public ToolkitResponse(String requestXmlString, String responseXmlString) throws ToolkitException {
        // Full parsing and validation of the response runs first, and only then is the stored text
        // swapped. Afterwards toXmlString returns the request XML, while every other getter
        // reflects the response.
        this(responseXmlString);
        xmlString = requestXmlString;
    }

    /**
     * Builds an empty response that reports SUCCESS with every element and string null, including
     * the XML text. Callers must handle null from getResponseDataElement and toXmlString.
     */
    public ToolkitResponse() {

        this.responseStatus = ResponseStatus.SUCCESS;
        this.bodyElement = null;
        this.cardNumber = null;
        this.cardSerialNumber = null;
        this.iDNumber = null;
        this.organizationAlias = null;
        this.requestId = null;
        this.timeStamp = null;
        this.service = null;
        this.status = null;
        this.responseDataElement = null;

    }

}
