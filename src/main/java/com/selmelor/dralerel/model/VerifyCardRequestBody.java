package com.selmelor.dralerel.model;

public class VerifyCardRequestBody {
    /**
     * header data attribute
     */
    public AccountProfile headerData;

    /**
     * client data attribute
     */
    public ApplicantDetails clientData;

    /**
     * device data attribute
     */
    public ApplicantProfile deviceData;

    /**
     * context data attribute
     */
    public PhoneDetails contextData;

    /**
     * constructor
     */
    public VerifyCardRequestBody() {
        super();
        this.headerData = new AccountProfile();
        this.clientData = new ApplicantDetails();
        this.deviceData = new ApplicantProfile();
        this.contextData = new PhoneDetails();
    }

    /**
     * Returns the device data attribute.
     *
     * @return the device data.
     */
    public ApplicantProfile getDeviceData() {
        return deviceData;
    }

    /**
     * Returns the client data attribute.
     *
     * @return the client data.
     */
    public ApplicantDetails getClientData() {
        return clientData;
    }

    /**
     * Returns the header data attribute.
     *
     * @return the header data.
     */
    public AccountProfile getHeaderData() {
        return headerData;
    }

    /**
     * Returns the context data attribute.
     *
     * @return the context data.
     */
    public PhoneDetails getContextData() {
        return contextData;
    }

    public void setDeviceData( final ApplicantProfile deviceData ) {
        this.deviceData = deviceData;
    }

    public void setClientData( final ApplicantDetails clientData ) {
        this.clientData = clientData;
    }

    public void setHeaderData( final AccountProfile headerData ) {
        this.headerData = headerData;
    }

    public void setContextData( final PhoneDetails contextData ) {
        this.contextData = contextData;
    }

    /**
     *
     * @param headerData
     *            header data
     * @param clientData
     *            client data
     * @param deviceData
     *            device data
     * @param contextData
     *            context data
     */
    public VerifyCardRequestBody(final AccountProfile headerData, final ApplicantDetails clientData,
                       final ApplicantProfile deviceData, final PhoneDetails contextData) {
        this.headerData = headerData;
        this.clientData = clientData;
        this.deviceData = deviceData;
        this.contextData = contextData;
    }
}
