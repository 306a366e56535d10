/*
 * Holds one shared set of feature switches, one Boolean per feature, next to profile strings such
 * as user and device ids, contact details and a preferred language. getInstance builds it lazily
 * with every switch on except cardUpgrade; after that, setters or setInstance replace values,
 * enableAllToggles turns most switches back on, and resetSession restores a few switches and
 * blanks all profile strings. No switch is derived from another; each getter returns its stored
 * value.
 */
package app.core2;

import android.content.Context;

import androidx.annotation.NonNull;

import org.apache.commons.lang3.StringUtils;

public class ToggleState {

    /**
     * Null until the first getInstance or setInstance call.
     */
    public static ToggleState instance;
    /**
     * Boxed Booleans: a setter may store null, and a caller that unboxes a getter's result, as in
     * if (getQuickCash()), then throws NullPointerException.
     */
    public Boolean registration;
    public Boolean leadCreation;
    public Boolean cardActivation;
    public Boolean transactionFilter;
    public Boolean resetPIN;
    public Boolean freezeCard;
    public Boolean unfreezeCard;
    public Boolean changeEmailAddress;
    public Boolean homeAddress;
    public Boolean changePassword;
    public Boolean instantCashback;
    public Boolean payFacility;
    public Boolean epp;
    public Boolean cyrizo;
    public Boolean balanceTransfer;
    public Boolean quickCash;
    public Boolean cardUpgrade;
    public Boolean deviceDelinking;
    public Boolean keyFactStatement;
    public Boolean smsAlerts;
    public Boolean keyFactStatementPostLogin;
    public Boolean submitServiceRequest;
    public Boolean etb;
    public Boolean kyc;
    public Boolean sob;
    public Boolean gpayEnabled;
    public Boolean inAppPostLogin;
    public Boolean tokenConnect;
    public Boolean tokenConnectC2P;
    public Boolean tokenConnectSpay;
    public Boolean cardReissue;
    /**
     * No method of this class writes it after this initializer; only direct field access can.
     */
    public Boolean supplementaryCard = true;
    /**
     * Primitive, so it starts false and cannot be null, unlike the switches above.
     */
    public boolean biometricEnabled;

    /**
     * Start empty rather than null, from the constructor and again after resetSession, so length
     * and equality checks on them need no null guard until a setter stores null.
     */
    public String userId;
    public String deviceId;
    public String emailAddress;
    public String addressLine;
    public String passwordHint;
    public String cashbackRate;
    public String facilityCode;
    public String phoneNumber;
    public String alternatePhone;
    public String nickname;
    public String referralCode;
    public String preferredLanguage;

    /**
     * Field initializers for supplementaryCard and enabled run before this body, so both also
     * start true alongside the switches set here.
     */
    public ToggleState(Context context) {
        // initial status for toggle
        registration = true;
        leadCreation = true;

        cardActivation = true;
        changePassword = true;
        balanceTransfer = true;

        transactionFilter = true;
        resetPIN = true;
        freezeCard = true;
        changeEmailAddress = true;
        homeAddress = true;
        instantCashback = true;
        payFacility = true;
        quickCash = true;
        deviceDelinking = true;
        keyFactStatement = true;
        keyFactStatementPostLogin = true;
        submitServiceRequest = true;
        etb = true;
        kyc = true;
        sob = true;
        gpayEnabled = true;
        unfreezeCard = true;
        smsAlerts = true;
        inAppPostLogin = true;
        tokenConnect = true;
        tokenConnectC2P = true;
        tokenConnectSpay = true;
        cardReissue = true;

        epp = true;
        cyrizo =  true;
        // enableAllToggles and resetSession both leave this switch as it is, so after construction
        // only setCardUpgrade changes it.
        cardUpgrade = false;

        // The same blanking as resetSession, so a fresh instance and a reset one agree on every
        // profile string.
        userId = StringUtils.EMPTY;
        deviceId = StringUtils.EMPTY;
        emailAddress = StringUtils.EMPTY;
        addressLine = StringUtils.EMPTY;
        passwordHint = StringUtils.EMPTY;
        cashbackRate = StringUtils.EMPTY;
        facilityCode = StringUtils.EMPTY;
        phoneNumber = StringUtils.EMPTY;
        alternatePhone = StringUtils.EMPTY;
        nickname = StringUtils.EMPTY;
        referralCode = StringUtils.EMPTY;
        preferredLanguage = StringUtils.EMPTY;
    }

    /**
     * Every later getInstance call returns this object; null makes the next call build defaults
     * again.
     */
    public static void setInstance(ToggleState toggleState) {
        ToggleState.instance = toggleState;
    }

    /**
     * Builds the instance on first use from the application context rather than the caller's;
     * later calls ignore their context argument and return the stored object with whatever setters
     * changed.
     */
    @NonNull
    public static ToggleState getInstance(@NonNull Context context) {
        if (ToggleState.instance == null) {
            ToggleState.instance = new ToggleState(context.getApplicationContext());
        }
        return ToggleState.instance;
    }

    /**
     * Turns on every switch except keyFactStatement, gpayEnabled, smsAlerts, cardReissue,
     * cardUpgrade and supplementaryCard; biometricEnabled, enabled and the profile strings are
     * left alone.
     */
    public void enableAllToggles() {
        this.balanceTransfer = true;

        this.cardActivation = true;

        this.changeEmailAddress = true;

        this.changePassword = true;

        this.epp = true;

        this.cyrizo = true;

        this.freezeCard = true;
        this.unfreezeCard = true;

        this.homeAddress = true;

        this.instantCashback = true;

        this.leadCreation = true;

        this.payFacility = true;

        this.quickCash = true;

        this.registration = true;

        this.resetPIN = true;

        this.transactionFilter = true;

        this.deviceDelinking = true;

        this.submitServiceRequest = true;

        this.keyFactStatementPostLogin = true;

        this.etb = true;

        this.kyc = true;

        this.sob = true;

        this.inAppPostLogin = true;

        this.tokenConnect = true;
        this.tokenConnectC2P = true;
        this.tokenConnectSpay = true;

    }

    /**
     * Restores registration, leadCreation, keyFactStatement, gpayEnabled, smsAlerts and
     * cardReissue to true and blanks every profile string; all other switches keep their values.
     * Its four extra switches are the ones enableAllToggles skips, so calling both returns every
     * switch the constructor turns on to true, while cardUpgrade, supplementaryCard,
     * biometricEnabled and enabled stay unchanged.
     */
    public void resetSession() {
        this.registration = true;
        this.leadCreation = true;
        keyFactStatement = true;
        gpayEnabled = true;
        this. smsAlerts = true;
        this. cardReissue = true;

        this.userId = StringUtils.EMPTY;
        this.deviceId = StringUtils.EMPTY;
        this.emailAddress = StringUtils.EMPTY;
        this.addressLine = StringUtils.EMPTY;
        this.passwordHint = StringUtils.EMPTY;
        this.cashbackRate = StringUtils.EMPTY;
        this.facilityCode = StringUtils.EMPTY;
        this.phoneNumber = StringUtils.EMPTY;
        this.alternatePhone = StringUtils.EMPTY;
        this.nickname = StringUtils.EMPTY;
        this.referralCode = StringUtils.EMPTY;
        this.preferredLanguage = StringUtils.EMPTY;
    }

    /**
     * Whether the customer turned biometric sign-in on; false until set.
     */
    public boolean isBiometricEnabled() {
        return biometricEnabled;
    }

    /**
     * Neither bulk method touches this flag, so it survives enableAllToggles and resetSession.
     */
    public void setBiometricEnabled(boolean biometricEnabled) {
        this.biometricEnabled = biometricEnabled;
    }

    public Boolean getRegistration() {
        return registration;
    }

    public void setRegistration(Boolean registration) {
        this.registration = registration;
    }

    public Boolean getLeadCreation() {
        return leadCreation;
    }

    public void setLeadCreation(Boolean leadCreation) {
        this.leadCreation = leadCreation;
    }

    public Boolean getTransactionFilter() {
        return transactionFilter;
    }

    public void setTransactionFilter(Boolean transactionFilter) {
        this.transactionFilter = transactionFilter;
    }

    public Boolean getResetPIN() {
        return resetPIN;
    }

    public void setResetPIN(Boolean resetPIN) {
        this.resetPIN = resetPIN;
    }

    public Boolean getFreezeCard() {
        return freezeCard;
    }

    public void setFreezeCard(Boolean freezeCard) {
        this.freezeCard = freezeCard;
    }

    public Boolean getUnfreezeCard() {
        return unfreezeCard;
    }

    public void setUnfreezeCard(Boolean unfreezeCard) {
        this.unfreezeCard = unfreezeCard;
    }

    public Boolean getChangeEmailAddress() {
        return changeEmailAddress;
    }

    public void setChangeEmailAddress(Boolean changeEmailAddress) {
        this.changeEmailAddress = changeEmailAddress;
    }

    public Boolean getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(Boolean homeAddress) {
        this.homeAddress = homeAddress;
    }

    public Boolean getInstantCashback() {
        return instantCashback;
    }

    public void setInstantCashback(Boolean instantCashback) {
        this.instantCashback = instantCashback;
    }

    public Boolean getPayFacility() {
        return payFacility;
    }

    public void setPayFacility(Boolean payFacility) {
        this.payFacility = payFacility;
    }

    public Boolean getEpp() {
        return epp;
    }

    public void setEpp(Boolean epp) {
        this.epp = epp;
    }

    public Boolean getBalanceTransfer() {
        return balanceTransfer;
    }

    public void setBalanceTransfer(Boolean balanceTransfer) {
        this.balanceTransfer = balanceTransfer;
    }

    public Boolean getQuickCash() {
        return quickCash;
    }

    public void setQuickCash(Boolean quickCash) {
        this.quickCash = quickCash;
    }

    public Boolean getCardUpgrade() {
        return cardUpgrade;
    }

    public void setCardUpgrade(Boolean cardUpgrade) {
        this.cardUpgrade = cardUpgrade;
    }

    public Boolean getDeviceDelinking() {
        return deviceDelinking;
    }

    public void setDeviceDelinking(Boolean deviceDelinking) {
        this.deviceDelinking = deviceDelinking;
    }

    /**
     * keyFactStatement and keyFactStatementPostLogin are separate switches: enableAllToggles turns
     * on only the post-login one, resetSession only this one.
     */
    public Boolean getKeyFactStatement() {
        return keyFactStatement;
    }

    public void setKeyFactStatement(Boolean keyFactStatement) {
        this.keyFactStatement = keyFactStatement;
    }

    public Boolean getKeyFactStatementPostLogin() {
        return keyFactStatementPostLogin;
    }

    public void setKeyFactStatementPostLogin(Boolean keyFactStatementPostLogin) {
        this.keyFactStatementPostLogin = keyFactStatementPostLogin;
    }

    public Boolean getCyrizo() {
        return cyrizo;
    }

    public void setCyrizo(Boolean cyrizo) {
        this.cyrizo = cyrizo;
    }

    public Boolean getSubmitServiceRequest() {
        return submitServiceRequest;
    }

    public void setSubmitServiceRequest(Boolean submitServiceRequest) {
        this.submitServiceRequest = submitServiceRequest;
    }

    public Boolean getEtb() {
        return etb;
    }

    public void setEtb(Boolean etb) {
        this.etb = etb;
    }

    public Boolean getSob() {
        return sob;
    }

    public void setSob(Boolean sob) {
        this.sob = sob;
    }

    public void setInAppPostLogin(Boolean inAppPostLogin) {
        this.inAppPostLogin = inAppPostLogin;
    }

    public Boolean getInAppPostLogin() {
        return inAppPostLogin;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public String getPasswordHint() {
        return passwordHint;
    }

    public void setPasswordHint(String passwordHint) {
        this.passwordHint = passwordHint;
    }

    public String getCashbackRate() {
        return cashbackRate;
    }

    public void setCashbackRate(String cashbackRate) {
        this.cashbackRate = cashbackRate;
    }

    public String getFacilityCode() {
        return facilityCode;
    }

    public void setFacilityCode(String facilityCode) {
        this.facilityCode = facilityCode;
    }

    public String getAlternatePhone() {
        return alternatePhone;
    }

    public void setAlternatePhone(String alternatePhone) {
        this.alternatePhone = alternatePhone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }


    public Boolean getChangePassword() {
        return changePassword;
    }

    public void setCardActivation(Boolean cardActivation) {
        this.cardActivation = cardActivation;
    }

    public Boolean getCardActivation() {
        return cardActivation;
    }

    public void setChangePassword(Boolean changePassword) {
        this.changePassword = changePassword;
    }

    /**
     * smsAlerts is left out of enableAllToggles and toString; among the bulk methods only
     * resetSession turns it back on.
     */
    public Boolean getSmsAlerts() {
        return smsAlerts;
    }

    public void setSmsAlerts(Boolean smsAlerts) {
        this. smsAlerts = smsAlerts;
    }

    public void setKyc(Boolean kyc) {
        this.kyc = kyc;
    }

    public Boolean getKyc() {
        return kyc;
    }

    /**
     * Like smsAlerts, gpayEnabled is set in bulk only by the constructor and resetSession.
     */
    public Boolean getGpayEnabled() {
        return gpayEnabled;
    }

    public void setGpayEnabled(Boolean gpayEnabled) {
        this.gpayEnabled = gpayEnabled;
    }

    /**
     * Writes tokenConnectC2P, the field getTokenConnectC2P reads.
     */
    public void setTransferC2P(Boolean tokenConnectC2P) {
        this.tokenConnectC2P = tokenConnectC2P;
    }

    /**
     * Writes tokenConnectSpay, which getTransferSpay reads and toString prints under TC_SPAY.
     */
    public void setTransferSpay(Boolean tokenConnectSpay) {
        this.tokenConnectSpay = tokenConnectSpay;
    }

    public void setCardReissue(Boolean cardReissue) {
        this.cardReissue = cardReissue;
    }

    public void setTokenConnect(Boolean tokenConnect) {
        this.tokenConnect = tokenConnect;
    }

    public Boolean getTokenConnectC2P() {
        return tokenConnectC2P;
    }

    public Boolean getTransferSpay() {
        return tokenConnectSpay;
    }

    /**
     * tokenConnect is independent of the C2P and Spay switches; setting one changes neither of the
     * others.
     */
    public Boolean getTokenConnect() {
        return tokenConnect;
    }

    public Boolean getCardReissue() {
        return cardReissue;
    }

    /**
     * Whether the onboarding contact step needs a captcha token before it sends anything. On, like
     * the other toggles, until the server's toggles say otherwise.
     */
    public boolean enabled = true;

    /**
     * Reads the primitive field declared just above, true from its initializer; this class has no
     * setter for it and neither bulk method changes it, so only direct field writes do.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the boxed field, true from its initializer unless code assigns the public field
     * directly.
     */
    public Boolean isSupplementaryCardEnabled() {
        return supplementaryCard;
    }



    /**
     * Prints most switches, with C2P and Spay under TC_ labels; cardUpgrade, smsAlerts,
     * gpayEnabled, cardReissue, supplementaryCard, biometricEnabled, enabled and all profile
     * strings are left out, so ids, contact details and hints do not appear in this text. A null
     * switch prints as "null".
     */
    @Override
    public String toString() {
        return new StringBuilder("ToggleUtil{")
                .append("registration=").append(registration)
                .append(", leadCreation=").append(leadCreation)
                .append(", cardActivation=").append(cardActivation)
                .append(", transactionFilter=").append(transactionFilter)
                .append(", resetPIN=").append(resetPIN)
                .append(", freezeCard=").append(freezeCard)
                .append(", unfreezeCard=").append(unfreezeCard)
                .append(", changeEmailAddress=").append(changeEmailAddress)
                .append(", homeAddress=").append(homeAddress)
                .append(", changePassword=").append(changePassword)
                .append(", instantCashback=").append(instantCashback)
                .append(", payFacility=").append(payFacility)
                .append(", epp=").append(epp)
                .append(", cyrizo=").append(cyrizo)
                .append(", balanceTransfer=").append(balanceTransfer)
                .append(", quickCash=").append(quickCash)
                .append(", deviceDelinking=").append(deviceDelinking)
                .append(", keyFactStatement=").append(keyFactStatement)
                .append(", keyFactStatementPostLogin=").append(keyFactStatementPostLogin)
                .append(", submitServiceRequest=").append(submitServiceRequest)
                .append(", kyc=").append(kyc)
                .append(", etb=").append(etb)
                .append(", sob=").append(sob)
                .append(", inAppPostLogin=").append(inAppPostLogin)
                .append(", tokenConnect=").append(tokenConnect)
                .append(", TC_C2P=").append(tokenConnectC2P)
                .append(", TC_SPAY=").append(tokenConnectSpay)
                .append('}').toString();
    }
}
