package app.keyinfo;

import xml.XmlElementProxy;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.w3c.dom.Element;

/**
 * XMLSignature PGPDataElement
 */
public class PGPDataElement extends XmlElementProxy implements KeyInfoContent {
  /**
   * Wraps an existing PGPData element; no constructor here builds a new one.
   */
  public PGPDataElement(Element element, String baseURI)
      throws XMLSecurityException {
    super(element, baseURI);
  }

  @Override
  public String getLocalName() {
    return "PGPData";
  }
}
