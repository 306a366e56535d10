/*
 * A copy of a Transfer with an added status of settled, pending, declined or failure. The status
 * stays null until setStatus is called.
 */
package com.selmelor.dralerel.model;

import app.context.Transfer;

public class DfPortalTransfer extends Transfer {

    public enum Status {
        SETTLED, PENDING, DECLINED,  FAILURE;
    }

    public Status status;

    public DfPortalTransfer(Transfer transfer) {
        super(transfer);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
