/*
 * Mutable holder for a phone number, an email address and a mobile number, along with flags saying
 * whether the email and mobile were verified. The flags are plain booleans that callers set.
 * Replacing the email or mobile does not reset its flag, so callers must clear it themselves if
 * they need to.
 */
package app.context;

import lib.ibm.model.PhoneNumber;

public class ContactInfo<U extends TextValue> {
   public PhoneNumber phone;
   public String email;
   public String mobile;
   /**
    * Both verification flags start false until a setter changes them.
    */
   public boolean emailVerified;
   public boolean mobileVerified;
   public String sessionId;
   public boolean valid;
   public boolean efrFlowRequired;

   public String getMobile() {
      return this.mobile;
   }

   public PhoneNumber getPhone() {
      return this.phone;
   }

   public String getEmail() {
      return this.email;
   }

   public boolean isMobileVerified() {
      return this.mobileVerified;
   }

   public boolean isEmailVerified() {
      return this.emailVerified;
   }

   public void setMobileVerified(boolean mobileVerified) {
      this.mobileVerified = mobileVerified;
   }

   public void setMobile(String mobile) {
      this.mobile = mobile;
   }

   public void setEmailVerified(boolean emailVerified) {
      this.emailVerified = emailVerified;
   }

   public void setPhone(PhoneNumber phone) {
      this.phone = phone;
   }

   public void setEmail(String email) {
      this.email = email;
   }
}
