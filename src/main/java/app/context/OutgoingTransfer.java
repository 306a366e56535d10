/*
 * Transfer record that passes sender and recipient to TransferBase and adds nothing.
 */
package app.context;

public class OutgoingTransfer extends TransferBase {
   public OutgoingTransfer(String sender, String recipient) {
      super(sender, recipient);
   }
}
