/*
 * Static DOM helpers that turn toolkit XML strings into Documents and read values out of elements.
 * parse builds the Document. getChildElements lists direct element children, while the first-child
 * lookups search all descendants by tag name and feed the text and int readers. Missing elements
 * map to null or -1, but non-numeric text or an unknown enum name still throws.
 */
package ae.jalderio.idcard.toolkit.internal;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class XmlUtil {

    private XmlUtil() {
    }


    /**
     * Keeps only element nodes among the direct children, in document order; with no element
     * children the result is an empty list, never null.
     */
    public static List<Element> getChildElements(Element element) {
        List<Element> elements = new ArrayList<>();
        NodeList nodes = element.getChildNodes();
        for(int i=0; i < nodes.getLength(); i++) {
            Node childNode = nodes.item(i);
            if(childNode.getNodeType() == Node.ELEMENT_NODE) {
                elements.add((Element)childNode);
            }
        }
        return elements;

    }

    /**
     * getElementsByTagName matches descendants at any depth, not only direct children, and lists
     * them in document order.
     */
    public static NodeList getChildNodes(Element element, String tagName) {
        return element.getElementsByTagName(tagName);
    }

    /**
     * Because the search covers all descendants, the result is the first match in document order,
     * which may be a grandchild; the result is null when nothing matches.
     */
    public static Element getFirstChildElement(Element element, String tagName) {
        NodeList nodes = getChildNodes(element, tagName);
        for(int i=0; i < nodes.getLength(); i++) {
            Node childNode = nodes.item(i);
            if(childNode.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) childNode;
            }
        }
        return null;
    }

    /**
     * The text is trimmed and upper-cased before Enum.valueOf, so " active " looks up ACTIVE.
     * Blank text gives null, and a name with no matching constant makes valueOf throw
     * IllegalArgumentException.
     */
    public static <T extends Enum<T>> T getTextContentAsEnum(Class<T> enumClass, Element element) {
        if(element.getTextContent() == null || element.getTextContent().trim().isEmpty()) {
            return null;
        }
        return enumClass.cast(Enum.valueOf(enumClass, element.getTextContent().trim().toUpperCase()));
    }

    /**
     * -1 marks a null element or blank text, and non-numeric text makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int getTextContextAsInt(Element element) {
        if(element == null || element.getTextContent() == null || element.getTextContent().trim().isEmpty()) {
            return -1;
        }
        return Integer.parseInt(element.getTextContent());
    }

    public static String getTextContextOfFirstChildElement(Element element, String tagName) {
        Node node = getFirstChildElement(element, tagName);
        if(node == null) {
            return null;
        }
        else {
            return node.getTextContent();
        }
    }

    public static int getTextContextOfFirstChildElementAsInt(Element element, String tagName) {
        Node node = getFirstChildElement(element, tagName);
        if(node == null) {
            return -1;
        }
        else {
            // An element that exists but has empty text is not mapped to -1 here, so parseInt
            // throws NumberFormatException.
            return Integer.parseInt(node.getTextContent());
        }
    }

    public static Document parse(String xmlString) throws ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        try {
            // reject DOCTYPE declarations so that external entities are never resolved
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // the parser does not support this feature
        }
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        InputSource inputSource = new InputSource();
        inputSource.setCharacterStream(new StringReader(xmlString));
        Document document = documentBuilder.parse(inputSource);
        // normalize merges adjacent text nodes, so later text reads see one text node per run.
        document.getDocumentElement().normalize();
        return document ;
    }
}
