/*
 * ReferenceHolder adds three public string fields to CardDetails, with no accessors or checks.
 */
package com.selmelor.dralerel.model;

import app.context.CardDetails;

public class ReferenceHolder extends CardDetails {
    public String reference;
    public String validation;
    public String deviceId;
}
