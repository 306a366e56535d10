/*
 * Carries email, phone and SMS contact values and an opt-in flag, which is fixed at construction
 * and can be changed later by setOptedIn. It also carries the maintenance status fields.
 */
package app.context;

public class ContactPreferences {
   public String email;
   public String phone;
   public String sms;
   public boolean optedIn;
   /** The downtime status: whether maintenance is on, its date and the start and end of it. */
   public boolean maintenanceActive;
   /**
    * These three values are plain strings with no parsing or setters here, so callers write the
    * public fields directly. maintenanceActive can be read only through isMaintenanceActive.
    */
   public String date;
   public String durationStart;
   public String durationEnd;

   public ContactPreferences(boolean optedIn) {
      this.optedIn = optedIn;
   }

   public String getEmail() {
      return this.email;
   }

   public String getSms() {
      return this.sms;
   }

   public String getPhone() {
      return this.phone;
   }

   public boolean isOptedIn() {
      return this.optedIn;
   }

   public boolean isMaintenanceActive() {
      return this.maintenanceActive;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public void setSms(String sms) {
      this.sms = sms;
   }

   public void setPhone(String phone) {
      this.phone = phone;
   }

   public void setOptedIn(boolean optedIn) {
      this.optedIn = optedIn;
   }
}
