package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;

/**
 * The toolkit response holding the card's family book data, with the ASCII-encoded XML of it.
 */
public class CardFamilyBookData extends ToolkitResponse {

    private final String asciEncodedXmlString;

    public CardFamilyBookData(String responseXml, String asciEncodedXmlString) throws ToolkitException {
        super(responseXml);
        this.asciEncodedXmlString = asciEncodedXmlString;
    }
}
