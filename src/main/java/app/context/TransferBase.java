/*
 * Base transfer record holding a sender, a recipient and a reference that starts null. The
 * subclasses only pass the sender and recipient through.
 */
package app.context;

public class TransferBase {

   public String reference;
   public String sender;
   public String recipient;

   public TransferBase(String sender, String recipient) {
      this.sender = sender;
      this.recipient = recipient;
   }

   public String getReference() {
      return this.reference;
   }

   public String getRecipient() {
      return this.recipient;
   }

   public String getSender() {
      return this.sender;
   }

   public void setReference(String reference) {
      this.reference = reference;
   }

   public void setRecipient(String recipient) {
      this.recipient = recipient;
   }

   public void setSender(String sender) {
      this.sender = sender;
   }

   /**
    * Only the sender is returned; the recipient and reference are left out, and a null sender
    * makes this return null.
    */
   @Override
   public String toString() {
      return this.sender;
   }
}
