package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;

/**
 * A toolkit response holding a signature made with the card.
 */
public class SignatureResponse extends ToolkitResponse {

    public SignatureResponse(String responseXml) throws ToolkitException {
        super(responseXml);
    }
}
