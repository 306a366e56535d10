package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body whose Java names differ from some JSON keys: companyName is sent as employer and
 * monthlyIncome as income. Dates and income are plain strings with no format checked here, and
 * sessionId travels inside the body.
 */
public class EmploymentDetails {
    @SerializedName("employer")
    private String companyName;
    @SerializedName("email")
    private String email;
    @SerializedName("employmentDate")
    private String employmentDate;
    @SerializedName("expiryDate")
    private String expiryDate;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("income")
    private String monthlyIncome;
    @SerializedName("nationalID")
    private String nationalID;
    @SerializedName("sessionId")
    private String sessionId;

    public String getCompanyName() {
        return companyName;
    }

    public String getEmail() {
        return email;
    }

    public String getEmploymentDate() {
        return employmentDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public String getNationalID() {
        return nationalID;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmploymentDate(String employmentDate) {
        this.employmentDate = employmentDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public void setNationalID(String nationalID) {
        this.nationalID = nationalID;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
