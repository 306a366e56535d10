/*
 * Supplies Applicant with a new StringValue from each createCollection call and a new
 * ApprovalStatus with three false flags from each createDefaultSettings call.
 */
package com.selmelor.dralerel.model;

import app.model2.StringValue;
import app.context.DimenUtils;
import lib.ibm.model.Applicant;

public class TransferModel extends Applicant<StringValue> {

    @Override
    public StringValue createCollection() {
        return new StringValue("");
    }

    @Override
    public DimenUtils createDefaultSettings() {
        return new ApprovalStatus(false, false, false);
    }

}
