/*
 * Card model contract covering number, expiry, holder and status, with six Status values from
 * ACTIVE to UNKNOWN.
 */
package lib.ibm.model;

import java.util.Date;

public interface Card {
    String getCardNumber();
    Date getExpiryDate();
    Status getStatus3();
    String getHolderName();
    boolean isVirtual();
    void setStatus(Status status);

    void setHolderName(String name);

    void setExpiryDate(Date date);

    enum Status {ACTIVE, INACTIVE, LOCKED, BLOCKED, AUTH_BLOCKED, UNKNOWN}
}
