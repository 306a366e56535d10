/*
 * Wraps a MgmtData element from XML Signature key information. One constructor reads an existing
 * DOM element, and the other builds a new element in a document holding the given string as text.
 * getMgmtDataValue returns that text, and getBaseLocalName supplies the local name to the library
 * base class.
 */
package app.keyinfo;

import org.apache.xml.security.keys.content.KeyInfoContent;
import org.apache.xml.security.utils.SignatureElementProxy;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XMLSignature MgmtDataElement
 */
public class MgmtDataElement extends SignatureElementProxy implements KeyInfoContent {
    public MgmtDataElement(Element element, String BaseURI)
        throws XMLSecurityException {
        super(element, BaseURI);
    }

    public String getMgmtDataValue() {
        return getTextFromTextChild();
    }

    public MgmtDataElement(Document doc, String mgmtData) {
        super(doc);

        addText(mgmtData);
    }

    @Override
	public String getBaseLocalName() {
        return "MgmtData";
    }
}
