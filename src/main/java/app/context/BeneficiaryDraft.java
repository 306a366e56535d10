/*
 * Stages beneficiary values for editing. The constructor reads the beneficiary's name, category
 * code and favorite flag into pending fields. The getters read separate current fields, which stay
 * null until applyPending copies the pending values over or the with-methods set them one by one.
 */
package app.context;

import lib.ibm.model.Beneficiary;

public class BeneficiaryDraft {
   public String pendingName;
   public String pendingIban;
   public Boolean pendingVerified;
   public String name;
   public String iban;
   public Boolean verified;

   public BeneficiaryDraft(Beneficiary beneficiary) {
      this.pendingName = beneficiary.getName();
      this.pendingIban = beneficiary.getCategoryCode();
      this.pendingVerified = beneficiary.isFavorite();
   }

   public String getName() {
      return this.name;
   }

   public String getIban() {
      return this.iban;
   }

   public Boolean getVerified() {
      return this.verified;
   }

   /**
    * Overwrites anything set through the with-methods, so calling it after edits discards those
    * edits.
    */
   public void applyPending() {
      this.name = this.pendingName;
      this.verified = this.pendingVerified;
      this.iban = this.pendingIban;
   }

   public BeneficiaryDraft withName(String name) {
      this.name = name;
      return this;
   }

   public BeneficiaryDraft withVerified(Boolean verified) {
      this.verified = verified;
      return this;
   }

   public BeneficiaryDraft withIban(String iban) {
      this.iban = iban;
      return this;
   }
}
