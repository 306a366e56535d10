/*
 * Holds an applicant's personal, contact, address and bank data plus a collection of type U,
 * through getters and setters over public fields that callers can also set directly. Subclasses
 * provide the starting collection through createCollection, which the no-argument constructor
 * calls, or pass one to the other constructor. When no settings are stored, getSettings falls back
 * to a fresh default. clear and copyFrom reset or share a fixed subset of the fields.
 */
package lib.ibm.model;

import java.util.Date;

import app.context.DimenUtils;
import app.context.TextValue;

import org.apache.commons.lang3.StringUtils;

public abstract class Applicant<U extends TextValue> {
    public String firstName;
    public String middleName;
    public String nickname;
    public String lastName;
    public Date birthDate;
    public String gender;
    public String title;
    public Address address;
    public String nationality;
    public String email;
    public BankDetails bankDetails;
    public DimenUtils settings;
    public String referenceCode;
    public Date registrationDate;
    public String occupation;
    public String employer;
    public U collection;
    public PhoneNumber phone;

    /**
     * Sets only bankDetails and the collection. Settings, both dates and address stay null, unlike
     * the no-argument constructor, so getSettings builds a new default on each call.
     */
    public Applicant(U initialCollection) {
        bankDetails = new BankDetails();
        collection = initialCollection;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBankDetails(BankDetails bankDetails) {
        this.bankDetails = bankDetails;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhone(PhoneNumber phone) {
        this.phone = phone;
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    public void setRegistrationDate(Date registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSettings(DimenUtils settings) {
        this.settings = settings;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setCollection(U collection) {
        this.collection = collection;
    }

    /**
     * Sets the names, dates, address, collection, email, reference, nationality, occupation and
     * employer to null, and gives bankDetails a new empty object. Gender, title, nickname, phone
     * and settings keep their values. Afterwards hasCollection is false and isCollectionEmpty is
     * true.
     */
    public void clear() {
        this.firstName = null;
        this.lastName = null;
        this.collection = null;
        this.occupation = null;
        this.employer = null;
        this.birthDate = null;
        this.address = null;
        this.middleName = null;
        this.nationality = null;
        this.email = null;
        this.bankDetails = new BankDetails();
        this.referenceCode = null;
        this.registrationDate = null;
    }

    /**
     * Each call returns a new object built with both flags false, and getSettings uses it when no
     * settings are stored.
     */
    public DimenUtils createDefaultSettings() {
        return new DimenUtils(false, false);
    }

    public Address getAddress() {
        return address;
    }

    public BankDetails getBankDetails() {
        return bankDetails;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public String getMiddleName() {
        return middleName;
    }

    public boolean isVerified() {
        return false;
    }

    public String getEmployer() {
        return employer;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getTitle() {
        return title;
    }

    public PhoneNumber getPhone() {
        return phone;
    }

    /**
     * Joins the first and last name with one space, and a null part prints as the text null:
     * firstName "Ana" with a null lastName gives "Ana null".
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public Date getRegistrationDate() {
        return registrationDate;
    }

    public String getEmail() {
        return email;
    }

    /**
     * When the field is null this returns a fresh default on every call without storing it, so
     * changes made to the returned object are not kept.
     */
    public DimenUtils getSettings() {
        return settings == null ? this.createDefaultSettings() : settings;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOccupation() {
        return occupation;
    }

    public U getCollection() {
        return collection;
    }

    /**
     * True when either part of the name is non-null and non-empty, so a last name alone is enough,
     * and whitespace-only text counts as a name.
     */
    public boolean hasName() {
        return !StringUtils.isEmpty(this.firstName) || !StringUtils.isEmpty(this.lastName);
    }

    /**
     * Relies on the collection's own isEmpty, and a null collection counts as empty. For any
     * collection value, isCollectionEmpty returns the opposite of this.
     */
    public boolean hasCollection() {
        return collection != null && !collection.isEmpty();
    }

    public boolean isCollectionEmpty() {
        return collection == null || collection.isEmpty();
    }

    /**
     * Builds a filled default. createCollection runs first, before any subclass field
     * initializers, so an implementation can't rely on them. Both dates are set to the moment of
     * construction, employer and nationality to empty text, and the address gets new region, area,
     * city and country parts with both types set to NONE.
     */
    public Applicant() {
        this.collection = this.createCollection();
        this.occupation = null;
        this.employer = "";
        this.birthDate = new Date();
        this.registrationDate = new Date();
        this.address = new Address();
        this.address.setRegion(new Region());
        this.address.setArea(new Area());
        this.address.setCity(new City());
        this.address.setCountry(new Country());
        this.address.setAddressType(Address.Type.NONE);
        this.address.setUnitType(Address.UnitType.NONE);
        this.middleName = null;
        this.nationality = "";
        this.bankDetails = new BankDetails();
        this.settings = createDefaultSettings();
    }

    /**
     * Supplies the starting collection for the no-argument constructor and is called while the
     * base class is still being constructed.
     */
    public abstract U createCollection();

    /**
     * Copies field references, not objects, so both applicants then share the same address, bank
     * details, collection, settings and dates. Gender, title, nickname and phone are not copied.
     */
    public void copyFrom(Applicant<U> another) {
        this.firstName = another.firstName;
        this.lastName = another.lastName;
        this.collection = another.collection;
        this.occupation = another.occupation;
        this.employer = another.employer;
        this.birthDate = another.birthDate;
        this.address = another.address;
        this.middleName = another.middleName;
        this.nationality = another.nationality;
        this.email = another.email;
        this.bankDetails = another.bankDetails;
        this.settings = another.settings;
        this.referenceCode = another.referenceCode;
        this.registrationDate = another.registrationDate;
    }
}
