/*
 * Holds an applicant's personal details as strings: name and last name, email, phone number,
 * title, nationality, identity number, date of birth, occupation and gender. Every field starts
 * null, and the setters store values as given, so format rules for these values are not enforced
 * here.
 */
package com.selmelor.dralerel.model;

public class PersonalDetails {

    public String name;
    public String lastName;

    public String email;
    /**
     * A String rather than a PhoneNumber, so any country code or spacing stays exactly as entered.
     */
    public String phoneNumber;

    public String title;
    public String nationality;
    public String identityNumber;

    /**
     * Kept as text in whatever format the caller supplies; this class neither parses it nor checks
     * that it is a real date.
     */
    public String dateOfBirth;
    public String occupation;
    public String gender;

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public String getTitle() {
        return title;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }
}
