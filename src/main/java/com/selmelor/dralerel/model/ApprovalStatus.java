/*
 * ApprovalStatus adds an approved flag to the primary and secondary flags that DimenUtils takes in
 * its constructor. copyOf builds a new object from an existing one by reading all three flags.
 */
package com.selmelor.dralerel.model;

import app.context.DimenUtils;

public class ApprovalStatus extends DimenUtils {

    public boolean approved;

    /**
     * The parameter order is primary, approved, secondary; only primary and secondary reach the
     * superclass.
     */
    public ApprovalStatus(boolean primary, boolean approved, boolean secondary) {
        super(primary, secondary);
        this.approved = approved;
    }

    /**
     * Reads isPrimary, isApproved and isSecondary and passes them to the constructor in the same
     * order; a null argument throws NullPointerException.
     */
    public static ApprovalStatus copyOf(ApprovalStatus reviewFlags) {
        ApprovalStatus approvalStatus = new ApprovalStatus(reviewFlags.isPrimary(), reviewFlags.isApproved(), reviewFlags.isSecondary());
        return approvalStatus;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }
}
