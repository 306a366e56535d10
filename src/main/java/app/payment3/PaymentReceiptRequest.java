/*
 * Gson request body for a payment receipt, with biller, biller ID, amount, language and payer
 * under capitalized JSON keys; it has setters only, so its values are read solely through
 * serialization.
 */
package app.payment3;

import com.google.gson.annotations.SerializedName;

public class PaymentReceiptRequest {

  @SerializedName("Biller")
   private String biller;

  @SerializedName("BillerID")
   private String billerId;

  /**
   * The amount is a string, so it is sent as JSON text and the caller chooses its formatting.
   */
  @SerializedName("Amount")
  private String amount;

  @SerializedName("Language")
  private String language;

  @SerializedName("Payer")
  private String payer;


  public void setBiller(String biller) {
    this.biller = biller;
  }

  public void setBillerId(String billerID) {
    billerId = billerID;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setPayer(String payer) {
    this.payer = payer;
  }

}
