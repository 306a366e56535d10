/*
 * Mutable holder for one extracted document field: a label, its value, a float score, and optional
 * issue and expiry date strings.
 */
package com.selmelor.dralerel.ui.kyc.uploaddocuments;

public class KycDocument {

  public String label;
  public String value;
  public float score;
  public String issueDate;
  public String expiryDate;

  /**
   * Each constructor sets only the fields it takes; the others stay null, or 0.0f for score, until
   * a setter runs.
   */
  public KycDocument(String label, String value,float score){
    this.label = label ;
    this.value = value;
    this.score = score;
  }


  /**
   * This overload leaves score at its default 0.0f, so getScore returns 0 rather than any unset
   * marker.
   */
  public KycDocument(String label, String value, String issueDate){
    this.label = label ;
    this.value = value;
    this.issueDate = issueDate;
  }

  public KycDocument(String label, String value,float score, String issueDate){
    this.label = label ;
    this.value = value;
    this.score = score;
    this.issueDate = issueDate;
  }

  /**
   * The only constructor that fills expiryDate; it also sets every other field.
   */
  public KycDocument(String label, String value,float score, String issueDate, String expDate){
    this.label = label ;
    this.value = value;
    this.score = score;
    this.issueDate = issueDate;
    this.expiryDate = expDate;
  }


  public String getValue() {
    return value;
  }

  public String getIssueDate() {
    return issueDate;
  }

  public String getLabel() {
    return label;
  }

  public String getExpiryDate() {
    return expiryDate;
  }

  public float getScore() {
    return score;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setIssueDate(String issueDate) {
    this.issueDate = issueDate;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setExpiryDate(String expiryDate) {
    this.expiryDate = expiryDate;
  }

  public void setScore(float score) {
    this.score = score;
  }
}
