/*
 * Gson-mapped request body carrying an amount, currency, card identifier and locale; each
 * SerializedName fixes the JSON key, so changing the annotation value changes the wire format.
 */
package app.payment3;

import com.google.gson.annotations.SerializedName;

public class CardRequest {

  /**
   * A double, so the amount is serialized as a JSON number, unlike the string amounts in the
   * receipt requests.
   */
  @SerializedName("amount")
  private double amount;

  @SerializedName("currency")
  private String currency;

  @SerializedName("cardID")
  private String cardID;

  @SerializedName("locale")
  private String locale;

  public double getAmount() {
    return amount;
  }

  public String getCardID() {
    return cardID;
  }

  public String getCurrency() {
    return currency;
  }

  public String getLocale() {
    return locale;
  }

  public void setAmount(double amount) {
    this.amount = amount;
  }

  public void setCardID(String cardID) {
    this.cardID = cardID;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }


}
