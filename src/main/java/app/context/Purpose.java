/*
 * Code and label pair describing a transfer purpose.
 */
package app.context;

public class Purpose {
   public String label;
   public String code;

   public String getCode() {
      return this.code;
   }

   public String getLabel() {
      return this.label;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public Purpose() {}

   public Purpose(String code) {
      this.code = code;
   }

   /**
    * Shared mutable instance with a null code and label. Transfer's shorter constructors use it,
    * so changing its fields changes every transfer that holds it.
    */
   public static Purpose DEFAULT = new Purpose();
}
