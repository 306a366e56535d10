/*
 * Holds one reference record: a numeric id plus code, reference and description strings, each with
 * a plain getter and setter.
 */
package com.selmelor.dralerel.model;

public class ReferenceRecord {

    /**
     * recordId is a boxed Long that starts null; assigning getRecordId() to a primitive long while
     * it is null throws NullPointerException.
     */
    public Long recordId;

    public String code;

    public String reference;

    public String description;

    public Long getRecordId() {
        return recordId;
    }


    public String getReference() {
        return reference;
    }


    public String getDescription() {
        return description;
    }


    public String getCode() {
        return code;
    }


    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }


    public void setReference(String reference) {
        this.reference = reference;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setCode(String code) {
        this.code = code;
    }

}
