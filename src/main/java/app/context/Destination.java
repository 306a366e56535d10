/*
 * Mutable street, city and country holder with no validation, so any field may be null.
 */
package app.context;

import lib.ibm.model.Country;

public class Destination {
   public String street;
   public Country country;
   public String city;

   public String getStreet() {
      return street;
   }

   public Country getCountry() {
      return country;
   }

   public String getCity() {
      return city;
   }

   public void setStreet(String street) {
      this.street = street;
   }

   public void setCountry(Country country) {
      this.country = country;
   }

   public void setCity(String city) {
      this.city = city;
   }
}
