/*
 * Mutable contact record holding a person's name, surname, phone number and email, plus primary
 * and active flags. Each value is open both as a public field and through plain getters and
 * setters. The primary flag backs two readers, so isPrimary and isDefault always return the same
 * value.
 */
package app.model2;

import lib.ibm.model.PhoneNumber;

public class ContactInfo {

    public String name;
    public String surname;
    public PhoneNumber phoneNumber;
    public String email;
    public boolean primary;
    public boolean active;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * Reads the same primary field as isPrimary, so setPrimary changes both results at once.
     */
    public boolean isDefault() {
        return primary;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

}
