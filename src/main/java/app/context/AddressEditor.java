/*
 * Keeps an applicant's original address next to a working address. The working address stays null
 * until withAddress sets it or resetAddress copies the original back.
 */
package app.context;

import lib.ibm.model.Address;
import lib.ibm.model.Applicant;

public class AddressEditor {
   public Address address;
   public Address originalAddress;

   public AddressEditor(Applicant applicant) {
      this.originalAddress = applicant.getAddress();
   }

   public Address getAddress() {
      return this.address;
   }

   public void resetAddress() {
      this.address = this.originalAddress;
   }

   /**
    * Returns this so calls can be chained.
    */
   public AddressEditor withAddress(Address address) {
      this.address = address;
      return this;
   }
}
