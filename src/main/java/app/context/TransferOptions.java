package app.context;

/**
 * Labels start empty and enabled starts false.
 */
public class TransferOptions {
   public String primaryLabel = "";
   public String secondaryLabel = "";
   public String tertiaryLabel = "";
   public boolean enabled;
   /** Whether the reason is a generic one ("isGeneric" of the transfer reasons list). */
   public boolean generic;
   /**
    * Shared and mutable and used by the short Transfer constructors, so changes here reach all of
    * them.
    */
   public static TransferOptions DEFAULT = new TransferOptions();

   // Copies only the primary and secondary labels.
   public void copyFrom(TransferOptions other) {
      // A null argument leaves this object unchanged, and tertiaryLabel and enabled are never
      // touched.
      if(other != null) {
         this.primaryLabel = other.primaryLabel;
         this.secondaryLabel = other.secondaryLabel;
      }

   }

   public String getPrimaryLabel() {
      return this.primaryLabel;
   }

   public String getSecondaryLabel() {
      return this.secondaryLabel;
   }

   // Returns the secondary label whatever key is given.
   public String resolveLabel(String key) {
      return this.secondaryLabel;
   }

   public String getTertiaryLabel() {
      return this.tertiaryLabel;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setPrimaryLabel(String primaryLabel) {
      this.primaryLabel = primaryLabel;
   }

   public void setSecondaryLabel(String secondaryLabel) {
      this.secondaryLabel = secondaryLabel;
   }

   public void setTertiaryLabel(String tertiaryLabel) {
      this.tertiaryLabel = tertiaryLabel;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
