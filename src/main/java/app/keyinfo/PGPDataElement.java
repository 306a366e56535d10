/*
 * Wraps an existing PGPData element from XML Signature key information. It can only be built from
 * a parsed element, and getBaseLocalName gives the base class the local name PGPData.
 */
package app.keyinfo;

import org.apache.xml.security.keys.content.KeyInfoContent;
import org.apache.xml.security.utils.SignatureElementProxy;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.w3c.dom.Element;

/**
 * XMLSignature PGPDataElement
 */
public class PGPDataElement extends SignatureElementProxy implements KeyInfoContent {
  public PGPDataElement(Element element, String baseURI)
      throws XMLSecurityException {
    super(element, baseURI);
  }

  @Override
  public String getBaseLocalName() {
    return "PGPData";
  }
}
