/*
 * Wraps a KeyName element from XML Signature key information. One constructor reads an existing
 * DOM element, and the other creates a new element in a document with the given name as its text.
 * getKeyNameValue returns that text.
 */
package app.keyinfo;

import org.apache.xml.security.keys.content.KeyInfoContent;
import org.apache.xml.security.utils.SignatureElementProxy;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XMLSignature KeyNameElement
 */
public class KeyNameElement extends SignatureElementProxy implements KeyInfoContent {
    public KeyNameElement(Element element, String BaseURI)
        throws XMLSecurityException {
        super(element, BaseURI);
    }

    public String getKeyNameValue() {
        return getTextFromTextChild();
    }

    public KeyNameElement(Document doc, String name) {
        super(doc);

        addText(name);
    }

    @Override
	public String getBaseLocalName() {
        return "KeyName";
    }
}
