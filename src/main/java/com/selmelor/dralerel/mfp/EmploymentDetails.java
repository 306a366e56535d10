/*
 * Holds one applicant's employment data for JSON exchange and has no logic beyond plain accessors.
 * The first block of fields is private and reached only through getters and setters, while the
 * second block is public, so callers may write those fields directly and bypass the setters. The
 * two nested objects, an OfficeAddress and a FinancialInfo, start as fresh instances, so their
 * getters return non-null values unless a setter stores null. Gson builds the object through the
 * implicit no-arg constructor, so these defaults also survive reading JSON that lacks either key.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

import app.form.FinancialInfo;
import app.form.OfficeAddress;

/**
 * Gson body whose Java names differ from some JSON keys: companyName is sent as employer and
 * monthlyIncome as income. Dates and income are plain strings with no format checked here, and
 * sessionId travels inside the body. The employment details stage uses the same model with its
 * own fields (applicationID to expensesDetails); under Gson defaults, string fields left null are
 * omitted from the output.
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


    /**
     * From here on the fields are public, so a direct write skips the setter. The setters for
     * these fields only assign the value, so both routes give the same result.
     */
    @SerializedName("applicationID")
    public String applicationID;

    @SerializedName("currentStage")
    public String currentStage;

    /**
     * Three separate employer keys exist: employer (held in companyName), customerEnteredEmployer
     * and employerName. Each maps to its own field, and nothing here copies a value from one to
     * another.
     */
    @SerializedName("customerEnteredEmployer")
    public String customerEnteredEmployer;

    @SerializedName("employerCategory")
    public String employerCategory;

    @SerializedName("employerCode")
    public String employerCode;

    @SerializedName("employerName")
    public String employerName;

    @SerializedName("iban")
    public String iban;

    /**
     * This is a primitive boolean, so it starts false and, unlike null strings, Gson always writes
     * it. A body where it was never set still sends isUAEFTSConsent as false.
     */
    @SerializedName("isUAEFTSConsent")
    public boolean isUAEFTSConsent;

    @SerializedName("profession")
    public String profession;

    @SerializedName("salaryAccountNumber")
    public String salaryAccountNumber;

    @SerializedName("salaryBankCode")
    public String salaryBankCode;

    @SerializedName("salaryBankName")
    public String salaryBankName;

    public void setSalaryBankName(String salaryBankName) {
        this.salaryBankName = salaryBankName;
    }

    /**
     * The accessors use an Is prefix (getIsUAEFTSConsent, setIsUAEFTSConsent). The JSON key comes
     * from the annotation on the field, not from these method names.
     */
    public void setIsUAEFTSConsent(boolean isUAEFTSConsent) {
        this.isUAEFTSConsent = isUAEFTSConsent;
    }

    /**
     * Created eagerly, so an untouched body still includes the officeAddress key with an
     * OfficeAddress value rather than omitting it.
     */
    @SerializedName("officeAddress")
    private OfficeAddress officeAddress = new OfficeAddress();

    @SerializedName("expensesDetails")
    private FinancialInfo expensesDetails = new FinancialInfo();

    public String getApplicationID() {
        return applicationID;
    }

    public String getCurrentStage() {
        return currentStage;
    }

    public String getCustomerEnteredEmployer() {
        return customerEnteredEmployer;
    }

    public String getEmployerCategory() {
        return employerCategory;
    }

    public String getEmployerCode() {
        return employerCode;
    }

    public String getEmployerName() {
        return employerName;
    }

    /**
     * Returns the held instance itself rather than a copy, so changes made through it show up in
     * this body's serialized output; getOfficeAddress behaves the same way.
     */
    public FinancialInfo getExpensesDetails() {
        return expensesDetails;
    }

    public String getIban() {
        return iban;
    }

    public OfficeAddress getOfficeAddress() {
        return officeAddress;
    }

    public String getProfession() {
        return profession;
    }

    public String getSalaryAccountNumber() {
        return salaryAccountNumber;
    }

    public String getSalaryBankCode() {
        return salaryBankCode;
    }

    public String getSalaryBankName() {
        return salaryBankName;
    }

    public boolean getIsUAEFTSConsent() {
        return isUAEFTSConsent;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public void setCurrentStage(String currentStage) {
        this.currentStage = currentStage;
    }

    public void setCustomerEnteredEmployer(String customerEnteredEmployer) {
        this.customerEnteredEmployer = customerEnteredEmployer;
    }

    public void setEmployerCategory(String employerCategory) {
        this.employerCategory = employerCategory;
    }

    public void setEmployerCode(String employerCode) {
        this.employerCode = employerCode;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    /**
     * Passing null replaces the default instance. The getter then returns null, and under Gson
     * defaults the expensesDetails key is left out; setOfficeAddress behaves the same way.
     */
    public void setExpensesDetails(FinancialInfo expensesDetails) {
        this.expensesDetails = expensesDetails;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setOfficeAddress(OfficeAddress officeAddress) {
        this.officeAddress = officeAddress;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSalaryAccountNumber(String salaryAccountNumber) {
        this.salaryAccountNumber = salaryAccountNumber;
    }

    public void setSalaryBankCode(String salaryBankCode) {
        this.salaryBankCode = salaryBankCode;
    }
}
