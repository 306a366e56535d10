/*
 * Holds an applicant's form entries as ten public string fields, each with a plain getter and
 * setter; all start null, and nothing here trims, validates or derives them.
 */
package com.selmelor.dralerel.model;

public class ApplicationForm {

    public String title;

    /**
     * The name is kept in three parts with no combined full name; any part that is never set stays
     * null.
     */
    public String firstName;

    public String middleName;

    public String lastName;

    public String gender;

    public String nationality;

    public String occupation;

    /**
     * employer is a single free-text string, not a structured address or employer record.
     */
    public String employer;

    /**
     * No format check happens for mobile or email; the setters store the value exactly as passed.
     */
    public String mobile;

    public String email;

    public String getTitle() {
        return title;
    }


    public String getMiddleName() {
        return middleName;
    }


    public String getGender() {
        return gender;
    }


    public String getOccupation() {
        return occupation;
    }


    public String getMobile() {
        return mobile;
    }


    public String getFirstName() {
        return firstName;
    }


    public String getLastName() {
        return lastName;
    }


    public String getNationality() {
        return nationality;
    }


    public String getEmployer() {
        return employer;
    }


    public String getEmail() {
        return email;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }


    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }


    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }


    public void setLastName(String lastName) {
        this.lastName = lastName;
    }


    public void setNationality(String nationality) {
        this.nationality = nationality;
    }


    public void setEmployer(String employer) {
        this.employer = employer;
    }


    public void setEmail(String email) {
        this.email = email;
    }

}
