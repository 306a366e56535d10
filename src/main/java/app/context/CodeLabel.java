/*
 * Mutable code and label pair with an empty constructor, a two-value constructor and a copy
 * constructor.
 */
package app.context;

public class CodeLabel {
   public String code;
   public String label;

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

   public CodeLabel() {}

   public CodeLabel(String code, String label) {
      this.code = code;
      this.label = label;
   }

   /**
    * Copying from null does not throw; it leaves both fields null.
    */
   public CodeLabel(CodeLabel other) {
      if(other != null) {
         this.code = other.getCode();
         this.label = other.getLabel();
      }

   }
}
