/*
 * Mutable first and last name holder. Both fields start null, and the setters store any value
 * given.
 */
package app.context;

public class PersonName {
   public String firstName;
   public String lastName;

   public String getFirstName() {
      return this.firstName;
   }

   public String getLastName() {
      return this.lastName;
   }

   public void setFirstName(String firstName) {
      this.firstName = firstName;
   }

   public void setLastName(String lastName) {
      this.lastName = lastName;
   }
}
