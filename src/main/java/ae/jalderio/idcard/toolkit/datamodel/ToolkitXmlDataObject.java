/*
 * Base type for the XML-backed data classes. It provides a parse helper and a nested Assert, both
 * of which turn bad input into IllegalArgumentException with a common message prefix.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Base class for all toolkit XML based data objects.
 *
 */
public class ToolkitXmlDataObject {

    public static final String INVALID_XML_FORMAT_MESSAGE = "Invalid Toolkit Response XML Format";

    /**
     * Wraps the three checked exceptions from XmlUtil.parse in IllegalArgumentException and keeps
     * the cause, so callers need no checked exception handling.
     */
    public static Document parse(String xml) {

        try {
            return XmlUtil.parse(xml);
        } catch (ParserConfigurationException | SAXException | IOException ex) {
            throw new IllegalArgumentException(INVALID_XML_FORMAT_MESSAGE + " - parsing failed", ex);
        }
    }

    public static abstract class Assert {
        
        public static void elementTagNameEquals(Element e, String expected) {
            
            // A null element gives an actual value of null, so the method throws with the message
            // ending "but was 'null'" instead of a NullPointerException.
            String actual = e != null ? e.getTagName() : null;
            if (actual == null || !actual.equals(expected)) {
                throw new IllegalArgumentException(INVALID_XML_FORMAT_MESSAGE + " - expected tag name '" + expected + "' but was '" + actual + "'");
            }
        }

        public static void notNull(Element e, String itemName) {
            if (e == null) {
                throw new IllegalArgumentException(INVALID_XML_FORMAT_MESSAGE + " - '" + itemName + "' element must not be null");
            }
        }

        public static void notNullOrEmpty(String s, String itemName) {
            if (s == null || s.isEmpty()) {
                throw new IllegalArgumentException(INVALID_XML_FORMAT_MESSAGE + " - '" + itemName + "' must not be null or empty");
            }
        }

        /**
         * This is the Object overload. Calls with an Element pick the more specific Element
         * version above, whose message differs; other types, such as ResponseStatus, land here.
         */
        public static void notNull(Object o, String itemName) {
            if (o == null) {
                throw new IllegalArgumentException(INVALID_XML_FORMAT_MESSAGE + " - '" + itemName + "' must not be null or empty");
            }
        }
    }

}
