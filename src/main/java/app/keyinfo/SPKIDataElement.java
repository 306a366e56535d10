package app.keyinfo;

import xml.XmlElementProxy;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.w3c.dom.Element;

public class SPKIDataElement extends XmlElementProxy implements KeyInfoContent {
    /**
     * Wraps an existing SPKIData element; no constructor here builds a new one.
     */
    public SPKIDataElement(Element element, String baseURI)
        throws XMLSecurityException {
        super(element, baseURI);
    }

    @Override
	public String getLocalName() {
        return "SPKIData";
    }
}
