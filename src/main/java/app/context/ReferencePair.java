package app.context;

import java.util.Objects;

public class ReferencePair {
   /**
    * With these defaults matches() is false, because a null-valued StringReference equals nothing.
    */
   public Reference2 source = new StringReference(null);
   public Reference2 target = new StringReference(null);

   public Reference2 getTarget() {
      return this.target;
   }

   public Reference2 getSource() {
      return this.source;
   }

   /**
    * True when both are null, otherwise delegates to source.equals(target).
    */
   public boolean matches() {
      return Objects.equals(this.source, this.target);
   }

   public void setTarget(Reference2 target) {
      this.target = target;
   }

   public void setSource(Reference2 source) {
      this.source = source;
   }

   public ReferencePair() {}

   public ReferencePair(Reference2 source, Reference2 target) {
      this.source = source;
      this.target = target;
   }
}
