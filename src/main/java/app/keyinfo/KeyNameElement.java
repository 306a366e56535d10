package app.keyinfo;

import xml.XmlElementProxy;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XMLSignature KeyNameElement
 */
public class KeyNameElement extends XmlElementProxy implements KeyInfoContent {
    public KeyNameElement(Element element, String BaseURI)
        throws XMLSecurityException {
        super(element, BaseURI);
    }

    /**
     * Returns the element's text content, which is the key name.
     */
    public String getKeyNameValue() {
        return getText();
    }

    /**
     * Builds a new KeyName element whose text content is name.
     */
    public KeyNameElement(Document doc, String name) {
        super(doc);

        setText(name);
    }

    /**
     * Element name this proxy represents.
     */
    @Override
	public String getLocalName() {
        return "KeyName";
    }
}
