/*
 * Gson request body for a transfer receipt, covering beneficiary account and name, bank, address,
 * amount, exchange rate, reference number, sender, transfer type and language. Each field is a
 * string sent under the capitalized JSON key in its SerializedName, so numeric values such as the
 * amount and exchange rate travel as text formatted by the caller. It has setters only, and a
 * field that is never set stays null, which Gson by default leaves out of the body.
 */
package app.payment3;

import com.google.gson.annotations.SerializedName;

public class TransferReceiptRequest {
  @SerializedName("Account")
  private String account;
  @SerializedName("AccountNumber")
  private String accountNumber;
  @SerializedName("Amount")
  private String amount;
  @SerializedName("BankName")
  private String bankName;
  @SerializedName("BeneficiaryAddress")
  private String beneficiaryAddress;
  /**
   * Stored as a preformatted string; no parsing or rounding happens in this class.
   */
  @SerializedName("ExchangeRate")
  private String exchangeRate;
  @SerializedName("Language")
  private String language;
  @SerializedName("Name")
  private String name;
  @SerializedName("ReferenceNumber")
  private String referenceNumber;
  @SerializedName("SenderName")
  private String senderName;
  @SerializedName("TransferType")
  private String transferType;

  public void setAccount(String account) {
    this.account = account;
  }

  public void setAccountNumber(String accountNumber) {
    this.accountNumber = accountNumber;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setBankName(String bankName) {
    this.bankName = bankName;
  }

  public void setBeneficiaryAddress(String beneficiaryAddress) {
    this.beneficiaryAddress = beneficiaryAddress;
  }

  public void setExchangeRate(String exchangeRate) {
    this.exchangeRate = exchangeRate;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setReferenceNumber(String referenceNumber) {
    this.referenceNumber = referenceNumber;
  }

  public void setSenderName(String senderName) {
    this.senderName = senderName;
  }

  public void setTransferType(String transferType) {
    this.transferType = transferType;
  }

}
