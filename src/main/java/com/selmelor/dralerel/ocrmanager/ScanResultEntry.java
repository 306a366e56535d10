/*
 * Holds one set of extracted values as a plain serializable record: names, address, identifiers,
 * nationality, gender, occupation, email, place of birth, and issue and expiry dates. Each field
 * has a getter and a setter that only store or return the value with no checks, so null and empty
 * strings pass through unchanged.
 */
package com.selmelor.dralerel.ocrmanager;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is a String or a java.util.Date, and both are serializable, so default Java
 * serialization writes the whole entry. No serialVersionUID is declared, so the runtime computes
 * one from the class shape, and adding or removing members changes it.
 */
public class ScanResultEntry implements Serializable {

    /**
     * Fields are public, so other code can read and write them directly as well as through the
     * accessors.
     */
    public String fullName;
    public String lastName;
    public Date issueDate;
    public String address;
    public String idNumber;
    public String nationality;
    public String gender;
    public Date expiryDate;
    public String occupation;
    public String documentNumber;
    public String email;
    public String placeOfBirth;


    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The Date accessors store and return the same mutable object rather than a copy, so changing
     * that Date later also changes this entry.
     */
    public Date getExpiryDate() {
        return expiryDate;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public String getGender() {
        return gender;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAddress() {
        return address;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public String getEmail() {
        return email;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
