package app.context;

public class ExtendedReferencePair extends ReferencePair {
   public Reference2 extra;

   /**
    * extra starts null and is set only through setExtra.
    */
   public ExtendedReferencePair(Reference2 source, Reference2 target) {
      super(source, target);
   }

   public Reference2 getExtra() {
      return this.extra;
   }

   public void setExtra(Reference2 extra) {
      this.extra = extra;
   }
}
