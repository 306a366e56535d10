package app.keyinfo;

import xml.XmlElementProxy;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XMLSignature MgmtDataElement
 */
public class MgmtDataElement extends XmlElementProxy implements KeyInfoContent {
    public MgmtDataElement(Element element, String BaseURI)
        throws XMLSecurityException {
        super(element, BaseURI);
    }

    /**
     * Returns the element's text content.
     */
    public String getMgmtDataValue() {
        return getText();
    }

    /**
     * Builds a new MgmtData element whose text content is mgmtData.
     */
    public MgmtDataElement(Document doc, String mgmtData) {
        super(doc);

        setText(mgmtData);
    }

    @Override
	public String getLocalName() {
        return "MgmtData";
    }
}
