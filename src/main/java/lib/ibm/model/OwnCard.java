/*
 * Combines Card and OwnAccount and adds an issue date, a linked own account, balance2, number2, a
 * credit limit, and primary, blocked and restricted flags.
 */
package lib.ibm.model;

import java.util.Date;

public interface OwnCard extends Card, OwnAccount {

    void setIssueDate(Date issueDate);

    void setBalance2(double balance);

    void setLinkedAccount(OwnAccount account);

    double getBalance2();

    OwnAccount getLinkedAccount();

    void setPrimary(boolean primary);

    void setCreditLimit(double limit);

    double getCreditLimit();

    void setBlocked(boolean blocked);

    boolean isBlocked();

    boolean isRestricted();

    void setRestricted(boolean restricted);

    void setNumber2(String number);
}
