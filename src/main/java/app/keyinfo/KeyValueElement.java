/*
 * Wraps a ds:KeyValue element that carries an RSA or DSA public key. On the read side,
 * getPublicKey looks under the element for RSAKeyValue first and then DSAKeyValue, and hands key
 * reconstruction to the matching builder. On the write side, the constructors create a new
 * KeyValue element in a document and append either a builder's element or a given element as its
 * child, normalizing the element before and after the append.
 */
package app.keyinfo;

import xml.KeyInfoNode;
import xml.XmlElementProxy;
import xml.XmlElementUtils;

import java.security.PublicKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;

import org.apache.xml.security.exceptions.XMLSecurityException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import keyvalues.DsaKeyValueBuilder;
import keyvalues.RsaKeyValueBuilder;

/**
 * Handles ds:KeyValue xml elements
 * 
 */
public class KeyValueElement extends XmlElementProxy implements KeyInfoContent {
  public KeyValueElement(Element element, String BaseURI)
      throws XMLSecurityException {
    super(element, BaseURI);
  }

  @Override
	public String getLocalName() {
    return "KeyValue";
  }

  public PublicKey getPublicKey() throws XMLSecurityException {
    // The RSA lookup runs first, so when it finds an element the DSAKeyValue search is never
    // tried.
    Element e =XmlElementUtils.findElement(root.getFirstChild(), "RSAKeyValue", 0);
    if (e != null) {
      // RSAKeyValue
      RsaKeyValueBuilder rsa = new RsaKeyValueBuilder(e, baseURI);
      PublicKey k = rsa.getPublicKey();
      return k;
    } else if ((e = XmlElementUtils.findElement(root.getFirstChild(), "DSAKeyValue", 0)) != null) {
      // DSAKeyValue
      DsaKeyValueBuilder dsaKeyValue = new DsaKeyValueBuilder(e, baseURI);
      PublicKey k = dsaKeyValue.getPublicKey();
      return k;
    }

    // When neither child kind is found, this returns null rather than throwing, so callers must
    // check the result.
    return null;
  }

  /**
   * Constructor from a public key
   */
  public KeyValueElement(Document doc, PublicKey publicKey) {
    super(doc);
    XmlElementUtils.normalizeElement(root);
    // add ds:KeyValue/RSAKeyValue/* or ds:KeyValue/DSAKeyValue/*
    if (publicKey instanceof DSAPublicKey) {
      KeyInfoNode dsaKeyValue = new DsaKeyValueBuilder(document, publicKey);
      root.appendChild(dsaKeyValue.root);
      XmlElementUtils.normalizeElement(root);
    } else if (publicKey instanceof RSAPublicKey) {
      KeyInfoNode rsaKeyValue = new RsaKeyValueBuilder(document, publicKey);
      root.appendChild(rsaKeyValue.root);
      XmlElementUtils.normalizeElement(root);
    }
  }

  public KeyValueElement(Document doc, Element elem) {
    super(doc);
    XmlElementUtils.normalizeElement(root);
    // add ds:KeyValue/RSAKeyValue/* or ds:KeyValue/DSAKeyValue/*
    root.appendChild(elem);
    XmlElementUtils.normalizeElement(root);

  }

  public KeyValueElement(Document doc, DsaKeyValueBuilder dsaKeyValue) {
    super(doc);
    XmlElementUtils.normalizeElement(root);
    // add ds:KeyValue/RSAKeyValue/* or ds:KeyValue/DSAKeyValue/*
    root.appendChild(dsaKeyValue.toElement());
    XmlElementUtils.normalizeElement(root);
  }

  public KeyValueElement(Document doc, RsaKeyValueBuilder rsaKeyValue) {
    super(doc);
    XmlElementUtils.normalizeElement(root);
    // add ds:KeyValue/RSAKeyValue/* or ds:KeyValue/DSAKeyValue/*
    root.appendChild(rsaKeyValue.toElement());
    XmlElementUtils.normalizeElement(root);
  }

}
