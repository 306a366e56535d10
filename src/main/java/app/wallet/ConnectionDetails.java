/*
 * Mutable holder for ten string values describing a connection: merchant and connection names,
 * icon and logo URLs, description, status, type, account number, and an action label with its URL.
 * Fields are public and each has a plain getter and setter, so values can be set either way.
 * Nothing is validated or derived.
 */
package app.wallet;

public class ConnectionDetails {
   public String merchantName;
   public String connectionName;
   public String iconUrl;
   public String description;
   public String status;
   public String connectionType;
   public String logoUrl;
   public String accountNumber;
   public String actionLabel;
   public String actionUrl;

   /**
    * Leaves every field null; callers fill the object through the setters or the public fields.
    */
   public ConnectionDetails(){

   }

   /**
    * Getters return the stored value as it is, including null when it was never set.
    */
   public String getMerchantName() {
      return merchantName;
   }

   public String getConnectionName() {
      return connectionName;
   }

   public String getActionLabel() {
      return actionLabel;
   }
   public String getActionUrl() {
      return actionUrl;
   }

   public String getIconUrl() {
      return iconUrl;
   }

   public String getDescription() {
      return description;
   }
   public String getStatus() {
      return status;
   }

   public String getConnectionType() {
      return connectionType;
   }

   public String getLogoUrl() {
      return logoUrl;
   }

   public String getAccountNumber() {
      return accountNumber;
   }

   public void setMerchantName(String merchantName) {
      this.merchantName = merchantName;
   }

   public void setConnectionName(String connectionName) {
      this.connectionName = connectionName;
   }

   public void setActionLabel(String actionLabel) {
      this.actionLabel = actionLabel;
   }

   public void setActionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
   }

   public void setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public void setConnectionType(String connectionType) {
      this.connectionType = connectionType;
   }

   public void setLogoUrl(String logoUrl) {
      this.logoUrl = logoUrl;
   }

   public void setAccountNumber(String accountNumber) {
      this.accountNumber = accountNumber;
   }
}
