/*
 * Reference pair with a third reference, extra. It starts null and is not compared by matches.
 */
package app.context;

public class ExtendedReferencePair extends ReferencePair {
   public Reference extra;

   public ExtendedReferencePair(Reference source, Reference target) {
      super(source, target);
   }

   public Reference getExtra() {
      return this.extra;
   }

   public void setExtra(Reference extra) {
      this.extra = extra;
   }
}
