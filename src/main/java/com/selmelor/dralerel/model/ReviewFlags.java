package com.selmelor.dralerel.model;

/**
 * Four independent flags, all false on a new instance. Nothing here stops several of them being
 * true at once.
 */
public class ReviewFlags {
    public boolean approved;
    public boolean pending;
    public boolean flagged;
    public boolean rejected;

    // The lead forms read the terms-screen switches under these names: confirm (approved),
    // confidential (rejected), marketing (pending) and cooling-off (flagged), as the terms view
    // models store them.
    public boolean getTandcCustConsent() {
        return approved;
    }

    public boolean getTandcConfidentialConsent() {
        return rejected;
    }

    public boolean getMarketingConsent() {
        return pending;
    }

    public boolean getCoolingOffPeriodConsent() {
        return flagged;
    }

    public boolean isRejected() {
        return rejected;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setRejected(boolean rejected) {
        this.rejected = rejected;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }
}
