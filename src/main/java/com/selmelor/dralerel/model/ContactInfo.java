/*
 * Holds a person's name in three parts, surname, givenName and middleName, each a public string
 * that starts null and has a plain getter and setter.
 */
package com.selmelor.dralerel.model;

public class ContactInfo {

    public String surname;

    public String givenName;

    public String middleName;


    public String getGivenName() {
        return givenName;
    }


    public String getMiddleName() {
        return middleName;
    }


    public String getSurname() {
        return surname;
    }


    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }


    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }


    public void setSurname(String surname) {
        this.surname = surname;
    }

}
