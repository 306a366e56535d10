/*
 * Gson-mapped card benefit sheet: header, subheader and footer strings, the card name, rate and
 * annual fee as text, and the list of BenefitGroup sections read from the "body" array. CardOffer
 * holds one of these under its "staticContentDesc" key.
 */
package cardcontent;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CardBenefits {

  @SerializedName("header")
  private String header;

  /**
   * The JSON key is the capitalised "Subheader", unlike the other keys here, and must match the
   * payload exactly.
   */
  @SerializedName("Subheader")
  private String subHeader;

  @SerializedName("footer")
  private String footer;

  @SerializedName("name")
  private String name;

  @SerializedName("rate")
  private String rate;

  @SerializedName("annualFee")
  private String annualFee;

  public String getName() {
    return name;
  }

  public String getRate() {
    return rate;
  }

  public String getAnnualFee() {
    return annualFee;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRate(String rate) {
    this.rate = rate;
  }

  public void setAnnualFee(String annualFee) {
    this.annualFee = annualFee;
  }

  public ArrayList<BenefitGroup> getContents() {
    return contents;
  }

  public String getFooter() {
    return footer;
  }

  public String getHeader() {
    return header;
  }

  public String getSubHeader() {
    return subHeader;
  }

  public void setContents(ArrayList<BenefitGroup> contents) {
    this.contents = contents;
  }

  public void setFooter(String footer) {
    this.footer = footer;
  }

  public void setHeader(String header) {
    this.header = header;
  }

  public void setSubHeader(String subHeader) {
    this.subHeader = subHeader;
  }

  /**
   * Maps the "body" key and starts as an empty list, so getContents() returns an empty list rather
   * than null when the key is absent.
   */
  @SerializedName(value = "body")
  private ArrayList<BenefitGroup> contents = new ArrayList<BenefitGroup>();
}
