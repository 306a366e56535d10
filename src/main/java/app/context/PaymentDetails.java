/*
 * Mutable holder for a payment reference and a free-text memo, both null until set.
 */
package app.context;

public class PaymentDetails {
   public String reference;
   public String memo;

   public String getReference() {
      return reference;
   }

   public String getMemo() {
      return memo;
   }

   public void setReference(String reference) {
      this.reference = reference;
   }

   public void setMemo(String memo) {
      this.memo = memo;
   }
}
