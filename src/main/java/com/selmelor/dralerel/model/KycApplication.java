/*
 * Collects one identity-document application: the holder's details, the document's number, dates
 * and issuing country, and the list of uploaded KycDocument objects. Each constructor sets
 * documents to a new ArrayList, so it stays non-null until setDocuments stores something else. The
 * no-argument constructor also creates an empty DfCountry for countryOfIssue and leaves every
 * other field null, while the long constructors take all values at once. Dates are java.util.Date
 * objects kept by reference, so changing one returned by a getter also changes the application.
 */
package com.selmelor.dralerel.model;

import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KycApplication {

    public ArrayList<KycDocument> documents;

    public DfCountry countryOfIssue;

    public String name;

    public DfCountry nationality;

    public Date issueDate;

    public String number;

    public String placeOfIssue;

    public Date expiryDate;

    public String occupation;

    public Date birthDate;

    public String referenceNumber;

    /**
     * Parameter order differs from field order: referenceNumber comes first, and issueDate,
     * expiryDate and birthDate are all of type Date, so passing two of them in swapped positions
     * still compiles but stores the wrong dates.
     */
    public KycApplication(String referenceNumber, String name, DfCountry nationality, Date issueDate, String number, DfCountry countryOfIssue, String placeOfIssue, Date expiryDate, String occupation, Date birthDate) {
        this.name = name;
        this.nationality = nationality;
        this.issueDate = issueDate;
        this.number = number;
        this.countryOfIssue = countryOfIssue;
        this.placeOfIssue = placeOfIssue;
        this.expiryDate = expiryDate;
        this.occupation = occupation;
        this.birthDate = birthDate;
        this.referenceNumber = referenceNumber;
        // Starts with a fresh empty list; documents are added later through getDocuments or
        // replaced with setDocuments.
        this.documents = new ArrayList<KycDocument>();
    }


    /**
     * Returns the live list, not a copy, so adding to it changes this application.
     */
    public ArrayList<KycDocument> getDocuments() {
        return documents;
    }


    public DfCountry getCountryOfIssue() {
        return countryOfIssue;
    }


    public Date getIssueDate() {
        return issueDate;
    }


    public Date getBirthDate() {
        return birthDate;
    }


    public String getOccupation() {
        return occupation;
    }


    public String getName() {
        return name;
    }


    public String getReferenceNumber() {
        return referenceNumber;
    }


    public DfCountry getNationality() {
        return nationality;
    }


    public Date getExpiryDate() {
        return expiryDate;
    }


    public String getPlaceOfIssue() {
        return placeOfIssue;
    }


    public String getNumber() {
        return number;
    }


    public void setDocuments(ArrayList<KycDocument> documents) {
        this.documents = documents;
    }


    public void setCountryOfIssue(DfCountry countryOfIssue) {
        this.countryOfIssue = countryOfIssue;
    }


    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }


    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }


    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }


    public void setNationality(DfCountry nationality) {
        this.nationality = nationality;
    }


    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }


    public void setPlaceOfIssue(String placeOfIssue) {
        this.placeOfIssue = placeOfIssue;
    }


    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * countryOfIssue gets an empty DfCountry here but nationality stays null, so code reading
     * nationality after this constructor has to handle null.
     */
    public KycApplication() {
        this.documents = new ArrayList<KycDocument>();
        this.countryOfIssue = new DfCountry();
    }

    public KycApplication(String referenceNumber, String name, DfCountry nationality, Date issueDate, String number, DfCountry countryOfIssue, String placeOfIssue, Date expiryDate, String occupation, Date birthDate, List<KycDocument> documentsList) {
        this.name = name;
        this.nationality = nationality;
        this.issueDate = issueDate;
        this.number = number;
        this.countryOfIssue = countryOfIssue;
        this.placeOfIssue = placeOfIssue;
        this.expiryDate = expiryDate;
        this.occupation = occupation;
        this.birthDate = birthDate;
        this.referenceNumber = referenceNumber;
        // Copies documentsList into a new ArrayList, so later changes to the caller's list do not
        // reach this application; a null documentsList makes this constructor throw
        // NullPointerException.
        this.documents = new ArrayList<KycDocument>(documentsList);
    }

}
