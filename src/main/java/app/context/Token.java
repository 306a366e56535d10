/*
 * Wraps one string in a final field that cannot change after construction.
 */
package app.context;

public class Token {
   public final String value;

   public Token(String value) {
      this.value = value;
   }

   public String getValue() {
      return this.value;
   }
}
