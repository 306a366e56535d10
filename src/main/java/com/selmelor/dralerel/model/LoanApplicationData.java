/*
 * LoanApplicationData gathers a loan application as plain strings: loan terms, personal details,
 * employment and income, identity documents, address, and branch and reference data. Every field
 * is public and has a one-line getter and setter that store or return the value unchanged. Nothing
 * is parsed, trimmed, validated or derived, so amounts, rates and dates keep whatever text the
 * caller put in. Every field starts null, and the class has only the implicit no-argument
 * constructor.
 */
package com.selmelor.dralerel.model;

public class LoanApplicationData {

    /**
     * loanAmount, tenure and interestRate are text. Arithmetic on them needs parsing by the
     * caller, and a null or blank value makes such a parse throw.
     */
    public String loanAmount;
    public String tenure;
    public String interestRate;
    /**
     * productCode and cardType are plain strings; no code here ties one to the other.
     */
    public String productCode;
    public String cardType;

    /**
     * idNumber, jaldeRio and passportNumber are separate fields, and setting one never fills
     * another.
     */
    public String firstName;
    public String middleName;
    public String lastName;
    /**
     * gender and maritalStatus are free text with no allowed set enforced here.
     */
    public String gender;
    public String maritalStatus;
    /**
     * nationality and nationalityCode are separate fields; setting one leaves the other as it was.
     */
    public String nationality;
    /**
     * No date format is enforced, so a birth date such as "1990-01-31" and one in any other format
     * are both stored as given.
     */
    public String dateOfBirth;
    /**
     * fatherName and mothersName are kept apart from the first, middle and last name fields, and
     * no method joins any of them into a full name.
     */
    public String fatherName;
    public String mothersName;
    /**
     * idNumber has a getter and setter of its own and is never derived from the passport or
     * jaldeRio fields.
     */
    public String idNumber;
    /**
     * mobileNumber is a plain string here, unlike ApplicantDetails, which holds a PhoneNumber
     * object.
     */
    public String mobileNumber;
    public String email;

    /**
     * employerName, occupation and incomeSource are stored as text only; none of them is checked
     * against employmentStatus.
     */
    public String employerName;
    public String occupation;
    public String incomeSource;
    /**
     * salary and monthlyIncome are separate strings; neither is computed from the other, so a
     * caller that needs both must set both.
     */
    public String salary;
    public String monthlyIncome;
    public String residenceType;
    /**
     * contractType, education and employmentStatus are free text with no allowed values checked
     * here.
     */
    public String contractType;
    public String education;
    public String employmentStatus;

    /**
     * jaldeRioExpiry is a string, so any check of whether it has passed has to parse it first.
     */
    public String jaldeRio;
    public String jaldeRioExpiry;
    public String nationalityCode;

    /**
     * passportNumber and passportExpiry follow the same rules: text as given, no format checks.
     */
    public String passportNumber;
    public String passportExpiry;
    /**
     * visaNumber and sponsorName are optional text; nothing here requires them to be set.
     */
    public String visaNumber;
    public String sponsorName;

    /**
     * A single address string, unlike the split address lines in ApplicantDetails; nothing
     * converts between the two forms.
     */
    public String address;
    public String city;
    public String emirate;
    public String country;
    /**
     * postalCode is a string, so leading zeros and letters are kept as entered.
     */
    public String postalCode;

    /**
     * referenceNumber and applicationDate are stored only; this class never generates them.
     */
    public String referenceNumber;
    public String applicationDate;
    /**
     * branchCode and branchName are set separately; no lookup fills one from the other.
     */
    public String branchCode;
    public String branchName;

    // Getters and Setters
    public String getLoanAmount() { return loanAmount; }
    /**
     * Stores the value exactly as passed, including null or surrounding spaces.
     */
    public void setLoanAmount(String loanAmount) { this.loanAmount = loanAmount; }

    public String getTenure() { return tenure; }
    public void setTenure(String tenure) { this.tenure = tenure; }

    public String getInterestRate() { return interestRate; }
    public void setInterestRate(String interestRate) { this.interestRate = interestRate; }

    public String getProductCode() { return productCode; }
    public void setProductCode(String productCode) { this.productCode = productCode; }

    public String getCardType() { return cardType; }
    public void setCardType(String cardType) { this.cardType = cardType; }

    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getMiddleName() { return middleName; }
    public void setMiddleName(String middleName) { this.middleName = middleName; }

    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }

    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }

    public String getMaritalStatus() { return maritalStatus; }
    public void setMaritalStatus(String maritalStatus) { this.maritalStatus = maritalStatus; }

    public String getNationality() { return nationality; }
    public void setNationality(String nationality) { this.nationality = nationality; }

    public String getDateOfBirth() { return dateOfBirth; }
    public void setDateOfBirth(String dateOfBirth) { this.dateOfBirth = dateOfBirth; }

    public String getFatherName() { return fatherName; }
    public void setFatherName(String fatherName) { this.fatherName = fatherName; }

    public String getMothersName() { return mothersName; }
    public void setMothersName(String mothersName) { this.mothersName = mothersName; }

    public String getIdNumber() { return idNumber; }
    public void setIdNumber(String idNumber) { this.idNumber = idNumber; }

    public String getMobileNumber() { return mobileNumber; }
    public void setMobileNumber(String mobileNumber) { this.mobileNumber = mobileNumber; }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    public String getEmployerName() { return employerName; }
    public void setEmployerName(String employerName) { this.employerName = employerName; }

    public String getOccupation() { return occupation; }
    public void setOccupation(String occupation) { this.occupation = occupation; }

    public String getIncomeSource() { return incomeSource; }
    public void setIncomeSource(String incomeSource) { this.incomeSource = incomeSource; }

    public String getSalary() { return salary; }
    public void setSalary(String salary) { this.salary = salary; }

    public String getMonthlyIncome() { return monthlyIncome; }
    public void setMonthlyIncome(String monthlyIncome) { this.monthlyIncome = monthlyIncome; }

    public String getResidenceType() { return residenceType; }
    public void setResidenceType(String residenceType) { this.residenceType = residenceType; }

    public String getContractType() { return contractType; }
    public void setContractType(String contractType) { this.contractType = contractType; }

    public String getEducation() { return education; }
    public void setEducation(String education) { this.education = education; }

    public String getEmploymentStatus() { return employmentStatus; }
    public void setEmploymentStatus(String employmentStatus) { this.employmentStatus = employmentStatus; }

    public String getJaldeRio() { return jaldeRio; }
    public void setJaldeRio(String jaldeRio) { this.jaldeRio = jaldeRio; }

    public String getJaldeRioExpiry() { return jaldeRioExpiry; }
    public void setJaldeRioExpiry(String jaldeRioExpiry) { this.jaldeRioExpiry = jaldeRioExpiry; }

    public String getNationalityCode() { return nationalityCode; }
    public void setNationalityCode(String nationalityCode) { this.nationalityCode = nationalityCode; }

    public String getPassportNumber() { return passportNumber; }
    public void setPassportNumber(String passportNumber) { this.passportNumber = passportNumber; }

    public String getPassportExpiry() { return passportExpiry; }
    public void setPassportExpiry(String passportExpiry) { this.passportExpiry = passportExpiry; }

    public String getVisaNumber() { return visaNumber; }
    public void setVisaNumber(String visaNumber) { this.visaNumber = visaNumber; }

    public String getSponsorName() { return sponsorName; }
    public void setSponsorName(String sponsorName) { this.sponsorName = sponsorName; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }

    public String getEmirate() { return emirate; }
    public void setEmirate(String emirate) { this.emirate = emirate; }

    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }

    public String getPostalCode() { return postalCode; }
    public void setPostalCode(String postalCode) { this.postalCode = postalCode; }

    /**
     * Like every getter here, it returns null until the matching setter runs or the public field
     * is assigned.
     */
    public String getReferenceNumber() { return referenceNumber; }
    public void setReferenceNumber(String referenceNumber) { this.referenceNumber = referenceNumber; }

    public String getApplicationDate() { return applicationDate; }
    public void setApplicationDate(String applicationDate) { this.applicationDate = applicationDate; }

    public String getBranchCode() { return branchCode; }
    public void setBranchCode(String branchCode) { this.branchCode = branchCode; }

    public String getBranchName() { return branchName; }
    public void setBranchName(String branchName) { this.branchName = branchName; }
}
