/*
 * Holds a source and a target reference and reports whether they are equal.
 */
package app.context;

import java.util.Objects;

public class ReferencePair {
   /**
    * Both defaults hold null values, so a freshly built pair does not match.
    */
   public Reference source = new StringReference(null);
   public Reference target = new StringReference(null);

   public Reference getTarget() {
      return this.target;
   }

   public Reference getSource() {
      return this.source;
   }

   /**
    * Objects.equals returns true for the same instance or for two null fields; otherwise it calls
    * source.equals. Two StringReferences holding "abc" match, but two separate ones holding null
    * do not.
    */
   public boolean matches() {
      return Objects.equals(this.source, this.target);
   }

   public void setTarget(Reference target) {
      this.target = target;
   }

   public void setSource(Reference source) {
      this.source = source;
   }

   public ReferencePair() {}

   public ReferencePair(Reference source, Reference target) {
      this.source = source;
      this.target = target;
   }
}
