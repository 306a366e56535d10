package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;

/**
 * The toolkit response holding the card's PKI certificates.
 */
public class CardCertificates extends ToolkitResponse {

    public CardCertificates(String responseXml) throws ToolkitException {
        super(responseXml);
    }
}
