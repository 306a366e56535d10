/*
 * OnboardingState collects the sections of onboarding data in one object. Its constructor creates
 * five of the six section objects, so their getters and fields are non-null from the start.
 * contactInfo alone stays null until setContactInfo runs or the public field is assigned.
 */
package com.selmelor.dralerel.model;

public class OnboardingState {
    /**
     * Five fields are filled by the constructor; the sixth, contactInfo, starts null.
     */
    public ContactDetails identityInfo;
    public BillingDetails additionalInfo;
    public EmploymentForm cardInfo;
    public ContactPerson accountInfo;
    /**
     * contactInfo has a setter but no getter, so it is read through the public field, which can be
     * null.
     */
    public PhoneDetails contactInfo;
    public ApplicantDetails applicantDetails;


    /**
     * Getters exist only for accountInfo, additionalInfo and identityInfo; cardInfo and
     * applicantDetails are read through their public fields.
     */
    public ContactPerson getAccountInfo() {
        return accountInfo;
    }

    public BillingDetails getAdditionalInfo() {
        return additionalInfo;
    }

    public ContactDetails getIdentityInfo() {
        return identityInfo;
    }

    public void setContactInfo(PhoneDetails contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setAccountInfo(ContactPerson accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setApplicantDetails(ApplicantDetails applicantDetails) {
        this.applicantDetails = applicantDetails;
    }

    /**
     * Creates the five sections in this order: identityInfo, accountInfo, cardInfo,
     * applicantDetails, additionalInfo. Each starts in its own default state.
     */
    public OnboardingState(){
        identityInfo = new ContactDetails();
        accountInfo = new ContactPerson();
        cardInfo = new EmploymentForm();
        applicantDetails = new ApplicantDetails();
        additionalInfo = new BillingDetails();
    }


    /**
     * Setters replace the whole section object, and passing null undoes the non-null state the
     * constructor set up.
     */
    public void setAdditionalInfo(BillingDetails additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setCardInfo(EmploymentForm cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setIdentityInfo(ContactDetails identityInfo) {
        this.identityInfo = identityInfo;
    }
}
