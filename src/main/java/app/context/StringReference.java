/*
 * Reference backed by one string. It is never blank or optional, and it compares by string value.
 */
package app.context;

public class StringReference implements Reference {
   public String value;

   public StringReference(String value) {
      this.value = value;
   }

   @Override
   public String getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      // A null value on either side makes equals return false, so a null-valued reference is not
      // equal even to itself. hashCode maps null to 0.
      if(!(other instanceof StringReference)) {
         return false;
      } else {
         String otherValue = ((StringReference)other).value;
         if(otherValue == null) {
            return false;
         } else if(this.value == null) {
            return false;
         } else {
            return this.value.equals(otherValue);
         }
      }
   }

   @Override
   public int hashCode() {
      return this.value == null ? 0 : this.value.hashCode();
   }

   /**
    * Returns false even when the value is empty or null.
    */
   @Override
   public boolean isBlank() {
      return false;
   }

   /** A typed value is required, so it goes through every check. */
   @Override
   public boolean isOptional() {
      return false;
   }
}
