/*
 * Mutable holder pairing a TransferBase session with an Address; both fields are public, so the
 * getters and setters are optional access paths.
 */
package biometric;

import lib.ibm.model.Address;

import app.context.TransferBase;

public class AccountHolder {

    public TransferBase session;
    public Address address;

    public Address getAddress() {
        return address;
    }

    public TransferBase getSession() {
        return session;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setSession(TransferBase session) {
        this.session = session;
    }
}
