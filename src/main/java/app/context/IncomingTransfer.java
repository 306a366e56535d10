/*
 * Transfer record that passes sender and recipient to TransferBase and adds nothing.
 */
package app.context;

public class IncomingTransfer extends TransferBase {
   public IncomingTransfer(String sender, String recipient) {
      super(sender, recipient);
   }
}
