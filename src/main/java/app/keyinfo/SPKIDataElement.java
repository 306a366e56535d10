/*
 * Wraps an existing SPKIData element from XML Signature key information. It can only be built from
 * a parsed element, and getBaseLocalName gives the base class the local name SPKIData.
 */
package app.keyinfo;

import org.apache.xml.security.keys.content.KeyInfoContent;
import org.apache.xml.security.utils.SignatureElementProxy;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.w3c.dom.Element;

public class SPKIDataElement extends SignatureElementProxy implements KeyInfoContent {
    public SPKIDataElement(Element element, String baseURI)
        throws XMLSecurityException {
        super(element, baseURI);
    }

    @Override
	public String getBaseLocalName() {
        return "SPKIData";
    }
}
