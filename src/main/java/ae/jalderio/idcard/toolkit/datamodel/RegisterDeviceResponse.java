package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;

/**
 * The toolkit response to a device registration.
 */
public class RegisterDeviceResponse extends ToolkitResponse {

    public RegisterDeviceResponse(String responseXml) throws ToolkitException {
        super(responseXml);
    }
}
